/*
 * Shows a paged list of the user's orders, filtered by the type given to newInstance, and lets the
 * user act on each order. All loading goes through getOrderList, which reads the shared page
 * counter mPagerNum. Refresh, fragment start, an OrderDetailEvent and each successful action
 * callback set the counter to 1 and reload, while load-more increments it. Row buttons choose an
 * action from the order's serviceStatus. Cancel, refund, delete and finish each show a
 * confirmation dialog and a wait dialog, then send a request whose callback in this package
 * dismisses the wait dialog and reloads on success.
 */
package com.dalreto.yuedao.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.OrderListAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.LazyFragment;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.order.OrderListEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.OrderDetailEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.order.OrderDetailActivity;
import com.dalreto.yuedao.ui.activity.user.VipPaymentActivity;
import com.dalreto.yuedao.ui.activity.user.CommentActivity;
import com.dalreto.yuedao.utils.CallPhoneUtils;
import com.dalreto.yuedao.utils.DialogUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderChildFragment extends LazyFragment {

    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    Unbinder unbinder;

    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private OrderListAdapter mOrderListAdapter;

    /**
     * Backing list for the adapter; a page-1 load replaces it with the server's rows, and later
     * pages are appended to it.
     */
    private List<OrderListEntity.RowsBean> mList = new ArrayList<>();
    /**
     * The value stored under "extra_type" by newInstance, or null when that value was -1; sent to
     * the order-list request as is.
     */
    private Integer type;
    /**
     * Package-private so the action callbacks can reset it to 1 before calling getOrderList; pages
     * start at 1.
     */
    int mPagerNum = 1;

    public static MyOrderChildFragment newInstance(int type) {
        MyOrderChildFragment fragment = new MyOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_oder_list);
        unbinder = ButterKnife.bind(this, getContentView());
        // Paired with unregister in onDestroyViewLazy; OrderDetailActivity posts OrderDetailEvent.
        EventBus.getDefault().register(this);

        mList = new ArrayList<>();
        mOrderListAdapter = new OrderListAdapter(getActivity(), mList);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRecycler.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<OrderListEntity.RowsBean>() {
            @Override
            public void onItemClick(OrderListEntity.RowsBean item, View view, int position) {
                // A logged-out user is sent to login instead of the detail screen.
                if (!UserLogin.get().getLoginState()) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putSerializable("order_id", item.id);
                    UIUtils.startActivity(getActivity(), OrderDetailActivity.class, b);
                }
            }
        });

        mOrderListAdapter.setOnOrderItemViewClickListener(new OrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void oneButtonClick(OrderListEntity.RowsBean item, int position) {
                // The first button's action follows serviceStatus: 0 cancels, 10 cancels only when
                // the amount is known and not positive but otherwise refunds, and any other status
                // deletes. For example, status 10 with amount 0 cancels, while amount 50 or a null
                // amount refunds.
                if (item.serviceStatus == 0) {
                    cancelOrder(item.id);
                } else if (item.serviceStatus == 10) {
                    if (item.amount != null && item.amount <= 0) {
                        cancelOrder(item.id);
                    } else {
                        refundOrder(item.id);
                    }
                } else {
                    deleteOrder(item.id);
                }
            }

            @Override
            public void twoButtonClick(OrderListEntity.RowsBean item, int position) {
                CallPhoneUtils.doCall(getActivity(), item.talentPhone);
            }

            @Override
            public void rightButtonClick(OrderListEntity.RowsBean item, int position) {
                // Status 0 opens payment with the trade number and the amount, sending a null
                // amount as 0. Status 20 asks to confirm completion, 30 opens the comment screen
                // with the whole order, and other statuses do nothing.
                if (item.serviceStatus == 0) {
                    Bundle b = new Bundle();
                    b.putString("order_id", item.tradeNo);
                    b.putInt("order_amount", item.amount != null ? item.amount : 0);
                    UIUtils.startActivity(getActivity(), VipPaymentActivity.class, b);
                } else if (item.serviceStatus == 20) {
                    configFinish(item.id);
                } else if (item.serviceStatus == 30) {
                    Bundle b = new Bundle();
                    b.putSerializable("order_info", item);
                    UIUtils.startActivity(getActivity(), CommentActivity.class, b);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the request; getOrderList steps it back if that page
                // fails, so it keeps pointing at the last page loaded.
                mPagerNum += 1;
                getOrderList();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPagerNum = 1;
                getOrderList();
            }
        });
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        unbinder = ButterKnife.bind(this, getContentView());
        // getArguments() must hold the bundle set by newInstance; getInt returns 0 for a missing
        // key.
        type = getArguments().getInt("extra_type");
        if (type == -1) {
            type = null;
        }
        mPagerNum = 1;
        getOrderList();

    }

    /**
     * Delivered on the main thread whatever thread posts it, so the reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailEvent(OrderDetailEvent event) {
        mPagerNum = 1;
        getOrderList();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    final void getOrderList() {
        // When logged out no request is made, so none of the callbacks below run, onFinish
        // included.
        if (!UserLogin.get().getLoginState()) {
            return;
        }
        NetWorkClient.get().getOrderList(mPagerNum, type, bindToLifecycle(), new Callback.EmptyCallback<OrderListEntity>() {
            @Override
            public void onSuccess(OrderListEntity orderListEntity) {
                // A further page that fails is asked for again by the next load-more.
                if (orderListEntity.code != 200 && mPagerNum > 1) {
                    // Example: load-more raises the counter from 2 to 3, and a non-200 reply puts
                    // it back to 2.
                    mPagerNum--;
                }
                if (orderListEntity.code == 200) {
                    if (mPagerNum == 1) {
                        // Keeps the server's list object itself, so later pages are added into it;
                        // a null rows becomes an empty list. The empty view is updated only on
                        // page-1 loads.
                        mList = orderListEntity.rows != null ? orderListEntity.rows : new ArrayList<>();

                        if (mList == null || mList.size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    } else if (orderListEntity.rows != null) {
                        // A null rows on a later page leaves the list unchanged, but the adapter
                        // is still refreshed.
                        mList.addAll(orderListEntity.rows);
                    }
                    mOrderListAdapter.setList(mList);
                    mOrderListAdapter.notifyDataSetChanged();
                } else if (orderListEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), orderListEntity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // A failed page 3 leaves the counter at 2, so the next load-more asks for page 3
                // again; page 1 never drops below 1.
                if (mPagerNum > 1) {
                    mPagerNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }

            @Override
            public void onFinish() {
                // ButterKnife's unbind clears view fields, so a response that arrives after
                // unbinding finds this null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The host activity must be an AppCompatActivity for the cast passed to WaitDialog.show.
     */
    private void deleteOrder(String orderId) {
        DialogUtil.showDialog(getContext(),
                "确定删除该订单吗？", "取消", "确定",
                () -> {
                    WaitDialog.show((AppCompatActivity) getActivity(), "");
                    NetWorkClient.get().deleteOrder(orderId, bindToLifecycle(), new DeleteOrderCallback(this));
                });
    }

    private void cancelOrder(String orderId) {
        DialogUtil.showDialog(getContext(),
                "确定取消该订单吗？", "取消", "确定",
                () -> {
                    WaitDialog.show((AppCompatActivity) getActivity(), "");
                    NetWorkClient.get().cancelOrder(orderId, bindToLifecycle(), new CancelOrderCallback(this));
                });
    }

    /**
     * Reached only from status 10 with a positive or null amount.
     */
    private void refundOrder(String orderId) {
        DialogUtil.showDialog(getContext(),
                "确认退款？", "取消", "确定",
                () -> {
                    WaitDialog.show((AppCompatActivity) getActivity(), "");
                    NetWorkClient.get().refundOrder(orderId, bindToLifecycle(), new RefundOrderCallback(this));
                });
    }

    /**
     * Reached from status 20 through the right button; the request it sends is commitOrder.
     */
    private void configFinish(String orderId) {
        DialogUtil.showDialog(getContext(),
                "确定完成该订单吗？", "取消", "确定",
                () -> {
                    WaitDialog.show((AppCompatActivity) getActivity(), "");
                    NetWorkClient.get().commitOrder(orderId, bindToLifecycle(), new ConfigFinishCallback(this));
                });
    }

}
