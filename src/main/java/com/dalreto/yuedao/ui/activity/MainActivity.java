/*
 * Hosts the home, friends and me tabs. initView builds one TabEntity per tab with its fragment,
 * gives the list to CommonTabLayout and to a pager adapter, and moves the pager when a tab is
 * selected. Page changes only record mCurrentPosition. If any of four permissions is missing, a
 * dialog asks, and its callback requests them all through Acp. Back finishes only when pressed
 * twice within 2000 ms.
 */
package com.dalreto.yuedao.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.MainPageAdapter;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.utils.permission.Acp;
import com.dalreto.yuedao.data.utils.permission.AcpListener;
import com.dalreto.yuedao.data.utils.permission.AcpOptions;
import com.dalreto.yuedao.entity.TabEntity;
import com.dalreto.yuedao.ui.fragment.FriendsFragment;
import com.dalreto.yuedao.ui.fragment.HomeFragment;
import com.dalreto.yuedao.ui.fragment.MeFragment;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Pager that shows the fragment of the selected tab.
     */
    @BindView(R.id.main_fragment_view)
    NoScrollViewPager mViewPager;
    @BindView(R.id.main_tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * Index of the last page reported by onPageSelected.
     */
    private int mCurrentPosition;
    /**
     * Starting at 0 makes the first back press always exceed the 2000 ms window and show the
     * toast.
     */
    private long exitTime = 0;

    /**
     * The same array is used both to check grants and to request them.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,//模糊位置权限
            Manifest.permission.ACCESS_FINE_LOCATION,//精准位置权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入存储卡权限
            Manifest.permission.READ_PHONE_STATE
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTabEntities.add(new TabEntity(getResources().getString(R.string.main_tab_home), R.drawable.ic_main_tab_home_normal, R.drawable.ic_main_tab_home_selected, HomeFragment.newInstance()));
        mTabEntities.add(new TabEntity(getResources().getString(R.string.main_tab_friends), R.drawable.ic_main_tab_friends_normal, R.drawable.ic_main_tab_friends_selected, FriendsFragment.newInstance()));
        mTabEntities.add(new TabEntity(getResources().getString(R.string.main_tab_me), R.drawable.ic_main_tab_me_normal, R.drawable.ic_main_tab_me_selected, MeFragment.newInstance()));

        // The list order sets the tab order; index i in the tab layout matches page i in the
        // pager.
        mTabLayout.setTabData(mTabEntities);
        mViewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), getApplicationContext(), mTabEntities));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the tab-to-pager direction is wired; page changes do not update the tab
                // layout.
                mViewPager.setCurrentItem(position);// 设置对应的fragment
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Keeps one page on each side of the current one; on the home page, friends stays alive
        // but me may be destroyed.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The dialog appears only when at least one permission is not granted; its callback
        // requests all four again.
        if (!checkPermissionAllGranted(permissions)) {
            DialogUtil.showContentDialog(getActivity(), "提醒", "请允许使用位置信息，以便获取您所在区域的达人列表", "取消", "确定", () -> {
                requestAllPermissions();
            });
        }
    }

    // 判断是否申请了所有的权限
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted; an empty array would return true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个没有授权，就返回false
                return false;
            }
        }
        // 全部授权，返回true
        return true;
    }

    // 获取全部权限
    private void requestAllPermissions() {
        // Both listener callbacks are empty, so granting or denying does not change this screen.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                .setPermissions(permissions)
                .setDeniedDialogState(false)//关闭权限Dialog
                .setCloseBtnState(false)
                .setDeniedMessage(getString(R.string.read_location_state))
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms against exitTime 0 gives 10000 > 2000, so the toast shows
        // and exitTime becomes 10000. A press at 11500 gives 1500 and finishes; a press at 12500
        // instead gives 2500, shows the toast again and resets exitTime.
        long currtTime = System.currentTimeMillis();
        if ((currtTime - exitTime) > 2000) {
            UIUtils.showToast(getApplicationContext(), "再次点击返回退出应用");
            exitTime = currtTime;
            return;
        }
        finish();
    }
}
