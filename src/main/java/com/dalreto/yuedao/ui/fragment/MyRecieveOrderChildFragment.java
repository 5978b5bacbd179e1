/*
 * Shows a talent's received orders in a RecyclerView fed by OrderReceiveListAdapter; mList is the
 * list the adapter is given, and mPagerNum and type form each request. Views and listeners are set
 * up once in onCreateViewLazy, and loading begins in onFragmentStartLazy. Every later reload goes
 * through getOrderList, triggered by refresh, load-more, an OrderDetailEvent, or a successful
 * accept or refuse. Accepting and refusing share OrderOperateCallback, which reloads page 1 on
 * success and always closes the wait dialog.
 */
package com.dalreto.yuedao.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.OrderReceiveListAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.LazyFragment;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.order.TalentOrderListEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.OrderDetailEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.order.OrderReceiveDetailActivity;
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

/**
 * 我的接单: one lazily created page of a talent's received orders for a single serviceStatus, with
 * pull-to-refresh and paging. Orders waiting for the talent (10) can be refused or accepted from
 * the row; a tap opens the order's detail.
 */
public class MyRecieveOrderChildFragment extends LazyFragment {

    private RecyclerView mOrderRecycler;
    private View mEmptyView;
    private SmartRefreshLayout mRefreshLayout;

    private OrderReceiveListAdapter mOrderListAdapter;

    /**
     * Replaced wholesale by each page-1 response and appended to by later pages; the adapter is
     * handed this reference again after every change.
     */
    private List<TalentOrderListEntity.RowsBean> mList = new ArrayList<>();
    /**
     * serviceStatus sent with the request; null asks for every order.
     */
    private Integer type;
    /**
     * This is a 1-based page index. Refresh resets it to 1, and load-more increments it before
     * fetching.
     */
    private int mPagerNum = 1;

    /**
     * A type of -1 becomes null in onFragmentStartLazy, so the request is sent without a status.
     */
    public static MyRecieveOrderChildFragment newInstance(int type) {
        MyRecieveOrderChildFragment fragment = new MyRecieveOrderChildFragment();
        Bundle bundle = new Bundle();
        // onFragmentStartLazy reads the status back under this key.
        bundle.putInt("extra_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Same views as the user's order tabs, so their layout is reused.
        setContentView(R.layout.fragment_oder_list);
        View contentView = getContentView();
        // Plain findViewById lookups on the lazily set content view, so these fields stay null
        // until the view is created.
        mOrderRecycler = contentView.findViewById(R.id.order_recycler);
        mEmptyView = contentView.findViewById(R.id.empty_view);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Paired with unregister in onDestroyViewLazy, since the handler reloads into these views;
        // OrderReceiveDetailActivity posts OrderDetailEvent when the talent leaves it.
        EventBus.getDefault().register(this);

        // A fresh list each time the view is rebuilt, so rows from an earlier view never reach the
        // new adapter.
        mList = new ArrayList<>();
        mOrderListAdapter = new OrderReceiveListAdapter(getActivity(), mList);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRecycler.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentOrderListEntity.RowsBean>() {
            @Override
            public void onItemClick(TalentOrderListEntity.RowsBean item, View view, int position) {
                // Logged-out users go to login instead of the detail screen.
                if (!UserLogin.get().getLoginState()) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    Bundle b = new Bundle();
                    // The detail screen gets only the order id, under the key order_id.
                    b.putString("order_id", item.id);
                    UIUtils.startActivity(getActivity(), OrderReceiveDetailActivity.class, b);
                }
            }
        });

        mOrderListAdapter.setOnOrderItemViewClickListener(new OrderReceiveListAdapter.OnOrderItemClickListener() {
            @Override
            public void oneButtonClick(TalentOrderListEntity.RowsBean item, int position) {
                // The left button reads "拒单" while the order waits for the talent.
                if (item.serviceStatus != null && item.serviceStatus == 10) {
                    // For any other status this button does nothing.
                    refuseOrder(item.id);
                }
            }

            @Override
            public void twoButtonClick(TalentOrderListEntity.RowsBean item, int position) {
                // Shown only when the customer's phone is not masked.
                CallPhoneUtils.doCall(getActivity(), item.customerPhone);
            }

            @Override
            public void rightButtonClick(TalentOrderListEntity.RowsBean item, int position) {
                // The right button reads "接单" while the order waits for the talent.
                if (item.serviceStatus != null && item.serviceStatus == 10) {
                    receiveOrder(item.id);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and getOrderList steps it back if that
                // page fails, so the index stays in step with what is shown.
                mPagerNum += 1;
                getOrderList();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the response replace mList rather than append to it.
                mPagerNum = 1;
                getOrderList();
            }
        });
    }

    /**
     * Reloads from page 1 each time the page starts, so it shows what changed on the detail
     * screen.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The Integer field is set from the argument on each start, so nulling it for -1 never
        // loses the stored value.
        type = getArguments().getInt("extra_type");
        // A value of -1 means no status filter is sent.
        if (type == -1) {
            type = null;
        }
        // Starting from page 1 means that coming back to this page drops any pages loaded further
        // down.
        mPagerNum = 1;
        getOrderList();
    }

    /**
     * The talent left an order's detail screen, where the order may have been accepted or
     * refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailEvent(OrderDetailEvent event) {
        // Runs on the main thread, so it can reset the page and touch the views directly.
        mPagerNum = 1;
        getOrderList();
    }

    /**
     * Requests page mPagerNum. Page 1 replaces the list and toggles the empty view, and later
     * pages append. Nothing is requested while logged out.
     */
    private void getOrderList() {
        if (!UserLogin.get().getLoginState()) {
            return;
        }
        // mPagerNum is read again inside the callbacks, so a reset that lands while this request
        // is in flight changes how its answer is handled.
        NetWorkClient.get().getTalentOrder(mPagerNum, type, bindToLifecycle(), new Callback.EmptyCallback<TalentOrderListEntity>() {
            @Override
            public void onSuccess(TalentOrderListEntity entity) {
                // A further page that fails is asked for again by the next load-more.
                if (entity.code != 200 && mPagerNum > 1) {
                    // For example, a load-more that moved the page from 3 to 4 and got code 500
                    // sets it back to 3, and the toast below shows the message.
                    mPagerNum--;
                }
                if (entity.code == 200) {
                    if (mPagerNum == 1) {
                        // A null rows field counts as an empty page, so the empty view shows.
                        mList = entity.rows != null ? entity.rows : new ArrayList<>();
                        if (mList == null || mList.size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    } else if (entity.rows != null) {
                        // Later pages only ever append; the empty view stays as page 1 set it.
                        mList.addAll(entity.rows);
                    }
                    // setList is needed because page 1 swaps in a new list object that the adapter
                    // does not hold yet.
                    mOrderListAdapter.setList(mList);
                    mOrderListAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    // 401 sends the user to login and leaves the list as it was.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // This is the same roll-back as for a failed code: a network failure on page 4
                // returns the index to 3.
                if (mPagerNum > 1) {
                    mPagerNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }

            @Override
            public void onFinish() {
                // Either gesture could have started the request, so both spinners are stopped.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Asks for confirmation, then accepts the order and reloads from page 1.
     */
    private void receiveOrder(String orderId) {
        // The lambda holds the whole request, so nothing is sent unless the dialog invokes it.
        DialogUtil.showDialog(getContext(), "确认接单？", "取消", "确定", () -> {
            // Opened here and closed only by OrderOperateCallback, on success or on error.
            WaitDialog.show((AppCompatActivity) getActivity(), "");
            NetWorkClient.get().receiveOrder(orderId, bindToLifecycle(), new OrderOperateCallback());
        });
    }

    /**
     * Asks for the reason, then refuses the order with it and reloads from page 1.
     */
    private void refuseOrder(String orderId) {
        // content is the reason typed into the input dialog, and it is sent unchanged with the
        // refusal.
        DialogUtil.showInputDialog(getActivity(), "确认拒单", "取消", "确认拒单", content -> {
            WaitDialog.show((AppCompatActivity) getActivity(), "");
            NetWorkClient.get().refuseOrder(orderId, content, bindToLifecycle(), new OrderOperateCallback());
        });
    }

    /**
     * Result of accepting or refusing: 200 reloads from page 1, 401 opens login, and anything
     * else shows the server message. The wait dialog is closed either way.
     */
    private class OrderOperateCallback extends Callback.EmptyCallback<CommonEntity> {
        @Override
        public void onSuccess(CommonEntity entity) {
            if (entity.code == 200) {
                // Reloading from page 1 shows the list as the server now has it.
                mPagerNum = 1;
                getOrderList();
            } else if (entity.code == 401) {
                UIUtils.startActivity(getActivity(), LoginActivity.class);
            } else {
                UIUtils.showToast(getApplicationContext(), entity.msg);
            }
            // Dismissed after the branch, so the dialog closes for every code, including 401.
            WaitDialog.dismiss();
        }

        @Override
        public void onError(SystemException e) {
            UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            WaitDialog.dismiss();
        }
    }

    /**
     * The lazy view is built again, and registered again, if the page comes back.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Without unregistering, the bus would keep calling onOrderDetailEvent after the view is
        // gone, and registering again on rebuild would throw.
        EventBus.getDefault().unregister(this);
    }
}
