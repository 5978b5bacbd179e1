/*
 * Shows a paged list of leave rows in a pull-to-refresh list whose view is built lazily.
 * onCreateViewLazy binds the views, hooks the adapter to the shared list and sets the refresh and
 * load-more listeners, which only move pageNum and then call getLeaveList. getLeaveList fetches
 * page pageNum; its callback replaces the list on page 1, appends later pages, or rolls pageNum
 * back on failure, and its onFinish closes both indicators. onDestroy releases the view bindings.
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
import com.dalreto.yuedao.adapter.LeaveListAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.LazyFragment;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.home.TalentLeaveListEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TalentLeaveListFragment extends LazyFragment {

    @BindView(R.id.leave_recycler)
    RecyclerView leaveRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    private LeaveListAdapter adapter;
    private Unbinder unbinder;


    /**
     * Rows loaded so far; page 1 swaps in a new list object, later pages append to it, and setList
     * hands the current one to the adapter.
     */
    private List<TalentLeaveListEntity.RowsBean> list = new ArrayList<>();
    /**
     * Page last requested, counted from 1. Example: at page 3, load-more asks for page 4; if that
     * fails, pageNum returns to 3 so the next load-more asks for 4 again.
     */
    private Integer pageNum = 1;

    public static TalentLeaveListFragment newInstance() {
        TalentLeaveListFragment fragment = new TalentLeaveListFragment();
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_leave_list);
        // Kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this, getContentView());
        // The list is still empty at this point; rows reach the adapter later through setList.
        adapter = new LeaveListAdapter(getActivity(), list);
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
        // autoRefresh runs the refresh listener, so both listeners must be set first; this makes
        // the first request, for page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests page pageNum, with the call tied to this fragment's lifecycle through
     * bindToLifecycle.
     */
    private void getLeaveList() {
        NetWorkClient.get().getLeaveList(pageNum, this.bindToLifecycle(), new Callback.EmptyCallback<TalentLeaveListEntity>() {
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
                // unbind sets refreshLayout to null, so an answer arriving after onDestroy must
                // not touch it; both indicators close because either refresh or load-more may have
                // made the call.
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
        // unbinder is only set in onCreateViewLazy, so it stays null if the lazy view was never
        // made.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
