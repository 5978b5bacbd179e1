/*
 * Shows an about screen with the app version, two phone numbers fetched from the server, links to
 * the agreement and privacy pages, and an action to unregister the account. onCreate binds the
 * views and writes the version label. It then starts two separate config requests, one per phone
 * key, and each response fills only the text view that matches the key it was requested with.
 * Tapping a phone number dials whatever text that view holds at the moment. Unregistering first
 * asks for confirmation and then calls the server; a 200 reply clears the stored login and opens
 * the login screen.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.AppUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.SystemPhoneEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;
import com.dalreto.yuedao.utils.CallPhoneUtils;
import com.dalreto.yuedao.utils.DialogUtil;
import com.kongzue.dialog.v3.WaitDialog;

public class AboutMeActivity extends BaseActivity {
    /**
     * Filled by the CLIENT_PHONE config response, and its current text is what the customer-phone
     * click dials.
     */
    @BindView(R.id.customer_phone) TextView customerPhone;


    /**
     * Filled by the PLATFORM_PHONE config response, and its current text is what the
     * business-phone click dials.
     */
    @BindView(R.id.business_phone) TextView businessPhone;

    @BindView(R.id.business_phone_layout)RelativeLayout businessPhoneLayout;


    @BindView(R.id.customer_phone_layout)RelativeLayout customerPhoneLayout;


    /**
     * Shows the running app's version name, prefixed with "Version：".
     */
    @BindView(R.id.version_name) TextView mVersionName;

    @BindView(R.id.wechat_name)TextView wechatName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        setTitle("关于我们");
        // Looking up the version name can throw SystemException; the exception is only printed,
        // the label keeps its earlier text, and the screen still goes on to load the phone
        // numbers.
        try {
            String appVersionName = AppUtils.getAppVersionName(this);
            mVersionName.setText("Version：" + appVersionName);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        // These are two independent requests that may finish in either order, which is harmless
        // because each callback writes only the view for its own key.
        getSystemConfig(GlobalConstant.PLATFORM_PHONE);
        getSystemConfig(GlobalConstant.CLIENT_PHONE);
    }

    /**
     * Fetches one phone number by key. Both keys return the same SystemPhoneEntity type, so value
     * decides which field is read (platformPhone or clientPhone) and which view gets it. A key
     * matching neither constant is still requested, but its result is dropped.
     */
    private void getSystemConfig(String value) {
        NetWorkClient.get().getSystemPhoneConfig(value, bindToLifecycle(), new Callback.EmptyCallback<SystemPhoneEntity>() {
            @Override
            public void onSuccess(SystemPhoneEntity systemPhoneEntity) {
                // Only code 200 counts as success; any other code leaves the view unchanged and
                // shows the server's msg as a toast.
                if (systemPhoneEntity.code == 200) {
                    if (GlobalConstant.PLATFORM_PHONE.equals(value)) {
                        businessPhone.setText(systemPhoneEntity.data.platformPhone);
                    } else if (GlobalConstant.CLIENT_PHONE.equals(value)) {
                        customerPhone.setText(systemPhoneEntity.data.clientPhone);
                    }
                } else {
                    UIUtils.showToast(getApplicationContext(), systemPhoneEntity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // A transport failure shows a fixed network-error toast, and the phone view keeps
                // whatever it held.
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }
        });

    }


    /**
     * One handler serves five views, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.agreement, R.id.privacy_policy,R.id.unregister_account,R.id.customer_phone,R.id.business_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_phone:
                // This reads the view's text at tap time, so a tap before the config response
                // arrives dials whatever the view showed then.
                CallPhoneUtils.doCall(getActivity(), customerPhone.getText().toString());
                break;

            case R.id.business_phone:
                CallPhoneUtils.doCall(getActivity(), businessPhone.getText().toString());
                break;

            case R.id.unregister_account:
                // Nothing is sent until the user confirms: the unregister request is made inside
                // the dialog's confirm callback, and cancelling does nothing.
                DialogUtil.showDialog(getActivity(), "确认注销？", "取消", "确定", new DialogUtil.OnClick() {
                    @Override
                    public void onClick() {
                        NetWorkClient.get().unregisterAccount( bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                            @Override
                            public void onSuccess(CommonEntity commonEntity) {
                                // On 200 the stored login is cleared before the login screen
                                // opens; on 401 the login screen opens without clearing; any other
                                // code shows the server's msg.
                                if (commonEntity.code == 200) {
                                    UIUtils.showToast(getApplicationContext(),"注销成功");
                                    UserLogin.get().clear();
                                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                                } else if (commonEntity.code==401){
                                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                                }else {
                                    UIUtils.showToast(getApplicationContext(),commonEntity.msg);
                                }
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onError(SystemException e) {
                                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                                WaitDialog.dismiss();
                            }
                        });
                    }
                });
                break;

            // Both document entries open SystemConfigActivity with a Bundle holding a config key
            // under "system_config_value" and a heading under "title"; only the constant and the
            // heading differ between them.
            case R.id.agreement:
                Bundle bundleagr = new Bundle();
                bundleagr.putString("system_config_value", GlobalConstant.CUSTOMER_AGREEMENT);
                bundleagr.putString("title", "用户协议");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundleagr);
                break;
            case R.id.privacy_policy:
                Bundle bundlePritAgr = new Bundle();
                bundlePritAgr.putString("system_config_value", GlobalConstant.PRIVACY_AGREEMENT);
                bundlePritAgr.putString("title", "隐私政策");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundlePritAgr);
                break;
        }
    }
}
