/*
 * Decides the first screen after launch. A relaunch from the launcher into a task that is already
 * running is dropped. A user who has not accepted the agreement sees a dialog that cannot be
 * cancelled; otherwise the profile is fetched. UserLogin.isFirstUse acts as the accepted flag:
 * accepting sets it and calls startGoto directly, while later launches go through getUserInfo,
 * which refreshes or clears the stored login before startGoto. startGoto starts Baidu statistics
 * and, 1.5 s later on a Timer thread, opens MainActivity or LoginActivity by login state and
 * finishes; onDestroy cancels that timer.
 */
package com.dalreto.yuedao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.listener.Callback3;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;
import com.kongzue.dialog.v3.CustomDialog;
import com.ruffian.library.widget.RTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动
 */
public class SplashActivity extends BaseActivity {
    /** The delayed start of the next screen; cancelled when the splash goes, which also ends its thread. */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When this is not the task root and was started by the launcher's MAIN/LAUNCHER intent,
        // the app already has a task; finishing here uncovers the screen the user left instead of
        // restarting the whole flow on top of it.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        StatusBarUtil.setDarkMode(getActivity());
        StatusBarUtil.setTransparent(this);
        showServierDiaolog();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Both onSuccess and onError end in startGoto, so a failed request still moves on, only
        // with the stored login cleared.
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity entity) {
                // Only a non-null entity with code 200 copies the profile into UserLogin; a null
                // entity or any other code clears the stored login before startGoto reads it.
                if (entity != null && entity.code == 200) {
                    UserLoginEntity.DataBean data = entity.data;
                    // The setters chain on the UserLogin singleton and saveInfo stores them; the
                    // default city is filled in from saveInfo's callback, not from startGoto.
                    UserLogin.get().setAvatar(data.avatar).setNickName(data.nickName).setPhone(data.phone).setSex(data.gender)
                            .setUserId(data.userId).setId(data.id).setServiceStatus(data.serviceStatus).setVip(data.vip).setVipEnd(data.vipEnd)
                            .setBirthday(data.birthday).setRealName(data.realName).setTalent(data.talent)
                            .saveInfo(new Callback3.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    //保存后城市为空时设置默认城市
                                    if (TextUtils.isEmpty(UserLogin.get().getCity())) {
                                        UserLogin.get().setCity("深圳市");
                                    }
                                }
                            });
                }else {
                    UserLogin.get().clear();
                }

                // Called right after saveInfo is invoked, not from inside its callback.
                startGoto();
            }

            @Override
            public void onError(SystemException e) {
                UserLogin.get().clear();
                startGoto();
            }
        });
    }

    private void startGoto() {
        /**
         * 授权百度统计采集数据
         */
        StatService.setAuthorizedState(this, true);
        // 启动百度统计
        StatService.start(this);

        //延迟1500后判断是否有用户登录信息
        timer = new Timer();
        //设置延迟执行的时间
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.e(TAG,UserLogin.get().toString());
                //已经有账号登录
                if (UserLogin.get().getLoginState()) {
                    UIUtils.startActivity(getActivity(), MainActivity.class);
                } else {
                    //没有账号登录，即跳出登录
                    Bundle bundle = new Bundle();
                    bundle.putString("from_activity", "splash");
                    UIUtils.startActivity(getActivity(), LoginActivity.class,bundle);
                }
                // Finishing in both branches keeps the back button from returning to the splash.
                finish();
            }
        }, 1500);
    }

    private void showServierDiaolog() {
        // A true flag means the agreement was accepted earlier, since the OK button below sets it,
        // so the dialog is skipped.
        if (UserLogin.get().isFirstUse()) {
            //获取用户信息，然后启动页面
            getUserInfo();
        } else {
            CustomDialog alertDialog = CustomDialog.build(getActivity(), R.layout.first_agreement_dialog, new CustomDialog.OnBindView() {
                private TextView mLoginAgreementHintTitle;
                private TextView mLoginAgreementHintContent;
                private RTextView mLoginAgreementHintNot;
                private RTextView mLoginAgreementHintOk;

                @Override
                public void onBind(CustomDialog dialog, View v) {
                    mLoginAgreementHintTitle = (TextView) v.findViewById(R.id.first_agreement_dialog_title);
                    mLoginAgreementHintContent = ((TextView) v.findViewById(R.id.first_agreement_dialog_content));
                    // The first line is indented by two text-size widths, about two characters,
                    // and later lines by 10 px; for example, a 42 px text size gives an 84 px
                    // first-line indent.
                    int textSize = (int) mLoginAgreementHintContent.getTextSize();
                    // Each bracketed title is coloured app_purple and made clickable, opening
                    // SystemConfigActivity with its GlobalConstant key and the matching title.
                    SpanUtils.with(mLoginAgreementHintContent)
                            .append("您可以阅读完整版").setLeadingMargin(textSize * 2, 10)
                            .append("《用户协议》")
                            .setSpans(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.app_purple)), 0, 6, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("system_config_value", GlobalConstant.CUSTOMER_AGREEMENT);
                                    bundle.putString("title", "用户协议");
                                    UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundle);
                                }
                            })
                            .append("和")
                            .append("《隐私政策》")
                            .setSpans(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.app_purple)), 0, 6, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                            .setClickSpan(new ClickableSpan() {
                                              @Override
                                              public void onClick(View widget) {
                                                  Bundle bundle = new Bundle();
                                                  bundle.putString("system_config_value", GlobalConstant.PRIVACY_AGREEMENT);
                                                  bundle.putString("title", "隐私政策");
                                                  UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundle);
                                              }
                                          }
                            )
                            .create();
                    mLoginAgreementHintNot = (RTextView) v.findViewById(R.id.first_agreement_dialog_not);
                    mLoginAgreementHintOk = (RTextView) v.findViewById(R.id.first_agreement_dialog_ok);
                    mLoginAgreementHintOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            dialog.doDismiss();
                            // Accepting records the flag and goes straight to startGoto, so this
                            // launch skips getUserInfo and uses the stored login as it stands.
                            UserLogin.get().setFirstUse(true);
                            startGoto();
                        }
                    });
                    mLoginAgreementHintNot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing closes the splash; startGoto never ran, so timer is still
                            // null and onDestroy skips it.
                            finish();
                        }
                    });
                }
            });
            // Not cancelable, so back or a tap outside cannot close it without a choice.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when startGoto never ran; cancelling stops a pending jump, so leaving
        // within 1.5 s opens no screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
