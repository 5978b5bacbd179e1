/*
 * Collects a talent applicant's sign-up form and submits it as one JoinTalentRequest. Text fields
 * are read only at submit time. Gender, birthday, service items and six uploaded image URLs are
 * written into the shared request as the user picks or uploads them. Service selection is two
 * network steps: getClassify shows a top-level category picker, and the chosen category's id feeds
 * getServiceItem, which shows a multi-select of its items. Submit checks the agreement and every
 * field in a fixed order, adds the stored location if one exists, posts the request, and may open
 * a payment screen before closing.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.TalentEnterModel;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.home.HomeClassifyEntity;
import com.dalreto.yuedao.data.model.home.HomeClassifyItemEntity;
import com.dalreto.yuedao.data.model.request.JoinTalentRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.MyAMapLocation;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;
import com.dalreto.yuedao.utils.ServiceTypePicker;
import com.dalreto.yuedao.view.DatePicker;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Views are bound by ButterKnife in onCreate. The only non-view state is the request being built
 * and the latest picker selections.
 */
public class TalentEnterStep2Activity extends BaseActivity {
    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.sex_male)
    RadioButton sexMale;
    @BindView(R.id.sex_female)
    RadioButton sexFemale;
    @BindView(R.id.technician_sex)
    RadioGroup technicianSex;
    @BindView(R.id.id_card)
    EditText idCard;
    @BindView(R.id.id_card_1)
    ImageView idCard1;
    @BindView(R.id.id_card_1_hint)
    TextView idCard1Hint;
    @BindView(R.id.id_card_2)
    ImageView idCard2;
    @BindView(R.id.id_card_2_hint)
    TextView idCard2Hint;
    @BindView(R.id.id_card_3)
    ImageView idCard3;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.selected_service)
    TextView selectedService;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_avatar_hint)
    TextView userAvatarHint;
    @BindView(R.id.user_avatar_1)
    ImageView userAvatar1;
    @BindView(R.id.user_avatar_1_hint)
    TextView userAvatarHint1;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.cerify_book)
    ImageView cerifyBook;

    /**
     * Holds the latest multi-selection from getServiceItem. It is replaced on every selection,
     * including an empty one.
     */
    private List<HomeClassifyItemEntity.DataBean> mCurrentServiceItems;
    /**
     * Set when a top-level category is chosen in getClassify's picker.
     */
    private HomeClassifyEntity.DataBean mCurrentClassify;
    /**
     * Built up step by step over the screen's lifetime by the radio, date and picker listeners and
     * by upload callbacks, then sent whole by talentEnter. Each later pick or upload overwrites
     * the earlier value for that field.
     */
    private JoinTalentRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_enter_step2);
        // Binding must come before any listener setup below, because those lines touch bound
        // fields such as technicianSex and birthday.
        ButterKnife.bind(this);

        setTitle("达人入驻");

        // Created before the listeners are registered, so no callback can reach a null request.
        request = new JoinTalentRequest();

        technicianSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The request's gender stays null until a button is checked, which is how
                // talentEnter detects "not chosen". Any id other than the male button maps to 0.
                if (i == R.id.sex_male) request.gender = 1;
                else request.gender = 0;
            }
        });

        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The birthday is built by joining the three strings the picker returns with
                // dashes. For example, year "1990", month "5", day "12" gives "1990-5-12"; any
                // padding depends on what the picker hands back.
                DatePicker datePicker = new DatePicker(getActivity());
                datePicker.showYearMonthDayDialog(new DatePicker.OnYearMonthDaySelect() {
                    @Override
                    public void onSelect(String year, String month, String day) {
                        // The request field and the label get the same string. talentEnter only
                        // checks that the field is non-empty.
                        request.birthday = year + "-" + month + "-" + day;
                        birthday.setText(year + "-" + month + "-" + day);
                    }
                });
            }
        });

        serviceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap fetches the categories from the network again; nothing is cached
                // between taps.
                getClassify();
            }
        });
    }

    @OnClick({R.id.id_card_1, R.id.id_card_2, R.id.id_card_3, R.id.user_avatar_1, R.id.submit,
            R.id.user_avatar, R.id.shop_enter_agreement, R.id.cerify_book})
    public void onClick(View view) {
        // The tag numbers tie each image view to a request field: 1 ID front, 2 ID back, 3
        // handheld ID, 4 certificate, 5 avatar, 6 real photo. uploadImage's switch uses the same
        // numbers, so the two must be changed together.
        switch (view.getId()) {
            case R.id.id_card_1:
                uploadImage(1);
                break;
            case R.id.id_card_2:
                uploadImage(2);
                break;
            case R.id.id_card_3:
                uploadImage(3);
                break;
            case R.id.cerify_book:
                uploadImage(4);
                break;
            case R.id.user_avatar:
                uploadImage(5);
                break;
            case R.id.user_avatar_1:
                uploadImage(6);
                break;
            case R.id.shop_enter_agreement:
                // The agreement screen receives a config key to load and a title to show.
                Bundle bundle = new Bundle();
                bundle.putString("system_config_value", GlobalConstant.MECHANIC_JOIN_AGREEMENT);
                bundle.putString("title", "达人入驻协议");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundle);
                break;
            case R.id.submit:
                talentEnter();
                break;
        }
    }

    private void talentEnter() {

        // The agreement check runs before any field is read, so nothing is written to the request
        // when the box is unchecked.
        if (!checkbox.isChecked()) {
            UIUtils.showToast(getApplicationContext(), "请同意《达人入驻协议》");
            return;
        }

        // Values are trimmed before the emptiness checks below, so input made only of spaces
        // counts as missing.
        request.realName = realName.getText().toString().trim();
        request.identityCard = idCard.getText().toString().trim();
        request.nickName = nickname.getText().toString().trim();

        if (TextUtils.isEmpty(request.realName)) {
            UIUtils.showToast(getApplicationContext(), "请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(request.identityCard)) {
            UIUtils.showToast(getApplicationContext(), "请输入身份证号码");
            return;
        }

        // gender is null until the RadioGroup listener first fires, so this catches a form where
        // no sex button was ever checked.
        if (request.gender == null) {
            UIUtils.showToast(getApplicationContext(), "请选择性别");
            return;
        }

        if (TextUtils.isEmpty(request.birthday)) {
            UIUtils.showToast(getApplicationContext(), "请选择生日");
            return;
        }

        if (TextUtils.isEmpty(request.nickName)) {
            UIUtils.showToast(getApplicationContext(), "请输入您的昵称");
            return;
        }

        // serviceItemIds is set only by a non-empty multi-selection. It is set back to null on
        // category cancel or an empty selection.
        if (TextUtils.isEmpty(request.serviceItemIds)) {
            UIUtils.showToast(getApplicationContext(), "请选择服务类别");
            return;
        }

        // Each image field is filled only after its upload returns code 200. The order of these
        // checks sets which missing image the user is told about first.
        if (TextUtils.isEmpty(request.avatar)) {
            UIUtils.showToast(getApplicationContext(), "请上传您的头像");
            return;
        }

        if (TextUtils.isEmpty(request.realAvatar)) {
            UIUtils.showToast(getApplicationContext(), "请上传您的真实照片");
            return;
        }

        if (TextUtils.isEmpty(request.idFrontUrl)) {
            UIUtils.showToast(getApplicationContext(), "请上传您的身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(request.idBackUrl)) {
            UIUtils.showToast(getApplicationContext(), "请上传您的身份证反面照");
            return;
        }

        if (TextUtils.isEmpty(request.idHandUrl)) {
            UIUtils.showToast(getApplicationContext(), "请上传手持身份证照片");
            return;
        }

        if (TextUtils.isEmpty(request.qualification)) {
            UIUtils.showToast(getApplicationContext(), "请上传服务证书");
            return;
        }

        // Location is optional. When none is stored, the city, coordinates and address keep their
        // earlier values, which are unset on a first submit.
        MyAMapLocation location = UserLogin.getLocation();
        if (location != null) {
            request.city = location.city;
            request.latitude = location.latitude;
            request.longitude = location.longitude;
            // The address is plain concatenation with no separators. For example, province "P",
            // city "C", district "D", street "S" and number "9" give "PCDS9".
            request.address = location.province + location.city + location.district + location.street + location.streetNum;
        }

        // The dialog opened here is dismissed in onFinish, not in each result branch.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().joinTalent2(request, bindToLifecycle(), new Callback.EmptyCallback<TalentEnterModel>() {
            @Override
            public void onSuccess(TalentEnterModel entity) {
                // With code 200 and a positive amount, the payment screen opens with the trade
                // number and amount. An amount of zero or less skips payment. Code 401 opens login
                // and leaves this screen open. Any other code shows the server message.
                if (entity.code == 200) {
                    if (entity.data.amount > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", entity.data.tradeNo);
                        bundle.putInt("order_amount",
                                entity.data.amount);
                        UIUtils.startActivity(getActivity(), TalentEnterPaymentActivity.class, bundle);
                    }
                    // finish runs in both code-200 cases, so the form leaves the back stack
                    // whether or not payment follows.
                    finish();

                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Opens the image picker and uploads the first chosen image as a multipart part named "file".
     * On code 200, it previews the local file in the view matching tag and stores the returned
     * server URL in the matching request field. Tapping the same view again uploads a new image
     * and replaces the stored URL.
     */
    private void uploadImage(final int tag) {
        TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null) return;
                // Only the first picked item is used; any others are ignored.
                LocalMedia localMedia = result.get(0);
                // The path falls back in order: compressed path, then real path, then the raw
                // path. Each later one is used only when the earlier one is empty.
                String img = localMedia.getCompressPath();
                if (TextUtils.isEmpty(img)) img = localMedia.getRealPath();
                if (TextUtils.isEmpty(img)) img = localMedia.getPath();
                File file = new File(img);
                // Every file is sent with content type image/jpg, whatever its actual format.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                // A final copy is needed for capture by the callback below. The preview loads this
                // local path, not the uploaded URL.
                final String finalPath = img;
                WaitDialog.show(getActivity(), "上传中...");
                NetWorkClient.get().uploadImage(body, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
                    @Override
                    public void onSuccess(CommonEntity<UploadImageEntity> commonEntity) {

                        // A code other than 200 leaves the request field and preview as they were,
                        // so a failed retry keeps the earlier successful image.
                        if (commonEntity.code == 200) {
                            UploadImageEntity data = commonEntity.data;
                            switch (tag) {
                                case 1:
                                    Glide.with(getActivity()).load(finalPath).into(idCard1);
                                    request.idFrontUrl = data.url;
                                    idCard1Hint.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    Glide.with(getActivity()).load(finalPath).into(idCard2);
                                    request.idBackUrl = data.url;
                                    idCard2Hint.setVisibility(View.GONE);
                                    break;
                                // Cases 3 and 4 have no hint text to hide, unlike the others.
                                case 3:
                                    Glide.with(getActivity()).load(finalPath).into(idCard3);
                                    request.idHandUrl = data.url;
                                    break;
                                case 4:
                                    Glide.with(getActivity()).load(finalPath).into(cerifyBook);
                                    request.qualification = data.url;
                                    break;
                                case 5:
                                    Glide.with(getActivity()).load(finalPath).into(userAvatar);
                                    request.avatar = data.url;
                                    userAvatarHint.setVisibility(View.GONE);
                                    break;
                                case 6:
                                    Glide.with(getActivity()).load(finalPath).into(userAvatar1);
                                    request.realAvatar = data.url;
                                    userAvatarHint1.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            UIUtils.showToast(getApplicationContext(), "图片上传失败");
                        }

                        // Dismissal sits after the if/else so it runs for both success and failure
                        // codes.
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(SystemException e) {
                        UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                        WaitDialog.dismiss();
                    }
                });
            }

            // Cancelling the picker changes nothing; earlier uploads stay in place.
            @Override
            public void onCancel() {

            }
        }, getActivity());
    }

    /**
     * Fetches the top-level categories, drops any entry whose code is "wyrz", and shows the
     * single-choice picker. Choosing a category starts getServiceItem for it.
     */
    private void getClassify() {
        NetWorkClient.get().getHomeClassify(bindToLifecycle(), new Callback.EmptyCallback<HomeClassifyEntity>() {
            @Override
            public void onSuccess(HomeClassifyEntity entity) {
                if (entity.code == 200) {
                    List<HomeClassifyEntity.DataBean> data = entity.data;
                    // The filter runs only when the list has more than one entry, so a
                    // single-entry list is shown as is.
                    if (data != null && data.size() > 1) {
                        for (int i = 0; i < data.size(); i++) {
                            if ("wyrz".equals(data.get(i).code)) {
                                data.remove(data.get(i));
                            }
                        }
                    }
                    // The picker opens only on code 200. Other codes close silently without a
                    // toast.
                    ServiceTypePicker.showSelectService(new ServiceTypePicker.OnLevel1ServiceSelectListener() {
                        @Override
                        public void onSelect(int position, HomeClassifyEntity.DataBean item) {
                            mCurrentClassify = item;
                            serviceType.setText(item.name);
                            // The chosen category's id is passed on to load its items. This is
                            // what links the first picker to the second.
                            getServiceItem(item.id);

                        }

                        // Cancelling clears the displayed category, hides the selection label and
                        // drops the chosen service items from the request.
                        @Override
                        public void onCancel() {
                            serviceType.setText("");
                            selectedService.setVisibility(View.GONE);
                            request.serviceItemIds = null;
                        }
                    }, getActivity(), data);
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }
        });
    }

    /**
     * Loads the service items of one category and shows a multi-select picker. The picker's result
     * becomes the displayed names and the comma-joined ids in the request.
     */
    private void getServiceItem(String id) {
        NetWorkClient.get().getServiceItem(id, bindToLifecycle(), new Callback.EmptyCallback<HomeClassifyItemEntity>() {
            @Override
            public void onSuccess(HomeClassifyItemEntity entity) {
                ServiceTypePicker.showMultiPicker(new ServiceTypePicker.OnMultiSelectListener() {
                    @Override
                    public void onSelect(List<HomeClassifyItemEntity.DataBean> list) {
                        mCurrentServiceItems = list;
                        StringBuilder names = new StringBuilder();
                        StringBuilder ids = new StringBuilder();
                        // An empty selection resets the labels and clears request.serviceItemIds.
                        if (mCurrentServiceItems == null || mCurrentServiceItems.size() == 0) {
                            selectedService.setVisibility(View.GONE);
                            serviceType.setText("");
                            request.serviceItemIds = null;
                            return;
                        } else {
                            // The first item is added with no separator; that case is found by
                            // names still being empty. For example, items (id "3", name "A") and
                            // (id "7", name "B") give names "A、B" and ids "3,7".
                            for (int i = 0; i < mCurrentServiceItems.size(); i++) {
                                if (!TextUtils.isEmpty(names.toString())) {
                                    names.append("、");
                                    names.append(mCurrentServiceItems.get(i).name);

                                    ids.append(",");
                                    ids.append(mCurrentServiceItems.get(i).id);

                                } else {
                                    names.append(mCurrentServiceItems.get(i).name);

                                    ids.append(mCurrentServiceItems.get(i).id);
                                }
                            }
                            selectedService.setVisibility(View.VISIBLE);
                            selectedService.setText(names.toString());
                            // This joined id string is the value talentEnter checks and sends.
                            request.serviceItemIds = ids.toString();
                        }

                    }

                    @Override
                    public void onBeforeStep() {
                        getClassify();
                    }
                }, getActivity(), entity.data);
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }
        });
    }

}
