/*
 * Lists the talents of one category, given by the classify_id extra, in a pull-to-refresh list
 * with load-more paging; the screen title comes from the current_type extra. Each request sends
 * the user's stored city and last known location along with currentPage. Page 1 replaces mList and
 * later pages append to it. A failed load-more steps currentPage back, so the same page is
 * requested again next time. Tapping a row opens the talent detail screen for that row's id.
 */
package com.dalreto.yuedao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.HomeTalentRecommendAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.home.TalentListEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.MyAMapLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TalentListActivity extends BaseActivity {@BindView(R.id.talent_recycler)
    RecyclerView talentRecycler;@BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;@BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;


    private List<TalentListEntity.RowsBean> mList = new ArrayList<>();
    private HomeTalentRecommendAdapter mAdapter;
    /**
     * classify_id selects the category to search, and current_type is used only as the screen
     * title.
     */
    private String classify_id, current_type;

    /**
     * 1-based page index, sent as the page number of each request.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_list);
        ButterKnife.bind(this);


        current_type = getIntent().getStringExtra("current_type");
        classify_id = getIntent().getStringExtra("classify_id");

        setTitle(current_type);

        // With no classify_id, no initial load is made, and the list stays empty until the user
        // pulls to refresh.
        if (!TextUtils.isEmpty(classify_id)) {
            getTalentList();
        }

        mAdapter = new HomeTalentRecommendAdapter(getActivity(), mList);

        talentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        talentRecycler.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getTalentList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            getTalentList();
        });
        mAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentListEntity.RowsBean>() {
            @Override
            public void onItemClick(TalentListEntity.RowsBean item, View itemView, int pos) {
                Bundle bundle = new Bundle();
                // The row's id travels in the bundle under the talent_id key.
                bundle.putString("talent_id", item.id);
                UIUtils.startActivity(getActivity(), TalentDetailActivity.class, bundle);
            }
        });
    }

    private void getTalentList() {
        MyAMapLocation myLocation = UserLogin.getLocation();
        // Without a stored location, latitude and longitude are both sent as 0.0.
        double lon = 0.0, lat = 0.0;
        String city_current = UserLogin.get().getCity();
        if (myLocation != null) {
            lon = myLocation.longitude;
            lat = myLocation.latitude;
        }

        NetWorkClient.get()
                .searchTalentList(city_current, classify_id, lat, lon, false,
                        1, currentPage, 20, bindToLifecycle(), new Callback.EmptyCallback<TalentListEntity>() {
                            @Override
                            public void onSuccess(TalentListEntity talentListEntity) {
                                // Only code 200 updates the list; any other code leaves it as it
                                // was and shows no message.
                                if (talentListEntity.code == 200) {
                                    if (currentPage == 1) {
                                        mList = talentListEntity.rows != null ? talentListEntity.rows : new ArrayList<>();
                                        // emptyViewLayout is null-checked before use, and the
                                        // empty view shows only when page 1 has no rows.
                                        if (emptyViewLayout != null) {
                                            if (mList == null || mList.size() == 0) {
                                                emptyViewLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                emptyViewLayout.setVisibility(View.GONE);
                                            }
                                        }

                                    } else if (talentListEntity.rows != null) {
                                        mList.addAll(talentListEntity.rows);
                                    }
                                    mAdapter.setList(mList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(SystemException se) {
                                // Rolls back the load-more increment so the next attempt asks for
                                // the same page. For example, a failed request for page 3 leaves
                                // currentPage at 2, and the next load-more requests 3 again.
                                // currentPage never drops below 1.
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                            }

                            @Override
                            public void onFinish() {
                                // Both indicators are stopped, whichever action started the
                                // request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        });
    }


}
