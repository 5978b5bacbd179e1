/*
 * Shows a single notice passed in the launching intent under "notice_entity". Its title becomes
 * the screen title, and its content is rendered as HTML into the text view.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.data.model.home.NoticeEntity;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView content;

    private NoticeEntity.DataBean.RowsBean notice_entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        // If the extra is missing, the screen keeps its default title and empty text. The content
        // is parsed as HTML only when it is non-empty.
        notice_entity = (NoticeEntity.DataBean.RowsBean) getIntent().getSerializableExtra("notice_entity");
        if (notice_entity != null) {
            setTitle(notice_entity.title);
            if(!TextUtils.isEmpty(notice_entity.content)) {
                content.setText(Html.fromHtml(notice_entity.content));
            }
        }
    }
}
