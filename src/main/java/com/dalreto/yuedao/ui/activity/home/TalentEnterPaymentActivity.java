/*
 * Pays for a talent signup order with WeChat Pay or Alipay under a thirty-minute countdown.
 * onCreate reads the order id and amount, asks the server which pay methods are enabled, and keeps
 * the two method checkboxes mutually exclusive. It starts the countdown only when an order id is
 * present. submit requests payment parameters for the chosen method: Alipay runs on a worker
 * thread and reports back through handler message 1, while the WeChat result arrives later as an
 * EventBus event in onEvent. onDestroy stops the countdown thread, drops queued messages and
 * unregisters from EventBus.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.SystemPhoneEntity;
import com.dalreto.yuedao.data.model.order.AliPayEntity;
import com.dalreto.yuedao.data.model.order.WechatPayEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.MainActivity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.dalreto.yuedao.utils.WeiXinPayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalentEnterPaymentActivity extends BaseActivity {

    /**
     * Read from the "order_id" extra; both pay requests are keyed on it.
     */
    private String mOrderId;
    @BindView(R.id.payment_cost)
    TextView mPaymentCost;
    @BindView(R.id.payment_residue_time)
    TextView mPaymentResidueTime;
    @BindView(R.id.select_wechat_pay)
    CheckBox mSelectWechatPay;
    @BindView(R.id.select_alipay)
    CheckBox mSelectAlipay;
    @BindView(R.id.wx_pay_layout)
    RelativeLayout wxPayLayout;
    @BindView(R.id.ali_pay_layout)
    RelativeLayout aliPayLayout;

    /**
     * Remaining seconds, starting at 1800 (thirty minutes). Only the handler decrements it.
     */
    private int time = 1800;

    /**
     * Created on the main thread, so both the Alipay result and the timer ticks run where they may
     * touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    // The payV2 result map posted from the Alipay worker thread.
                    Map<String, String> map = (Map<String, String>) msg.obj; //新线程返回结果
                    String result = map.get("resultStatus");
                    // Each known resultStatus value gets its own toast, and only the success
                    // branch moves on to MainActivity. Any other status shows nothing.
                    if (result.equals("9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
                        UIUtils.startActivity(getActivity(), MainActivity.class);
                    } else if (result.equals("4000")) {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
                    } else if (result.equals("6002")) {
                        Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
                    } else if (result.equals("6001")) {
                        Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 2:
                    // Example: the first tick takes 1800 to 1799, which shows as 29:59 (1799/60 =
                    // 29, 1799%60 = 59). Seconds are not zero-padded, so 605 shows as 10:5.
                    time--;
                    if (time > 0) {
                        mPaymentResidueTime.setText( "支付剩余时间："+time/60 + ":" + time%60);
                    } else {
                        // When the count reaches zero the payment window closes and the screen
                        // finishes.
                        Toast.makeText(getActivity(), "支付已超时", Toast.LENGTH_LONG).show();
                        finish();
                    }
                    break;

            }
        }
    };
    private Thread thread;
    /**
     * Read from the "order_amount" extra, 0 when missing, and shown after formatting through
     * MoneyConvertUtils.
     */
    private int order_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        setTitle("订单支付");
        ButterKnife.bind(this);
        // Registered so onEvent can receive the WeChat pay response; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        mOrderId = getIntent().getStringExtra("order_id");
        order_amount = getIntent().getIntExtra("order_amount",0);
        // Runs whether or not an order id is present, so the method rows are set up either way.
        getPayType();
        if (!TextUtils.isEmpty(mOrderId)) {
            startTime();
            mPaymentCost.setText(MoneyConvertUtils.float2String(order_amount));
        }

        // Ticking one method unticks the other; both may still end up unticked.
        mSelectWechatPay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b && mSelectAlipay.isChecked()) {
                mSelectAlipay.setChecked(false);
            }
        });
        mSelectAlipay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b && mSelectWechatPay.isChecked()) {
                mSelectWechatPay.setChecked(false);
            }
        });

    }
    @OnClick(R.id.payment_submit)
    void submit() {
        // WeChat is checked first; if neither box is ticked, no request is sent.
        if (mSelectWechatPay.isChecked()) {
            NetWorkClient.get().wxPay(mOrderId, bindToLifecycle(), new Callback.EmptyCallback<WechatPayEntity>() {
                @Override
                public void onSuccess(WechatPayEntity entity) {
                    if (entity.code == 200) {
                        try {
                            WechatPayEntity.DataBean dataBean = entity.data;
                            // Hands the server-signed parameters to the WeChat helper, with the
                            // timestamp turned into a string. The outcome is not returned here; it
                            // arrives later in onEvent.
                            WeiXinPayUtil.startPay(dataBean.orderInfo.appid,
                                    dataBean.orderInfo.partnerid,
                                    dataBean.orderInfo.prepayid,
                                    dataBean.orderInfo.packageValue,
                                    dataBean.orderInfo.noncestr,
                                    String.valueOf(dataBean.orderInfo.timestamp),
                                    dataBean.orderInfo.sign);
                        } catch (Exception e) {
                        }
                    }else if(entity.code == 401){
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    }
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                }
            });
        } else if (mSelectAlipay.isChecked()) {
            NetWorkClient.get().aliPay(mOrderId, bindToLifecycle(), new Callback.EmptyCallback<AliPayEntity>() {

                @Override
                public void onSuccess(AliPayEntity entity) {
                    if (entity.code == 200) {
                        try {
                            // payV2 is a blocking call, so it runs on a separate thread and hands
                            // its result to the main thread as handler message 1.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    Map<String, String> result = alipay.payV2(entity.data.orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    if (handler != null) {
                                        handler.sendMessage(msg);
                                    }
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                            LogUtils.e(TAG, e.getMessage());
                        }
                    } else if(entity.code == 401){
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), entity.msg);
                    }
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                }
            });
        }
    }

    /**
     * Worker thread that posts message 2 once per second while time stays positive. It ends when
     * time reaches 0 or when onDestroy interrupts its sleep.
     */
    private void startTime() {
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    while (handler != null && time > 0) {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        thread.start();
    }

    /**
     * 获取可用的支付方式
     */
    private void getPayType() {
        // Server config key whose value is a comma-separated list of enabled methods.
        String isOpenPayTypeKey = "openPayType";
        NetWorkClient.get().getSystemPhoneConfig(
                isOpenPayTypeKey,
                bindToLifecycle(),
                new Callback.EmptyCallback<SystemPhoneEntity>() {
                    @Override
                    public void onSuccess(SystemPhoneEntity systemPhoneEntity) {
                        if (systemPhoneEntity.code == 200) {
                            String openPayType = systemPhoneEntity.data.openPayType;
                            // "ALI,WX" makes both rows visible and "WX" only the WeChat row. This
                            // code only makes rows visible and never hides them.
                            String[] splitOpenPayType = openPayType.split(",");
                            if (splitOpenPayType.length == 0) {
                                return;
                            } else {
                                for (int i = 0; i < splitOpenPayType.length; i++) {
                                    if ("ALI".equals(splitOpenPayType[i])) {
                                        aliPayLayout.setVisibility(View.VISIBLE);
                                    }
                                    if ("WX".equals(splitOpenPayType[i])) {
                                        wxPayLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            //请求失败时全部默认显示
                            wxPayLayout.setVisibility(View.VISIBLE);
                            aliPayLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(SystemException e) {
                        //请求失败时全部默认显示
                        wxPayLayout.setVisibility(View.VISIBLE);
                        aliPayLayout.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    /**
     * Receives the WeChat SDK response posted on EventBus. It is delivered on the main thread so
     * it can start activities and show toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseResp reqeust) {
        try {

            // Handles only pay responses: errCode 0 opens MainActivity, and any other code shows a
            // failure toast.
            if (reqeust.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (reqeust.errCode == 0) {
                    UIUtils.startActivity(getActivity(), MainActivity.class);

                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Interrupting wakes the timer from its sleep, and the caught InterruptedException then
        // ends its loop.
        if (thread != null) {
            thread.interrupt();
        }
        // A null token removes every pending tick and pay-result message, so none of them run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
