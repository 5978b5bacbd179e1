/*
 * Home screen fragment that shows a banner carousel, a four-column grid of category tabs, a short
 * horizontal list of new talents and a paged vertical list of recommended talents, all fetched
 * through NetWorkClient. Requests use the city and coordinates stored in UserLogin, and
 * refreshData resets pageNum to 1 before reissuing all four requests. It runs on pull-to-refresh,
 * after a city is picked, in onResume when a city is stored, and when an AMapLocation event
 * arrives on the EventBus. Load-more only advances pageNum and calls getTalentList. Views are
 * bound and the EventBus is registered in onCreateView, listeners are wired before the first
 * requests in onActivityCreated, and both are released in onDestroyView.
 */
package com.dalreto.yuedao.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.HomeBannerAdapter;
import com.dalreto.yuedao.adapter.HomeTabAdapter;
import com.dalreto.yuedao.adapter.HomeTalentRecommendAdapter;
import com.dalreto.yuedao.adapter.NewTalentRecommendAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseFragment;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.home.BannerEntity;
import com.dalreto.yuedao.data.model.home.HomeClassifyEntity;
import com.dalreto.yuedao.data.model.home.TalentListEntity;
import com.dalreto.yuedao.data.model.home.UnreadNoticeCheckEntity;
import com.dalreto.yuedao.data.model.request.UpdateLocationRequest;
import com.dalreto.yuedao.data.model.user.CheckEnterStateEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.LocationUtil;
import com.dalreto.yuedao.data.utils.MyAMapLocation;
import com.dalreto.yuedao.data.utils.permission.Acp;
import com.dalreto.yuedao.data.utils.permission.AcpListener;
import com.dalreto.yuedao.data.utils.permission.AcpOptions;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.TalentDetailActivity;
import com.dalreto.yuedao.ui.activity.TalentListActivity;
import com.dalreto.yuedao.ui.activity.home.AllNewRecommendTalentActivity;
import com.dalreto.yuedao.ui.activity.home.NoticeMainActivity;
import com.dalreto.yuedao.ui.activity.home.TalentEnterActivity;
import com.dalreto.yuedao.view.SelectAreaDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    @BindView(R.id.home_banner)
    Banner mBanner;
    @BindView(R.id.new_recommend_friends_more)
    TextView newRecommendFriendsMore;
    @BindView(R.id.new_recommend_recycler)
    RecyclerView newRecommendRecycler;
    @BindView(R.id.recommend_friends_recycler)
    RecyclerView recommendFriendsRecycler;

    @BindView(R.id.home_tab_recycler)
    RecyclerView homeTabRecycler;
    @BindView(R.id.online_friends_count)
    TextView onlineFriendsCount;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.user_location)
    TextView userLocation;

    @BindView(R.id.notice_state)
    ImageView noticeState;

    /**
     * Category codes from the classify response, matched exactly in getClassify to pick a local
     * tab icon. WO_YAO_RU_ZHU also makes a tab click call checkJoin instead of opening a talent
     * list.
     */
    private final String JIAN_KANG_PEI_BAN = "jkpb";
    private final String JIAN_KANG_YANG_SEHENG = "jjys";
    private final String MEI_RONG_HU_FU = "mrhf";
    private final String MEI_ZHUANG_DA_REN = "mzdr";
    private final String MEI_JIA_MEI_ZU = "mjmz";
    private final String MEI_FA_DA_KA = "mfdk";
    private final String WO_YAO_RU_ZHU = "wyrz";
    private final String JIA_ZHENG_BAO_JIE = "jzbj";
    private final String WEI_XIU_AN_ZHUANG = "wxaz";
    private final String YOU_XI_PEI_LIAN = "yxpl";

    /**
     * Rebuilt from scratch on each successful banner response and handed to a new
     * HomeBannerAdapter by setBanner.
     */
    ArrayList<BannerEntity.DataBean> mBannerLists;

    //分页相关
    private int pageNum = 1;

    /**
     * Attaches an empty Bundle, so getArguments() is non-null even though no arguments are read
     * here.
     */
    public static HomeFragment newInstance() {
        HomeFragment obj = new HomeFragment();
        Bundle bundle = new Bundle();
        obj.setArguments(bundle);
        return obj;
    }

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    Unbinder unbinder;

    /**
     * The location fetch in onResume runs only when every one of these four permissions is
     * granted, not just the two location ones.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private FragmentPagerAdapter mPageAdapter;
    private int mCurrentPosition;

    private HomeBannerAdapter bannerAdapter;

    private HomeTalentRecommendAdapter recommendAdapter;
    private NewTalentRecommendAdapter talentRecommendAdapter;

    private List<HomeClassifyEntity.DataBean> homeTabList = new ArrayList<>();

    //tab
    private HomeTabAdapter homeTabAdapter;

    /**
     * Backing list for the horizontal new-talent row. getNewTalentList replaces it wholesale and
     * passes the new reference to the adapter.
     */
    private List<TalentListEntity.RowsBean> newTalentList = new ArrayList<>();
    /**
     * Backing list for the paged recommended list. Page 1 replaces the reference and later pages
     * append to whichever list is current, so the adapter must be given it again after each
     * response.
     */
    private List<TalentListEntity.RowsBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_home);
        StatusBarUtil.setLightMode(getActivity());
        unbinder = ButterKnife.bind(this, getContentView());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Listeners and adapters are installed before initData so the first responses find
        // adapters ready. Only banner and tabs load here, and the talent lists wait for
        // refreshData from onResume or a location event.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        getBanner();
        getClassify();
    }

    /**
     * Each adapter is created over its field list, but the response handlers later swap those
     * lists, which is why each handler calls setList before notifyDataSetChanged.
     */
    private void initView() {
        //推荐达人列表
        recommendAdapter = new HomeTalentRecommendAdapter(getActivity(), list);
        recommendFriendsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for the vertical recommended list only. The horizontal
        // new-talent list keeps the default.
        recommendFriendsRecycler.setNestedScrollingEnabled(false);
        recommendFriendsRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentListEntity.RowsBean>() {
            @Override
            public void onItemClick(TalentListEntity.RowsBean item, View view, int position) {
                Bundle bundle = new Bundle();
                // TalentDetailActivity receives only the talent id under the key talent_id. The
                // same key is used by the new-talent row below.
                bundle.putString("talent_id", item.id);
                UIUtils.startActivity(getActivity(), TalentDetailActivity.class, bundle);
            }
        });

        //new头我
        talentRecommendAdapter = new NewTalentRecommendAdapter(getActivity(), newTalentList);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        newRecommendRecycler.setLayoutManager(layout);
        newRecommendRecycler.setAdapter(talentRecommendAdapter);
        talentRecommendAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentListEntity.RowsBean>() {
            @Override
            public void onItemClick(TalentListEntity.RowsBean item, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("talent_id", item.id);
                UIUtils.startActivity(getActivity(), TalentDetailActivity.class, bundle);
            }
        });

        //项目
        homeTabRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        homeTabAdapter = new HomeTabAdapter(getActivity(), homeTabList);
        homeTabRecycler.setAdapter(homeTabAdapter);
        homeTabAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<HomeClassifyEntity.DataBean>() {
            @Override
            public void onItemClick(HomeClassifyEntity.DataBean item, View view, int position) {
                // The join tab is not a category listing. It asks the server for the user's join
                // state first, and checkJoin decides where to go.
                if (WO_YAO_RU_ZHU.equals(item.code)) {
                    checkJoin();
                } else {
                    Bundle bundle = new Bundle();
                    // The talent list screen gets the tab's display name and its id under
                    // current_type and classify_id.
                    bundle.putString("current_type", item.name);
                    bundle.putString("classify_id", item.id);
                    UIUtils.startActivity(getActivity(), TalentListActivity.class, bundle);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads every section and resets pagination, not just the talent
                // list.
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request. getTalentList steps it back on
                // failure, so for example a failed request for page 3 leaves pageNum at 2 and the
                // next load-more asks for page 3 again.
                pageNum++;
                getTalentList();
            }
        });
    }

    @OnClick(R.id.new_recommend_friends_more)
    public void onClick() {
        UIUtils.startActivity(getActivity(), AllNewRecommendTalentActivity.class);
    }

    //定位城市
    @OnClick(R.id.user_location)
    void selectCity() {
        // The dialog drops down under the city label. A pick updates the label and the city stored
        // in UserLogin before refreshData, because every talent request reads the city from
        // UserLogin.
        new SelectAreaDialog(getActivity(), new SelectAreaDialog.OnClick() {
            @Override
            public void onClick(String province, String city) {
                userLocation.setText(city);
                UserLogin.get().setCity(city);
                refreshData();
            }
        }).showAsDropDown(userLocation);
    }

    //通知列表
    @OnClick(R.id.notice_left_image)
    void noticeList() {
        UIUtils.startActivity(getActivity(), NoticeMainActivity.class);
    }

    /**
     * Limits the location fetch to once per fragment instance, even though onResume runs on every
     * return to this screen.
     */
    private boolean isLocation = false;

    private void refreshData() {
        // Reset first so getTalentList loads page 1 and replaces the list instead of appending to
        // it. getNewTalentList reads the same counter.
        pageNum = 1;
        //轮播图
        getBanner();
        //项目
        getClassify();
        //头我达人列表
        getTalentList();
        //new头我
        getNewTalentList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored city triggers a full reload on every resume, so returning from another screen
        // refreshes all sections.
        String city = UserLogin.get().getCity();
        if (!TextUtils.isEmpty(city)) {
            userLocation.setText(city);
            refreshData();
        }
        // The fix is not returned here. It arrives later as an AMapLocation through the EventBus
        // and is handled by onEvent.
        if (getPermissions() && !isLocation) {
            LocationUtil.getLocation(getContext());
            isLocation = true;
        }
        // Runs on every resume regardless of city or permissions, so the unread indicator is
        // rechecked each time the screen comes back.
        checkNoticeState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AMapLocation location) {
        try {
            userLocation.setText(location.getCity());

            MyAMapLocation myAMapLocation = new MyAMapLocation();
            myAMapLocation.setLatitude(location.getLatitude());
            myAMapLocation.setLongitude(location.getLongitude());
            myAMapLocation.setProvince(location.getProvince());
            myAMapLocation.setCity(location.getCity());
            myAMapLocation.setDistrict(location.getDistrict());
            myAMapLocation.setStreet(location.getStreet());
            myAMapLocation.setStreetNum(location.getStreetNum());
            // Storing the location before refreshData and updateTechnicLocation matters, since
            // both read coordinates back through UserLogin.getLocation.
            UserLogin.setLocation(location);

            refreshData();
            updateTechnicLocation();
        } catch (Exception e) {

        }
    }

    private void requestAllPermissions() {
        // Builds an Acp request for the same four permissions, with the denied dialog enabled and
        // the close button hidden. Both result callbacks are empty.
        Acp.getInstance(getActivity())
                .request(
                        new AcpOptions.Builder()
                                .setPermissions(permissions)
                                .setDeniedDialogState(true)
                                .setCloseBtnState(false)
                                .setDeniedMessage(getString(R.string.read_location_state))
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        });
    }

    @Override
    public void onStart() {
        // Carousel autoplay follows visibility: started in onStart and stopped in onStop.
        super.onStart();
        //开始轮播
        mBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    private void setBanner() {
        // A new adapter and indicator are installed on each successful banner load, and the banner
        // is also registered as an observer of this fragment's lifecycle.
        bannerAdapter = new HomeBannerAdapter(getActivity(), mBannerLists);
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()));
    }

    private void getBanner() {
        NetWorkClient.get().getHomeBanner(
                bindToLifecycle(),
                new Callback.EmptyCallback<BannerEntity>() {
                    @Override
                    public void onSuccess(BannerEntity entity) {
                        //解析数据
                        if (entity.code == 200) {
                            mBannerLists = new ArrayList<>();
                            List<BannerEntity.DataBean> data = entity.data;
                            // An empty or missing list returns before setBanner, so the carousel
                            // keeps whatever adapter it had from an earlier load.
                            if (data == null || data.size() == 0) {
                                return;
                            }
                            mBannerLists.addAll(data);

                            setBanner();
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                });
    }

    /**
     * True only when all entries of the permissions field are granted.
     */
    private boolean getPermissions() {
        return checkPermissionAllGranted(permissions);
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission not granted and returns false. An empty array would return
        // true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取技师/达人列表
     */
    private void getTalentList() {
        MyAMapLocation aMapLocation = UserLogin.getLocation();
        // Without a stored location the request is sent with 0 for both latitude and longitude.
        double longitude = 0;
        double latitude = 0;
        if (aMapLocation != null) {
            longitude = aMapLocation.longitude;
            latitude = aMapLocation.latitude;
        }

        String city = UserLogin.get().getCity();

        // Same endpoint as getNewTalentList. The calls differ only in the boolean argument (false
        // here, true there) and page size (15 here, 3 there).
        NetWorkClient.get().searchTalentList(
                city,
                null,
                latitude,
                longitude,
                false,
                1,
                pageNum,
                15,
                bindToLifecycle(),
                new Callback.EmptyCallback<TalentListEntity>() {
                    @Override
                    public void onSuccess(TalentListEntity entity) {
                        // A further page that fails is asked for again by the next load-more.
                        if (entity.code != 200 && pageNum > 1) {
                            pageNum--;
                        }
                        // A page-1 response replaces the list and decides the empty view. A later
                        // page only appends, so an empty later page leaves the view as it was.
                        if (entity.code == 200) {
                            if (pageNum == 1) {
                                // A null rows field is treated as an empty page, so the empty view
                                // appears instead of a crash.
                                list = entity.rows != null ? entity.rows : new ArrayList<>();
                                if (list == null || list.size() == 0) {
                                    emptyViewLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyViewLayout.setVisibility(View.GONE);
                                }
                            } else if (entity.rows != null) {
                                list.addAll(entity.rows);
                            }
                            recommendAdapter.setList(list);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        // Same rollback as for a non-200 code. Page 1 is never decremented, so
                        // pageNum never drops below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        UIUtils.showToast(getApplicationContext(), "网络错误");
                    }

                    @Override
                    public void onFinish() {
                        // Both finish calls are issued whichever gesture started the request. The
                        // null check skips them once the bound view is gone.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
        );
    }

    /**
     * 达人列表new头我
     */
    private void getNewTalentList() {
        MyAMapLocation aMapLocation = UserLogin.getLocation();
        double longitude = 0;
        double latitude = 0;
        if (aMapLocation != null) {
            longitude = aMapLocation.longitude;
            latitude = aMapLocation.latitude;
        }

        String city = UserLogin.get().getCity();

        NetWorkClient.get().searchTalentList(
                city,
                null,
                latitude,
                longitude,
                true,
                1,
                pageNum,
                3,
                bindToLifecycle(),
                new Callback.EmptyCallback<TalentListEntity>() {
                    @Override
                    public void onSuccess(TalentListEntity talentListEntity) {
                        if (talentListEntity.code == 200) {
                            // The whole row is replaced with the first page of new talents.
                            // pageNum is 1 here when called from refreshData.
                            newTalentList = talentListEntity.rows;
                            talentRecommendAdapter.setList(newTalentList);
                            talentRecommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        UIUtils.showToast(getApplicationContext(), "网络错误");
                    }

                    @Override
                    public void onFinish() {
                        // Both talent requests finish the refresh indicator, so it stops when
                        // whichever one completes first.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
        );
    }

    /**
     * 获取项目tab
     */
    private void getClassify() {
        NetWorkClient.get().getHomeClassify(
                bindToLifecycle(),
                new Callback.EmptyCallback<HomeClassifyEntity>() {
                    @Override
                    public void onSuccess(HomeClassifyEntity entity) {
                        if (entity.code == 200) {
                            List<HomeClassifyEntity.DataBean> data = entity.data;
                            // Each tab gets a local drawable id from its code. A code with no
                            // match keeps whatever pictureId it already has.
                            for (int i = 0; i < data.size(); i++) {
                                if (JIAN_KANG_PEI_BAN.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_keep_life;
                                } else if (JIAN_KANG_YANG_SEHENG.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_health;
                                } else if (MEI_RONG_HU_FU.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_meirong;
                                } else if (MEI_ZHUANG_DA_REN.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_meizhuang;
                                } else if (MEI_JIA_MEI_ZU.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_meizu;
                                } else if (MEI_FA_DA_KA.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_meifa;
                                } else if (JIA_ZHENG_BAO_JIE.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_jiazheng;
                                } else if (WEI_XIU_AN_ZHUANG.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_weixiu;
                                } else if (WO_YAO_RU_ZHU.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_enter;
                                } else if (YOU_XI_PEI_LIAN.equals(data.get(i).code)) {
                                    data.get(i).pictureId = R.drawable.ic_home_tab_youxi;
                                }
                            }
                            // The adapter is given the response list itself, since the field now
                            // points at a different object than the adapter was built with.
                            homeTabList = data;
                            homeTabAdapter.setList(homeTabList);
                            homeTabAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        // Delegates to the default EmptyCallback handling, so a failed tab load
                        // shows nothing of its own.
                        super.onError(e);
                    }
                }
        );
    }

    private void checkJoin() {
        NetWorkClient.get().checkJoin(
                bindToLifecycle(),
                new Callback.EmptyCallback<CheckEnterStateEntity>() {
                    @Override
                    public void onSuccess(CheckEnterStateEntity entity) {
                        if (entity.code == 200) {
//                            status状态 0 未入驻， 1 审核中， 2 通过
                            if (entity.data.status == 0) {
                                UIUtils.startActivity(getActivity(), TalentEnterActivity.class);
                            } else if (entity.data.status == 1) {
                                UIUtils.showToast(getApplicationContext(), "正在审核中～～");
                            } else if (entity.data.status == 2) {
                                UIUtils.showToast(getApplicationContext(), "您已是达人～～");
                            }
                        } else if (entity.code == 401) {
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                    }
                }
        );
    }

    private void updateTechnicLocation() {
        UpdateLocationRequest request = new UpdateLocationRequest();
        MyAMapLocation location = UserLogin.getLocation();
        // With no stored location the request is sent with its fields left at their defaults.
        if (location != null) {
            request.city = location.city;
            request.latitude = location.latitude;
            request.longitude = location.longitude;
            // Parts are joined with no separators, so province A, city B, district C, street D and
            // number 5 give the address ABCD5.
            request.address = location.province + location.city + location.district + location.street + location.streetNum;
        }
        // The server's reply and any error are ignored, so a failed update is not retried or
        // shown.
        NetWorkClient.get().updateLocation(
                request,
                bindToLifecycle(),
                new Callback.EmptyCallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity entity) {

                    }

                    @Override
                    public void onError(SystemException e) {

                    }
                }
        );
    }

    private void checkNoticeState() {
        NetWorkClient.get().checkUnread(
                bindToLifecycle(),
                new Callback.EmptyCallback<UnreadNoticeCheckEntity>() {
                    @Override
                    public void onSuccess(UnreadNoticeCheckEntity entity) {
                        if (entity.code == 200) {
                            // A true flag shows the unread dot. A false flag leaves its current
                            // visibility unchanged.
                            if (entity.data) {
                                noticeState.setVisibility(View.VISIBLE);
                            }
                        } else if (entity.code == 401) {
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                    }

                    @Override
                    public void onError(SystemException e) {
                        UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind ButterKnife clears the bound view fields, which is why the talent callbacks
        // null-check refreshLayout.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters so location events no longer reach a fragment whose views have been
        // released.
        EventBus.getDefault().unregister(this);

    }
}
