/*
 * Pays for a VIP order by WeChat or Alipay, and closes itself when the payment succeeds or a
 * 30-minute countdown runs out. onCreate reads the order id and amount from the Intent, asks the
 * server which pay methods to show, and starts the countdown. submit asks the server to prepare
 * the order for the checked method and hands the result to the matching pay SDK. The countdown
 * thread and the Alipay thread both report back through one main-thread Handler, while the WeChat
 * result arrives as an EventBus event; both success paths post the same update events before
 * finishing.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback.EmptyCallback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.SystemPhoneEntity;
import com.dalreto.yuedao.data.model.order.AliPayEntity;
import com.dalreto.yuedao.data.model.order.WechatPayEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.UpdateCertificateEvent;
import com.dalreto.yuedao.entity.UpdateVipEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.dalreto.yuedao.utils.WeiXinPayUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPaymentActivity extends BaseActivity {


    @BindView(R.id.payment_residue_time)
    TextView mPaymentResidueTime;        //支付剩余时间
    @BindView(R.id.payment_cost)
    TextView mPaymentCost;               //总价格
    @BindView(R.id.select_wechat_pay)
    CheckBox mSelectWechatPay;           //支付方式微信
    @BindView(R.id.select_alipay)
    CheckBox mSelectAlipay;              //支付方式支付宝
    @BindView(R.id.wx_pay_layout)
    RelativeLayout wxPayLayout;          //微信支付容器
    @BindView(R.id.ali_pay_layout)
    RelativeLayout aliPayLayout;        //支付宝支付容器

    /**
     * Seconds left to pay. Only the handler decrements it, and the countdown thread stops sending
     * ticks once it reaches 0.
     */
    private int time = 1800;
    /**
     * Countdown thread. It stays null when no order id was passed; onDestroy interrupts it.
     */
    private Thread thread;
    private String mOrderId;
    /**
     * Amount from the Intent, 0 when the extra is absent. It is used only for display through
     * MoneyConvertUtils.
     */
    private int order_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        setTitle("订单支付");
        ButterKnife.bind(this);
        // Registration lets onEvent receive the WeChat result; onDestroy undoes it.
        EventBus.getDefault().register(this);

        mOrderId = getIntent().getStringExtra("order_id");
        order_amount = getIntent().getIntExtra("order_amount", 0);
        // Runs whatever the order id is, so the pay-method rows can appear even when no countdown
        // starts.
        getPayType();

        // Without an order id, neither the countdown nor the price is shown.
        if (!TextUtils.isEmpty(mOrderId)) {
            startTime();
            mPaymentCost.setText(MoneyConvertUtils.float2String(order_amount));
        }

        // The two listeners make the checkboxes mutually exclusive: checking one unchecks the
        // other, whose own listener then sees false and does nothing. Unchecking never rechecks
        // anything, so both boxes can end up unchecked.
        mSelectWechatPay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (mSelectAlipay.isChecked()) {
                    mSelectAlipay.setChecked(false);
                }
            }
        });

        mSelectAlipay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (mSelectWechatPay.isChecked()) {
                    mSelectWechatPay.setChecked(false);
                }
            }
        });
    }

    /**
     * 提交支付
     */
    @OnClick(R.id.payment_submit)
    void submit() {
        // WeChat is tried first. With neither box checked, the click does nothing. Either branch
        // sends mOrderId to the server.
        if (mSelectWechatPay.isChecked()) {
            NetWorkClient.get().wxPay(mOrderId, bindToLifecycle(), new EmptyCallback<WechatPayEntity>() {
                @Override
                public void onSuccess(WechatPayEntity wxUnifiedOrderEntity) {
                    // A code of 200 starts the WeChat app with the fields the server returned, and
                    // the outcome arrives later through onEvent, not here. A code of 401 opens the
                    // login screen, and any other code shows the server's message. An exception,
                    // for example from missing data or orderInfo, shows the failure toast.
                    if (wxUnifiedOrderEntity.code == 200) {
                        try {
                            WechatPayEntity.DataBean data = wxUnifiedOrderEntity.data;
                            WeiXinPayUtil.startPay(data.orderInfo.appid, data.orderInfo.partnerid, data.orderInfo.prepayid, data.orderInfo.packageValue, data.orderInfo.noncestr, String.valueOf(data.orderInfo.timestamp), data.orderInfo.sign);
                        } catch (Exception e) {
                            UIUtils.showToast(getApplicationContext(), "支付失败");
                        }
                    } else if (wxUnifiedOrderEntity.code == 401) {
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), wxUnifiedOrderEntity.msg);
                    }
                }

                @Override
                public void onError(SystemException e) {
                    UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");

                }
            });
        } else if (mSelectAlipay.isChecked()) {
            NetWorkClient.get().aliPay(mOrderId, bindToLifecycle(), new EmptyCallback<AliPayEntity>() {
                @Override
                public void onSuccess(AliPayEntity aliPayOrderBean) {
                    // Handles the codes the same way as the WeChat branch, except that an
                    // exception while starting the thread is only logged.
                    if (aliPayOrderBean.code == 200) {

                        //新建任务
                        final AliPayEntity aliPayOrder = aliPayOrderBean;
                        try {

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the user leaves the Alipay screen, which
                                    // is why it runs off the main thread. Its result map is sent
                                    // as message 1 so that the handler reads resultStatus on the
                                    // main thread.
                                    PayTask alipay = new PayTask(getActivity());    //构造PayTask 对象
                                    Map<String, String> result = alipay.payV2(aliPayOrder.data.orderInfo, true);         //调用支付接口，获取支付结果
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    if (handler != null) {
                                        handler.sendMessage(msg);
                                    }
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                            LogUtils.e(TAG, e.getMessage());
                        }
                    } else if (aliPayOrderBean.code == 401) {
                        UIUtils.startActivity(getActivity(), LoginActivity.class);
                    } else {
                        UIUtils.showToast(getApplicationContext(), aliPayOrderBean.msg);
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
     * 倒计时
     */
    private void startTime() {
        // Sends message 2 once a second. The loop ends when time reaches 0, or when onDestroy
        // interrupts sleep, which throws InterruptedException out of the loop.
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    while (handler != null && time > 0) {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                        sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * views and finish. Message 1 carries the Alipay result map; message 2 is a countdown tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                    // Only 9000 counts as success. It posts a sticky UpdateVipEvent, so a
                    // subscriber that registers later still receives it, and an
                    // UpdateCertificateEvent for the open certificate form, then closes the screen.
                    // Statuses other than the four listed give no feedback.
                    if (resultStatus.equals("9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
                        EventBus.getDefault().postSticky(new UpdateVipEvent());
                        EventBus.getDefault().post(new UpdateCertificateEvent());
                        finish();
                    } else if (resultStatus.equals("4000")) {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
                    } else if (resultStatus.equals("6002")) {
                        Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
                    } else if (resultStatus.equals("6001")) {
                        Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    // The first tick turns 1800 into 1799 and shows 29:59. Seconds are
                    // zero-padded, so 65 shows 1:05.
                    time--;
                    // When a tick brings time from 1 to 0, the timeout toast shows and the
                    // activity finishes. With time at 0, the countdown thread stops sending ticks.
                    if (time > 0) {
                        mPaymentResidueTime.setText("支付剩余时间：" + time / 60 + ":" + (time % 60 < 10 ? "0" : "") + time % 60);
                    } else {
                        Toast.makeText(getActivity(), "支付已超时", Toast.LENGTH_LONG).show();
                        finish();
                    }
                    break;
            }
        }
    };


    /**
     * 获取支付方式
     */
    private void getPayType() {
        // Reads the server config key openPayType as a comma-separated list. An ALI entry shows
        // the Alipay row and a WX entry shows the WeChat row: "WX" shows only WeChat, and "ALI,WX"
        // shows both. Rows are only ever made visible here, never hidden.
        NetWorkClient.get().getSystemPhoneConfig("openPayType", bindToLifecycle(), new EmptyCallback<SystemPhoneEntity>() {
            @Override
            public void onSuccess(SystemPhoneEntity systemPhoneEntity) {
                if (systemPhoneEntity.code == 200) {
                    String[] split = systemPhoneEntity.data.openPayType.split(",");
                    // Input made only of commas, such as ",", splits into zero parts and shows no
                    // row.
                    if (split.length != 0) {
                        for (int i = 0; i < split.length; i++) {
                            // Entries must match exactly. With "ALI, WX" the second part is " WX",
                            // so the WeChat row keeps the visibility the layout gave it.
                            if ("ALI".equals(split[i])) {
                                aliPayLayout.setVisibility(View.VISIBLE);
                            }
                            if ("WX".equals(split[i])) {
                                wxPayLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // A non-200 reply, and likewise a network error below, shows both rows, so the
                    // user can still choose a method when the config can't be read.
                    wxPayLayout.setVisibility(View.VISIBLE);
                    aliPayLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(SystemException e) {
                wxPayLayout.setVisibility(View.VISIBLE);
                aliPayLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Receives WeChat's pay callback as a BaseResp through EventBus. MAIN thread mode runs it on
     * the main thread, so it can show a toast and finish. Any exception is caught and ignored, so
     * it has no visible effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseResp baseResp) {
        try {
            // 5: WeChat pay response
            if (baseResp.getType() == 5) {
                // errCode 0 means success and follows the same path as Alipay: sticky
                // UpdateVipEvent and UpdateCertificateEvent, then finish.
                if (baseResp.errCode == 0) {
                    EventBus.getDefault().postSticky(new UpdateVipEvent());
                    EventBus.getDefault().post(new UpdateCertificateEvent());
                    finish();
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
        // Interrupting makes the countdown's sleep throw, which ends its loop. Removing queued
        // messages drops ticks and any Alipay result already waiting.
        if (thread != null) {
            thread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
