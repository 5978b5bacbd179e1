/*
 * Shows and edits the signed-in user's profile: nickname, gender, birthday and avatar, plus a
 * service list, a qualification image and a management-fee entry for talent accounts. onCreate
 * fills the shared UpdateTalentRequest from the cached UserLogin. Each edit (gender radio, date
 * picker, avatar upload) writes into that request and the userAvatar/userBirthday/userSex fields,
 * then calls updateUserInfo. A 200 reply from updateUserInfo triggers getUserInfo, which also runs
 * on every resume and redraws the list, the fee state, the images and the audit labels from the
 * server. Voice, picture, video and avatar entries pass a runtime permission check first, and its
 * tag picks the next screen.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.MyServiceAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.UserManagerPayEntity;
import com.dalreto.yuedao.data.model.request.UpdateTalentRequest;
import com.dalreto.yuedao.data.model.user.MyServiceEntity;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.data.utils.permission.Acp;
import com.dalreto.yuedao.data.utils.permission.AcpListener;
import com.dalreto.yuedao.data.utils.permission.AcpOptions;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.order.CustomerAddressActivity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.dalreto.yuedao.view.DatePicker;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile screen whose view fields are bound by ButterKnife in onCreate; the listed click handlers
 * are wired by the same bind call.
 */
public class UserProfileActivity extends BaseActivity {
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.avatar_state)
    TextView avatarState;
    @BindView(R.id.update_avatar)
    RTextView mUpdateAvatar;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.man)
    RadioButton mMan;
    @BindView(R.id.female)
    RadioButton mFemale;
    @BindView(R.id.sex_group)
    RadioGroup mSexGroup;
    @BindView(R.id.nickName_layout)
    RelativeLayout mNickNameLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout mSexLayout;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.manage_pay_state)
    TextView managePayState;
    @BindView(R.id.my_service_recycler)
    RecyclerView myServiceRecycler;
    @BindView(R.id.my_service_layout)
    LinearLayout myServiceLayout;
    @BindView(R.id.my_service_zhengshu)
    ImageView myServiceZhengshu;
    @BindView(R.id.fiv_state)
    TextView myServiceZhengshuState;
    @BindView(R.id.manage_pay_layout)
    RelativeLayout managePayLayout;
    @BindView(R.id.my_service_zhengshu_layout)
    LinearLayout myServiceZhengshuLayout;
    @BindView(R.id.picture_layout)
    RelativeLayout pictureLayout;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.receive_state_layout)
    RelativeLayout receiveStateLayout;
    @BindView(R.id.receive_distance_layout)
    RelativeLayout receiveDistanceLayout;
    @BindView(R.id.talent_layout)
    LinearLayout talentLayout;

    /**
     * URL from the last successful avatar upload. It is null until an upload succeeds and is
     * passed as-is to updateUser for non-talent accounts.
     */
    private String userAvatar;
    /**
     * Birthday built by the date picker as year-month-day. It stays null if the picker is never
     * used in this screen.
     */
    private String userBirthday;
    /**
     * Gender code, 1 for man and 0 for female. It stays null until the radio group fires a change.
     */
    private Integer userSex;
    /**
     * Cached login read once in onCreate. Its isTalent flag decides both which sections are
     * visible and which update endpoint updateUserInfo calls.
     */
    private UserLogin userLogin;
    /**
     * Latest server profile, replaced on every successful getUserInfo.
     */
    private UserLoginEntity.DataBean currentUserInfo;
    /**
     * Starts empty so the adapter has a list before the first fetch; getUserInfo later swaps in
     * the server's list object.
     */
    private List<MyServiceEntity> serviceEntities = new ArrayList<>();
    private MyServiceAdapter myServiceAdapter;
    /**
     * Talent update body shared by all edits for the life of this screen, so every talent update
     * sends every field last set, not just the changed one.
     */
    private UpdateTalentRequest request;


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume lets changes made on the sub-screens (tags, voice, pictures,
        // work time) show on return; on first show this runs right after onCreate.
        getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Must follow setContentView so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        setTitle("用户资料");
        userLogin = UserLogin.get();
        // Filled from the cached login so that a talent update changing one field still carries
        // the current values of the others.
        request = new UpdateTalentRequest();
        if(!TextUtils.isEmpty(userLogin.getNickName())){
            mNickName.setText(userLogin.getNickName());
            request.nickName = userLogin.getNickName();
        }

        request.gender = userLogin.getSex();
        request.avatar = userLogin.getAvatar();
        request.birthday = userLogin.getBirthday();
        // Any cached sex value other than 1 checks the female button.
        if(userLogin.getSex() == 1){
            mMan.setChecked(true);
        }else {
            mFemale.setChecked(true);
        }
        if(!TextUtils.isEmpty(userLogin.getBirthday())){
            birthday.setText(userLogin.getBirthday());
        }
        mNickName.setText(userLogin.getNickName());
        // The listener is attached only after the initial check above, so the seeding does not
        // trigger an update request.
        mSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Man maps to 1 and female to 0. Any other id leaves userSex as it was, but the
                // request is still sent.
                switch (checkedId) {
                    case R.id.man:
                        userSex = 1;
                        break;
                    case R.id.female:
                        userSex = 0;
                        break;
                    default:
                }
                // For example, tapping female sets userSex to 0, copies 0 into request.gender, and
                // sends the update at once.
                request.gender = userSex;
                updateUserInfo();
            }
        });

        // Non-talent accounts hide the talent section and the qualification block, though
        // getUserInfo still loads data into them.
        if(userLogin.isTalent()){
            talentLayout.setVisibility(View.VISIBLE);
        }else {
            talentLayout.setVisibility(View.GONE);
            myServiceZhengshuLayout.setVisibility(View.GONE);
        }

        // The adapter begins with the empty list; getUserInfo later fills it and calls
        // notifyDataSetChanged.
        myServiceAdapter = new MyServiceAdapter(getActivity(), serviceEntities);
        myServiceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        myServiceRecycler.setAdapter(myServiceAdapter);
    }

    @OnClick({R.id.update_avatar, R.id.avatar})
    void updateAvatar() {
        // Tag 3 sends the avatar flow through the camera permission, then through the image picker
        // and upload.
        requestPermission(Manifest.permission.CAMERA, "请打开相机权限，否则将不能拍照和录制视频", 3);
    }

    @OnClick({R.id.birthday_layout, R.id.address_layout, R.id.voice_layout, R.id.picture_layout,
            R.id.video_layout, R.id.tag_layout, R.id.time_layout, R.id.manage_pay_layout
            , R.id.receive_state_layout, R.id.receive_distance_layout})
    public void onClick(View view) {
        // Voice, picture and video go through requestPermission with tags 0, 1 and 2; the other
        // entries open their screens directly or start the fee order.
        switch (view.getId()) {
            case R.id.birthday_layout:

                DatePicker datePicker = new DatePicker(getActivity());
                datePicker.showYearMonthDayDialog(new DatePicker.OnYearMonthDaySelect() {
                    @Override
                    public void onSelect(String year, String month, String day) {
                        // The picker's three strings are joined with dashes, so year Y, month M
                        // and day D give "Y-M-D". Padding is whatever DatePicker supplies.
                        userBirthday = year + "-" + month + "-" + day;
                        request.birthday = userBirthday;
                        birthday.setText(year + "-" + month + "-" + day);
                        updateUserInfo();
                    }
                });

                break;
            case R.id.address_layout:
                UIUtils.startActivity(getActivity(), CustomerAddressActivity.class);
                break;
            case R.id.voice_layout:
                requestPermission(Manifest.permission.RECORD_AUDIO, "请打开录音权限，否则将不能录制语音", 0);
                break;
            case R.id.picture_layout:
                requestPermission(Manifest.permission.CAMERA, "请打开相机权限，否则将不能拍照和录制视频", 1);
                break;
            case R.id.video_layout:
                requestPermission(Manifest.permission.CAMERA, "请打开相机权限，否则将不能拍照和录制视频", 2);
                break;
            case R.id.tag_layout:
                UIUtils.startActivity(getActivity(), SelectUserTagActivity.class);
                break;
            case R.id.time_layout:
                UIUtils.startActivity(getActivity(), SetWorkTimeActivity.class);
                break;
            case R.id.manage_pay_layout:
                // After the fee is paid, getUserInfo disables this layout, so the handler only
                // fires while a fee is due.
                createManageOrder();
                break;
            case R.id.receive_state_layout:
                UIUtils.startActivity(getActivity(), ReceiveStateActivity.class);
                break;
            case R.id.receive_distance_layout:
                UIUtils.startActivity(getActivity(), SetReceiveDistanceActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * @param tag 0 语音  1图片  2视频  3头像
     */
    private void requestPermission(String permission, String message, int tag) {
        // Requests one permission through Acp, with a dialog shown on denial. onGranted branches
        // on the permission first and then on the tag. A camera grant with a tag other than 1, 2
        // or 3 does nothing. onDenied closes this whole profile screen.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(permission)
                        .setDeniedDialogState(true)
                        .setCloseBtnState(false)
                        .setDeniedMessage(message)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The audio permission is tested first and ignores the tag.
                        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                            UIUtils.startActivity(getActivity(), UploadTalentVoiceActivity.class);
                        } else if (Manifest.permission.CAMERA.equals(permission) && tag == 1) {
//                            选取照片走这个界面
                            UIUtils.startActivity(getActivity(), UploadTalentPictureActivity.class);
                        } else if (Manifest.permission.CAMERA.equals(permission) && tag == 2) {
//                          选取视频走这个界面
                            UIUtils.startActivity(getActivity(), UploadTalentVideoActivity.class);
                        } else if (Manifest.permission.CAMERA.equals(permission) && tag == 3) {
//                          更新头像走这个界面
                            TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Only a non-null result is handled. A cancelled pick lands in
                                    // the empty onCancel instead.
                                    if (result != null) {
                                        // Only the first picked item is used.
                                        LocalMedia localMedia = result.get(0);
                                        String path = localMedia.getCompressPath();
                                        // Path fallback order: compressed path, then real path,
                                        // then original path. The first non-empty one wins.
                                        if (TextUtils.isEmpty(path)) {
                                            path = localMedia.getRealPath();
                                        }
                                        if (TextUtils.isEmpty(path)) {
                                            path = localMedia.getPath();
                                        }
                                        File file = new File(path);
                                        // The file is sent as the multipart part "file", always
                                        // labelled image/jpg whatever its actual format.
                                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                        WaitDialog.show(getActivity(), "上传中...");
                                        NetWorkClient.get().uploadImage(requestFile, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
                                            @Override
                                            public void onSuccess(CommonEntity<UploadImageEntity> entity) {
                                                // On 200 the new URL is shown at once and stored in
                                                // both userAvatar and request.avatar, so whichever
                                                // endpoint updateUserInfo picks sends it. The wait
                                                // dialog is closed after either branch.
                                                if (entity.code == 200) {
                                                    UploadImageEntity image = entity.data;
                                                    Glide.with(getActivity()).load(image.url).placeholder(R.drawable.ic_placeholder).into(mAvatar);
                                                    userAvatar = image.url;
                                                    request.avatar = userAvatar;
                                                    updateUserInfo();
                                                } else {
                                                    UIUtils.showToast(getApplicationContext(), "图片上传失败");
                                                }
                                                WaitDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(SystemException e) {
                                                // A network failure only shows a toast; the avatar
                                                // on screen and both stored avatar values stay as
                                                // they were.
                                                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                                                WaitDialog.dismiss();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, getActivity());
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // A refused permission ends the profile activity, not just the requested
                        // action.
                        finish();
                    }
                });
    }

    @OnClick(R.id.nickName_layout)
    void editNickname() {
        // Request code 10011 is the one matched in onActivityResult to take back the edited
        // nickname.
        UIUtils.startActivityForResult(getActivity(), EditUserNicknameActivity.class, 10011);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled nickname edit changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10011:
                    // The new name is read from the user_nickname extra and copied to the label,
                    // the request and the cached login. No update call is made here, so
                    // request.nickName goes out with the next talent update.
                    String nickname = data.getStringExtra("user_nickname");
                    mNickName.setText(nickname);
                    request.nickName = nickname;
                    userLogin.setNickName(nickname);
                    break;
            }
        }
    }

    private void updateUserInfo() {
        // Opens a wait dialog with an empty message; each callback branch below closes it,
        // whatever the outcome.
        WaitDialog.show(getActivity(), "");
        // Talent accounts send the whole accumulated request; other accounts send only the three
        // fields set in this screen.
        if (userLogin.isTalent()) {
//            达人修改
            NetWorkClient.get().updateTalent(request, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity entity) {
                    if (entity.code == 200) {
                        // A 200 reply refetches the profile so the audit labels and images reflect
                        // the server. A 401 reply opens the login screen, and any other code shows
                        // the server's message.
                        getUserInfo();
                        UIUtils.showToast(getApplicationContext(), "修改成功");
                    } else if (entity.code == 401) {
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    }
                    WaitDialog.dismiss();
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                    WaitDialog.dismiss();
                }
            });
        } else {
//          普通用户修改
            NetWorkClient.get().updateUser(userAvatar, userBirthday, userSex, null, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity entity) {
                    if (entity.code == 200) {
                        getUserInfo();
                        UIUtils.showToast(getApplicationContext(), "修改成功");
                    } else if (entity.code == 401) {
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    }
                    WaitDialog.dismiss();
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                    WaitDialog.dismiss();
                }
            });
        }
    }

    private void createManageOrder() {
        // No wait dialog is shown for the order request, and errors only raise a toast.
        NetWorkClient.get().createManagerOrder(bindToLifecycle(), new Callback.EmptyCallback<UserManagerPayEntity>() {
            @Override
            public void onSuccess(UserManagerPayEntity entity) {
                if (entity.code == 200) {
//                   管理费订单已创建，跳转支付
                    Bundle bundle = new Bundle();
                    // The payment screen receives the trade number under order_id and the integer
                    // amount under order_amount.
                    bundle.putString("order_id", entity.data.tradeNo);
                    bundle.putInt("order_amount", entity.data.amount);
                    UIUtils.startActivity(getActivity(), VipPaymentActivity.class, bundle);
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
            }
        });
    }

    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity entity) {
                // A null entity or a non-200 code leaves the screen as it was.
                if (entity != null && entity.code == 200) {
                    currentUserInfo = entity.data;
                    // The field and the adapter both point to the server's list object after this
                    // line.
                    serviceEntities = currentUserInfo.serviceItemList;
                    myServiceAdapter.setList(serviceEntities);
                    myServiceAdapter.notifyDataSetChanged();
                    // A paid fee shows the paid label and disables the row. Otherwise the amount
                    // due is shown through MoneyConvertUtils.int2String with a yuan suffix, and
                    // the row stays clickable so a tap creates the fee order.
                    if (entity.data.pay) {
                        managePayState.setText("已缴纳");
                        managePayLayout.setEnabled(false);
                    } else {
                        managePayState.setText("待缴纳：" + MoneyConvertUtils.int2String(entity.data.payAmount) + "元");
                        managePayLayout.setEnabled(true);
                    }

                    Glide.with(getActivity()).load(currentUserInfo.qualification).placeholder(R.drawable.ic_empty_photo).into(myServiceZhengshu);

                    // Audit code 1 hides the label, 0 shows "pending review" and -1 shows "under
                    // review". Any other code leaves the label as it was before this fetch.
                    if (currentUserInfo.qualificationAuditStatus == 1) {
                        myServiceZhengshuState.setVisibility(View.GONE);
                    } else if (currentUserInfo.qualificationAuditStatus == 0) {
                        myServiceZhengshuState.setVisibility(View.VISIBLE);
                        myServiceZhengshuState.setText("待审核");
                    } else if (currentUserInfo.qualificationAuditStatus == -1) {
                        myServiceZhengshuState.setVisibility(View.VISIBLE);
                        myServiceZhengshuState.setText("审核中");
                    }
                    // This load replaces any image set by a just-finished upload with the server's
                    // avatar URL.
                    Glide.with(getActivity()).load(currentUserInfo.avatar).placeholder(R.drawable.ic_launcher).into(mAvatar);

                    // Same audit-code rule as the qualification label, here applied to the avatar
                    // label.
                    if (currentUserInfo.avatarAuditStatus == 1) {
                        avatarState.setVisibility(View.GONE);
                    } else if (currentUserInfo.avatarAuditStatus == 0) {
                        avatarState.setVisibility(View.VISIBLE);
                        avatarState.setText("待审核");
                    } else if (currentUserInfo.avatarAuditStatus == -1) {
                        avatarState.setVisibility(View.VISIBLE);
                        avatarState.setText("审核中");
                    }
                }
            }

            @Override
            public void onError(SystemException error) {
                // Failures fall through to the EmptyCallback default, so the screen keeps whatever
                // it last showed.
                super.onError(error);
            }

        });
    }
}
