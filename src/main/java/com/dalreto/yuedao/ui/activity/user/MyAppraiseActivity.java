/*
 * Shows the user's evaluations as a paged list inside a SmartRefreshLayout. Pull-to-refresh resets
 * pageNum to 1 and reloads, and load-more increments it and appends the rows it gets back. After
 * each 200 response mList is handed to the adapter. The first page replaces mList and decides
 * whether the empty view is shown. Tapping an evaluation's pictures splits its comma-joined
 * pictures string and opens an external preview at the tapped position.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dalreto.yuedao.ui.activity.LoginActivity;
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
 * des 达人评价
 */
public class MyAppraiseActivity extends BaseActivity {
    @BindView(R.id.appraise_recycler)
    RecyclerView appraiseRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TalentAppraiseListAdapter mAdapter;
    /**
     * The 1-based page number sent with the next request. Refresh sets it to 1, load-more adds
     * one, and a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Passed unchanged with every request. Nothing in this class sets it to anything other than
     * null.
     */
    private Integer goodStatus = null;

    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    private List<TalentAppraiseEntity.RowsBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appraise);
        ButterKnife.bind(this);

        setTitle("我的评价");

        mAdapter = new TalentAppraiseListAdapter(getActivity());
        appraiseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        appraiseRecycler.setAdapter(mAdapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getMyAppraiseList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getMyAppraiseList();
            }
        });

        mAdapter.setOnPicturesWatchListener(new TalentAppraiseListAdapter.OnAppraiseClickListener() {
            @Override
            public void onPictureWatch(int position, TalentAppraiseEntity.RowsBean listDTO) {
                //查看图片
                List<String> strings = Arrays.asList(listDTO.pictures.split(","));
                // The stored string is split on commas, so "a,b" becomes two preview entries that
                // open at the tapped position.
                ArrayList<LocalMedia> list = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        list.add(localMedia);
                    }

                }
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //屏幕方向
                        .isNotPreviewDownload(true) // 外部预览图片详情页面是否显示下载按钮
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, list);
            }
        });

    }

    private void getMyAppraiseList() {
        NetWorkClient.get().getMyAppraiseList(pageNum, goodStatus, bindToLifecycle(), new Callback.EmptyCallback<TalentAppraiseEntity>() {
            @Override
            public void onSuccess(TalentAppraiseEntity entity) {
                if (entity.code == 200) {
                    if (pageNum == 1) {
                        // A null rows becomes an empty list, which shows the empty view. Any rows
                        // at all hide the empty view again.
                        mList = entity.rows != null ? entity.rows : new ArrayList<>();
                        if (mList.size() == 0) {
                            emptyViewLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Appends in place, so mList stays the same list object the adapter
                        // already received. A null rows adds nothing.
                        if (entity.rows != null) mList.addAll(entity.rows);
                    }

                    // The whole list is handed over again after every page, and
                    // notifyDataSetChanged then redraws all the rows.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    // token过期
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }

            }

            @Override
            public void onError(SystemException e) {
                // A failed load-more is asked for again by the next one.
                if (pageNum > 1) pageNum--;
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }

            @Override
            public void onFinish() {
                // Stops both indicators whichever action started the request. The field is
                // null-checked because the binding's unbind sets it to null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }
        });
    }
}
