/*
 * Screen that collects a real name and payment account, sends a bind request and hands the request
 * back to the caller when binding succeeds. onCreate reads the "pay_type" extra and creates the
 * request with its account type; the confirm click fills in the remaining fields and sends it. A
 * 200 response returns the request and closes the screen, 401 opens login, and any other code
 * shows the server message.
 */
package com.dalreto.yuedao.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.request.TalentBindAccountRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * Description: 绑定账号
 */
public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.account_type)
    TextView accountType;
    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.ali_pay_acount)
    EditText aliPayAcount;

    private String pay_type;
    /**
     * Created in onCreate and reused by every confirm click, so the account type chosen there is
     * kept across retries.
     */
    private TalentBindAccountRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_acount);
        ButterKnife.bind(this);

        setTitle("绑定支付账号");

        pay_type = getIntent().getStringExtra("pay_type");
        request = new TalentBindAccountRequest();
        // Comparing from the literal tolerates a missing extra: null or any value other than "ali"
        // selects type 1.
        if("ali".equals(pay_type)){
            //阿里
            request.accountType = 2;
            accountType.setText("支付宝账号");
        }else{
            //微信
            request.accountType = 1;
            accountType.setText("微信账号");
        }
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        String realNameStr = realName.getText().toString();
        String alipay = aliPayAcount.getText().toString();
        // Both checks run before the wait dialog shows, so a blank field only toasts and nothing
        // is sent. Text is not trimmed, so spaces alone pass.
        if (TextUtils.isEmpty(realNameStr)) {
            UIUtils.showToast(getApplicationContext(),"请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(alipay)) {
            UIUtils.showToast(getApplicationContext(),"请输入支付账号");
            return;
        }
        request.defaultAccount = true;
        request.account = alipay;
        request.realName = realNameStr;
        // The wait dialog is dismissed in both callbacks.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().bindAccount(request, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result) {
                if(result.code == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("bind_account", request);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (result.code == 401) {
                    // Login opens on top while this screen stays, so the user can return and
                    // retry.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(),result.msg);
                }
                // Runs after every branch, including after finish() on success.
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                // Any failure gets the same retry message, and the request keeps the entered
                // values for the next click.
                UIUtils.showToast(getApplicationContext(),"网络错误，请重试");
                WaitDialog.dismiss();
            }
        });
    }


}
