/*
 * Shows the user's own page: avatar, name, membership status and a two-column grid of menu entries
 * that open other activities. onCreateView inflates the layout, binds the annotated views, reads
 * the stored login and builds the menu; onResume then reloads the profile from the server when the
 * user is logged in and writes it back into UserLogin. Taps are dispatched by view id to
 * activities, a logout dialog, a phone-number lookup followed by a call, or a share flow that
 * shows a QR-code dialog and shares a snapshot of it. Network calls are tied to the fragment
 * lifecycle through bindToLifecycle, and a 401 response sends the user to LoginActivity.
 */
package com.dalreto.yuedao.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.MineMenuAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.listener.Callback3;
import com.dalreto.yuedao.common.ui.BaseFragment;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.InviteInfoModel;
import com.dalreto.yuedao.data.model.SystemPhoneEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.MineMenuBean;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.order.MyOrderActivity;
import com.dalreto.yuedao.ui.activity.order.MyRecieveOrderActivity;
import com.dalreto.yuedao.ui.activity.user.AboutMeActivity;
import com.dalreto.yuedao.ui.activity.user.CertificateDealActivity;
import com.dalreto.yuedao.ui.activity.user.MyAppraiseActivity;
import com.dalreto.yuedao.ui.activity.user.MyFriendCircleActivity;
import com.dalreto.yuedao.ui.activity.user.UserProfileActivity;
import com.dalreto.yuedao.ui.activity.user.VipActivity;
import com.dalreto.yuedao.ui.activity.wallet.MyWalletActivity;
import com.dalreto.yuedao.utils.CallPhoneUtils;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.utils.QrCodeUtil;
import com.dalreto.yuedao.utils.ShareUtil;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MeFragment extends BaseFragment {

    @BindView(R.id.mine_menu_recycler)
    RecyclerView menuRecycler;
    @BindView(R.id.user_profile)
    CircleImageView userProfile;
    @BindView(R.id.user_login)
    TextView userLogin;
    /**
     * Result of ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.user_info)
    RTextView userInfo;
    @BindView(R.id.vip_flag)
    TextView vipFlag;
    @BindView(R.id.time_range)
    TextView timeRange;
    @BindView(R.id.me_open_vip)
    RTextView meOpenVip;
    /**
     * Filled by getUserInfo on a 200 response and null until then; it is passed to
     * UserProfileActivity as "user_info".
     */
    private UserLoginEntity.DataBean currentUserInfo;
    private UserLogin mUserLoginInfo;
    /**
     * These labels are shown in the menu and also serve as the case keys in onItemClick, so the
     * text shown and the activity opened change together; as final fields with literal values they
     * are constants usable in a switch.
     */
    private final String MY_FRIEND_CIRCLE = "我的友圈";
    private final String MY_ORDER = "我的订单";
    private final String MY_RECEIVE_ORDER = "我的接单";
    private final String MY_WALLET = "我的钱包";
    private final String ZHENG_SHU = "证书办理";
    private final String MY_APPRAISE = "我的评价";
    /**
     * Built in getSharePicture and dismissed in createShareImage, which relies on it having been
     * set first.
     */
    private CustomDialog customDialog;


    /**
     * Arguments are an empty bundle; nothing is read from them in this class.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_me);
        // Binding has to follow setContentView and come before initView, which uses menuRecycler.
        unbinder = ButterKnife.bind(this, getContentView());
        StatusBarUtil.setLightMode(getActivity());
        // This reference is reused by onResume, initView and the logout handler, while other paths
        // call UserLogin.get() again.
        mUserLoginInfo = UserLogin.get();
        // Static setting, so it applies to every dialog of that library shown afterwards, not just
        // this fragment's.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched each time the fragment resumes, but only while logged in;
        // otherwise the views keep their layout defaults.
        if (mUserLoginInfo.getLoginState()) {
            getUserInfo();
        }
    }

    private void initView() {
        //菜单栏
        ArrayList<MineMenuBean> mineMenuBeans = new ArrayList<>();
        // Talent users get six entries, filling three grid rows; others get four, without the
        // receive-order and appraise pages.
        if (mUserLoginInfo.isTalent()) {
            mineMenuBeans.add(new MineMenuBean(MY_FRIEND_CIRCLE, R.drawable.ic_mine_my_friends, "#FFF2F9", "#F244B8"));
            mineMenuBeans.add(new MineMenuBean(MY_ORDER, R.drawable.ic_mine_my_dingdan, "#FFFAF2", "#FF9747"));
            mineMenuBeans.add(new MineMenuBean(MY_RECEIVE_ORDER, R.drawable.ic_mine_my_order, "#F2F8FF", "#4096FF"));
            mineMenuBeans.add(new MineMenuBean(MY_WALLET, R.drawable.ic_mine_wallet, "#FFFAEB", "#FFB700"));
            mineMenuBeans.add(new MineMenuBean(MY_APPRAISE, R.drawable.ic_mine_appraise, "#EBFFF6", "#33DE97"));
            mineMenuBeans.add(new MineMenuBean(ZHENG_SHU, R.drawable.ic_mine_zhengshu, "#F2F8FF", "#4096FF"));
        } else {
            mineMenuBeans.add(new MineMenuBean(MY_FRIEND_CIRCLE, R.drawable.ic_mine_my_friends, "#FFF2F9", "#F244B8"));
            mineMenuBeans.add(new MineMenuBean(MY_ORDER, R.drawable.ic_mine_my_dingdan, "#FFFAF2", "#FF9747"));
            mineMenuBeans.add(new MineMenuBean(MY_WALLET, R.drawable.ic_mine_wallet, "#FFFAEB", "#FFB700"));
            mineMenuBeans.add(new MineMenuBean(ZHENG_SHU, R.drawable.ic_mine_zhengshu, "#F2F8FF", "#4096FF"));
        }
        MineMenuAdapter adapter = new MineMenuAdapter(getActivity(), mineMenuBeans);
        menuRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        menuRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<MineMenuBean>() {

            @Override
            public void onItemClick(MineMenuBean item, View view, int position) {
                // Matching is by label text; a name with no case does nothing.
                String name = item.name;
                switch (name) {
                    case MY_FRIEND_CIRCLE:
                        UIUtils.startActivity(getActivity(), MyFriendCircleActivity.class);
                        break;
                    case MY_ORDER:
                        UIUtils.startActivity(getActivity(), MyOrderActivity.class);
                        break;
                    case MY_RECEIVE_ORDER:
                        UIUtils.startActivity(getActivity(), MyRecieveOrderActivity.class);
                        break;
                    case MY_WALLET:
                        UIUtils.startActivity(getActivity(), MyWalletActivity.class);
                        break;
                    case MY_APPRAISE:
                        UIUtils.startActivity(getActivity(), MyAppraiseActivity.class);
                        break;
                    case ZHENG_SHU:
                        UIUtils.startActivity(getActivity(), CertificateDealActivity.class);
                        break;
                }
            }
        });

    }


    /**
     * One handler serves eight ids and branches on the clicked view's id.
     */
    @OnClick({R.id.me_open_vip,R.id.me_about_me, R.id.me_call_customer, R.id.me_customer_center, R.id.me_login_out, R.id.user_info, R.id.user_login, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_open_vip:
                UIUtils.startActivity(getActivity(), VipActivity.class);
                break;
            case R.id.me_about_me:
                UIUtils.startActivity(getActivity(), AboutMeActivity.class);
                break;
            case R.id.me_call_customer:
                // The same type string later selects which phone number field is dialled.
                getSystemConfig(GlobalConstant.PLATFORM_PHONE);
                break;
            case R.id.me_customer_center:
                getSystemConfig(GlobalConstant.CLIENT_PHONE);
                break;
            case R.id.me_login_out:
                // When not logged in this tap does nothing.
                if (UserLogin.get().getLoginState()) {
                    DialogUtil.showDialog(getContext(), "确认退出登录？", "取消", "确定", new DialogUtil.OnClick() {
                        @Override
                        public void onClick() {
                            // Clears the stored login, resets the avatar and name label, opens the
                            // login page and finishes the hosting activity.
                            mUserLoginInfo.clear();
                            userProfile.setImageResource(R.mipmap.ic_launcher);
                            userLogin.setText("未登录");
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                            getActivity().finish();
                        }
                    });
                }
                break;
            case R.id.user_info:
            case R.id.user_login:
                if (UserLogin.get().getLoginState()) {
                    Bundle bundle = new Bundle();
                    // currentUserInfo is still null here if getUserInfo has not completed yet.
                    bundle.putSerializable("user_info", currentUserInfo);
                    UIUtils.startActivity(getActivity(), UserProfileActivity.class, bundle);
                } else {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.share:
                getSharePicture();
                break;
            default:
        }
    }

    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity entity) {
                // 200 fills the page, 401 opens the login page, and any other code or a null
                // entity shows a network error toast.
                if (entity != null && entity.code == 200) {
                    currentUserInfo = entity.data;
                    Glide.with(getActivity()).load(currentUserInfo.avatar).placeholder(R.drawable.ic_launcher).into(userProfile);
                    // Falls back to the phone number when the nickname is null or empty.
                    if (!TextUtils.isEmpty(currentUserInfo.nickName)) {
                        userLogin.setText(currentUserInfo.nickName);
                    } else {
                        userLogin.setText(currentUserInfo.phone);
                    }
                    // Only vip == 1 counts as a member; any other value shows the offer to join
                    // and hides the expiry line.
                    if (currentUserInfo.vip == 1) {
                        vipFlag.setText("您是会员，享受尊贵特权");
                        // vipEnd is shown as received, followed by the expiry suffix.
                        timeRange.setText(currentUserInfo.vipEnd + " 到期");
                        timeRange.setVisibility(View.VISIBLE);
                        meOpenVip.setText("立即续费");
                    } else {
                        vipFlag.setText("开通会员，尊享特权");
                        timeRange.setVisibility(View.GONE);
                        meOpenVip.setText("立即开通");
                    }
                    // Copies the fresh server profile into the stored login and saves it; the
                    // empty callback means the save result is ignored.
                    UserLogin.get()
                            .setAvatar(currentUserInfo.avatar)
                            .setNickName(currentUserInfo.nickName)
                            .setPhone(currentUserInfo.phone)
                            .setSex(currentUserInfo.gender)
                            .setUserId(currentUserInfo.userId)
                            .setId(currentUserInfo.id)
                            .setServiceStatus(currentUserInfo.serviceStatus)
                            .setVip(currentUserInfo.vip)
                            .setVipEnd(currentUserInfo.vipEnd)
                            .setBirthday(currentUserInfo.birthday)
                            .setRealName(currentUserInfo.realName)
                            .setTalent(currentUserInfo.talent)
                            .saveInfo(new Callback3.EmptyCallback());
                } else if (entity != null && entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                }
            }

            @Override
            public void onError(SystemException e) {
                // Only the base handling runs; no message is shown from here.
                super.onError(e);
            }
        });
    }

    private void getSharePicture() {
        NetWorkClient.get().getInviteInfo(bindToLifecycle(), new Callback.EmptyCallback<InviteInfoModel>() {
            @Override
            public void onSuccess(InviteInfoModel inviteInfoModel) {
                // 200 shows the share dialog, 401 opens the login page, other codes show a failure
                // toast.
                if (inviteInfoModel.code == 200) {
                    // Encodes the invite data as an 800 by 800 QR bitmap, black on white, using
                    // the charset and option strings QrCodeUtil takes.
                    Bitmap qrCodeBitmap = QrCodeUtil.createQRCodeBitmap(inviteInfoModel.data, 800, 800,
                            "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                    // The cast needs the hosting activity to be an AppCompatActivity.
                    customDialog = CustomDialog.build((AppCompatActivity) getActivity(), R.layout.dialog_wx_share_layout, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            RImageView qrCode = v.findViewById(R.id.qr_code);
                            RTextView shareBtn = v.findViewById(R.id.share_btn);
                            FrameLayout dialogLayout = v.findViewById(R.id.dialog_layout);
                            // Glide loads the in-memory bitmap into the dialog's image view.
                            Glide.with(getActivity()).load(qrCodeBitmap).into(qrCode);

                            shareBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Shares a snapshot of the whole dialog frame, which contains
                                    // the QR code, not just the code image.
                                    createShareImage(dialogLayout);
                                }
                            });
                        }
                    });
                    customDialog.setCancelable(true).setFullScreen(true).show();
                } else if (inviteInfoModel.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), "信息获取失败，请重试");
                }
            }

            @Override
            public void onError(SystemException e) {
                // The exception's message is shown as is.
                UIUtils.showToast(getApplicationContext(), e.getMessage());
            }
        });
    }

    public void createShareImage(View view) {
        view.clearFocus();
        // Bitmap.createBitmap throws on zero width or height, so the view must already be laid
        // out; the dialog is showing when this runs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // Drawing renders the view at its current size into the bitmap; setBitmap(null) then
            // detaches the canvas from it.
            view.draw(canvas);
            canvas.setBitmap(null);
        }
        // The dialog is dismissed before the share sheet opens, using the dialog stored by
        // getSharePicture.
        customDialog.doDismiss();
        ShareUtil.sharePicture(getActivity(), bitmap);
    }

    private void getSystemConfig(String type) {
        NetWorkClient.get().getSystemPhoneConfig(type, bindToLifecycle(), new Callback.EmptyCallback<SystemPhoneEntity>() {
            @Override
            public void onSuccess(SystemPhoneEntity entity) {
                if (entity.code == 200) {
                    // The requested type picks the number: platform phone or client phone; any
                    // other type does nothing on success.
                    if (GlobalConstant.PLATFORM_PHONE.equals(type)) {
                        CallPhoneUtils.doCall(getActivity(), entity.data.platformPhone);
                    } else if (GlobalConstant.CLIENT_PHONE.equals(type)) {
                        CallPhoneUtils.doCall(getActivity(), entity.data.clientPhone);
                    }
                } else {
                    // A non-200 reply shows the server's own message text.
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // Every failure shows the same network message, whatever the cause.
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }
        });
    }

}
