/*
 * Shows one order, whose id comes from the launching intent under "order_id", and lets the user
 * act on it. onCreate binds the views, registers on EventBus and calls getOrderDetail.
 * getOrderDetail fetches the order, keeps it in mOrderDetail and fills the views, and
 * serviceStatus picks which bottom buttons show and with what label. Clicks read the same stored
 * mOrderDetail. They either open the payment or comment screens, or run confirm-dialog actions
 * that call the server and refetch the detail on success. An OrderStateEntity event also triggers
 * a refetch, and pressing back posts an OrderDetailEvent.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dalreto.yuedao.data.model.order.UserOrderDetailEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.OrderDetailEvent;
import com.dalreto.yuedao.entity.OrderStateEntity;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.user.VipPaymentActivity;
import com.dalreto.yuedao.ui.activity.user.CommentActivity;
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

/**
 * Screen state is the bound views plus mOrderDetail. Every view field is injected by
 * ButterKnife.bind in onCreate and is null until then.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.service_image)
    RImageView serviceImage;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.price)
    TextView servicePrice;
    @BindView(R.id.selected_time)
    TextView selectedTime;
    @BindView(R.id.select_time_layout)
    LinearLayout selectTimeLayout;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.related_name)
    TextView relatedName;
    @BindView(R.id.related_phone)
    TextView relatedPhone;
    @BindView(R.id.connect_talent)
    RTextView connectTalent;
    @BindView(R.id.custom_address)
    TextView customAddress;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.cancel_order)
    RTextView cancelOrder;
    @BindView(R.id.order_operate)
    RTextView orderOperate;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.profile)
    CircleImageView profile;
    @BindView(R.id.name)
    TextView name;

    /**
     * Read once from the intent in onCreate and reused by every refetch. If the extra is absent it
     * stays null and is still passed to the request.
     */
    private String mOrderId;
    /**
     * Last detail that came back with code 200. It is null until the first success and replaced by
     * each later one, so onClick always acts on the most recently loaded state.
     */
    private UserOrderDetailEntity.DataBean mOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView so the annotated ids resolve against the inflated layout.
        ButterKnife.bind(this);
        setTitle("订单详情");
        mOrderId = getIntent().getStringExtra("order_id");
        // Registered before the first fetch so a state event arriving during loading still
        // triggers a reload; onDestroy undoes this.
        EventBus.getDefault().register(this);
        getOrderDetail();
    }

    /**
     * Any OrderStateEntity posted while this screen is registered causes a full reload; the
     * event's content is ignored. Delivery is on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(OrderStateEntity entity) {
        getOrderDetail();
    }

    /**
     * Each call sends a new request, and overlapping calls are not merged, so whichever response
     * arrives last sets mOrderDetail and the views. The request is passed bindToLifecycle() from
     * BaseActivity.
     */
    final void getOrderDetail() {
        NetWorkClient.get().getUserOrderDetail(mOrderId, bindToLifecycle(), new Callback.EmptyCallback<UserOrderDetailEntity>() {
            @Override
            public void onSuccess(UserOrderDetailEntity detailEntity) {
                // A null response is dropped silently: no toast, and the views keep their previous
                // content.
                if (detailEntity == null) {
                    return;
                }
                if (detailEntity.code == 200) {
                    mOrderDetail = detailEntity.data;
                    orderNo.setText(mOrderDetail.tradeNo);
                    Glide.with(getActivity()).load(mOrderDetail.talentAvatar).placeholder(R.drawable.ic_placeholder).into(profile);
                    name.setText(mOrderDetail.talentNickName);
                    // A VIP booking replaces the item name and price with fixed texts, so
                    // serviceItemName and price are not shown at all.
                    if (mOrderDetail.vipMake) {
                        serviceName.setText("免费预约");
                        servicePrice.setText("vip专享");
                    } else {
                        serviceName.setText(mOrderDetail.serviceItemName);
                        // A null price leaves the view's existing text in place rather than
                        // clearing it.
                        if (mOrderDetail.price != null) {
                            servicePrice.setText("¥ " + MoneyConvertUtils.float2String(mOrderDetail.price));
                        }
                    }
                    selectedTime.setText(mOrderDetail.orderTime);
                    // Empty notes leave the remark view unchanged, so text from an earlier load
                    // would stay.
                    if (!TextUtils.isEmpty(mOrderDetail.notes)) {
                        remark.setText(mOrderDetail.notes);
                    }
                    relatedName.setText(mOrderDetail.customerName);
                    relatedPhone.setText(mOrderDetail.customerPhone);
                    customAddress.setText(mOrderDetail.customerAddress);
                    if (mOrderDetail.amount != null) {
                        // For example, an amount formatted by float2String gets the "元" suffix
                        // appended. A null amount skips this and keeps the old text.
                        cost.setText(MoneyConvertUtils.float2String(mOrderDetail.amount) + "元");
                    }
                    // The contact button shows only when a phone is present. The click handler
                    // calls CallPhoneUtils with talentPhone without checking it again.
                    if (!TextUtils.isEmpty(mOrderDetail.talentPhone)) {
                        connectTalent.setVisibility(View.VISIBLE);
                        connectTalent.setText("联系达人");
                    } else {
                        connectTalent.setVisibility(View.GONE);
                    }

                    // The bottom buttons depend on the order's service status
                    if (mOrderDetail.serviceStatus != null) {
                        // Status to buttons: 0 shows cancel and pay; 20 shows only
                        // confirm-complete; 10 shows only cancel or refund; 30 shows delete and
                        // review; 99, -99, -20 and -10 show only delete; any other value hides the
                        // whole bottom layout. A null status leaves both buttons as they were.
                        if (mOrderDetail.serviceStatus == 0) {
                            cancelOrder.setText("取消订单");
                            cancelOrder.setVisibility(View.VISIBLE);
                            orderOperate.setText("立即支付");
                            orderOperate.setVisibility(View.VISIBLE);
                        } else if (mOrderDetail.serviceStatus == 20) {
                            cancelOrder.setVisibility(View.GONE);
                            orderOperate.setText("确认完成");
                            orderOperate.setVisibility(View.VISIBLE);
                        } else if (mOrderDetail.serviceStatus == 10) {
                            cancelOrder.setVisibility(View.VISIBLE);
                            // Only a non-null amount equal to 0 gets the cancel label. For
                            // example, an amount of 0 shows "取消订单", while a null or nonzero amount
                            // shows "退  款".
                            if (mOrderDetail.amount != null && mOrderDetail.amount == 0) {
                                cancelOrder.setText("取消订单");
                            } else {
                                cancelOrder.setText("退  款");
                            }
                            orderOperate.setVisibility(View.GONE);
                        } else if (mOrderDetail.serviceStatus == 30) {
                            cancelOrder.setVisibility(View.VISIBLE);
                            cancelOrder.setText("删除订单");
                            orderOperate.setText("立即评价");
                            orderOperate.setVisibility(View.VISIBLE);
                        } else if (mOrderDetail.serviceStatus == 99) {
                            cancelOrder.setVisibility(View.VISIBLE);
                            cancelOrder.setText("删除订单");
                            orderOperate.setVisibility(View.GONE);
                        } else if (mOrderDetail.serviceStatus == -99) {
                            cancelOrder.setVisibility(View.VISIBLE);
                            cancelOrder.setText("删除订单");
                            orderOperate.setVisibility(View.GONE);
                        } else if (mOrderDetail.serviceStatus == -20) {
                            cancelOrder.setVisibility(View.VISIBLE);
                            cancelOrder.setText("删除订单");
                            orderOperate.setVisibility(View.GONE);
                        } else if (mOrderDetail.serviceStatus == -10) {
                            cancelOrder.setVisibility(View.VISIBLE);
                            cancelOrder.setText("删除订单");
                            orderOperate.setVisibility(View.GONE);
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }

                } else if (detailEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                    getActivity().finish();
                } else {
                    // Any other code shows the server's own message.
                    UIUtils.showToast(getApplicationContext(), detailEntity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // Network failure only logs and toasts; views and mOrderDetail keep their previous
                // values.
                LogUtils.e(TAG, e.getMessage());
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering an instance that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted only on a back press, after super has begun finishing the activity. Leaving any
        // other way, such as the 401 path, sends no event.
        EventBus.getDefault().post(new OrderDetailEvent());
    }

    @OnClick({R.id.copy_address, R.id.connect_talent, R.id.cancel_order, R.id.order_operate})
    public void onClick(View view) {
        // Before the detail has loaded, or after its load failed, there is nothing to act on.
        if (mOrderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.copy_address:
                copyClipboard(mOrderDetail.customerAddress);
                break;
            case R.id.connect_talent:
                String phone = mOrderDetail.talentPhone;
                CallPhoneUtils.doCall(getActivity(), phone);
                break;
            case R.id.cancel_order:
                // Routing follows the labels set in getOrderDetail. Status 0 cancels. Status 10
                // refunds when the amount is null or above 0 and cancels otherwise; for example,
                // amount 0 gives cancelOrderOption and a null amount gives refundOrder.
                if (mOrderDetail.serviceStatus == 0) {
                    cancelOrderOption(mOrderDetail.id);
                } else if (mOrderDetail.serviceStatus == 10) {
                    if (mOrderDetail.amount == null || mOrderDetail.amount > 0) {
                        refundOrder(mOrderDetail.id);
                    } else {
                        cancelOrderOption(mOrderDetail.id);
                    }
                } else {
                    // Every status other than 0 and 10 deletes, which matches the delete label
                    // used for 30, 99, -99, -20 and -10.
                    deleteOrder(mOrderDetail.id);
                }
                break;
            case R.id.order_operate:
                // Only statuses 0, 20 and 30 do anything; for the others the button is hidden by
                // getOrderDetail.
                if (mOrderDetail.serviceStatus == 0) {
                    Bundle bundle = new Bundle();
                    // The payment screen receives tradeNo under "order_id", whereas the server
                    // calls in this class use the order's id.
                    bundle.putString("order_id", mOrderDetail.tradeNo);
                    bundle.putInt("order_amount", mOrderDetail.amount);
                    UIUtils.startActivity(getActivity(), VipPaymentActivity.class, bundle);
                } else if (mOrderDetail.serviceStatus == 20) {
                    configFinish(mOrderDetail.id);
                } else if (mOrderDetail.serviceStatus == 30) {
                    Bundle bundle = new Bundle();
                    // The whole detail object is handed over as a Serializable extra rather than
                    // just its id.
                    bundle.putSerializable("order_detail_info", mOrderDetail);
                    UIUtils.startActivity(getActivity(), CommentActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the older android.text.ClipboardManager. A missing service or an empty address makes
     * this a no-op with no toast.
     */
    private void copyClipboard(String address) {
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
                .getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            if (!TextUtils.isEmpty(address)) {
                clipboard.setText(address);
                UIUtils.showToast(getApplicationContext(), "复制到剪切板成功");
            }
        }
    }


    /**
     * The lambda runs only when the confirm button is chosen. WaitDialog is shown before the
     * request and dismissed on every exit: null response, each code branch, and error. On success
     * it toasts and refetches, and the refetched status then sets the buttons.
     */
    private void deleteOrder(String orderId) {
        DialogUtil.showDialog(getActivity(), "确定删除该订单吗？", "取消", "确定",
                () -> {
                    WaitDialog.show(getActivity(), "");
                    NetWorkClient.get().deleteOrder(orderId, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity commonEntity) {
                            if (commonEntity == null) {
                                WaitDialog.dismiss();
                                return;
                            }
                            if (commonEntity.code == 200) {
                                UIUtils.showToast(getApplicationContext(), "删除成功");
                                getOrderDetail();
                            } else if (commonEntity.code == 401) {
                                // Unlike getOrderDetail, a 401 here opens login without finishing
                                // this activity.
                                UIUtils.startActivity(getActivity(), LoginActivity.class);
                            } else {
                                UIUtils.showToast(getApplicationContext(), commonEntity.msg);
                            }
                            WaitDialog.dismiss();
                        }

                        @Override
                        public void onError(SystemException e) {
                            UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                            WaitDialog.dismiss();
                        }
                    });
                });
    }

    /**
     * Same confirm, wait and refetch flow as deleteOrder, but it calls cancelOrder and shows no
     * toast on success.
     */
    private void cancelOrderOption(String orderId) {
        DialogUtil.showDialog(getActivity(), "确定取消该订单吗？", "取消", "确定",
                () -> {
                    WaitDialog.show(getActivity(), "");
                    NetWorkClient.get().cancelOrder(orderId, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity entity) {
                            if (entity == null) {
                                WaitDialog.dismiss();
                                return;
                            }
                            if (entity.code == 200) {
                                getOrderDetail();
                            } else if (entity.code == 401) {
                                UIUtils.startActivity(getActivity(), LoginActivity.class);
                            } else {
                                UIUtils.showToast(getApplicationContext(), entity.msg);
                            }
                            WaitDialog.dismiss();
                        }

                        @Override
                        public void onError(SystemException e) {
                            UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                            WaitDialog.dismiss();
                        }
                    });
                });
    }

    /**
     * Same flow as cancelOrderOption, calling refundOrder. The screen's new state comes only from
     * the refetch after code 200.
     */
    private void refundOrder(String orderId) {
        DialogUtil.showDialog(getActivity(), "确认退款？", "取消", "确定",
                () -> {
                    WaitDialog.show(getActivity(), "");
                    NetWorkClient.get().refundOrder(orderId, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity entity) {
                            if (entity == null) {
                                WaitDialog.dismiss();
                                return;
                            }
                            if (entity.code == 200) {
                                getOrderDetail();
                            } else if (entity.code == 401) {
                                UIUtils.startActivity(getActivity(), LoginActivity.class);
                            } else {
                                UIUtils.showToast(getApplicationContext(), entity.msg);
                            }
                            WaitDialog.dismiss();
                        }

                        @Override
                        public void onError(SystemException e) {
                            UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                            WaitDialog.dismiss();
                        }
                    });
                });
    }

    /**
     * Same flow again, calling commitOrder; on code 200 the reloaded status drives the buttons
     * shown next.
     */
    private void configFinish(String orderId) {
        DialogUtil.showDialog(getActivity(), "确定完成该订单吗？", "取消", "确定", () -> {
            WaitDialog.show(getActivity(), "");
            NetWorkClient.get().commitOrder(orderId, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity entity) {
                    if (entity == null) {
                        WaitDialog.dismiss();
                        return;
                    }
                    if (entity.code == 200) {
                        getOrderDetail();
                    } else if (entity.code == 401) {
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    }
                    WaitDialog.dismiss();
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                    WaitDialog.dismiss();
                }
            });
        });
    }

}
