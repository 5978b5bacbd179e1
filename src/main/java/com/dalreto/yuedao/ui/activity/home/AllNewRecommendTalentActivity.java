/*
 * Fetches recommended talents for the user's city and stored location and shows them in a vertical
 * list; tapping a row opens that talent's detail screen. onCreate sends the request first and then
 * builds the adapter over newTalentList and attaches it. When the request succeeds, its callback
 * replaces or extends newTalentList, shows or hides the empty placeholder, and hands the list to
 * the adapter. The refresh layout is only told to stop its indicators.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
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
import com.dalreto.yuedao.ui.activity.TalentDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AllNewRecommendTalentActivity extends BaseActivity {
    @BindView(R.id.talent_recycler)
    RecyclerView talentRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;

    /**
     * Page sent with the request. A value of 1 makes a response replace the list; any other value
     * makes it append to the list.
     */
    private int pageNum = 1;
    /**
     * Holds the rows shown in the list. It is null until a successful response has assigned it,
     * because onSuccess is the only place that sets it.
     */
    private List<TalentListEntity.RowsBean> newTalentList;
    private HomeTalentRecommendAdapter talentRecommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_new_recommend_talent);
        ButterKnife.bind(this);
        setTitle("新人推荐");

        //获取推荐达人列表
        getNewTalentList();

        // newTalentList is still null here unless the request's callback has already run. The rows
        // reach the adapter later through setList in onSuccess.
        talentRecommendAdapter = new HomeTalentRecommendAdapter(getActivity(), newTalentList);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        talentRecycler.setLayoutManager(layout);
        talentRecycler.setAdapter(talentRecommendAdapter);

        talentRecommendAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<TalentListEntity.RowsBean>() {
            @Override
            public void onItemClick(TalentListEntity.RowsBean item, View view, int position) {
                Bundle bundle = new Bundle();
                // The talent's id goes to TalentDetailActivity under the "talent_id" key.
                bundle.putString("talent_id", item.id);
                UIUtils.startActivity(getActivity(), TalentDetailActivity.class, bundle);
            }
        });
    }

    private void getNewTalentList() {
        MyAMapLocation location = UserLogin.getLocation();
        // If no location is stored, 0 and 0 are sent as the coordinates.
        double lat = 0;
        double lng = 0;
        if (location != null) {
            lat = location.latitude;
            lng = location.longitude;
        }
        String city = UserLogin.get().getCity();

        NetWorkClient.get().searchTalentList(city, null, lat, lng, true, 1, pageNum, 10, bindToLifecycle(), new Callback.EmptyCallback<TalentListEntity>() {
            @Override
            public void onSuccess(TalentListEntity entity) {
                // Only code 200 changes the list. Any other code leaves the screen as it was,
                // apart from onFinish.
                if (entity.code == 200) {
                    if (pageNum == 1) {
                        newTalentList = entity.rows;
                        // On the first page the placeholder shows when rows are null or empty and
                        // is hidden otherwise. For example, a response of 0 rows shows it and a
                        // response of 3 rows hides it.
                        if (newTalentList == null || newTalentList.size() == 0) {
                            emptyViewLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyViewLayout.setVisibility(View.GONE);
                        }
                    } else {
                        newTalentList.addAll(entity.rows);
                    }
                    // The list is passed to the adapter again because page 1 assigns a new list
                    // object, which the adapter was not built with.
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
                // onFinish runs after both success and error. Calling both finish methods ends
                // whichever indicator, refresh or load-more, is running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }
}
