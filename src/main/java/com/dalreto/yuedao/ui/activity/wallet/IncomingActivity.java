/*
 * Lets a user withdraw their balance to a bound payout account. It loads the bound accounts and
 * the balance, lets the user pick, bind or delete an account, then sends the amount in fen
 * together with the chosen account. The shared WithdrawRequest passes the choice along:
 * getBindAccount, the account dialog's confirm button and the add-account picker each write its
 * type, aliAccount and aliRealName, and startWithdraw checks them. accountList is replaced
 * whenever getBindAccount succeeds. That happens at start, after a delete, after the bind screen
 * returns (request 1012) and after a WeChat bind code arrives over EventBus. Any reply with code
 * 401 opens LoginActivity.
 */
package com.dalreto.yuedao.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.MApplication;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.DisplayUtils;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.order.WithdrawEntity;
import com.dalreto.yuedao.data.model.talent.AllTalentAccountEntity;
import com.dalreto.yuedao.data.model.talent.WithdrawRequest;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.BindWechatEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.dalreto.yuedao.view.PayAccountPickerAdapter;
import com.dalreto.yuedao.view.SelectIncomingTypePicker;
import com.kongzue.dialog.v3.WaitDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomingActivity extends BaseActivity {

    @BindView(R.id.account_balance)
    TextView accountBalance;
    @BindView(R.id.deposit_num)
    EditText depositNum;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.pay_account)
    TextView payAccount;

    /**
     * Created anew each time the account dialog opens and null until then, so getBindAccount
     * refreshes it only once a dialog has been built.
     */
    private PayAccountPickerAdapter accountPickerAdapter;

    /**
     * Built once in onCreate and reused for every attempt, so an account chosen earlier stays
     * until something overwrites it. type 2 stands for an accountType 1 account, and type 1 for
     * any other.
     */
    private WithdrawRequest request;

    /**
     * Null until getUserInfo succeeds, so the fill-all button does nothing before then.
     */
    private UserLoginEntity.DataBean userInfo;

    /**
     * Each successful getBindAccount replaces this list rather than merging into it, and it is
     * null if the server sends no data. The selection flags live on its items.
     */
    private List<AllTalentAccountEntity.DataBean> accountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so onWXBindEvent only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);

        setTitle("提现");
        request = new WithdrawRequest();
        // The two loads run in parallel and may finish in either order. The account load
        // preselects the first account into request.
        getBindAccount();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.all_deposit, R.id.deposit, R.id.pay_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_deposit:
                if (userInfo != null) {
                    // Fills in the whole available balance as text, which startWithdraw later
                    // parses like typed input.
                    depositNum.setText(MoneyConvertUtils.float2String(userInfo.amount));
                }
                break;
            case R.id.deposit:
                startWithdraw();
                break;
            case R.id.pay_type_layout:
                // The dialog and its adapter are rebuilt on every open but share accountList by
                // reference, so selection flags survive from one open to the next.
                DialogPlus dialog = DialogPlus.newDialog(this).setExpanded(true, DisplayUtils.dp2px(getActivity(), 280))
                        .setContentHolder(new ViewHolder(R.layout.dialog_select_pay_account_view)).create();

                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                TextView config = (TextView) dialog.findViewById(R.id.config);
                RecyclerView accountRecycler = (RecyclerView) dialog.findViewById(R.id.user_account_recycler);
                accountPickerAdapter = new PayAccountPickerAdapter(getActivity(), accountList);
                accountRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                accountRecycler.setAdapter(accountPickerAdapter);
                accountPickerAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<AllTalentAccountEntity.DataBean>() {
                    @Override
                    public void onItemClick(AllTalentAccountEntity.DataBean object, View view, int position) {
                        // Single-choice toggle. Tapping the selected item clears it and leaves
                        // nothing selected. Tapping another item marks it and clears all others,
                        // so tapping position 2 while 0 is selected leaves only 2 selected.
                        if (object.selected) {
                            object.selected = false;
                        } else {
                            for (int i = 0; i < accountList.size(); i++) {
                                if (position != i)
                                    accountList.get(i).selected = false;
                                else
                                    accountList.get(i).selected = true;
                            }
                        }

                        // Hands accountList to the adapter again, which matters once
                        // getBindAccount has swapped in a new list object.
                        accountPickerAdapter.setList(accountList);
                        accountPickerAdapter.notifyDataSetChanged();
                    }
                });

                accountPickerAdapter.setOnItemLongClickListener(new IBaseAdapter.OnItemLongClickListener<AllTalentAccountEntity.DataBean>() {
                    @Override
                    public boolean onItemLongClick(AllTalentAccountEntity.DataBean object, View view, int position) {
                        // Deletion runs only after the user confirms, and deleteAccount then
                        // reloads the list.
                        DialogUtil.showDialog(getActivity(), "确定删除该账号？", "取消", "确定", () -> deleteAccount(object.id));
                        return false;
                    }
                });

                RTextView addAccount = (RTextView) dialog.findViewById(R.id.bind_account);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                config.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<AllTalentAccountEntity.DataBean> list = accountPickerAdapter.getList();
                        if (list == null) {
                            return;
                        }

                        AllTalentAccountEntity.DataBean selectItem = null;
                        // There is no break, so if several items were flagged the last one wins;
                        // the click handler keeps at most one flagged.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).selected)
                                selectItem = list.get(i);
                        }

                        // With nothing selected the dialog stays open so the user can still pick.
                        if (selectItem == null) {
                            UIUtils.showToast(getApplicationContext(), "请选择提现账号");
                        } else {
                            payTypeImg.setVisibility(View.VISIBLE);
                            if (selectItem.accountType == 1) {
                                payTypeImg.setImageResource(R.drawable.ic_wechat_pay);
                            } else {
                                payTypeImg.setImageResource(R.drawable.ic_ali_pay);
                            }

                            payAccount.setText(selectItem.account);
                            payAccount.setTextColor(getActivity().getResources().getColor(R.color.color_33));

                            // Maps account type to request type: accountType 1 becomes type 2 and
                            // anything else becomes type 1. The icon above follows the same split.
                            if (selectItem.accountType == 1) {
                                request.type = 2;
                            } else {
                                request.type = 1;
                            }
                            request.aliAccount = selectItem.account;
                            request.aliRealName = selectItem.realName;
                            dialog.dismiss();
                        }
                    }
                });

                addAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The account dialog closes before the type picker opens, so only the
                        // picker is on screen.
                        dialog.dismiss();

                        SelectIncomingTypePicker picker = new SelectIncomingTypePicker(getActivity(), new String[]{"微信支付", "支付宝"});
                        picker.setCancelText("");
                        picker.setTitleText("请选择绑定账号类型");
                        // The cancel slot is blanked and the submit slot is labelled as cancel; a
                        // choice arrives only through onItemPicked.
                        picker.setSubmitText("取消");
                        picker.setTitleTextSize(18);
                        picker.setTopHeight(55);
                        picker.setTopLineColor(getActivity().getResources().getColor(R.color.color_f1));
                        picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.color_33));
                        picker.setTitleTextColor(getActivity().getResources().getColor(R.color.color_33));
                        picker.setHeight(DisplayUtils.dp2px(getActivity(), 180));
                        picker.setOnItemPickListener(new SelectIncomingTypePicker.OnItemPickListener() {
                            @Override
                            public void onItemPicked(String item) {
                                // With no bound accounts at all, either choice goes straight to
                                // BindAccountActivity. Request code 1012 makes onActivityResult
                                // reload the list when that screen returns RESULT_OK.
                                if (accountList == null || accountList.size() == 0) {
                                    Bundle bundle = new Bundle();
                                    if ("支付宝".equals(item)) {
                                        bundle.putString("pay_type", "ali");
                                    } else {
                                        bundle.putString("pay_type", "wechat");
                                    }
                                    UIUtils.startActivityForResult(getActivity(), BindAccountActivity.class, bundle, 1012);
                                } else {
                                    // The first bound account of the picked type is used; binding
                                    // starts once, and only when there is none.
                                    int i = 0;
                                    // For the second option, the first accountType 2 account is
                                    // copied into the label and into request, so request.type ends
                                    // as 1.
                                    if ("支付宝".equals(item)) {
                                        for (; i < accountList.size(); i++) {
                                            if (accountList.get(i).accountType == 2) {

                                                payAccount.setText(accountList.get(i).account);
                                                payAccount.setTextColor(getActivity().getResources().getColor(R.color.color_33));

                                                request.aliAccount = accountList.get(i).account;

                                                if (accountList.get(i).accountType == 1) {
                                                    request.type = 2;
                                                } else {
                                                    request.type = 1;
                                                }
                                                request.aliRealName = accountList.get(i).realName;
                                                break;
                                            }
                                        }
                                        // The loop index doubles as a found flag: it equals the
                                        // size only when the loop ran to the end without a match.
                                        if (i == accountList.size()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("pay_type", "ali");
                                            UIUtils.startActivityForResult(getActivity(), BindAccountActivity.class, bundle, 1012);
                                        }
                                    } else {
                                        // For the WeChat option, the first accountType 1 account
                                        // is used, so request.type ends as 2.
                                        for (; i < accountList.size(); i++) {
                                            if (accountList.get(i).accountType == 1) {

                                                payAccount.setText(accountList.get(i).account);
                                                payAccount.setTextColor(getActivity().getResources().getColor(R.color.color_33));

                                                request.aliAccount = accountList.get(i).account;

                                                if (accountList.get(i).accountType == 1) {
                                                    request.type = 2;
                                                } else {
                                                    request.type = 1;
                                                }
                                                request.aliRealName = accountList.get(i).realName;
                                                break;
                                            }
                                        }
                                        if (i == accountList.size()) {
                                            // The WeChat API object is created and registered
                                            // lazily on the shared MApplication field, and later
                                            // requests reuse it.
                                            if (MApplication.wxApi == null) {
                                                MApplication.wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                                                MApplication.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                            }

                                            // Without the WeChat app installed, authorization
                                            // cannot start; a toast is shown and nothing else
                                            // changes.
                                            if (!MApplication.wxApi.isWXAppInstalled()) {
                                                UIUtils.showToast(getApplicationContext(), "您手机尚未安装微信，请安装后再登录");
                                                return;
                                            }

                                            // Asks WeChat for user-info authorization without
                                            // waiting for the reply. A returned code is handled by
                                            // onWXBindEvent when a BindWechatEvent is posted.
                                            final SendAuth.Req req = new SendAuth.Req();
                                            req.scope = "snsapi_userinfo";
                                            req.state = "wechat_sdk_xb_live_state";
                                            MApplication.wxApi.sendReq(req);
                                        }
                                    }
                                }
                            }
                        });
                        picker.show();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Runs on the main thread whichever thread posts the event, so the network call and any toasts
     * start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXBindEvent(BindWechatEvent event) {
        getAccessToken(event.code);
    }

    /**
     * Sends the bind code to the server. On code 200 the list reloads, and getBindAccount
     * preselects its first account again, replacing any earlier choice in request.
     */
    public void getAccessToken(String code) {
        LogUtils.e(TAG, code);

        NetWorkClient.get().bindWx(code, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result) {
                if (result.code == 200) {
                    getBindAccount();
                } else if (result.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), result.msg);
                }
            }

            @Override
            public void onError(SystemException ex) {
                UIUtils.showToast(getApplicationContext(), ex.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1012 reloads the list; a cancelled bind leaves it
        // as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1012) {
                getBindAccount();
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast. Only after all of them
     * pass is the amount stored and the confirmation shown.
     */
    private void startWithdraw() {
        String depositNumStr = depositNum.getText().toString().trim();
        if (TextUtils.isEmpty(depositNumStr)) {
            UIUtils.showToast(getApplicationContext(), "请输入提现金额");
            return;
        }

        if (TextUtils.isEmpty(request.aliAccount)) {
            UIUtils.showToast(getApplicationContext(), "请重新选择支付账户");
            return;
        }

        if (TextUtils.isEmpty(request.aliRealName)) {
            UIUtils.showToast(getApplicationContext(), "请重新选择支付账户");
            return;
        }

        // type is a boxed value, and both null and 0 mean no type was set.
        if (request.type == null || request.type == 0) {
            UIUtils.showToast(getApplicationContext(), "请重新选择支付类型");
            return;
        }

        // Converts yuan to fen in decimal, so "12.34" becomes 1234; a fraction of a fen is dropped.
        // Text that is no number, such as ".", is refused with a message.
        long fenDraw;
        try {
            fenDraw = new BigDecimal(depositNumStr).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的提现金额");
            return;
        }
        // A negative amount ends the method here with no message and leaves request unchanged.
        if (fenDraw < 0) {
            return;
        }

        // Stored before the dialog opens, so the confirm callback sends this value.
        request.withdrawPrice = fenDraw;

        DialogUtil.showDialog(getActivity(), "确认提现到" + request.aliAccount + "?", "取消", "确定", new DialogUtil.OnClick() {
            @Override
            public void onClick() {
                // The wait dialog is dismissed in both callbacks. The 200 path finishes the
                // activity with RESULT_OK so the caller can react.
                WaitDialog.show(getActivity(), "");
                NetWorkClient.get().withdraw(request.withdrawPrice, request.type, request.aliAccount,
                        request.aliRealName, bindToLifecycle(), new Callback.EmptyCallback<WithdrawEntity>() {
                            @Override
                            public void onSuccess(WithdrawEntity withdrawEntity) {
                                if (withdrawEntity.code == 200) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (withdrawEntity.code == 401) {
                                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                                } else if (withdrawEntity.data != null) {
                                    UIUtils.showToast(getApplicationContext(), withdrawEntity.data.successMessage);
                                } else {
                                    UIUtils.showToast(getApplicationContext(), withdrawEntity.msg);
                                }
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onError(SystemException ex) {
                                WaitDialog.dismiss();
                                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                            }
                        });
            }
        });
    }

    /**
     * Loads all bound accounts. On success it replaces accountList and, when the list is not
     * empty, copies item 0 into the labels and request, overriding any earlier pick.
     */
    private void getBindAccount() {
        NetWorkClient.get().getAllTalentAccount(bindToLifecycle(), new Callback.EmptyCallback<AllTalentAccountEntity>() {
            @Override
            public void onSuccess(AllTalentAccountEntity allTalentAccountEntity) {
                if (allTalentAccountEntity.code == 200) {
                    accountList = allTalentAccountEntity.data;

                    // An empty or null list leaves the labels and request as they were.
                    if (accountList != null && accountList.size() > 0) {
                        payTypeImg.setVisibility(View.VISIBLE);
                        if (accountList.get(0).accountType == 1) {
                            payTypeImg.setImageResource(R.drawable.ic_wechat_pay);
                        } else {
                            payTypeImg.setImageResource(R.drawable.ic_ali_pay);
                        }

                        payAccount.setText(accountList.get(0).account);
                        payAccount.setTextColor(getActivity().getResources().getColor(R.color.color_33));

                        if (accountList.get(0).accountType == 1) {
                            request.type = 2;
                        } else {
                            request.type = 1;
                        }

                        request.aliAccount = accountList.get(0).account;
                        request.aliRealName = accountList.get(0).realName;
                    }
                    // Keeps a dialog that has already been built in step with the new list.
                    if (accountPickerAdapter != null) {
                        accountPickerAdapter.setList(accountList);
                        accountPickerAdapter.notifyDataSetChanged();
                    }
                } else if (allTalentAccountEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), allTalentAccountEntity.msg);
                }

            }

            @Override
            public void onError(SystemException ex) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
            }
        });
    }

    /**
     * Shows the wait dialog for the call and dismisses it in both outcomes; on success the list
     * reloads.
     */
    private void deleteAccount(String id) {
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().deleteBindAccount(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                if (commonEntity.code == 200) {
                    getBindAccount();
                } else if (commonEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), commonEntity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException ex) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Errors go to the callback's default handling. A non-200 reply leaves userInfo null, so the
     * balance text stays unset and the fill-all button does nothing.
     */
    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity userLoginEntity) {
                if (userLoginEntity != null && userLoginEntity.code == 200) {
                    userInfo = userLoginEntity.data;

                    // The amount is formatted by MoneyConvertUtils, the same formatting the
                    // fill-all button uses.
                    accountBalance.setText("可用余额" + MoneyConvertUtils.float2String(userInfo.amount) + "元");
                }
            }

            @Override
            public void onError(SystemException ex) {
                super.onError(ex);
            }
        });
    }
}
