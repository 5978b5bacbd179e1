/*
 * Shows a paged, pull-to-refresh list of one talent's dynamic posts, chosen by the talent_id
 * extra, and lets the user like a post, play its video or preview its pictures. A refresh resets
 * pageNum to 1 and a load-more increments it; both then call getFriendCircleList. On success its
 * callback either replaces mList for page 1 or appends to it for later pages, then pushes the list
 * into the adapter. A successful like reloads from page 1. pageNum and mList are the state shared
 * between these callbacks and the requests that read them.
 */
package com.dalreto.yuedao.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.TalentDetailDynamicListAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.SeeFriendsCircleEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.GlideEngine;
import com.dalreto.yuedao.ui.activity.other.VideoPlayActivity;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TalentDynamicListActivity extends BaseActivity {
    /**
     * talentId is the talent whose posts are listed, and it is sent with every page request.
     */
    private String talentId;@BindView(R.id.dynamic_recycler)
    RecyclerView dynamicRecycler;@BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;@BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    /**
     * Backing list for the adapter. It is replaced wholesale when page 1 arrives and appended to
     * for later pages, then handed back to the adapter with setList after each successful load.
     */
    private List<SeeFriendsCircleEntity.RowsBean> mList = new ArrayList<>();
    private TalentDetailDynamicListAdapter mAdapter;
    /**
     * 1-based page index sent with each request.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_dynamic_list);
        ButterKnife.bind(this);

        setTitle("动态");
        talentId = getIntent().getStringExtra("talent_id");

        mAdapter = new TalentDetailDynamicListAdapter(getActivity(), mList);

        dynamicRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dynamicRecycler.setAdapter(mAdapter);

        mAdapter.setOnTalentDynamicClickListener(new TalentDetailDynamicListAdapter.TalentDynamicOptionListener() {

            @Override
            public void like(int position, SeeFriendsCircleEntity.RowsBean item) {
                // Only an item not already starred triggers a like request; tapping a starred item
                // does nothing here.
                if (!item.star) {
                    likeOption(item.id, position);
                }
            }

            @Override
            public void moreOption(int position, SeeFriendsCircleEntity.RowsBean item) {

            }

            @Override
            public void openVideo(int position, SeeFriendsCircleEntity.RowsBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("video_url", item.video);
                UIUtils.startActivity(getActivity(), VideoPlayActivity.class, bundle);
            }

            @Override
            public void watchPictures(int position, SeeFriendsCircleEntity.RowsBean item) {
                // pictures is a comma-separated string. For example, "a.jpg,b.jpg" yields two
                // LocalMedia entries with those two paths, and the external preview opens at index
                // position within them.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                ArrayList<LocalMedia> localMedia = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(strings.get(i));
                        localMedia.add(media);

                    }
                }
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, localMedia);
            }
        });

        // The first page is requested by this automatic refresh through the refresh listener, not
        // by a direct call.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getFriendCircleList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more asks for the next page. pageNum stays advanced even if that
                // request fails.
                pageNum++;
                getFriendCircleList();
            }
        });
    }

    private void getFriendCircleList() {
        NetWorkClient.get()
                .seeFriendsCircle("", pageNum, talentId, bindToLifecycle(), new Callback.EmptyCallback<SeeFriendsCircleEntity>() {
                    @Override
                    public void onSuccess(SeeFriendsCircleEntity seeFriendsCircleEntity) {
                        if (seeFriendsCircleEntity.code == 200) {
                            if (pageNum == 1) {
                                // A null rows field on page 1 becomes an empty list, so the empty
                                // view shows whenever the first page has no posts.
                                mList = seeFriendsCircleEntity.rows != null ? seeFriendsCircleEntity.rows : new ArrayList<>();

                                if (mList == null || mList.size() == 0) {
                                    emptyViewLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyViewLayout.setVisibility(View.GONE);
                                }

                            } else if (seeFriendsCircleEntity.rows != null) {
                                // Later pages are appended only when rows is present; a missing
                                // rows leaves the list unchanged.
                                mList.addAll(seeFriendsCircleEntity.rows);
                            }
                            mAdapter.setList(mList);
                            mAdapter.notifyDataSetChanged();
                        } else if (seeFriendsCircleEntity.code == 401) {
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UIUtils.showToast(getApplicationContext(), seeFriendsCircleEntity.msg);
                        }
                    }

                    @Override
                    public void onError(SystemException se) {
                        UIUtils.showToast(getApplicationContext(), "网络错误");
                    }

                    @Override
                    public void onFinish() {
                        // Both indicators are finished, because this callback cannot tell whether
                        // a refresh or a load-more started it. The null check guards against the
                        // view field having been cleared.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void likeOption(String id, int position) {
        WaitDialog.show(getActivity(), "");
        NetWorkClient
                .get()
                .startFriendCircle(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity entity) {
                        // A successful like reloads from page 1, replacing the whole list with the
                        // first page. Items from later pages drop out until they are loaded again.
                        if (entity.code == 200) {
                            pageNum = 1;
                            getFriendCircleList();

                        }

                        // This check is separate from the one above, so a 200 response also
                        // reaches the else branch and shows entity.msg as a toast.
                        if (entity.code == 401) {
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                        // The wait dialog is dismissed in both onSuccess and onError, since this
                        // callback has no onFinish.
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(SystemException se) {
                        UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                        WaitDialog.dismiss();
                    }
                });
    }
}
