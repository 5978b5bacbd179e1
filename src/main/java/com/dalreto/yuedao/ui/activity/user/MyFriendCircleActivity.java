/*
 * Shows a paged list of friend-circle posts from getOwenFriendCircle, with pull-to-refresh,
 * load-more and per-post actions to delete, play a video or preview pictures. pageNum is shared
 * state: the refresh and load-more listeners set it before calling getMyCircle, and the reply
 * handler reads it to choose between replacing the list and appending to it. The activity and
 * MyTalentDynamicListAdapter share mList, which is handed back to the adapter after every
 * successful page. Deleting a post resets pageNum to 1 and refetches on a 200 reply, as likeOption
 * does.
 */
package com.dalreto.yuedao.ui.activity.user;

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
import com.dalreto.yuedao.adapter.MyTalentDynamicListAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.DisplayUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.talent.OwenFriendCircleEntity;
import com.dalreto.yuedao.data.model.talent.PushFriendCircleEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.GlideEngine;
import com.dalreto.yuedao.ui.activity.LoginActivity;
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

public class MyFriendCircleActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that and are set back
     * to null by the binder's unbind.
     */
    @BindView(R.id.my_circle_recycler)
    RecyclerView myCircleRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    private MyTalentDynamicListAdapter mAdapter;
    /**
     * One-based page number sent with each fetch. Refresh sets it to 1, load-more adds 1 before
     * fetching, and a failed load-more subtracts it again, so pages 1, 2, 3 are asked for in
     * order.
     */
    private int pageNum = 1;
    /**
     * Rows the adapter shows. A page-1 reply replaces this field with the reply's own rows list,
     * and later pages are appended to that list object.
     */
    private List<OwenFriendCircleEntity.RowsBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // through MyFriendCircleActivity_ViewBinding.
        ButterKnife.bind(this);
        setTitle("我的友圈");

        // The adapter starts with the empty list. Because mList can be replaced later, getMyCircle
        // passes it again through setList.
        mAdapter = new MyTalentDynamicListAdapter(getActivity(), mList);
        myCircleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        myCircleRecycler.setAdapter(mAdapter);
        mAdapter.setOnTalentDynamicClickListener(new MyTalentDynamicListAdapter.TalentDynamicOptionListener() {
            // Left empty, so a like tap in this list has no effect.
            @Override
            public void like(int position, OwenFriendCircleEntity.RowsBean item) {
            }

            @Override
            public void moreOption(int position, OwenFriendCircleEntity.RowsBean item) {
                // The picker's only item is the delete option, with empty cancel and submit texts
                // and an 80dp height.
                SelectIncomingTypePicker picker = new SelectIncomingTypePicker(MyFriendCircleActivity.this.getActivity(), new String[]{"删除该条友圈"});
                picker.setTopHeight(10);
                picker.setCancelText("");
                picker.setSubmitText("");
                picker.setTopLineColor(MyFriendCircleActivity.this.getActivity().getResources().getColor(R.color.color_f1));
                picker.setSubmitTextColor(MyFriendCircleActivity.this.getActivity().getResources().getColor(R.color.color_33));
                picker.setTitleTextColor(MyFriendCircleActivity.this.getActivity().getResources().getColor(R.color.color_33));
                picker.setHeight(DisplayUtils.dp2px(MyFriendCircleActivity.this.getActivity(),80));
                picker.setOnItemPickListener(new SelectIncomingTypePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(String item2) {
                        // The picked text is not read because there is only one option. A
                        // logged-out user is sent to the login screen instead of getting the
                        // confirm dialog.
                        if (!UserLogin.get().getLoginState()) {
                            UIUtils.startActivity(MyFriendCircleActivity.this.getActivity(), LoginActivity.class);
                            return;
                        }

                        // The OnClick passed here calls delete with the id of the post whose menu
                        // was opened.
                        DialogUtil.showDialog(MyFriendCircleActivity.this.getActivity(), "确认删除该友圈？", "取消", "确定", new DialogUtil.OnClick() {

                            @Override
                            public void onClick() {
                                //删除动作
                                delete(item.id);
                            }
                        });

                    }
                });
                picker.show();
            }

            @Override
            public void openVideo(int position, OwenFriendCircleEntity.RowsBean item) {
                //播放视频
                Bundle bundle = new Bundle();
                // The post's video address goes to VideoPlayActivity under the key video_url.
                bundle.putString("video_url",item.video);
                UIUtils.startActivity(MyFriendCircleActivity.this.getActivity(), VideoPlayActivity.class,bundle);
            }

            @Override
            public void watchPictures(int position, OwenFriendCircleEntity.RowsBean item) {
                // pictures holds comma-separated addresses. For example, "a.jpg,b.jpg" splits into
                // two entries and gives two LocalMedia items, each with one address as its path.
                List<String> strings = Arrays.asList(item.pictures.split(",")); //把字符转化为字符串数组;
                ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
                if(strings.size() != 0){
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        list.add(localMedia);
                    }
                }
                // Opens PictureSelector's external preview over the built list, starting at index
                // position of that list.
                PictureSelector.create(MyFriendCircleActivity.this.getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载 ps:如果是网络图片则可以下载
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, list);
            }
        });

        // A pull-down restarts at page 1, so the reply replaces the list instead of appending to
        // it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageNum = 1;
                getMyCircle();
            }
        });

        // Load-more asks for the next page. On success its rows are appended; on failure onError
        // steps pageNum back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                pageNum = pageNum + 1;
                getMyCircle();
            }
        });

        getMyCircle();
    }

    /**
     * Fetches page pageNum and acts on the reply code: 200 updates the list, 401 opens the login
     * screen, and any other code shows the server's msg. pageNum is read again when the reply
     * arrives, so the choice between replacing and appending follows its value at that time.
     */
    private void getMyCircle() {
        NetWorkClient.get().getOwenFriendCircle(pageNum,bindToLifecycle(), new Callback.EmptyCallback<OwenFriendCircleEntity>() {
            @Override
            public void onSuccess(OwenFriendCircleEntity entity) {
                if(entity.code ==200){
                    // Page 1 replaces the rows and switches between the list and the empty view.
                    // No rows, or a null rows field, shows the empty view and hides the refresh
                    // layout; otherwise the list is shown.
                    if(pageNum == 1){
                        mList = entity.rows;
                        if(mList == null || mList.size()==0){
                            emptyViewLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    }else if (entity.rows != null) {
                        mList.addAll(entity.rows);
                    }
                    // The adapter gets mList again because page 1 may have replaced the list
                    // object, and then it redraws every row.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
                else if (entity.code ==401){
                    UIUtils.startActivity(MyFriendCircleActivity.this.getActivity(), LoginActivity.class);
                }else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // Only a failure on the first page swaps in the empty view. A failed load-more
                // leaves the rows already shown, and its page is asked for again by the next one.
                if(pageNum ==1){
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else {
                    pageNum--;
                }
            }
            @Override
            public void onFinish() {
                // Ends both the refresh and the load-more indicator, whichever one started the
                // fetch, after success or error. The null check covers the field being cleared by
                // unbind.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }



    /**
     * Sends startFriendCircle for the post id and, on 200, reloads from page 1.
     */
    private void likeOption(String id, int position) {
        WaitDialog.show(MyFriendCircleActivity.this.getActivity(), "");
        NetWorkClient.get().startFriendCircle(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                // A 200 reply reloads from page 1. The 401 check below is separate, so every other
                // code, 200 included, also shows entity.msg as a toast.
                if (entity.code == 200) {
                    pageNum = 1;
                    getMyCircle();
                }
                if (entity.code == 401) {
                    UIUtils.startActivity(MyFriendCircleActivity.this.getActivity(), LoginActivity.class);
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



    /**
     * Deletes the post with this id. On 200 it reloads from page 1, then shows a success toast.
     */
    private void delete(String id) {
        WaitDialog.show(MyFriendCircleActivity.this.getActivity(), "");
        NetWorkClient.get().deleteFriendCircle(id, bindToLifecycle(), new Callback.EmptyCallback<PushFriendCircleEntity>() {
            @Override
            public void onSuccess(PushFriendCircleEntity entity) {
                if (entity.code == 200) {
                    pageNum = 1;
                    getMyCircle();
                    UIUtils.showToast(getApplicationContext(), "删除成功");
                }

                // This check is separate from the 200 branch, so after a successful delete
                // entity.msg is also shown as a toast after the success text, unless the code is
                // 401.
                if (entity.code == 401) {
                    UIUtils.startActivity(MyFriendCircleActivity.this.getActivity(), LoginActivity.class);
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
