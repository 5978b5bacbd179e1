/*
 * Shows the benefits of joining as a talent and puts the next signup step behind an agreement
 * checkbox. onCreate builds a fixed list of six title and description pairs for the guide adapter.
 * The click handler either opens the agreement text or, once the box is ticked, moves on to
 * TalentEnterStep2Activity.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.TalentEnterGuideAdapter;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.entity.TalentEnterGuideEntity;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;

import java.util.ArrayList;
import java.util.List;

public class TalentEnterActivity extends BaseActivity {


    @BindView(R.id.talent_guide_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_enter);
        ButterKnife.bind(this);
        setTitle("达人入驻");


        // Static content: each entry pairs a short heading with its description, and the rows
        // appear in this order.
        List<TalentEnterGuideEntity> enterGuideEntities  = new ArrayList<TalentEnterGuideEntity>();
        enterGuideEntities.add(new TalentEnterGuideEntity(
                "专业平台",
                "专业运营团队"));

        enterGuideEntities.add(new TalentEnterGuideEntity(
                "低佣金",
                "低佣金，保障达人订单收益"));

        enterGuideEntities.add(new TalentEnterGuideEntity(
                "区域限额",
                "城市区域限额招募，促进达 人良性发展"));

        enterGuideEntities.add(new TalentEnterGuideEntity(
                "免费培训",
                "免费定期专业技能培训"));

        enterGuideEntities.add(new TalentEnterGuideEntity(
                "补贴多",
                "订单补贴、高温补贴"));

        enterGuideEntities.add(new TalentEnterGuideEntity(
                "提现快",
                "提现快、无提现手续费"));


        TalentEnterGuideAdapter pictureTextAdapter = new TalentEnterGuideAdapter(getActivity(), enterGuideEntities);
        // Lays the guide rows out as a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(pictureTextAdapter);
    }

    @OnClick({R.id.shop_enter_agreement, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the shared config screen with the agreement key so it loads that text, plus a
            // title for its header.
            case R.id.shop_enter_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("system_config_value", GlobalConstant.MECHANIC_JOIN_AGREEMENT);
                bundle.putString("title", "达人入驻协议");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundle);
                break;

            case R.id.submit:
                // Submitting works only with the checkbox ticked; otherwise a toast asks for
                // agreement and the user stays on this page.
                if (checkbox.isChecked()) {
                    UIUtils.startActivity(getActivity(), TalentEnterStep2Activity.class);
                    // Finishing removes this page from the back stack, so pressing Back on step
                    // two does not return here.
                    finish();
                }else{
                    UIUtils.showToast(getApplicationContext(), "必须同意达人入驻协议");
                }
                break;

        }
    }
}
