/*
 * Shows the signed-in user's wallet: three amounts from the user-info request and a paged list of
 * income records. Refresh, load-more and a RESULT_OK return from IncomingActivity each send both
 * requests again. All three paths share pageNum, which getIncomeRecord reads to decide whether to
 * replace mList or add to it. After each successful page the adapter is handed the current mList,
 * and only page 1 decides whether the empty view shows.
 */
package com.dalreto.yuedao.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.IncomingRecordAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.talent.TalentIncomeRecordEntity;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.can_get_money)
    TextView canGetMoney;
    @BindView(R.id.getting_money)
    TextView gettingMoney;
    @BindView(R.id.incoming_money)
    TextView incomingMoney;
    @BindView(R.id.incoming_recycler)
    RecyclerView incomingRecycler;
    /**
     * Created in onCreate over the initial mList, then given the current mList through setList
     * after each successful page.
     */
    private IncomingRecordAdapter incomingRecordAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page asked of the server. Refresh and a successful return from IncomingActivity set
     * it to 1, load-more raises it by one, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Last user data from a 200 reply. Only its three amount fields are read here.
     */
    private UserLoginEntity.DataBean currentUserInfo;
    private List<TalentIncomeRecordEntity.RowsBean> mList = new ArrayList<>();
    @BindView(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // The annotated view fields stay null until this call fills them, so it has to come before
        // any use of them below.
        ButterKnife.bind(this);
        setTitle("我的钱包");
        getIncomeRecord();
        getUserInfo();
        incomingRecordAdapter = new IncomingRecordAdapter(getActivity(),mList);
        incomingRecycler.setLayoutManager(new LinearLayoutManager(this));
        incomingRecycler.setAdapter(incomingRecordAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getIncomeRecord();
                getUserInfo();
            }
        });
        // Load-more also reloads the user info, so the three amounts are fetched again with every
        // page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                getIncomeRecord();
                getUserInfo();
            }
        });
    }

    @OnClick(R.id.go_extract)
    public void onClick() {
        // 1018 is the request code that onActivityResult checks before reloading.
        UIUtils.startActivityForResult(getActivity(), IncomingActivity.class, 1018);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads happen only when IncomingActivity returns RESULT_OK, from page 1. A cancelled
        // screen leaves the figures unchanged.
        if (requestCode == 1018 && resultCode == RESULT_OK){
            pageNum = 1;
            getIncomeRecord();
            getUserInfo();
        }
    }

    /**
     * Fetches the user record and writes amount, withdrawalAmount and totalIncome into the three
     * TextViews through MoneyConvertUtils. A field that comes back null keeps the text the view
     * already had. A reply other than 200 changes nothing.
     */
    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>(){
            @Override
            public void onSuccess(UserLoginEntity entity) {
                if (entity != null && entity.code == 200) {
                    currentUserInfo = entity.data;
                    if (currentUserInfo.amount != null) {
                        canGetMoney.setText(MoneyConvertUtils.float2String(currentUserInfo.amount));
                    }
                    if (currentUserInfo.withdrawalAmount != null) {
                        gettingMoney.setText(MoneyConvertUtils.float2String(currentUserInfo.withdrawalAmount));
                    }
                    if (currentUserInfo.totalIncome != null) {
                        incomingMoney.setText(MoneyConvertUtils.float2String(currentUserInfo.totalIncome));
                    }
                }
            }

            @Override
            public void onError(SystemException e) {
                // Only the base handling runs, and the amounts keep their last values.
                super.onError(e);
            }
        });
    }

    /**
     * Requests page pageNum of income records. A 200 reply replaces the list on page 1 or adds to
     * it on later pages, then redraws the adapter. A 401 opens LoginActivity, and any other code
     * shows the server's msg as a toast. For example, two load-mores after a refresh ask for page
     * 3 and leave mList holding pages 1 to 3.
     */
    private void getIncomeRecord() {
        NetWorkClient.get().getTalentIncome(pageNum,bindToLifecycle(), new Callback.EmptyCallback<TalentIncomeRecordEntity>(){


            @Override
            public void onSuccess(TalentIncomeRecordEntity entity) {
                if (entity.code == 200) {
                    if (pageNum == 1){
                        // On page 1 the server's row list itself becomes mList, so later pages are
                        // appended into that object. A null rows shows the empty view and leaves
                        // an empty list.
                        mList = entity.rows != null ? entity.rows : new ArrayList<>();
                        if (mList != null && mList.size() != 0)
                            emptyViewLayout.setVisibility(View.GONE);
                        else
                            emptyViewLayout.setVisibility(View.VISIBLE);
                    }else {
                        // The empty view is not updated on later pages. It keeps the state set by
                        // page 1. A null rows adds nothing.
                        if (entity.rows != null) mList.addAll(entity.rows);
                    }
                    // Handing over mList again matters because page 1 may have replaced the list
                    // object. notifyDataSetChanged then redraws every row, not only the added
                    // ones.
                    incomingRecordAdapter.setList(mList);
                    incomingRecordAdapter.notifyDataSetChanged();
                }else if (entity.code == 401){
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // A failed load-more is asked for again by the next one.
                if (pageNum > 1) pageNum--;
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
            }

            @Override
            public void onFinish() {
                // Both indicators are finished, so whichever of refresh or load-more started this
                // request stops. The null check skips this when the view field is not set.
                if (refreshLayout != null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
