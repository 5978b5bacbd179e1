/*
 * Feeds a fragment pager with one fragment per tab entry, and each entry supplies its own
 * fragment.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.dalreto.yuedao.common.adapter.BaseFragmentStatePagerAdapter;
import com.dalreto.yuedao.entity.TabEntity;

import java.util.List;

public class MainPageAdapter extends BaseFragmentStatePagerAdapter<CustomTabEntity> {

    public MainPageAdapter(FragmentManager childFragmentManager, Context context, List<CustomTabEntity> list) {
        super(childFragmentManager, context, list);
    }

    @Override
    public Fragment getItemFragment(CustomTabEntity entity, int position) {
        // Every entry in the list must be a TabEntity; any other CustomTabEntity makes this cast
        // throw ClassCastException.
        return ((TabEntity)entity).getFragment();
    }



}
