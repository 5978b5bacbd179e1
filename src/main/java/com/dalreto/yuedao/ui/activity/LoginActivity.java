/*
 * Phone-number login screen with an SMS code. Requesting a code validates the number, stores it in
 * a field and opens SliderVerifyActivity for a result. onActivityResult takes the returned ticket
 * and random string, sends the code request with the device IP, and on a 200 reply starts a
 * 60-second countdown on the get-code button. Login validates the inputs and the agreement
 * checkbox, calls userLogin, copies the returned profile into UserLogin, saves it, and only after
 * a successful save opens MainActivity and finishes.
 */
package com.dalreto.yuedao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.listener.Callback3;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.common.utils.ValidateUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.CodeJSResponse;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;
import com.dalreto.yuedao.utils.CountDownTimerHelper;
import com.kongzue.dialog.v3.WaitDialog;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.user_number)
    EditText mUerNumber;
    @BindView(R.id.user_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.get_verification_code)
    TextView mGetCode;
    @BindView(R.id.select_agreement)
    CheckBox selectAgreement;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.secret)
    TextView secret;

    /**
     * Set by getCode and read later in onActivityResult, so a code request always uses the number
     * typed when the captcha was started.
     */
    private String number;
    /**
     * Created only after a code is sent successfully, so it is null until then.
     */
    private CountDownTimerHelper countDownTimer;
    private String from_activity;// 上一个界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        from_activity = getIntent().getStringExtra("from_activity");
        // Closes every other activity, leaving login as the only screen in the stack.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @OnClick(R.id.login)
    void login() {
        // This local shadows the field, so login uses the current input, not the number a code was
        // sent to.
        String number = mUerNumber.getText().toString().trim();
        String verificationCode = mVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            UIUtils.showToast(getApplicationContext(), "请输入手机号");
            return;
        } else if (!ValidateUtils.isMobileNO(number)) {
            UIUtils.showToast(getApplicationContext(), "手机号不正确");
            return;
        } else if (TextUtils.isEmpty(verificationCode)){
            UIUtils.showToast(getApplicationContext(), "请输入验证码");
            return;
        } else if (!selectAgreement.isChecked()){
            UIUtils.showToast(getApplicationContext(), "必须同意用户协议和隐私政策才能登录");
            return;
        }
        // Each later path (save success, save error, empty data, network error) dismisses this
        // dialog.
        WaitDialog.show(getActivity(), "登录中...");
        NetWorkClient.get().userLogin(number, verificationCode, bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity loginEntity) {
                // A response without data is treated as a failed login.
                if (loginEntity != null && loginEntity.data != null) {
                    UserLoginEntity.DataBean dataBean = loginEntity.data;
                    // The token comes from the top-level entity, while the profile fields come
                    // from data; navigation waits for saveInfo to report success.
                    UserLogin.get()
                            .setToken(loginEntity.token)
                            .setAvatar(dataBean.avatar)
                            .setNickName(dataBean.nickName)
                            .setPhone(dataBean.phone)
                            .setSex(dataBean.gender)
                            .setUserId(dataBean.userId)
                            .setId(dataBean.id)
                            .setServiceStatus(dataBean.serviceStatus)
                            .setVip(dataBean.vip)
                            .setVipEnd(dataBean.vipEnd)
                            .setBirthday(dataBean.birthday)
                            .setRealName(dataBean.realName)
                            .setTalent(dataBean.talent)
                            .saveInfo(new Callback3.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    // A missing city is replaced with 深圳市 after the profile is
                                    // saved.
                                    if (TextUtils.isEmpty(UserLogin.get().getCity())){
                                        UserLogin.get().setCity("深圳市");
                                    }
                                    UIUtils.showToast(getApplicationContext(), "登录成功");
                                    // MainActivity is started before this screen finishes, so back
                                    // from main does not return here.
                                    UIUtils.startActivity(getActivity(),MainActivity.class);
                                    WaitDialog.dismiss();
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    UIUtils.showToast(getApplicationContext(), "登录失败，请重新登录");
                                    WaitDialog.dismiss();
                                }
                            });
                } else {
                    UIUtils.showToast(getApplicationContext(), "登录失败,请重试");
                    WaitDialog.dismiss();
                }
            }

            @Override
            public void onError(SystemException exception) {
                // Any request failure is logged and shown as the same network message.
                LogUtils.e(TAG, exception.getMessage());
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.get_verification_code)
    void getCode() {
        // Kept in the field because the result callback has no other access to it.
        number = mUerNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            UIUtils.showToast(getApplicationContext(), "请输入手机号");
            return;
        } else if (!ValidateUtils.isMobileNO(number)) {
            UIUtils.showToast(getApplicationContext(), "手机号不正确");
            return;
        }
        // The verifier's answer arrives in onActivityResult.
        UIUtils.startActivityForResult(getActivity(), SliderVerifyActivity.class, 10115);
    }

    private void getUserInfo() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer drives mGetCode once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The verifier returns a CodeJSResponse under this key; its ticket and randstr go
                // to the server.
                CodeJSResponse entity = (CodeJSResponse) data.getSerializableExtra("CodeJSResponse");
                // With true, blankj's NetworkUtils returns an IPv4 address.
                String ip = NetworkUtils.getIPAddress(true);
                LogUtils.e(TAG, ip);
                NetWorkClient.get().sendPhoneCode(number, entity.ticket, ip, entity.randstr, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity entity) {
                        // Only code 200 counts as sent; otherwise the server's msg is shown.
                        if (entity.code == 200) {
                            // 60000 ms total with 1000 ms ticks gives 60 ticks shown on the
                            // get-code button.
                            countDownTimer = new CountDownTimerHelper(60 * 1000, 1000, mGetCode, getActivity());
                            countDownTimer.start();
                            UIUtils.showToast(getApplicationContext(), "验证码获取成功，请查看手机短信");
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                    }

                    @Override
                    public void onError(SystemException exception) {
                        UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    @OnClick(R.id.login_back)
    void back() {
        finish();
    }

    /**
     * Both links open SystemConfigActivity with the same two keys, differing only in config value
     * and title.
     */
    @OnClick({R.id.agreement, R.id.secret})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement://用户协议
                Bundle bundleAgreement = new Bundle();
                bundleAgreement.putString("system_config_value", GlobalConstant.CUSTOMER_AGREEMENT);
                bundleAgreement.putString("title", "用户协议");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundleAgreement);
                break;
            case R.id.secret://隐私政策
                Bundle bundleSecret = new Bundle();
                bundleSecret.putString("system_config_value", GlobalConstant.PRIVACY_AGREEMENT);
                bundleSecret.putString("title", "隐私政策");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundleSecret);
                break;
        }
    }
}
