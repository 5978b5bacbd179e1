package com.dalreto.yuedao.ui.fragment;

import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * Handles the cancel result. A null response only closes the wait dialog. On 200 it reloads from
 * page 1, on 401 it opens login, and otherwise it shows the server message.
 */
class CancelOrderCallback extends Callback.EmptyCallback<CommonEntity> {
    final MyOrderChildFragment fragment;

    CancelOrderCallback(MyOrderChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommonEntity commonEntity) {
        if (commonEntity == null) {
            WaitDialog.dismiss();
            return;
        }
        if (commonEntity.code == 200) {
            // Resetting to page 1 makes the reload replace the list instead of appending.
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
