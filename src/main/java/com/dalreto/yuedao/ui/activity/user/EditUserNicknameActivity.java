/*
 * Edits the user's nickname. The field is prefilled from UserLogin's current nickname, and on save
 * the trimmed text must be non-empty. It is then sent with updateTalent for talent accounts or
 * with updateUser for everyone else. On a 200 reply the new nickname is returned to the caller
 * under the extra "user_nickname" with RESULT_OK, and the screen finishes. A 401 reply opens the
 * login screen, and other codes show the server message while the screen stays open.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.request.UpdateTalentRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

public class EditUserNicknameActivity extends BaseActivity {

    @BindView(R.id.nickname)
    EditText mNickname;

    private String name;
    /**
     * Rebuilt on every save. Only the talent branch of updateUserInfo sends it.
     */
    private UpdateTalentRequest request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(UserLogin.get().getNickName())) {
            mNickname.setText(UserLogin.get().getNickName());
        }
    }

    @OnClick(R.id.save)
    void save() {
        // Stored in a field because the updateUser call reads name, while the result extra uses
        // the nickname parameter. Both hold this same trimmed value.
        name = mNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToast(getApplicationContext(), "请输入昵称");
            return;
        }
        request = new UpdateTalentRequest();
        request.nickName = name;

        updateUserInfo(name);
    }


    /**
     * 更新用户信息
     */
    private void updateUserInfo(final String nickname) {
        WaitDialog.show(getActivity(), "");
        // Talent accounts send the UpdateTalentRequest. Other accounts pass the nickname straight
        // to updateUser.
        if (UserLogin.get().isTalent()) {
            NetWorkClient.get().updateTalent(request, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity entity) {
                    if (entity.code == 200) {
                        // The caller receives the new nickname in onActivityResult together with
                        // RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("user_nickname", nickname);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (entity.code == 401) {
                        // token过期
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    }
                    // The wait dialog opened at the start of updateUserInfo is closed in both the
                    // success and error callbacks of each branch.
                    WaitDialog.dismiss();
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                    WaitDialog.dismiss();
                }
            });
        } else {
            // The nickname goes in as the fourth argument, and the first three are passed as null.
            NetWorkClient.get().updateUser(null, null, null, name, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity entity) {
                    if (entity.code == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("user_nickname", nickname);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (entity.code == 401) {
                        // token过期
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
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
}
