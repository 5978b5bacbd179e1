/*
 * Shows the user's paged leave list in a lazily built pull-to-refresh list and lets each row open
 * a reply screen. Refresh and load-more listeners move pageNum and call getLeaveList, whose
 * callback replaces the list on page 1, appends later pages, or rolls pageNum back on failure. The
 * fragment also listens on the default EventBus from onCreateViewLazy to onDestroy, and a
 * UserReplayEvent reloads from page 1. list and pageNum are shared by the listeners, the event
 * handler and the callback.
 */
package com.dalreto.yuedao.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.UserLeaveListAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.LazyFragment;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.home.TalentLeaveListEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.UserReplayEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.other.TalentReplayLeaveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLeaveListFragment extends LazyFragment {

    @BindView(R.id.leave_recycler)
    RecyclerView leaveRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    private UserLeaveListAdapter adapter;
    private Unbinder unbinder;


    /**
     * Rows shown so far; page 1 swaps in a new list object, later pages add to it, and setList
     * hands the current one to the adapter.
     */
    private List<TalentLeaveListEntity.RowsBean> list = new ArrayList<>();
    /**
     * Page last requested, counted from 1; it moves before each request and steps back when a
     * later page fails, for example from 2 to 1.
     */
    private Integer pageNum = 1;

    public static UserLeaveListFragment newInstance() {
        UserLeaveListFragment fragment = new UserLeaveListFragment();
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user_leave_list);
        ButterKnife.bind(this, getContentView());
        // Registered here and unregistered in onDestroy, so onReplayDone gets each UserReplayEvent
        // while the fragment lives.
        EventBus.getDefault().register(this);
        adapter = new UserLeaveListAdapter(getActivity(), list);
        leaveRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRecycler.setAdapter(adapter);
        emptyViewLayout.setVisibility(View.GONE);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, since getLeaveList reads pageNum to pick the page.
                pageNum++;
                getLeaveList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getLeaveList();
            }
        });
        // The listeners are set before this, as autoRefresh runs the refresh listener, which asks
        // for the first page.
        refreshLayout.autoRefresh();
        // Tapping reply on a row passes that row's id to TalentReplayLeaveActivity under the key
        // leave_id.
        adapter.setOnReplayListener(new UserLeaveListAdapter.OnLeaveReplayListener() {
            @Override
            public void replayLeave(String id) {
                Bundle bundle = new Bundle();
                bundle.putString("leave_id",id);
                UIUtils.startActivity(getActivity(), TalentReplayLeaveActivity.class,bundle);
            }
        });
    }
    /**
     * Delivered on the main thread because the reload ends by changing views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplayDone(UserReplayEvent event) {
        // Reloads from page 1, whose rows replace the list.
        pageNum = 1;
        getLeaveList();
    }

    private void getLeaveList() {
        // Requests page pageNum of the user's list, with the call tied to this fragment's
        // lifecycle through bindToLifecycle.
        NetWorkClient.get().getUserLeaveList(pageNum, this.bindToLifecycle(), new Callback.EmptyCallback<TalentLeaveListEntity>() {
            @Override
            public void onSuccess(TalentLeaveListEntity entity) {
                // A further page that fails is asked for again by the next load-more.
                if (entity.code != 200 && pageNum > 1) {
                    pageNum--;
                }
                if (entity.code == 200) {
                    if (pageNum == 1) {
                        // Page 1 drops earlier rows; null rows become an empty list, so the empty
                        // view shows and a later append has a list to grow.
                        list = entity.rows != null ? entity.rows : new ArrayList<>();
                        if (list == null || list.size() == 0) {
                            emptyViewLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    } else if (entity.rows != null) {
                        // Null rows on a later page leave the list and the empty view as they are.
                        list.addAll(entity.rows);
                    }
                    adapter.setList(list);
                    // The whole list is redrawn, as the adapter is not told which rows changed.
                    adapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    // 401 opens the login screen; any other failing code shows the server's
                    // message.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // Same rollback as a failing code: page 1 stays 1, later pages step back one.
                if (pageNum > 1) {
                    pageNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }

            @Override
            public void onFinish() {
                // Both indicators close because either refresh or load-more may have made the
                // call; the null check skips this when the view field is unset.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateViewLazy, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
