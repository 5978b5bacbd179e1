/*
 * Shows one talent's profile. On create it reads the talent id, sets up the label, service,
 * appraisal and dynamic lists and the voice wave, then getTalentDetail fetches the detail. The
 * response fills the header, the distance, the four lists, the top banner and the voice length
 * label. Taps on the screen pass through VIP or login checks before opening the order, VIP,
 * message, qualification, list, video or picture-preview screens. talentInfo is shared state: each
 * detail response sets it and the click handlers read it. Liking a dynamic reloads the whole
 * detail.
 */
package com.dalreto.yuedao.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.MultipleBannerTypesAdapter;
import com.dalreto.yuedao.adapter.TalentAppraiseListAdapter;
import com.dalreto.yuedao.adapter.TalentDetailDynamicListAdapter;
import com.dalreto.yuedao.adapter.TalentDetailLabelAdapter;
import com.dalreto.yuedao.adapter.TalentDetailServiceAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.SeeFriendsCircleEntity;
import com.dalreto.yuedao.data.model.SystemConfigEntity;
import com.dalreto.yuedao.data.model.TalentDetailEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.user.TalentAppraiseEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.GlideEngine;
import com.dalreto.yuedao.data.utils.LocationUtil;
import com.dalreto.yuedao.entity.LineType;
import com.dalreto.yuedao.entity.MultipleBannerEntity;
import com.dalreto.yuedao.indicator.NumIndicator;
import com.dalreto.yuedao.ui.activity.order.ConfigOrderActivity;
import com.dalreto.yuedao.ui.activity.other.LeaveActivity;
import com.dalreto.yuedao.ui.activity.other.QualificationActivity;
import com.dalreto.yuedao.ui.activity.other.VideoPlayActivity;
import com.dalreto.yuedao.ui.activity.user.VipActivity;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.view.VoiceWaveView;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TalentDetailActivity extends BaseActivity {

    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, so it is null until that
     * call runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.talent_portrait)
    CircleImageView talentPortrait;
    @BindView(R.id.talent_photo)
    Banner talentPhoto;
    @BindView(R.id.talent_type_recycler)
    RecyclerView talentLabelRecycler;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.talent_appraise_recycler)
    RecyclerView talentAppraiseRecycler;
    @BindView(R.id.add_attention)
    RTextView addAttention;
    @BindView(R.id.talent_dynamic_recycler)
    RecyclerView talentDynamicRecycler;
    @BindView(R.id.talent_appraise_count)
    TextView talentAppraiseCount;
    @BindView(R.id.talent_dynamic_count)
    TextView talentDynamicCount;
    @BindView(R.id.voice_player_layout)
    RRelativeLayout voiceLayout;
    @BindView(R.id.voiceWaveView2)
    VoiceWaveView voiceWaveView;
    @BindView(R.id.talent_name)
    TextView talentName;
    @BindView(R.id.talent_age)
    RTextView talentAge;
    @BindView(R.id.talent_distance)
    TextView talentDistance;
    @BindView(R.id.talent_voice)
    TextView talentVoice;
    @BindView(R.id.yuyue_xuzhi)
    TextView yuyueXuzhi;
    @BindView(R.id.see_qualification)
    RTextView seeQualification;
    @BindView(R.id.remark_to_talent)
    RTextView remarkToTalent;
    @BindView(R.id.talent_service_recycler)
    RecyclerView serviceRecycler;
    @BindView(R.id.talent_appraise_more)
    TextView talentAppraiseMore;
    @BindView(R.id.talent_dynamic_more)
    TextView talentDynamicMore;


    /**
     * Each adapter is created once in initView and then reused. Every detail response only swaps
     * its list through setList and notifyDataSetChanged, so the RecyclerViews never get a new
     * adapter.
     */
    private TalentDetailLabelAdapter workRangeAdapter;
    private TalentDetailServiceAdapter serviceAdapter;
    private TalentAppraiseListAdapter appraiseAdapter;
    private TalentDetailDynamicListAdapter dynamicAdapter;


    /**
     * The four lists start empty, and only labelListBeans is handed to an adapter constructor.
     * getTalentDetail later points each field at the matching list from the response, so after a
     * load they refer to the entity's lists, not to these ArrayLists.
     */
    List<TalentDetailEntity.DataBean.LabelListBean> labelListBeans = new ArrayList<>();
    List<TalentDetailEntity.DataBean.ServiceItemListBean> serviceListBeans = new ArrayList<>();
    List<TalentAppraiseEntity.RowsBean> appraiseListBeans = new ArrayList<>();
    List<SeeFriendsCircleEntity.RowsBean> dynamicListBeans = new ArrayList<>();

    /**
     * Comes from the "talent_id" extra and is null if the caller didn't set it. It is passed
     * unchanged to the detail request, the "more" list screens and the message screen.
     */
    private String talentId; //接收传过来的达人id
    /**
     * Null until the first detail response arrives. It is assigned from entity.data before the
     * code is checked, so it can hold data even when the code isn't 200. The click handlers that
     * read its fields do nothing while it is null.
     */
    private TalentDetailEntity.DataBean talentInfo;
    /**
     * Plays the voice clip when the voice row is tapped. It stays held until the next tap replaces
     * it or onDestroy frees it.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_detail);
        // Must run before any bound view is used. setSupportActionBar, the scroll listener and
        // initView below all read bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucent(this);

        // Read once here, before getTalentDetail sends it in the detail request.
        talentId = getIntent().getStringExtra("talent_id");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The title starts as a single space, so the expanded header shows no text until the user
        // scrolls.
        collapsingToolbar.setTitle(" ");

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only an exact scrollY of 0 counts as the top. Any offset, even 1px, switches the
                // collapsing title to the detail caption.
                if (scrollY == 0) {
                    collapsingToolbar.setTitle(" ");
                } else {
                    collapsingToolbar.setTitle("达人详情");
                }
            }
        });

        // initView has to come first. getTalentDetail's callback calls setList on the adapters
        // this method creates, and would hit null adapters otherwise.
        initView();
        getTalentDetail();
    }

    private void initView() {
        //语音声波样式
        voiceWaveView.setDuration(150);
        voiceWaveView.setLineWidth(10f);
        voiceWaveView.setLineSpace(10f);
        voiceWaveView.setLineType(LineType.BAR_CHART);
        voiceWaveView.addBody(20);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(51);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(20);

        //达人标签
        workRangeAdapter = new TalentDetailLabelAdapter(getActivity(), labelListBeans);
        // A horizontal LinearLayoutManager shows the labels as one sideways-scrolling row.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        talentLabelRecycler.setLayoutManager(layout);
        talentLabelRecycler.setAdapter(workRangeAdapter);

        //达人服务
        serviceAdapter = new TalentDetailServiceAdapter(getActivity());
        serviceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceRecycler.setAdapter(serviceAdapter);
        // The explicit order action from a service row. A VIP-only service opens the order screen
        // only when getVip() is 1, otherwise it offers the VIP screen. A non-VIP service opens the
        // order screen directly.
        serviceAdapter.setOnServiceOptionListener(new TalentDetailServiceAdapter.OnServiceOptionListener() {
            @Override
            public void createOrder(int position, TalentDetailEntity.DataBean.ServiceItemListBean item) {
                // The order screen receives both the loaded talent detail and the chosen service
                // as Serializable extras, under the keys "talent_info" and "selected_service".
                Bundle bundle = new Bundle();
                bundle.putSerializable("talent_info", talentInfo);
                bundle.putSerializable("selected_service", item);
                if (item.vipMake) {
                    //需要vip
                    if (UserLogin.get().getVip()==1){//是vip，可以生成订单
                        UIUtils.startActivity(getActivity(), ConfigOrderActivity.class, bundle);
                    }else {//不是vip，引导至开通Vip
                        DialogUtil.showContentDialog(getActivity(), "温馨提示", "Vip用户可预约服务，是否前往开通Vip？", "取消", "确定开通", () -> {
                            //立即开通
                            UIUtils.startActivity(getActivity(), VipActivity.class);
                        });
                    }
                } else {//无需vip
                    UIUtils.startActivity(getActivity(), ConfigOrderActivity.class, bundle);
                }

            }
        });
        // A tap on the row itself acts differently from createOrder. For a VIP-only service, a VIP
        // user must confirm in a dialog before the order screen opens, and a non-VIP user is
        // offered the VIP screen. For an ordinary service it only shows the service's picture and
        // text in a popup, and nothing is ordered.
        serviceAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentDetailEntity.DataBean.ServiceItemListBean>() {
            @Override
            public void onItemClick(TalentDetailEntity.DataBean.ServiceItemListBean item, View view, int position) {
                if (item.vipMake) {
                    if (UserLogin.get().getVip()==1){//是vip，可以生成订单
                        DialogUtil.showDialog(getActivity(), "您是Vip用户，可直接前往预约服务", "取消", "确定", () -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("talent_info", talentInfo);
                            bundle.putSerializable("selected_service", item);
                            UIUtils.startActivity(getActivity(), ConfigOrderActivity.class, bundle);//跳转到确认服务订单页
                        });
                    }else {//不是vip，引导至开通Vip
                        DialogUtil.showContentDialog(getActivity(), "温馨提示", "Vip用户可预约服务，是否前往开通Vip？", "取消", "确定开通", () -> {
                            //立即开通
                            UIUtils.startActivity(getActivity(), VipActivity.class);
                        });
                    }
                } else {
                    CustomDialog.show(getActivity(), R.layout.dialog_service_detail, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ImageView close = (ImageView) v.findViewById(R.id.close);
                            TextView content = (TextView) v.findViewById(R.id.service_content);
                            ImageView img = (ImageView) v.findViewById(R.id.service_img);

                            // ic_launcher stands in both while the service picture loads and when
                            // it fails.
                            Glide.with(TalentDetailActivity.this.getActivity())
                                    .load(item.picture)
                                    .placeholder(R.drawable.ic_launcher)
                                    .error(R.drawable.ic_launcher)
                                    .into(img);
                            content.setText(item.content);

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The close icon is the only control in the popup that this
                                    // code wires to dismiss it.
                                    dialog.doDismiss();
                                }
                            });
                        }
                    });
                }

            }
        });

        //达人评价列表
        appraiseAdapter = new TalentAppraiseListAdapter(getActivity());
        talentAppraiseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        talentAppraiseRecycler.setAdapter(appraiseAdapter);
        appraiseAdapter.setOnPicturesWatchListener(new TalentAppraiseListAdapter.OnAppraiseClickListener() {
            @Override
            public void onPictureWatch(int position, TalentAppraiseEntity.RowsBean item) {
                // The appraisal's pictures arrive as one comma-separated string. Each piece
                // becomes the path of a LocalMedia, so "a.jpg,b.jpg" gives two preview items in
                // that order.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                List<LocalMedia> photos = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        photos.add(localMedia);
                    }
                }
                // The preview opens at the index the adapter passes as position, within photos.
                // Downloading from the preview is turned off, and images load through the shared
                // Glide engine.
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, photos);
            }
        });

        //达人动态列表
        dynamicAdapter = new TalentDetailDynamicListAdapter(getActivity());
        talentDynamicRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        talentDynamicRecycler.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnTalentDynamicClickListener(new TalentDetailDynamicListAdapter.TalentDynamicOptionListener() {
            @Override
            public void watchPictures(int position, SeeFriendsCircleEntity.RowsBean item) {
                // Same splitting as for appraisals: the dynamic's comma-separated picture string
                // turns into one LocalMedia per path, in the same order.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                List<LocalMedia> photos = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        photos.add(localMedia);
                    }
                }
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, photos);
            }

            @Override
            public void openVideo(int position, SeeFriendsCircleEntity.RowsBean item) {
                // Only the dynamic's video URL is forwarded, with no cover, unlike the banner's
                // video tap, which also passes "video_cover".
                Bundle bundle = new Bundle();
                bundle.putString("video_url", item.video);
                UIUtils.startActivity(getActivity(), VideoPlayActivity.class, bundle);
            }

            @Override
            public void like(int position, SeeFriendsCircleEntity.RowsBean item) {
                // Only a dynamic that is not yet liked (star false) sends a like request. Taps on
                // a liked one do nothing here.
                if (!item.star) {//没有点过赞，去点赞
                    likeOption(item.id, position);
                }
            }

            @Override
            public void moreOption(int position, SeeFriendsCircleEntity.RowsBean item) {

            }
        });
    }

    @OnClick(R.id.yuyue_xuzhi)
    public void onClick() {
        //网络获取预约须知的信息
        NetWorkClient.get().getSystemConfig(GlobalConstant.ORDER_AGREEMENT, bindToLifecycle(), new Callback.EmptyCallback<SystemConfigEntity>() {
            @Override
            public void onSuccess(SystemConfigEntity entity) {
                if (entity.code == 200) {
                    CustomDialog.show(getActivity(), R.layout.layout_yu_yue_xu_zhi_dialog, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            RTextView btnOk = (RTextView) v.findViewById(R.id.submit);
                            TextView content = (TextView) v.findViewById(R.id.dialog_content);

                            // orderAgreement is HTML, so Html.fromHtml renders its markup. The
                            // ScrollingMovementMethod on the next line lets long text scroll
                            // inside the fixed-size dialog view.
                            content.setText(Html.fromHtml(entity.data.orderAgreement));//预约须知内容
                            content.setMovementMethod(ScrollingMovementMethod.getInstance());

                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    });
                } else {
                    // A non-200 code and a transport error both show the same retry toast.
                    UIUtils.showToast(getApplicationContext(), "网络错误，请重试");
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请重试");
            }
        });
    }

    /**
     * One handler for six views, dispatched by view id. The booking-notice view has its own
     * no-argument handler above.
     */
    @OnClick({R.id.add_attention, R.id.talent_appraise_more, R.id.talent_dynamic_more, R.id.voice_player_layout, R.id.remark_to_talent, R.id.see_qualification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_attention:
                // Logged-out users go to login first. An already-followed talent, or a detail not
                // loaded, leaves the tap with no effect.
                if (UserLogin.get().getLoginState()) {
                    if (talentInfo == null || talentInfo.star) {//详情未加载或已经关注
                        return;
                    } else {//未关注
                        WaitDialog.show(getActivity(), "");
                    }
                } else {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;

            // The qualification screen gets its fields as plain string extras. Images and shop
            // data are not re-fetched here.
            case R.id.see_qualification:
                // Forwards the licence and shop fields as strings under the keys the qualification
                // screen receives. A null field is put as null; without a loaded detail nothing opens.
                if (talentInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("qualification_img", talentInfo.qualification);//资质认证图片
                bundle.putString("shop_img", talentInfo.businessLicense);//资质营业执照
                bundle.putString("shop_license", talentInfo.businessLicenseText);//营业执照编号
                bundle.putString("shop_name", talentInfo.shopName);//店铺名称
                bundle.putString("shop_pictures", talentInfo.storePictures);//店铺照片
                UIUtils.startActivity(getActivity(), QualificationActivity.class, bundle);
                break;
            case R.id.talent_appraise_more://评论列表更多
                /**
                 * 达人评论列表
                 */
                Bundle appraiseBundle = new Bundle();
                appraiseBundle.putString("talent_id", this.talentId);
                UIUtils.startActivity(getActivity(), TalentAppraiseActivity.class, appraiseBundle);
                break;
            case R.id.talent_dynamic_more://达人动态列表
                // Like the appraisal list, the dynamic list screen gets only the talent id and
                // loads its own data.
                Bundle dynamicBundle = new Bundle();
                dynamicBundle.putString("talent_id", this.talentId);
                UIUtils.startActivity(getActivity(), TalentDynamicListActivity.class, dynamicBundle);
                break;
            case R.id.voice_player_layout:
                // The earlier tap's player is released before a new one takes its place.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                //设置声音资源
                if (talentInfo == null || talentInfo.voice==null||TextUtils.isEmpty(talentInfo.voice.infoUrl)) {
                    return;
                }
                if (mMediaPlayer.isPlaying()) {
                    return;
                }
                try {
                    // setDataSource takes the remote URL, and prepareAsync loads it without
                    // blocking the main thread. An IOException from setDataSource is only printed,
                    // and playback does not start.
                    mMediaPlayer.setDataSource(talentInfo.voice.infoUrl);
                    mMediaPlayer.prepareAsync();
                    // Once preparation finishes, the wave animation and playback start together.
                    // The voice row is then disabled, so further taps can't start a second player
                    // until the completion callback turns it back on.
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            //准备完毕回调
                            LogUtils.e(TAG,"Voice异步文件准备完成");
                            LogUtils.e("Voice异步文件时长",mediaPlayer.getDuration() / 1000+"");
                            voiceWaveView.start();
                            mediaPlayer.start();
                            voiceLayout.setEnabled(false);
                        }
                    });
                    //播放完成回调
                    mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                        voiceWaveView.stop();
                        mediaPlayer.stop();
                        voiceLayout.setEnabled(true);
                    });
                    // Keeps the screen from turning off while the clip plays.
                    mMediaPlayer.setScreenOnWhilePlaying(true);
                    mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                            // Both values are only logged. i is the buffered percentage, and the
                            // duration is shown in whole seconds.
                            LogUtils.e("Voice进度",i+"%");
                            LogUtils.e("Voice文件长度",mediaPlayer.getDuration() / 1000+"");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.remark_to_talent:
                // Leaving a message checks only getVip(), not login state. Non-VIP users are
                // offered the VIP screen instead.
                if (UserLogin.get().getVip()==1){//是vip用户，正常使用
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("talent_id", this.talentId);//达人Id
                    UIUtils.startActivity(getActivity(), LeaveActivity.class, bundle2);
                }else {//不是vip，引导至开通Vip
                    DialogUtil.showContentDialog(getActivity(), "温馨提示", "Vip用户可给达人留言，是否前往开通Vip？", "取消", "确定开通", () -> {
                        //立即开通
                        UIUtils.startActivity(getActivity(), VipActivity.class);
                    });
                }
                break;
        }
    }

    /**
     * 获取达人详情
     */
    private void getTalentDetail() {
        // A wait dialog shows for each request. Both onSuccess and onError dismiss it, whatever
        // the response code.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().getTalentDetailInfo(talentId, bindToLifecycle(), new Callback.EmptyCallback<TalentDetailEntity>() {
            @Override
            public void onSuccess(TalentDetailEntity entity) {
                // Assigned before the code check, so a non-200 or data-less response still
                // replaces talentInfo. Any such response leaves the views unchanged and shows no
                // toast.
                talentInfo = entity.data;
                if (entity.code == 200 && talentInfo != null) {
                    Glide.with(TalentDetailActivity.this.getActivity())
                            .load(talentInfo.avatar)
                            .placeholder(R.drawable.ic_launcher)
                            .into(talentPortrait);
                    talentName.setText(talentInfo.nickName);//达人昵称
                    Drawable leftIcon;
                    // Only gender 1 gets the male icon and blue colours. A null gender, or any
                    // other value, gets the female icon and pink colours.
                    if (talentInfo.gender != null) {
                        if (talentInfo.gender == 1) {//男生
                            leftIcon = getActivity().getResources().getDrawable(R.drawable.ic_sex_man);
                            talentAge.setTextColor(getActivity().getResources().getColor(R.color.color_text_blue));
                            talentAge.getHelper().setBackgroundColorNormal(getActivity().getResources().getColor(R.color.color_time_blue_light1));
                        } else {//女生
                            leftIcon = getActivity().getResources().getDrawable(R.drawable.ic_sex_female);
                            talentAge.setTextColor(getActivity().getResources().getColor(R.color.app_pink));
                            talentAge.getHelper().setBackgroundColorNormal(getActivity().getResources().getColor(R.color.color_sex_female_bg));
                        }
                    } else {//女
                        leftIcon = getActivity().getResources().getDrawable(R.drawable.ic_sex_female);
                        talentAge.setTextColor(getActivity().getResources().getColor(R.color.app_pink));
                        talentAge.getHelper().setBackgroundColorNormal(getActivity().getResources().getColor(R.color.color_sex_female_bg));
                    }
                    //设置这张图片显示的位置
                    leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                    //要让图片显示在文字的左边，所以用setCompoundDrawables(left，top,right,bottom)这个方法
                    talentAge.getPaint().setFakeBoldText(true);//设置粗体
                    talentAge.setCompoundDrawables(leftIcon, null, null, null);

                    // With a null age, the age view keeps whatever text it had before.
                    if (talentInfo.age != null) {
                        talentAge.setText(talentInfo.age + "");//达人年龄
                    }
                    // The distance label is set only when a user location is known. Otherwise it
                    // keeps its previous text.
                    if (UserLogin.getLocation() != null) {//计算距离
                        double nowLongitude = UserLogin.getLocation().getLongitude();
                        double nowLatitude = UserLogin.getLocation().getLatitude();
                        // A missing talent coordinate counts as 0.0, so the distance is measured
                        // to that zero value rather than skipped.
                        double anotherLongitude = 0.0;
                        if (talentInfo.longitude != null) {
                            anotherLongitude = talentInfo.longitude;
                        }
                        double anotherLatitude = 0.0;
                        if (talentInfo.latitude != null) {
                            anotherLatitude = talentInfo.latitude;
                        }
                        float distance = LocationUtil.getDistance(nowLongitude, nowLatitude, anotherLongitude, anotherLatitude);
                        String s;
                        // The result of getDistance is divided by 1000 and shown in km. Any
                        // quotient under 0.01 is shown as "0.0" instead of a tiny fraction.
                        if (distance / 1000f < 0.01) {
                            s = "0.0";
                        } else {
                            s = String.valueOf(distance / 1000f);
                        }
                        // The km text is cut, not rounded, to at most two decimals. For example,
                        // 1237.8 divided by 1000 is 1.2378, which splits into "1" and "2378" and
                        // becomes "1.23". A value of "0.0" keeps its single decimal and stays
                        // "0.0".
                        String[] splits = s.split("[.]");
                        String result;
                        if (splits[1].length() > 2) {
                            result = splits[0] + "." + splits[1].substring(0, 2);
                        } else {
                            result = splits[0] + "." + splits[1];
                        }
                        talentDistance.setText("距离" + result + "km");//设置达人距离
                    }

                    //达人标签
                    labelListBeans = talentInfo.labelList;//达人标签
                    workRangeAdapter.setList(labelListBeans);
                    workRangeAdapter.notifyDataSetChanged();
                    //达人服务
                    serviceListBeans = talentInfo.serviceItemList;
                    serviceAdapter.setList(serviceListBeans);//达人服务
                    serviceAdapter.notifyDataSetChanged();
                    //达人评价
                    talentAppraiseCount.setText("(" + talentInfo.evaluationNum + ")");
                    appraiseListBeans = talentInfo.evaluationList;//达人评价
                    appraiseAdapter.setList(appraiseListBeans);
                    appraiseAdapter.notifyDataSetChanged();
                    //达人动态
                    talentDynamicCount.setText("(" + talentInfo.circleNum + ")");
                    dynamicListBeans = talentInfo.circleList;
                    dynamicAdapter.setList(dynamicListBeans);//达人动态
                    dynamicAdapter.notifyDataSetChanged();
                    /**
                     * 自定义顶层banner
                     */
                    List<MultipleBannerEntity> talentPhotoList = new ArrayList<>();
                    if (talentInfo.video != null) {
                        talentPhotoList.add(new MultipleBannerEntity(talentInfo.video.infoUrl, talentInfo.video.videoCover, 2));//达人视频
                    }
                    if (talentInfo.pictures != null && talentInfo.pictures.size() > 0) {
                        for (int i = 0; i < talentInfo.pictures.size(); i++) {
                            talentPhotoList.add(new MultipleBannerEntity(talentInfo.pictures.get(i).infoUrl, "", 1));//达人照片
                        }
                    }
                    if (talentPhotoList.size() == 0) {
                        talentPhotoList.add(new MultipleBannerEntity(talentInfo.avatar, "", 1));//没有视频和照片时显示达人头像
                    }

                    // Each successful load builds a new MultipleBannerTypesAdapter and indicator.
                    // A reload after a like therefore replaces the banner content.
                    talentPhoto.addBannerLifecycleObserver(TalentDetailActivity.this.getActivity())//添加生命周期观察者
                            .setAdapter(new MultipleBannerTypesAdapter(TalentDetailActivity.this.getActivity(), talentPhotoList))
                            .setIndicator(new NumIndicator(TalentDetailActivity.this.getActivity()))
                            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int position) {
                                    // A type 2 item opens the video screen with its URL and cover.
                                    // Any other type opens the picture preview.
                                    if (talentPhotoList.get(position).infoType == 2) {//视频
                                        Bundle bundle = new Bundle();
                                        bundle.putString("video_url", talentPhotoList.get(position).infoUrl);
                                        bundle.putString("video_cover", talentPhotoList.get(position).videoCover);
                                        UIUtils.startActivity(getActivity(), VideoPlayActivity.class, bundle);
                                    } else {
                                        // Only type 1 items go into the preview. The banner
                                        // position is shifted by the number of non-picture items
                                        // to get the index in photos. For example, with a video
                                        // and three pictures, banner position 2 gives 2 - (4 - 3)
                                        // = 1, which is the second picture.
                                        ArrayList<LocalMedia> photos = new ArrayList<>();
                                        for (int i = 0; i < talentPhotoList.size(); i++) {
                                            if (talentPhotoList.get(i).infoType == 1) {
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setPath(talentPhotoList.get(i).infoUrl);
                                                photos.add(localMedia);
                                            }
                                        }
                                        PictureSelector.create(getActivity())
                                                .themeStyle(R.style.picture_default_style)
                                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .isNotPreviewDownload(true)
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .openExternalPreview(position - (talentPhotoList.size() - photos.size()), photos);
                                    }
                                }
                            });

                    //达人语音解析框
                    if (talentInfo.voice != null && !TextUtils.isEmpty(talentInfo.voice.infoUrl)) {
                        voiceLayout.setVisibility(View.VISIBLE);
                        // A separate player from mMediaPlayer, used only to read the clip length,
                        // and it never plays audio.
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(talentInfo.voice.infoUrl);
                            // Prepares in the background only to read the clip length for the
                            // label, so a slow network doesn't hold up the main thread.
                            mediaPlayer.setOnPreparedListener(player -> {
                                int duration = player.getDuration();
                                // getDuration is in milliseconds, and the label shows whole
                                // seconds. For example, 7800 ms becomes "7''". A zero duration
                                // leaves the label alone and skips the release.
                                if (duration != 0) {
                                    talentVoice.setText((duration / 1000) + "''");//语音时长
                                    player.release();
                                }
                            });
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        voiceLayout.setVisibility(View.INVISIBLE);
                    }
                }
                WaitDialog.dismiss();
            }

            // A failed request logs the message, shows a network toast and closes the wait dialog.
            // talentInfo keeps its earlier value.
            @Override
            public void onError(SystemException e) {
                LogUtils.e(TAG, e.getMessage());
                UIUtils.showToast(getApplicationContext(), "网络错误，请检查网络");
                WaitDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 点赞达人圈动态
     */
    private void likeOption(String circleId, int position) {
        // Sends a like for one dynamic. position is passed in but not used, because a successful
        // like reloads the whole detail instead of updating the single row.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().startFriendCircle(circleId, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                // A 200 code reloads the full detail, so the liked dynamic's star state and the
                // counts come from the server again.
                if (entity.code == 200) {
                    getTalentDetail();//更新
                }
                // 401 sends the user to login with no toast. Every other code, including 200,
                // shows the server's msg.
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

    @Override
    public void onDestroy() {
        // The tap player is stopped if still playing, then released and set to null before
        // super.onDestroy.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
