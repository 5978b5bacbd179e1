/*
 * Lets the user pick a work start and end time from a two-column picker of hours and half hours,
 * then saves them. initData fills the hour list and each hour's minute list, and getUserInfo
 * prefills both fields from the profile. Tapping a time field opens a picker that writes "HH:MM"
 * into that field. Submit sends both strings and closes the screen on code 200.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.request.UpdateTalentRequest;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置工作时间
 */

public class SetWorkTimeActivity extends BaseActivity {


    @BindView(R.id.timeStart)
    TextView timeStart;
    @BindView(R.id.timeEnd)
    TextView timeEnd;
    /**
     * Hour labels "00" to "24", 25 entries in all. list2 holds the minute options for each hour at
     * the same index.
     */
    private List<String> list = new ArrayList<>();
    private List<List<String>> list2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_work_time);
        ButterKnife.bind(this);
        setTitle("设置上班时间");
        initData();
        // initData runs first, so both lists are full before either picker can open.
        getUserInfo();
    }

    @OnClick({R.id.submit, R.id.timeEnd, R.id.timeStart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                updateTime();
                break;
            case R.id.timeEnd:
                // The end-time field opens selectEtart and the start-time field opens selectStart.
                selectEtart();
                break;
            case R.id.timeStart:
                selectStart();
                break;
            default:
                break;
        }
    }

    private void updateTime() {
        String strStart = timeStart.getText().toString().trim();
        String strEnd = timeEnd.getText().toString().trim();
        // Only emptiness is checked. Both strings are sent as shown, including values prefilled
        // from the profile.
        if (TextUtils.isEmpty(strStart)) {
            UIUtils.showToast(getApplicationContext(), "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(strEnd)) {
            UIUtils.showToast(getApplicationContext(), "请选择结束时间");
            return;
        }
        UpdateTalentRequest request = new UpdateTalentRequest();
        request.workTimeEnd=strEnd;
        request.workTimeStart=strStart;
        // Dismissed in both callbacks once the response has been handled.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().updateTalent(request, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    finish();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                // Network failures show a fixed message rather than the exception text.
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }

    //选择上班时间
    private void selectStart() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // option2 indexes the minute list of the chosen hour. For example, options1 9 with
                // option2 1 gives "09:30", and options1 24 can only give "24:00".
                timeStart.setText(list.get(options1) + ":" + list2.get(options1).get(option2));
            }
        }).setTitleText("选择上班时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Passing both lists links the columns, so the minute column follows the chosen hour.
        pvOptions.setPicker(list, list2);
        pvOptions.show();
    }

    //选择下班时间
    private void selectEtart() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same composition as the start picker, written to the end field.
                timeEnd.setText(list.get(options1) + ":" + list2.get(options1).get(option2));
            }
        }).setTitleText("选择下班时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(list, list2);
        pvOptions.show();
    }

    private void getUserInfo() {
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity entity) {
                if (null != entity && entity.code == 200) {
                    // Only non-empty profile values replace the field text, so a blank value
                    // leaves the field as it was.
                    if (!TextUtils.isEmpty(entity.data.workTimeStart)){
                        timeStart.setText(entity.data.workTimeStart);
                    }
                    if (!TextUtils.isEmpty(entity.data.workTimeEnd)){
                        timeEnd.setText(entity.data.workTimeEnd);
                    }
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), "网络错误，请稍后重试");
                }
            }

            @Override
            public void onError(SystemException e) {
                super.onError(e);
            }
        });
    }

    private void initData() {
        // Hours below 10 get a leading zero so every label has two digits; for example 7 becomes
        // "07".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
                // This local list hides the hour field inside the branch and becomes that hour's
                // minute options.
                List<String> list = new ArrayList<>();
                list.add("00");
                list.add("30");
                list2.add(list);
            } else {
                list.add(i + "");
                List<String> list = new ArrayList<>();
                list.add("00");
                list.add("30");
                list2.add(list);
            }
        }
        // Added before the local list below is declared, so it goes to the hour field. Hour 24
        // gets only "00", which makes "24:00" the latest time.
        list.add("24");
        List<String> list = new ArrayList<>();
        list.add("00");
        list2.add(list);
    }
}
