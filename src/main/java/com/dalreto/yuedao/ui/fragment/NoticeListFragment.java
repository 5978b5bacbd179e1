/*
 * Lists notices in a RecyclerView backed by NoticeListAdapter, loading pages with getNoticeList
 * and marking single notices read with readNotice. The view is built once in onCreateViewLazy,
 * which also starts the first load through autoRefresh. After that, the refresh and load-more
 * listeners are the only callers of getNoticeList. list and pageNum are shared between those
 * listeners and the network callbacks. Nothing reloads the list when the page is shown again.
 */
package com.dalreto.yuedao.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.NoticeListAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.LazyFragment;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.home.NoticeEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.home.NoticeDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的系统消息页, built lazily. The same paged list as NoticeListActivity: pull-to-refresh
 * reloads page 1, load-more appends the next page, and tapping a notice marks it read on the
 * server and opens its detail.
 */
public class NoticeListFragment extends LazyFragment {

    private RecyclerView noticeRecycler;
    private SmartRefreshLayout refreshLayout;
    private View emptyViewLayout;

    private NoticeListAdapter adapter;
    /**
     * Replaced by each page-1 response and extended by later ones; the adapter is given it again
     * after each change.
     */
    private List<NoticeEntity.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * One-based page index. Refresh resets it to 1 and load-more increments it before fetching.
     */
    private Integer pageNum = 1;

    public static NoticeListFragment newInstance() {
        // No arguments are set, so every instance shows the same notice list.
        NoticeListFragment fragment = new NoticeListFragment();
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Same views as the notice list screen, so its layout is reused.
        setContentView(R.layout.activity_notice_list);
        View contentView = getContentView();
        noticeRecycler = contentView.findViewById(R.id.notice_recycler);
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        emptyViewLayout = contentView.findViewById(R.id.empty_view_layout);

        // The list is still empty here; rows reach the adapter through setList.
        adapter = new NoticeListAdapter(getActivity(), list);
        noticeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<NoticeEntity.DataBean.RowsBean>() {
            @Override
            public void onItemClick(NoticeEntity.DataBean.RowsBean item, View view, int position) {
                // The detail opens once the server accepts the read state; the row is marked read
                // locally at once.
                readNotice(item);
                // The row is changed before readNotice's answer arrives and is not changed back if
                // that call fails.
                item.read = true;
                // notifyDataSetChanged redraws every row for this one change.
                adapter.notifyDataSetChanged();
            }
        });
        // Stays hidden until a page-1 response arrives with no rows.
        emptyViewLayout.setVisibility(View.GONE);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum goes up before the request, and the callbacks lower it again if the page
                // fails.
                pageNum++;
                getNoticeList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getNoticeList();
            }
        });
        // Fires onRefresh, so the first load takes the page-1 path.
        refreshLayout.autoRefresh();
    }

    private void getNoticeList() {
        // pageNum is read again in the callbacks, so its value when the answer arrives decides
        // whether the rows replace or append.
        NetWorkClient.get().getNoticeList(pageNum, this.bindToLifecycle(), new Callback.EmptyCallback<NoticeEntity>() {
            @Override
            public void onSuccess(NoticeEntity entity) {
                // A further page that fails is asked for again by the next load-more.
                if (entity.code != 200 && pageNum > 1) {
                    // Example: a load-more from page 2 to 3 answered with a non-200 code puts
                    // pageNum back to 2.
                    pageNum--;
                }
                if (entity.code == 200) {
                    // Page 1 replaces the list and decides the empty view; later pages append.
                    if (pageNum == 1) {
                        // A null rows list is taken as an empty first page and shows the empty
                        // view.
                        list = entity.data.rows != null ? entity.data.rows : new ArrayList<>();
                        if (list == null || list.size() == 0) {
                            emptyViewLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    } else if (entity.data.rows != null) {
                        // Appending never touches the empty view.
                        list.addAll(entity.data.rows);
                    }
                    // Page 1 swaps in a new list object, so the adapter must be handed it before
                    // notifying.
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    // 401 opens login and leaves the shown list unchanged.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // A network error undoes the load-more increment the same way as a failed code.
                if (pageNum > 1) {
                    pageNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }

            @Override
            public void onFinish() {
                // Either gesture may have started the request, so both spinners are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void readNotice(NoticeEntity.DataBean.RowsBean item) {
        // Marks the notice read on the server; only a 200 answer opens NoticeDetailActivity with
        // the tapped item.
        NetWorkClient.get().upNoticeState(item.id, this.bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    Bundle bundle = new Bundle();
                    // NoticeDetailActivity reads the notice back under "notice_entity".
                    bundle.putSerializable("notice_entity", item);
                    UIUtils.startActivity(getActivity(), NoticeDetailActivity.class, bundle);
                } else if (entity.code == 401) {
                    // As in getNoticeList, 401 opens login instead of the detail.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // On a network error the detail is not opened, though the row already shows as
                // read.
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }
        });
    }
}
