/*
 * Shows the detail of an order received by the talent and lets them accept it, refuse it, call the
 * customer or copy the address. The order id comes from the launching intent. getOrderDetail
 * fetches the detail, keeps it in mOrderDetail and fills the views; the bottom buttons depend on
 * the service status and on whether the customer phone is masked. The same fetch reruns on every
 * OrderStateEntity event from EventBus and after a successful accept or refuse, so the screen
 * always shows the server's latest state. The EventBus registration made in onCreate is released
 * in onDestroy, and pressing back posts an OrderDetailEvent.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.order.TalentOrderDetailEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.OrderDetailEvent;
import com.dalreto.yuedao.entity.OrderStateEntity;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.CallPhoneUtils;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderReceiveDetailActivity extends BaseActivity {
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.service_image)
    RImageView serviceImage;
    @BindView(R.id.profile)
    CircleImageView profile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.selected_time)
    TextView selectedTime;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.related_name)
    TextView relatedName;
    @BindView(R.id.related_phone)
    TextView relatedPhone;
    @BindView(R.id.custom_address)
    TextView customAddress;
    @BindView(R.id.copy_address)
    RTextView copyAddress;
    @BindView(R.id.cancel_order)
    RTextView cancelOrder;
    @BindView(R.id.order_operate)
    RTextView orderOperate;
    @BindView(R.id.order_no_hint)
    TextView orderNoHint;
    @BindView(R.id.select_time_layout)
    LinearLayout selectTimeLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.connect_talent)
    RTextView connectTalent;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Read once from the "order_id" intent extra and reused for every reload, including those
     * triggered by events and by accept or refuse.
     */
    private String mOrderId;
    /**
     * Stays null until a load returns code 200, and is replaced by each later successful load;
     * onClick depends on it being set.
     */
    private TalentOrderDetailEntity.DataBean mOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        mOrderId = getIntent().getStringExtra("order_id");
        // Registered before the first fetch, so a state event that arrives while the screen is
        // alive also reloads it.
        EventBus.getDefault().register(this);
        getOrderDetail();
    }

    /**
     * Any OrderStateEntity triggers a full reload, whatever it carries; it is delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(OrderStateEntity entity) {
        getOrderDetail();
    }

    /**
     * The request is bound to the activity lifecycle. Code 200 fills the views, 401 opens login
     * and closes this screen, any other code shows the server message, and a transport error shows
     * a generic network toast.
     */
    private void getOrderDetail() {
        NetWorkClient.get()
                .getTalentOrderDetail(mOrderId, this.bindToLifecycle(), new Callback.EmptyCallback<TalentOrderDetailEntity>() {
                    @Override
                    public void onSuccess(TalentOrderDetailEntity entity) {
                        // A null response is ignored without feedback, so the views keep whatever
                        // they showed before.
                        if (entity == null) {
                            return;
                        }
                        if (entity.code == 200) {
                            mOrderDetail = entity.data;
                            orderNo.setText(mOrderDetail.tradeNo);
                            Glide.with(getActivity())
                                    .load(mOrderDetail.talentAvatar)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .into(profile);
                            name.setText(mOrderDetail.talentNickName);
                            // A VIP booking replaces the service name and the price with fixed
                            // labels, whatever the item's own values are.
                            if (mOrderDetail.vipMake) {
                                serviceName.setText("免费预约");
                                price.setText("vip专享");
                            } else {
                                serviceName.setText(mOrderDetail.serviceItemName);
                                // intValue() drops any fractional part before formatting; with a
                                // null price the label keeps its previous text.
                                if (mOrderDetail.price != null) {
                                    price.setText("¥ " + MoneyConvertUtils.float2String(mOrderDetail.price.intValue()));
                                }
                            }
                            selectedTime.setText(mOrderDetail.orderTime);
                            // With empty notes the remark view keeps its previous or layout text
                            // instead of being cleared.
                            if (!TextUtils.isEmpty(mOrderDetail.notes)) {
                                remark.setText(mOrderDetail.notes);
                            }
                            relatedName.setText(mOrderDetail.customerName);
                            relatedPhone.setText(mOrderDetail.customerPhone);
                            customAddress.setText(mOrderDetail.customerAddress);
                            // With a null amount the cost label is left as it was.
                            if (mOrderDetail.amount != null) {
                                cost.setText(MoneyConvertUtils.int2String(mOrderDetail.amount.intValue()) + "元");
                            }
                            // A number containing '*' is treated as masked and not callable. For
                            // example, a number shown with asterisks in the middle hides the
                            // contact button, while a full number shows it.
                            if (!TextUtils.isEmpty(mOrderDetail.customerPhone) && !mOrderDetail.customerPhone.contains("*")) {
                                connectTalent.setVisibility(View.VISIBLE);
                                connectTalent.setText("联系客户");
                            } else {
                                connectTalent.setVisibility(View.GONE);
                            }
                            // Only status 10 shows refuse and accept. For any other status they are
                            // hidden; the contact button stays if the phone is dialable, otherwise
                            // the whole bottom bar is hidden. A null status leaves the buttons as
                            // the steps above or the layout set them.
                            if (mOrderDetail.serviceStatus != null) {
                                if (mOrderDetail.serviceStatus == 10) {
                                    cancelOrder.setText("拒单");
                                    cancelOrder.setVisibility(View.VISIBLE);
                                    orderOperate.setText("接单");
                                    orderOperate.setVisibility(View.VISIBLE);
                                } else {
                                    cancelOrder.setVisibility(View.GONE);
                                    orderOperate.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(mOrderDetail.customerPhone) && !mOrderDetail.customerPhone.contains("*")) {
                                        connectTalent.setVisibility(View.VISIBLE);
                                        connectTalent.setText("联系客户");
                                    } else {
                                        // Hiding the whole bar also hides the contact button's
                                        // container; no code in this class shows the bar again.
                                        bottomLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (entity.code == 401) {
                            // An expired login sends the user to LoginActivity and finishes this
                            // screen, so a stale detail is not left behind.
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                            getActivity().finish();
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        LogUtils.e(TAG, e.getMessage());
                        UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister is called only when the activity is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted only on the back key. Other ways of closing, such as the finish
        // after a 401, post nothing.
        EventBus.getDefault().post(new OrderDetailEvent());
    }

    @OnClick({R.id.cancel_order, R.id.order_operate, R.id.connect_talent, R.id.copy_address})
    public void onClick(View view) {
        // Before the detail has loaded, or after its load failed, there is nothing to act on.
        if (mOrderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_order:
                // Refuse and accept act only in status 10, the only status in which those buttons
                // are shown.
                if (mOrderDetail.serviceStatus == 10) {
                    refuseOrder(mOrderDetail.id);
                }
                break;
            case R.id.order_operate:
                if (mOrderDetail.serviceStatus == 10) {
                    receiveOrder(mOrderDetail.id);
                }
                break;
            case R.id.connect_talent:
                // The button is only visible for an unmasked number, so the full customer phone is
                // what gets dialed.
                CallPhoneUtils.doCall(getActivity(), mOrderDetail.customerPhone);
                break;
            case R.id.copy_address:
                copyClipboard(mOrderDetail.customerAddress);
                break;
        }
    }

    /**
     * Uses the text-only clipboard API. An empty address, or no clipboard service, does nothing
     * and shows no toast.
     */
    private void copyClipboard(String address) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && !TextUtils.isEmpty(address)) {
            cm.setText(address);
            UIUtils.showToast(getApplicationContext(), "复制到剪切板成功");
        }
    }

    private void receiveOrder(final String id) {
        // The request is sent only after the user confirms in the dialog; cancelling sends
        // nothing.
        DialogUtil.showDialog(getActivity(), "确认接单？", "取消", "确定", new DialogUtil.OnClick() {
            @Override
            public void onClick() {
                WaitDialog.show(getActivity(), "");
                NetWorkClient.get()
                        .receiveOrder(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                            @Override
                            public void onSuccess(CommonEntity entity) {
                                if (entity.code == 200) {
                                    // Reloading after success updates the status, so the accept
                                    // and refuse buttons disappear once the order has left status
                                    // 10.
                                    getOrderDetail();
                                } else if (entity.code == 401) {
                                    // Unlike the detail load, a 401 here opens login without
                                    // finishing this activity.
                                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                                } else {
                                    UIUtils.showToast(getApplicationContext(), entity.msg);
                                }
                                // The wait dialog is dismissed after every result branch and also
                                // on error, so it never stays on screen.
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onError(SystemException e) {
                                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                                WaitDialog.dismiss();
                            }
                        });
            }
        });
    }

    private void refuseOrder(final String id) {
        // The text typed into the input dialog is passed to the server as the content of the
        // refusal.
        DialogUtil.showInputDialog(getActivity(), "确认拒单", "取消", "确认拒单", new DialogUtil.OnInputClick() {
            @Override
            public void onClick(String content) {
                WaitDialog.show(getActivity(), "");
                NetWorkClient.get()
                        .refuseOrder(id, content, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                            @Override
                            public void onSuccess(CommonEntity entity) {
                                if (entity.code == 200) {
                                    // A successful refusal reloads the detail, as an accept does,
                                    // so the buttons follow the new status.
                                    getOrderDetail();
                                } else if (entity.code == 401) {
                                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                                } else {
                                    UIUtils.showToast(getApplicationContext(), entity.msg);
                                }
                                // Dismissed on each path, the same as in receiveOrder.
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onError(SystemException e) {
                                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                                WaitDialog.dismiss();
                            }
                        });
            }
        });
    }
}
