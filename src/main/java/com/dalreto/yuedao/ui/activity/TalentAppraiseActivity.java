/*
 * Lists appraisals for the talent id passed as "talent_id", paged through a SmartRefreshLayout.
 * pageNum holds the page to request: pull-to-refresh resets it to 1, load-more adds one, and
 * getAppraiseList rolls it back when a later page fails. Page 1 results replace mList and toggle
 * the empty view, later pages are appended, and the adapter is handed the whole list each time.
 * Tapping an item's pictures opens a full-screen preview of its comma-separated picture paths.
 */
package com.dalreto.yuedao.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.TalentAppraiseListAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.user.TalentAppraiseEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评价列表
 */
public class TalentAppraiseActivity extends BaseActivity {
    @BindView(R.id.talent_appraise_recycler)
    RecyclerView talentAppraiseRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    /**
     * Never drops below 1, because both rollbacks check pageNum > 1 first.
     */
    private Integer pageNum = 1;
    private String talentId;
    private TalentAppraiseListAdapter mAdapter;
    /**
     * Replaced by the page 1 rows, which may be null; appending recreates it in that case.
     */
    private List<TalentAppraiseEntity.RowsBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_apraise);
        ButterKnife.bind(this);
        setTitle("评价");

        talentId = getIntent().getStringExtra("talent_id");

        mAdapter = new TalentAppraiseListAdapter(getActivity());
        talentAppraiseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        talentAppraiseRecycler.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getAppraiseList(); 
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances to the next page before fetching; a failed page takes it back.
                pageNum = (pageNum + 1);
                getAppraiseList();
            }
        });

        mAdapter.setOnPicturesWatchListener(new TalentAppraiseListAdapter.OnAppraiseClickListener(){

            @Override
            public void onPictureWatch(int position, TalentAppraiseEntity.RowsBean item) {
                // 进行本地预览：
                List<String> strings = Arrays.asList(item.pictures.split(","));
                ArrayList<LocalMedia> images = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        images.add(localMedia);
                    }
                }
                //图片预览
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//不指定方向
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, images);

            }
        });

        getAppraiseList();
    }

    private void getAppraiseList() {
        // The page asked for: the first load's second page-1 answer may arrive after a load-more.
        final int page = pageNum;
        // The request sends the live pageNum, while the reply decides between replacing and
        // appending by the captured page.
        NetWorkClient.get().searchTalentAppraise(talentId, pageNum, null, bindToLifecycle(), new Callback.EmptyCallback<TalentAppraiseEntity>() {
            @Override
            public void onSuccess(TalentAppraiseEntity entity) {
                // A refused load-more, 401 included, is asked for again by the next one.
                if (entity.code != 200 && pageNum > 1) {
                    pageNum--;
                }
                if (entity.code == 200) {
                    // Example: after two load-mores pageNum is 3 and a page 3 reply appends; a
                    // later refresh sends 1 and its reply replaces the list.
                    if (page == 1) {
                        mList = entity.rows;
                        // The empty view changes only on page 1 replies; an empty later page
                        // leaves it as it is.
                        if (mList==null||mList.size() == 0) {
                            emptyViewLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    } else if (entity.rows != null) {
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        mList.addAll(entity.rows);
                    }
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(),LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // A network failure rolls back a load-more like a refused reply; a failed page 1
                // leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }

            @Override
            public void onFinish() {
                // Ends both the refresh and the load-more indicators whatever the outcome;
                // refreshLayout is null once this activity's unbind has run.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
