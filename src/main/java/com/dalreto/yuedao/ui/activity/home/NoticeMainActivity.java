/*
 * Holds three notice fragments as swipeable pages under a tab bar. onCreate creates the fragments,
 * gives the pager an adapter that serves them by position, and builds one tab entry for each
 * title. It then links the tab bar and the pager with two listeners, so selecting either one moves
 * the other to the same index. tabList and mFragmentList are read by the same position, so their
 * order and length must match.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.entity.CommonTabEntity;
import com.dalreto.yuedao.ui.fragment.NoticeListFragment;
import com.dalreto.yuedao.ui.fragment.TalentLeaveListFragment;
import com.dalreto.yuedao.ui.fragment.UserLeaveListFragment;

import java.util.ArrayList;

public class NoticeMainActivity extends BaseActivity {
    @BindView(R.id.notice_tab_layout)
    CommonTabLayout mCommonTab;
    @BindView(R.id.notice_view_pager)
    ViewPager mViewPager;

    private MyFragmentPageAdapter adapter;
    private ArrayList<Fragment> mFragmentList;
    /**
     * Gives the titles for both the tab bar and getPageTitle. Its length is also the pager's page
     * count.
     */
    private String[] tabList = {"系统消息", "用户留言", "达人留言"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_main);
        ButterKnife.bind(this);

        setTitle("消息中心");

        mFragmentList = new ArrayList<>();
        // Fragment i is shown at page i under tabList[i], so this order must follow tabList.
        mFragmentList.add(NoticeListFragment.newInstance());
        mFragmentList.add(UserLeaveListFragment.newInstance());
        mFragmentList.add(TalentLeaveListFragment.newInstance());

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transtion = manager.beginTransaction();
        transtion.commit();

        adapter = new MyFragmentPageAdapter(manager);
        mViewPager.setAdapter(adapter);

        for (int i = 0; i < tabList.length; i++) {
            mTabEntities.add(new CommonTabEntity(tabList[i], 0, 0));
        }
        mCommonTab.setTabData(mTabEntities);
        // Tapping a tab moves the pager. Swiping the pager goes back through the page-change
        // listener below, which updates the tab.
        mCommonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This also runs after a tab tap moves the pager, and then sets the tab that is
                // already selected.
                mCommonTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Non-static inner class, so it reads the activity's mFragmentList and tabList directly.
     */
    class MyFragmentPageAdapter extends FragmentPagerAdapter {
        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is
            // already in the FragmentManager. These instances are used when each page is first
            // created.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList[position];
        }

        @Override
        public int getCount() {
            // Counts titles, not fragments, so a title without a matching fragment would make
            // getItem fail for that position.
            return tabList.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
