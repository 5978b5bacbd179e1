/*
 * Reacts to the server's reply to an order deletion for a MyOrderChildFragment. Code 200 shows a
 * success toast and reloads the list from page 1, 401 opens login, any other code shows the server
 * message, and a network error shows a fixed message. Every branch dismisses the wait dialog shown
 * before the request.
 */
package com.dalreto.yuedao.ui.fragment;

import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

class DeleteOrderCallback extends Callback.EmptyCallback<CommonEntity> {
    final MyOrderChildFragment fragment;

    DeleteOrderCallback(MyOrderChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommonEntity commonEntity) {
        if (commonEntity.code == 200) {
            UIUtils.showToast(fragment.getApplicationContext(), "删除成功");
            // Resetting to page 1 makes getOrderList replace the list instead of appending to it.
            fragment.mPagerNum = 1;
            fragment.getOrderList();
        } else if (commonEntity.code == 401) {
            UIUtils.startActivity(fragment.getActivity(), LoginActivity.class);
        } else {
            UIUtils.showToast(fragment.getApplicationContext(), commonEntity.msg);
        }
        WaitDialog.dismiss();
    }

    @Override
    public void onError(SystemException e) {
        UIUtils.showToast(fragment.getApplicationContext(), "网络异常，请检查网络");
        WaitDialog.dismiss();
    }
}
