/*
 * Shows one text document, chosen by a key from the starting intent, after fetching it from the
 * server. onCreate reads the key and a screen title from the intent extras and asks the network
 * client for the system config only when the key is non-empty; the request is tied to the activity
 * lifecycle. On a 200 reply, the key selects which of six fields of the returned data is rendered
 * as HTML into the single text view.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.SystemConfigEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;

public class SystemConfigActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView text;
    private String configValue;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_config);
        ButterKnife.bind(this);
        configValue = getIntent().getStringExtra("system_config_value");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // With a null or empty key no request is made, and the text view keeps whatever the layout
        // gave it.
        if (!TextUtils.isEmpty(configValue)) {
            getSystemConfig(configValue);
        }
    }

    private void getSystemConfig(String value) {
        // The configValue field, not the value parameter, decides which field is shown; they match
        // here because onCreate passes the field itself.
        NetWorkClient.get().getSystemConfig(value, bindToLifecycle(), new Callback.EmptyCallback<SystemConfigEntity>() {
            @Override
            public void onSuccess(SystemConfigEntity entity) {
                if (entity.code == 200) {
                    // A key that matches none of the six constants leaves the text unchanged, even
                    // on a 200 reply.
                    if (GlobalConstant.CUSTOMER_AGREEMENT.equals(configValue)) {
                        text.setText(Html.fromHtml(entity.data.customerAgreement));
                    } else if (GlobalConstant.MECHANIC_JOIN_AGREEMENT.equals(configValue)) {
                        text.setText(Html.fromHtml(entity.data.talentJoinAgreement));
                    } else if (GlobalConstant.ORDER_AGREEMENT.equals(configValue)) {
                        text.setText(Html.fromHtml(entity.data.orderAgreement));
                    } else if (GlobalConstant.PRIVACY_AGREEMENT.equals(configValue)) {
                        text.setText(Html.fromHtml(entity.data.privacyAgreement));
                    }  else if (GlobalConstant.CUSTOMER_NOTICE.equals(configValue)) {
                        text.setText(Html.fromHtml(entity.data.customerNotice));
                    } else if (GlobalConstant.VIP_AGREEMENT.equals(configValue)) {
                        text.setText(Html.fromHtml(entity.data.vipAgreement));
                    }
                } else {
                    // Non-200 replies show the server's own message rather than a fixed text.
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }
        });
    }
}
