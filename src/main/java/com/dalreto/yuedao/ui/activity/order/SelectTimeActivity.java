/*
 * Lets the user pick a date among today and the next two days, then a half-hour slot that falls
 * inside the talent's working hours. The result goes back to the caller as "yyyy-MM-dd HH:mm"
 * through setResult. onCreate reads the talent info and labels the three dates. initData makes
 * today the current date, and onCreate then builds the first slot list into a three-column grid.
 * Each date button restyles the three tabs, stores its date in select_time and rebuilds the slots.
 * Tapping an enabled slot makes it the only selected one, and submit returns it joined to
 * select_time.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.SelectTimeAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.TalentDetailEntity;
import com.dalreto.yuedao.entity.OrderPaySelectTime;
import com.dalreto.yuedao.utils.DateFormatUtil;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeActivity extends BaseActivity {
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.date1_tag)
    RTextView date1Tag;
    @BindView(R.id.date2)
    TextView date2;
    @BindView(R.id.date2_tag)
    RTextView date2Tag;
    @BindView(R.id.date3)
    TextView date3;
    @BindView(R.id.date3_tag)
    RTextView date3Tag;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * The adapter shows the same list instance that buildTimeSlots refills.
     */
    private SelectTimeAdapter mSelectTimeAdapter;
    /**
     * Holds the slots of the current date. Each slot carries an "HH:mm" time, a tag (1 =
     * selectable, 0 = disabled) and a select flag.
     */
    private List<OrderPaySelectTime> list = new ArrayList<>();
    /**
     * The chosen day as "yyyy-MM-dd". buildTimeSlots compares it with today's date to decide
     * whether slots before the current time must be disabled.
     */
    private String select_time = "";
    /**
     * Comes from the "talent_info" extra. Its workTimeStart and workTimeEnd are "HH:mm" strings
     * that decide which slots are enabled.
     */
    private TalentDetailEntity.DataBean mTechnicianInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        ButterKnife.bind(this);
        setTitle("选择时间");
        mTechnicianInfo = (TalentDetailEntity.DataBean) getIntent().getSerializableExtra("talent_info");
        // initData sets today as select_time before the first build. buildTimeSlots runs only
        // after the adapter exists, since it calls into it.
        initData();
        mSelectTimeAdapter = new SelectTimeAdapter(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(mSelectTimeAdapter);
        mSelectTimeAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<OrderPaySelectTime>() {
            @Override
            public void onItemClick(OrderPaySelectTime item, View view, int position) {
                // Taps on disabled slots are ignored and the current selection is left unchanged.
                if (list.get(position).getTag() == 0) {
                    return;
                }
                // All flags are cleared before the tapped one is set, so at most one slot is ever
                // selected.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).select = false;
                }
                item.select = true;
                mSelectTimeAdapter.notifyDataSetChanged();
            }
        });
        buildTimeSlots();
    }

    @OnClick(R.id.submit)
    void submit() {
        String time = "";
        // If several slots were marked, the last one wins. If none is marked, time stays empty and
        // the toast below stops the submit.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).select) {
                time = list.get(i).getTime();
            }
        }
        if (TextUtils.isEmpty(time)) {
            UIUtils.showToast(getApplicationContext(), "请选择时间");
            return;
        }
        Intent intent = new Intent();
        // The date and the time are joined with a single space, giving "yyyy-MM-dd HH:mm".
        intent.putExtra("selected_time", select_time + " " + time);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(3101)
    void selectDate1() {
        date1.setTextColor(getResources().getColor(R.color.app_pink));
        date1Tag.setTextColor(getResources().getColor(R.color.white));
        date1Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.app_pink));

        date2.setTextColor(getResources().getColor(R.color.color_99));
        date2Tag.setTextColor(getResources().getColor(R.color.color_33));
        date2Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_f1));

        date3.setTextColor(getResources().getColor(R.color.color_99));
        date3Tag.setTextColor(getResources().getColor(R.color.color_33));
        date3Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_f1));
        // Rebuilding creates new slot objects, so switching dates drops any selected time.
        select_time = DateFormatUtil.forString(DateFormatUtil.getTime(), "yyyy-MM-dd");


        buildTimeSlots();
    }

    @OnClick(3104)
    void selectDate2() {
        date2.setTextColor(getResources().getColor(R.color.app_pink));
        date2Tag.setTextColor(getResources().getColor(R.color.white));
        date2Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.app_pink));

        date1.setTextColor(getResources().getColor(R.color.color_99));
        date1Tag.setTextColor(getResources().getColor(R.color.color_33));
        date1Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_f1));

        date3.setTextColor(getResources().getColor(R.color.color_99));
        date3Tag.setTextColor(getResources().getColor(R.color.color_33));
        date3Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_f1));

        // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, computed in int without overflow.
        select_time = DateFormatUtil.forString(DateFormatUtil.getTime() + 1000 * 60 * 60 * 24, "yyyy-MM-dd");

        buildTimeSlots();
    }

    @OnClick(3107)
    void selectDate3() {
        date3.setTextColor(getResources().getColor(R.color.app_pink));
        date3Tag.setTextColor(getResources().getColor(R.color.white));
        date3Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.app_pink));

        date2.setTextColor(getResources().getColor(R.color.color_99));
        date2Tag.setTextColor(getResources().getColor(R.color.color_33));
        date2Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_f1));

        date1.setTextColor(getResources().getColor(R.color.color_99));
        date1Tag.setTextColor(getResources().getColor(R.color.color_33));
        date1Tag.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_f1));
        // Two days is 172,800,000 ms, still within int range.
        select_time = DateFormatUtil.forString(DateFormatUtil.getTime() + 1000 * 60 * 60 * 24 * 2, "yyyy-MM-dd");

        buildTimeSlots();
    }

    private void initData() {
        // The three labels use the same offsets as the date buttons, so each label matches the
        // select_time its button stores.
        date1.setText(DateFormatUtil.forString(DateFormatUtil.getTime(), "yyyy-MM-dd"));
        date2.setText(DateFormatUtil.forString(DateFormatUtil.getTime() + 1000 * 60 * 60 * 24, "yyyy-MM-dd"));
        date3.setText(DateFormatUtil.forString(DateFormatUtil.getTime() + 1000 * 60 * 60 * 24 * 2, "yyyy-MM-dd"));
        select_time = DateFormatUtil.forString(DateFormatUtil.getTime(), "yyyy-MM-dd");
    }


    // Builds 48 half-hour slots and marks those inside the working hours (and, for today, after now + 1h) as selectable
    private void buildTimeSlots() {
        // The list is cleared before any check, so with no talent info it stays empty and the loop
        // below does not run.
        list.clear();
        if (mTechnicianInfo == null) {
            return;
        }
        // The loop covers 48 offsets of 30 minutes (1,800,000 ms), from -16 to 31. Each offset is
        // formatted as an "HH:mm" label through DateFormatUtil.
        for (int i = -16; i < 32; i++) {
            OrderPaySelectTime slot = new OrderPaySelectTime();
            slot.setTime(DateFormatUtil.forString((30 * i * 60 * 1000), "HH:mm"));
            boolean is_legitimate = false;
            // The current time plus one hour, as "HH:mm". It is used only for today's cut-off
            // below.
            String[] n_split = DateFormatUtil.forString(DateFormatUtil.getTime() + 1000 * 60 * 60, "HH:mm").split(":");
            String[] t_split = slot.getTime().split(":");
            // If either working-hour string is empty, no slot is enabled.
            if (!TextUtils.isEmpty(mTechnicianInfo.workTimeStart) && !TextUtils.isEmpty(mTechnicianInfo.workTimeEnd)) {
                String[] start_split = mTechnicianInfo.workTimeStart.split(":");
                String[] end_split = mTechnicianInfo.workTimeEnd.split(":");
                //开始时间大于结束时间
                if (new Integer(end_split[0]) < new Integer(start_split[0])) {
                    if (new Integer(start_split[0]) < new Integer(t_split[0])) {
                        is_legitimate = true;
                    } else if (new Integer(start_split[0]).equals(new Integer(t_split[0]))) {
                        // The start is inclusive here too: 22:00–02:00 enables 22:00.
                        if (new Integer(start_split[1]) <= new Integer(t_split[1])) {
                            is_legitimate = true;
                        }
                    }

                    // The end is exclusive: a slot exactly at the end time is not enabled by this
                    // branch.
                    if (new Integer(end_split[0]) > new Integer(t_split[0])) {
                        is_legitimate = true;
                    } else if (new Integer(end_split[0]).equals(new Integer(t_split[0]))) {
                        if (new Integer(end_split[1]) > new Integer(t_split[1])) {
                            is_legitimate = true;
                        }
                    }
                } else {
                    // Same-day window: a slot must be at or after the start and strictly before
                    // the end. For 09:30–18:00, 09:00 is disabled, 09:30 and 17:30 are enabled,
                    // and 18:00 is disabled.
                    if (new Integer(start_split[0]) < new Integer(t_split[0])) {
                        if (new Integer(end_split[0]) > new Integer(t_split[0])) {
                            is_legitimate = true;
                        } else if (new Integer(end_split[0]).equals(new Integer(t_split[0]))) {
                            if (new Integer(end_split[1]) > new Integer(t_split[1])) {
                                is_legitimate = true;
                            }
                        }
                    } else {
                        // If the slot's hour equals the start hour, the minutes decide: 09:30
                        // passes for a 09:30 start, 09:00 does not.
                        if (new Integer(start_split[0]).equals(new Integer(t_split[0]))) {
                            if (new Integer(start_split[1]) <= new Integer(t_split[1])) {
                                if (new Integer(end_split[0]) > new Integer(t_split[0])) {
                                    is_legitimate = true;
                                } else if (new Integer(end_split[0]).equals(new Integer(t_split[0]))) {
                                    if (new Integer(end_split[1]) > new Integer(t_split[1])) {
                                        is_legitimate = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // Only for today: an enabled slot must also be strictly later than now plus one
                // hour. At 14:10 the cut-off is 15:10, so 15:00 is disabled and 15:30 stays
                // enabled.
                if (select_time.equals(DateFormatUtil.forString(DateFormatUtil.getTime(), "yyyy-MM-dd"))) {
                    if (is_legitimate) {
                        if (new Integer(n_split[0]) < new Integer(t_split[0])) {
                            is_legitimate = true;
                        } else if (new Integer(n_split[0]).equals(new Integer(t_split[0]))) {
                            if (new Integer(n_split[1]) < new Integer(t_split[1])) {
                                is_legitimate = true;
                            } else {
                                is_legitimate = false;
                            }
                        } else {
                            is_legitimate = false;
                        }
                        if (is_legitimate) {
                            // When now plus one hour reads 00:xx, that time falls on the next day,
                            // so no slot on today's list is late enough and all of them are
                            // disabled.
                            if (new Integer(n_split[0]) == 0) {
                                is_legitimate = false;
                            }
                        }
                    }
                }

            }


            // The tag set here is what the item click listener checks to ignore disabled slots.
            slot.setTag(is_legitimate ? 1 : 0);
            list.add(slot);
        }
        // The adapter receives the rebuilt list and is then refreshed to draw it.
        mSelectTimeAdapter.setList(list);
        LogUtils.listD(TAG, list);
        mSelectTimeAdapter.notifyDataSetChanged();
    }
}
