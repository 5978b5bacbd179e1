/*
 * Sends a text message to one talent, whose id comes from the launching intent's talent_id extra.
 * One request object is built in onCreate; each submit checks the id and the trimmed text, shows a
 * wait dialog and sends the request, then handles the reply by its code and dismisses the dialog
 * in every outcome, including a network error.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.request.UserLeaveRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;
import com.ruffian.library.widget.REditText;

public class LeaveActivity extends BaseActivity {

    @BindView(R.id.leave_content)
    REditText remarkContent;

    private String talent_id;
    private UserLeaveRequest request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.bind(this);
        // activity_remark also holds the reply screen's button, which does nothing here.
        findViewById(R.id.sure).setVisibility(android.view.View.GONE);
        setTitle("留言");
        talent_id = getIntent().getStringExtra("talent_id");
        request = new UserLeaveRequest();
        // A missing extra leaves talentId null, which submit rejects with a toast before any
        // network call.
        request.talentId = talent_id;
    }

    @OnClick(R.id.sumbit)
    public void onClick(){
        if (TextUtils.isEmpty(request.talentId)){
            UIUtils.showToast(getApplicationContext(),"达人信息有误，请退出重试");
            return;
        }
        // Trimming means a message of only spaces counts as empty and is refused.
        String content = remarkContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            UIUtils.showToast(getApplicationContext(),"留言内容不能为空");
            return;
        }
        // The same request object is reused, so each submit overwrites the previous message text
        // while keeping the talent id.
        request.leaveNotion = content;
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().sendLeave(request, this.bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200){
                    LeaveActivity.this.finish();
                }
                // A 401 reply opens the login screen instead of showing a toast.
                if (entity.code == 401){
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                }else {
                    UIUtils.showToast(getApplicationContext(), entity.msg != null ? entity.msg : "网络错误，请稍后重试");
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException exception) {
                UIUtils.showToast(getApplicationContext(),"网络错误，请稍后重试");
                WaitDialog.dismiss();
            }
        });
    }
}
