/*
 * Shows the account's online flag in one toggle and sends each change to the server through
 * updateTalent. getUserInfo reads the flag and sets the toggle. A toggle change writes online into
 * the shared request, sends it, and on a 200 reply calls getUserInfo again to show the server's
 * value. CompoundButton fires its listener only when the checked state actually changes, so a
 * refetch that returns the value just sent does not send another update.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ReceiveStateActivity  extends BaseActivity {

    @BindView(R.id.receive_state_toggle)
    ToggleButton receiveStateToggle;

    /**
     * Reused for every update; only its online field is set here.
     */
    private UpdateTalentRequest request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_state);
        ButterKnife.bind(this);
        setTitle("接单状态");
        getUserInfo();
        request = new UpdateTalentRequest();
        receiveStateToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Copies the new checked state into the request. A setChecked from getUserInfo
                // that changes the state also reaches this point and sends an update too.
                if(b){
                    request.online =true;
                }else {
                    request.online = false;
                }
                updateUserInfo();
            }
        });
    }

    private void updateUserInfo() {
        WaitDialog.show(ReceiveStateActivity.this.getActivity(),"");
        NetWorkClient.get().updateTalent(request,bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity info) {
                // A 200 reply refetches user info so the toggle matches what the server stored.
                if(info.code == 200){
                    //更改成功
                    getUserInfo();
                }else if (info.code == 401){
                    UIUtils.startActivity(ReceiveStateActivity.this.getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(ReceiveStateActivity.this.getApplicationContext(), info.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(ReceiveStateActivity.this.getApplicationContext(), "网络错误，请稍后重试");
                WaitDialog.dismiss();
            }
        });
    }

    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>(){
            @Override
            public void onSuccess(UserLoginEntity entity) {
                // data.online decides the toggle. A null reply, or any reply that is neither 200
                // nor 401, shows the network error toast.
                if (entity != null && entity.code == 200) {
                    if(entity.data.online){
                        receiveStateToggle.setChecked(true);
                    }else {
                        receiveStateToggle.setChecked(false);
                    }
                }  else if (entity != null && entity.code == 401){
                    UIUtils.startActivity(ReceiveStateActivity.this.getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                }
            }

            @Override
            public void onError(SystemException e) {
                // Leaves error handling to EmptyCallback's own onError; no toast is shown here.
                super.onError(e);
            }
        });
    }
}
