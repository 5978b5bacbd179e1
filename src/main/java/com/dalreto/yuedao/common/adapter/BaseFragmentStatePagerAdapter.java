/*
 * Adapts a data list to ViewPager pages. getCount is the list size, and getItem passes the entry
 * at the requested position to the subclass's getItemFragment to build that page's Fragment.
 */
package com.dalreto.yuedao.common.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 按数据列表生成页面的 FragmentStatePagerAdapter：每条数据一页，页面由子类的 getItemFragment 给出。
 * 只有当前页会进入 RESUMED，其余页停在 STARTED。
 */
public abstract class BaseFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    /**
     * 供子类取资源用。
     */
    protected final Context mContext;
    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    private final List<T> mList;

    public BaseFragmentStatePagerAdapter(FragmentManager fragmentManager, Context context, List<T> list) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        mList = list;
    }

    public abstract Fragment getItemFragment(T entity, int position);

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(mList.get(position), position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
