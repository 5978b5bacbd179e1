/*
 * Lets the user view and change the distance within which they take orders, typed in kilometres
 * and stored as whole metres. On creation it fetches the user's profile and prefills the field.
 * The save click checks the text, converts it and sends an update that sets only maxOrderDistance,
 * then closes the screen on code 200.
 */
package com.dalreto.yuedao.ui.activity.user;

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
import com.dalreto.yuedao.data.model.request.UpdateTalentRequest;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * 可接单距离
 */

public class SetReceiveDistanceActivity extends BaseActivity {

    @BindView(R.id.range)
    EditText range;
    @BindView(R.id.save_distance)
    TextView saveDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_receive_distance);
        ButterKnife.bind(this);
        setTitle("接单距离");
        getUserInfo();
    }

    @OnClick(R.id.save_distance)
    public void onClick() {
        String trim = range.getText().toString().trim();
        // The trim makes text of only spaces count as empty.
        if (TextUtils.isEmpty(trim)) {
            UIUtils.showToast(getApplicationContext(), "请输入接单范围");
            return;
        }
        // Only maxOrderDistance is set on this request.
        UpdateTalentRequest updateTalentRequest = new UpdateTalentRequest();
        // Kilometres are sent as whole metres. For example "1.5" becomes 1500, and "0.0005"
        // becomes 0 after the cast drops the fraction. Text that is no number, such as ".", is
        // refused with a message.
        try {
            updateTalentRequest.maxOrderDistance = (int) (Float.parseFloat(trim) * 1000);
        } catch (NumberFormatException e) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的接单范围");
            return;
        }
        // Shown only after the input has passed both checks, and dismissed in both callbacks.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().updateTalent(updateTalentRequest, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    finish();
                } else if (entity.code == 401) {
                    // A 401 opens the login screen but leaves this screen open.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                // Network failures show a fixed message rather than the exception text.
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }

    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity entity) {
                if (null != entity && entity.code == 200) {
                    // A null or zero distance leaves the field empty, so the user has to type a
                    // value before saving.
                    if (entity.data.maxOrderDistance != null && entity.data.maxOrderDistance != 0) {
                        // Shown in kilometres with the fraction kept, so 1500 metres shows as
                        // "1.5".
                        range.setText(entity.data.maxOrderDistance / 1000f + "");
                    }
                } else if (entity.code == 401) {
                    // Profile fetch rejected with 401 sends the user to log in.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                }
            }

            @Override
            public void onError(SystemException e) {
                super.onError(e);
            }
        });
    }
}
