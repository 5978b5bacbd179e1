/*
 * Shows the paged list of system notices with pull-to-refresh and load-more. The refresh and
 * load-more listeners set pageNum and then call getNoticeList. That method's callback replaces the
 * list for page 1 or appends to it for later pages, hands the list to the adapter, and stops the
 * refresh indicators in onFinish. Tapping a notice calls readNotice, which reports it to the
 * server and opens NoticeDetailActivity when the server returns 200. A 401 from either request
 * opens the login screen instead.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.NoticeListAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.home.NoticeEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.notice_recycler)
    RecyclerView noticeRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    /**
     * Page index starting at 1: refresh resets it to 1, and load-more increments it before
     * fetching; a failed load-more takes it back.
     */
    private Integer pageNum = 1;
    /**
     * Starts as an empty list so the adapter is built over a real list. Page 1 replaces this
     * reference; later pages append to it.
     */
    private List<NoticeEntity.DataBean.RowsBean> list = new ArrayList<>();
    private NoticeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);

        setTitle("消息");

        // list is still empty here; it gets filled through setList when the first page arrives.
        adapter = new NoticeListAdapter(getActivity(), list);
        noticeRecycler.setLayoutManager(new LinearLayoutManager(this));
        noticeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<NoticeEntity.DataBean.RowsBean>() {
            @Override
            public void onItemClick(NoticeEntity.DataBean.RowsBean item, View view, int position) {
                // item.read is set and the row redrawn at once, without waiting for upNoticeState.
                // The detail screen opens only if that request succeeds.
                readNotice(item);
                item.read = true;
                adapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, when page 2 is showing, load-more asks for page 3. If that request
                // fails, pageNum goes back to 2.
                pageNum++;
                getNoticeList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it,
                // which drops all earlier pages.
                pageNum = 1;
                getNoticeList();
            }
        });

        getNoticeList();
    }

    private void getNoticeList() {
        NetWorkClient.get().getNoticeList(pageNum, bindToLifecycle(), new Callback.EmptyCallback<NoticeEntity>() {
            @Override
            public void onSuccess(NoticeEntity entity) {
                // A refused load-more, 401 included, is asked for again by the next one.
                if (entity.code != 200 && pageNum > 1) {
                    pageNum--;
                }
                if (entity.code == 200) {
                    if (pageNum == 1) {
                        // Null rows become an empty list. The placeholder then shows, and a later
                        // append still has a list to add to.
                        list = entity.data.rows != null ? entity.data.rows : new ArrayList<>();
                        if (list == null || list.size() == 0) {
                            emptyViewLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    } else if (entity.data.rows != null) {
                        list.addAll(entity.data.rows);
                    }
                    // The list is passed again because page 1 may have swapped in a new list
                    // object, and the adapter was built with the original one.
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // A network error on a later page undoes the load-more increment. On page 1
                // nothing is decremented and the current rows stay.
                if (pageNum > 1) {
                    pageNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }

            @Override
            public void onFinish() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void readNotice(NoticeEntity.DataBean.RowsBean item) {
        NetWorkClient.get().upNoticeState(item.id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    Bundle bundle = new Bundle();
                    // item is the same object the row holds, so read is already true. It is passed
                    // as a Serializable under the key NoticeDetailActivity reads.
                    bundle.putSerializable("notice_entity", item);
                    UIUtils.startActivity(getActivity(), NoticeDetailActivity.class, bundle);
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {

            }
        });
    }
}
