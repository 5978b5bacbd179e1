/*
 * Shows the user's orders in four ViewPager pages, each a MyOrderChildFragment built with its own
 * status argument. A CommonTabLayout is kept in step with the pager. Tab titles, fragments and the
 * adapter's count share one index order, so page i is mFragmentList.get(i) titled tabList[i].
 * Picking a tab moves the pager and swiping the pager moves the tab, so either control drives the
 * other.
 */
package com.dalreto.yuedao.ui.activity.order;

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
import com.dalreto.yuedao.ui.fragment.MyOrderChildFragment;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.order_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.order_common_tab_layout)
    CommonTabLayout mCommonTab;

    private ArrayList<Fragment> mFragmentList;
    /**
     * Its length is the adapter's page count, so it must match mFragmentList's size; a fifth title
     * without a fifth fragment would make getItem throw IndexOutOfBoundsException.
     */
    private String[] tabList = {"全部", "待支付", "待消费", "待评价"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyFragmentPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setTitle("我的订单");
        mFragmentList = new ArrayList<>();
        // Status arguments in tab order: -1, 0, 20 and 30 go to the first through fourth tabs.
        mFragmentList.add(MyOrderChildFragment.newInstance(-1));
        mFragmentList.add(MyOrderChildFragment.newInstance(0));
        mFragmentList.add(MyOrderChildFragment.newInstance(20));
        mFragmentList.add(MyOrderChildFragment.newInstance(30));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transtion = manager.beginTransaction();
        transtion.commit();

        // FragmentPagerAdapter keeps each created fragment in this manager and only detaches it
        // when its page leaves the screen.
        adapter = new MyFragmentPageAdapter(manager);
        mViewPager.setAdapter(adapter);

        for (int i = 0; i < tabList.length; i++) {
            // One tab entity per title, passing 0 for CommonTabEntity's two other arguments.
            mTabEntities.add(new CommonTabEntity(tabList[i], 0, 0));
        }
        mCommonTab.setTabData(mTabEntities);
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
                // Keeps the tab indicator in step on swipes; a setCurrentItem call from
                // onTabSelect also reaches here and just reselects the same tab.
                mCommonTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * Pager adapter that reads the activity's mFragmentList and tabList and holds no state of its
     * own.
     */
    class MyFragmentPageAdapter extends FragmentPagerAdapter {

        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; FragmentPagerAdapter calls this only when no fragment
            // for the position is in the manager yet.
            return mFragmentList.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabList[position];
        }

        @Override
        public int getCount() {
            return tabList.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
