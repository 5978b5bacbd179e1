/*
 * Shows a paged feed of friend-circle posts for the user's city. It has pull-to-refresh,
 * load-more, and per-post actions for liking, blocking, reporting, viewing pictures or video, and
 * opening the poster's profile. Views are bound in onCreateViewLazy and released in
 * onDestroyViewLazy. getFriendCircleList is the single loader: refresh, load-more, a successful
 * like and a successful block each set pageNum and call it. It replaces mList on page 1 and adds
 * later pages to it, while the like and block requests show a wait dialog until they return.
 */
package com.dalreto.yuedao.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.TalentDynamicListAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.LazyFragment;
import com.dalreto.yuedao.common.utils.DisplayUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.SeeFriendsCircleEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.GlideEngine;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.TalentDetailActivity;
import com.dalreto.yuedao.ui.activity.home.ReportCircleActivity;
import com.dalreto.yuedao.ui.activity.other.PushFriendCircleActivity;
import com.dalreto.yuedao.ui.activity.other.VideoPlayActivity;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.view.SelectIncomingTypePicker;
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

/**
 * 交友
 */
public class FriendsFragment extends LazyFragment {

    @BindView(R.id.friends_dynamic_recycler)
    RecyclerView friendsDynamicRecycler;

    /**
     * Built over mList when the view is created, then given the current mList after each
     * successful page.
     */
    private TalentDynamicListAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page 1 replaces this with the server's row list, so the adapter only sees the new object
     * once setList runs.
     */
    private List<SeeFriendsCircleEntity.RowsBean> mList = new ArrayList<>();
    /**
     * 1-based page number shared by every path that calls getFriendCircleList.
     */
    private int pageNum = 1;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    /**
     * Returned by ButterKnife.bind in onCreateViewLazy and used to clear the bindings in
     * onDestroyViewLazy.
     */
    Unbinder unbinder;

    /**
     * Creates the fragment with an empty argument bundle. No arguments are read in this class.
     */
    public static FriendsFragment newInstance() {
        FriendsFragment obj = new FriendsFragment();
        Bundle bundle = new Bundle();
        obj.setArguments(bundle);
        return obj;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Reloads from page 1 each time the tab becomes visible.
        pageNum = 1;
        getFriendCircleList();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_friends);
        // Binds against the lazily set content view, so the annotated fields can be used only from
        // this point on.
        unbinder = ButterKnife.bind(this, getContentView());
        StatusBarUtil.setLightMode(getActivity());
        mAdapter = new TalentDynamicListAdapter(getActivity(), mList);
        friendsDynamicRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendsDynamicRecycler.setAdapter(mAdapter);
        mAdapter.setOnTalentDynamicClickListener(new TalentDynamicListAdapter.TalentDynamicOptionListener() {
            @Override
            public void like(int position, SeeFriendsCircleEntity.RowsBean item) {
                // Only an unliked post sends a like request. Tapping a post that is already liked
                // does nothing.
                if (!item.star) {
                    likeOption(item.id, position);
                }
            }

            @Override
            public void moreOption(int position, SeeFriendsCircleEntity.RowsBean item) {
                // Offers two choices, block and report. The picker has empty cancel and submit
                // text and is 130dp tall.
                SelectIncomingTypePicker picker = new SelectIncomingTypePicker(getActivity(),
                        new String[]{
                                "屏蔽该条内容", "投诉"
                        });
                picker.setTopHeight(10);
                picker.setCancelText("");
                picker.setSubmitText("");
                //设置分割线的颜色
                picker.setTopLineColor(getActivity().getResources().getColor(R.color.color_f1));
                //设置确定按钮的文字颜色
                picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.color_33));
                picker.setTitleTextColor(getActivity().getResources().getColor(R.color.color_33));
                picker.setHeight(DisplayUtils.dp2px(getActivity(), 130));
                picker.setOnItemPickListener(new SelectIncomingTypePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(String s) {
                        // Either choice needs a signed-in user. Otherwise LoginActivity opens and
                        // nothing else happens.
                        if (!UserLogin.get().getLoginState()) {
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                            return;
                        }
                        if ("投诉".equals(s)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("circle_id", item.id);
                            UIUtils.startActivity(getActivity(), ReportCircleActivity.class, bundle);
                        } else {
                            // Any choice other than report is taken as block, and it runs only
                            // after the user confirms in the dialog.
                            DialogUtil.showDialog(getContext(), "确认屏蔽该友圈？", "取消", "确定", new DialogUtil.OnClick() {
                                @Override
                                public void onClick() {
                                    pingBi(item.id);
                                }
                            });
                        }
                    }
                });
                picker.show();
            }

            @Override
            public void openVideo(int position, SeeFriendsCircleEntity.RowsBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("video_url", item.video);
                UIUtils.startActivity(getActivity(), VideoPlayActivity.class, bundle);
            }

            @Override
            public void watchPictures(int position, SeeFriendsCircleEntity.RowsBean item) {
                // The pictures field holds comma-separated paths, and each one becomes a
                // LocalMedia. For "a.jpg,b.jpg" the preview gets two items.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                ArrayList<LocalMedia> list = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        list.add(localMedia);
                    }
                }
                // The position given by the adapter is passed to the preview as its starting index
                // into list.
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, list);
            }

            @Override
            public void imageClick(int position, SeeFriendsCircleEntity.RowsBean item) {
                //达人用户信息页面   达人id
                Bundle bundle = new Bundle();
                // The profile screen is keyed by the post's talentId, not by the post id.
                bundle.putString("talent_id", item.talentId);
                UIUtils.startActivity(getActivity(), TalentDetailActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getFriendCircleList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                getFriendCircleList();
            }
        });
    }

    /**
     * Asks for page pageNum of posts in the user's current city. A 200 updates the list, a 401
     * opens LoginActivity, and any other code shows the server's msg as a toast.
     */
    private void getFriendCircleList() {
        NetWorkClient.get().seeFriendsCircle(UserLogin.get().getCity(), pageNum, null, bindToLifecycle(), new Callback.EmptyCallback<SeeFriendsCircleEntity>() {
            @Override
            public void onSuccess(SeeFriendsCircleEntity entity) {
                // A further page that fails is asked for again by the next load-more.
                if (entity.code != 200 && pageNum > 1) {
                    pageNum--;
                }
                if (entity.code == 200) {
                    if (pageNum == 1) {
                        // The server's list object becomes mList, and later pages are added into
                        // it. A null rows becomes an empty list and shows the empty view.
                        mList = entity.rows != null ? entity.rows : new ArrayList<>();
                        if (mList != null && mList.size() != 0)
                            emptyViewLayout.setVisibility(View.GONE);
                        else
                            emptyViewLayout.setVisibility(View.VISIBLE);
                    } else if (entity.rows != null) {
                        mList.addAll(entity.rows);
                    }
                    // The adapter receives mList again because page 1 may have replaced the object
                    // it held.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // As with a non-200 reply, a failed later page is undone so the next load-more
                // asks for it again. Page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                UIUtils.showToast(getApplicationContext(), "网络错误");
            }

            @Override
            public void onFinish() {
                // Both indicators are finished, so this stops whichever gesture started the load.
                // The null check covers a view that is already unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The null check covers a destroy that happens before onCreateViewLazy has bound the
        // views.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick(R.id.push_friend_circle)
    public void onClick() {
        // Only talent accounts may post. Other users get a toast asking them to register as a
        // talent.
        if (UserLogin.get().isTalent()){
            UIUtils.startActivity(getActivity(), PushFriendCircleActivity.class);
        }else {
            UIUtils.showToast(getApplicationContext(), "您还不是达人，请先注册达人");
        }
    }

    /**
     * Sends a like for post id and holds a wait dialog until a reply or error arrives. On 200 the
     * feed reloads from page 1. Because the 401 check is separate, every non-401 reply, 200
     * included, also shows entity.msg as a toast. position is not used.
     */
    private void likeOption(String id, int position) {
        WaitDialog.show((AppCompatActivity) getActivity(), "");
        NetWorkClient.get().startFriendCircle(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    // Reloads the list from page 1 so the new like state is shown.
                    pageNum = 1;
                    getFriendCircleList();
                }
                if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                // The dialog is dismissed on error as well as on success.
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Blocks post id using the same flow as likeOption. On 200 the feed reloads from page 1 and
     * two toasts follow: first the fixed success text, then entity.msg, since the 401 check stands
     * apart.
     */
    private void pingBi(String id) {
        WaitDialog.show((AppCompatActivity) getActivity(), "");
        NetWorkClient.get().shieldFriendCircle(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    pageNum = 1;
                    getFriendCircleList();
                    UIUtils.showToast(getApplicationContext(), "屏蔽成功");
                }
                if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                WaitDialog.dismiss();
            }
        });
    }
}
