/*
 * Sends a reply to one left message and tells the rest of the app when it succeeds. onCreate reads
 * the message id from the intent and stores it in a single reply request that every submit reuses.
 * A tap on the sure button checks the id and the trimmed text, shows a wait dialog, and posts the
 * request through the network client, bound to the activity lifecycle. The success and error
 * callbacks both dismiss the dialog.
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
import com.dalreto.yuedao.data.model.request.TalentReplyRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.UserReplayEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;
import com.ruffian.library.widget.REditText;

import org.greenrobot.eventbus.EventBus;

public class TalentReplayLeaveActivity extends BaseActivity {


    @BindView(R.id.leave_content)
    REditText remarkContent;
    private TalentReplyRequest request;
    private String leave_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.bind(this);
        // activity_remark also holds the message screen's button, which does nothing here.
        findViewById(R.id.sumbit).setVisibility(android.view.View.GONE);
        setTitle("回复留言");
        leave_id = getIntent().getStringExtra("leave_id");
        request = new TalentReplyRequest();
        // The request is built once; later taps only overwrite leaveReply, so this id is sent on
        // every attempt.
        request.id = leave_id;
    }

    @OnClick(R.id.sure)
    public void onClick() {
        // A missing leave_id extra leaves request.id null, and every tap then stops here with a
        // toast.
        if (TextUtils.isEmpty(request.id)) {
            UIUtils.showToast(getApplicationContext(), "留言信息有误，请退出重试");
            return;
        }
        // Trimmed, so text made only of spaces counts as empty.
        String strRemark = remarkContent.getText().toString().trim();
        if (TextUtils.isEmpty(strRemark)) {
            UIUtils.showToast(getApplicationContext(), "留言内容不能为空");
            return;
        }
        request.leaveReply = strRemark;
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().replyLeave(request, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    // Subscribers to UserReplayEvent on the default bus learn of the reply before
                    // this screen closes.
                    EventBus.getDefault().post(new UserReplayEvent());
                    finish();
                }
                // Checked apart from the 200 branch: a 401 opens the login screen, and any other
                // code, 200 included, then shows the server message or the fallback toast.
                if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    if (entity.msg != null) {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    } else {
                        UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                    }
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
