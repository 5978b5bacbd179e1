/*
 * Lets the user report a circle post by picking one of seven fixed reasons and submitting it.
 * onCreate reads the circle id from the intent, fills the adapter with the reasons, and uses the
 * item click listener to keep at most one of them selected. The submit click reads the selection
 * back from the adapter, copies the id and reason text into the reusable request, and posts it
 * while a wait dialog is shown. A 200 reply closes the screen, 401 opens login, and any other code
 * shows the server message.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.UserReportAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.request.ReportCircleRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.ReportEntity;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class ReportCircleActivity extends BaseActivity {

    @BindView(R.id.report_recycler)
    RecyclerView reportRecycler;



    /**
     * Holds the reason list shown on screen; the selected flags on its entries are the only record
     * of the user's choice.
     */
    private UserReportAdapter reportAdapter;
    private String circle_id;
    /**
     * Created once in onCreate and refilled on every submit, so its fields always hold the values
     * of the latest attempt.
     */
    private ReportCircleRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_circler);
        ButterKnife.bind(this);
        setTitle("投诉");

        // Null if the launching intent has no "circle_id" extra; the value is copied into the
        // request unchanged.
        circle_id = getIntent().getStringExtra("circle_id");
        request = new ReportCircleRequest();

        // Every reason starts unselected, so submitting before any tap only shows the prompt
        // toast.
        List<ReportEntity> list = new ArrayList<ReportEntity>();
        list.add(new ReportEntity("垃圾营销、不实信息", false));
        list.add(new ReportEntity("涉黄信息", false));
        list.add(new ReportEntity("有害信息", false));
        list.add(new ReportEntity("内容抄袭、违法信息", false));
        list.add(new ReportEntity("诈骗信息、恶意营销", false));
        list.add(new ReportEntity("涉未成年人", false));
        list.add(new ReportEntity("违规有奖活动", false));

        reportAdapter = new UserReportAdapter(getActivity(), list);
        reportRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportRecycler.setAdapter(reportAdapter);

        reportAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<ReportEntity>() {
            @Override
            public void onItemClick(ReportEntity model, View view, int position) {
                // Toggles the tapped row and clears all the others, so zero or one reason is
                // selected. If row 2 is selected, tapping row 2 clears it, and tapping row 4
                // leaves only row 4 selected.
                for (int i = 0; i<list.size(); i++) {
                    if(i == position){
                        model.selected = !model.selected;
                    }
                    else {
                        list.get(i).selected = false;
                    }
                }

                // Full refresh, because up to two rows change state from one tap.
                reportAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick() {

        ReportEntity reportEntity = null;
        List<ReportEntity> list = reportAdapter.getList();
        // Scans the whole list; because of the click logic, at most one entry matches.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).selected){
                reportEntity = list.get(i);
            }
        }

        if(reportEntity == null){
            UIUtils.showToast(getApplicationContext(),"请选择您要投诉的类型");
            return;
        }

        // Reached only with a selection, so reportEntity is non-null here.
        request.circleId = circle_id;
        request.reportContent = reportEntity.name;


        WaitDialog.show(getActivity(),"");
        NetWorkClient.get().reportFriendCircle(request, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                if (commonEntity.code == 200) {
                    UIUtils.showToast(getApplicationContext(), "投诉成功");
                    finish();
                } else if(commonEntity.code == 401){
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                }else{
                    UIUtils.showToast(getApplicationContext(), commonEntity.msg);
                }
                // Dismissed in both callbacks so the wait dialog closes on every outcome,
                // including the 401 redirect to login.
                WaitDialog.dismiss();
            }
            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                WaitDialog.dismiss();
            }
        });


    }
}
