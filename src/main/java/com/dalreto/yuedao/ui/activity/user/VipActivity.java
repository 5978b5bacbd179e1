/*
 * Shows the member's VIP status and lets them pick a month, quarter or year plan and start a
 * purchase. onCreate fills the status from the cached UserLogin, and getUserInfo refreshes it from
 * the server on each resume and on every UpdateVipEvent, writing the new values back into
 * UserLogin. Tapping a plan card restyles the three cards and records the choice in vipType and
 * vipAmount; submit calls joinVip only once the agreement checkbox is ticked. A 200 reply from
 * joinVip opens VipPaymentActivity, a 401 opens the login screen, and other failures show a toast.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.GlobalConstant;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.listener.Callback3;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.model.user.VipInfoEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.entity.UpdateVipEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity {

    @BindView(R.id.user_profile)
    CircleImageView userProfile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.month_card)
    RLinearLayout monthCard;
    @BindView(R.id.month_card_name)
    TextView monthCardName;
    @BindView(R.id.month_money)
    TextView monthMoney;
    @BindView(R.id.month_card_money_unit)
    TextView monthCardMoneyUnit;
    @BindView(R.id.month_card_unit)
    TextView monthCardUnit;
    @BindView(R.id.season_card)
    RLinearLayout seasonCard;
    @BindView(R.id.season_card_name)
    TextView seasonCardName;
    @BindView(R.id.season_money)
    TextView seasonMoney;
    @BindView(R.id.season_money_unit)
    TextView seasonMoneyUnit;
    @BindView(R.id.season_unit)
    TextView seasonUnit;
    @BindView(R.id.year_card)
    RLinearLayout yearCard;
    @BindView(R.id.year_card_name)
    TextView yearCardName;
    @BindView(R.id.year_money)
    TextView yearMoney;
    @BindView(R.id.year_card_money_unit)
    TextView yearCardMoneyUnit;
    @BindView(R.id.year_card_unit)
    TextView yearCardUnit;
    @BindView(R.id.vip_flag)
    TextView vipFlag;
    @BindView(R.id.submit)
    RTextView submit;

    /**
     * The defaults match the month card; the three card cases in onClick keep these two fields in
     * step with the highlighted card.
     */
    private String vipType = "month";//vip 类型
    private Integer vipAmount = 6800;//vip 价格
    /**
     * Mirrors the checkbox; it starts false, so a purchase needs the box ticked each time this
     * screen is created.
     */
    private boolean checkAgreement = false;
    /**
     * The cached login record, read once in onCreate and updated in place by getUserInfo.
     */
    private UserLogin userLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        setTitle("开通会员");
        // Registered here and unregistered in onDestroy, so UpdateVipEvent refreshes reach this
        // screen for its whole lifetime, even while another activity is in front.
        EventBus.getDefault().register(this);

        userLogin = UserLogin.get();
        // The cache is shown first so status, name and avatar appear before the network reply; vip
        // == 1 means a member, and any other value is shown as not a member.
        if (userLogin.getVip() == 1) {
            vipFlag.setText("VIP用户，" + userLogin.getVipEnd() + " 到期");
            submit.setText("续费会员");
        } else {
            vipFlag.setText("您还不是会员，开通会员尊享特权");
            submit.setText("开通会员");
        }
        name.setText(userLogin.getNickName());
        Glide.with(this).load(userLogin.getAvatar()).placeholder(R.drawable.ic_placeholder).into(userProfile);

        // The initial setChecked runs before the listener is attached, so it does not fire it;
        // afterwards each toggle updates checkAgreement.
        checkbox.setChecked(checkAgreement);
        checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            checkAgreement = isChecked;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume updates the status after returning from other screens such as
        // VipPaymentActivity.
        getUserInfo();
    }

    /**
     * Delivered on the main thread; the event's contents are not read, it only triggers a fresh
     * fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateVipEvent event) {
        getUserInfo();
    }

    /**
     * 当前用户信息
     */
    private void getUserInfo() {
        // Only a non-null reply with code 200 changes anything; other codes and errors leave the
        // screen as it was.
        NetWorkClient.get().getUserInfo(bindToLifecycle(), new Callback.EmptyCallback<UserLoginEntity>() {
            @Override
            public void onSuccess(UserLoginEntity user) {
                if (user != null && user.code == 200) {
                    // data is read without its own null check, so a 200 reply is expected to carry
                    // data.
                    UserLoginEntity.DataBean data = user.data;
                    if (data.vip == 1) {
                        vipFlag.setText("VIP用户，" + data.vipEnd + " 到期");
                        submit.setText("续费会员");
                    } else {
                        vipFlag.setText("您还不是会员，开通会员尊享特权");
                        submit.setText("开通会员");
                    }
                    name.setText(data.nickName);
                    // getActivity() is used because inside the callback this refers to the
                    // callback object, not the activity.
                    Glide.with(getActivity()).load(data.avatar).placeholder(R.drawable.ic_placeholder).into(userProfile);

                    // Writing back keeps the cached record in step with what the screen shows;
                    // userId is turned into a String by string concatenation.
                    userLogin
                            .setAvatar(data.avatar)
                            .setNickName(data.nickName)
                            .setPhone(data.phone)
                            .setSex(data.gender)
                            .setUserId("" + data.userId)
                            .setVip(data.vip)
                            .setVipEnd(data.vipEnd)
                            .setTalent(data.talent)
                            .saveInfo(new Callback3.EmptyCallback());
                }
            }

            // Failures are ignored, so the values already on screen stay.
            @Override
            public void onError(SystemException e) {

            }
        });

    }

    /**
     * One handler for all six clickable ids; the plan cases change only local selection state and
     * send nothing to the server.
     */
    @OnClick({R.id.month_card, R.id.season_card, R.id.year_card, R.id.submit, R.id.agreement, R.id.secret})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both document links open SystemConfigActivity and differ only in the config key and
            // title passed in the bundle.
            case R.id.agreement:// 会员服务协议
                Bundle bundle = new Bundle();
                bundle.putString("system_config_value", GlobalConstant.VIP_AGREEMENT);
                bundle.putString("title", "会员服务协议");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundle);
                break;
            case R.id.secret:// 隐私政策
                Bundle bundle1 = new Bundle();
                bundle1.putString("system_config_value", GlobalConstant.PRIVACY_AGREEMENT);
                bundle1.putString("title", "隐私政策");
                UIUtils.startActivity(getActivity(), SystemConfigActivity.class, bundle1);
                break;
            // Each plan case colors its own card pink with white text and resets the other two to
            // the normal colors, so exactly one card looks selected after any tap; a new plan
            // would need a matching case and changes to all existing ones.
            case R.id.month_card:// 月会员
                monthCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.app_pink));
                monthCardName.setTextColor(getResources().getColor(R.color.white));
                monthCardMoneyUnit.setTextColor(getResources().getColor(R.color.white));
                monthCardUnit.setTextColor(getResources().getColor(R.color.white));

                seasonCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_e8));
                seasonCardName.setTextColor(getResources().getColor(R.color.color_money_normal));
                seasonUnit.setTextColor(getResources().getColor(R.color.color_money_normal));
                seasonMoneyUnit.setTextColor(getResources().getColor(R.color.color_money_normal));

                yearCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_e8));
                yearCardName.setTextColor(getResources().getColor(R.color.color_money_normal));
                yearCardMoneyUnit.setTextColor(getResources().getColor(R.color.color_money_normal));
                yearCardUnit.setTextColor(getResources().getColor(R.color.color_money_normal));

                monthMoney.setTextColor(getResources().getColor(R.color.white));
                seasonMoney.setTextColor(getResources().getColor(R.color.color_money_normal));
                yearMoney.setTextColor(getResources().getColor(R.color.color_money_normal));

                vipType = "month";
                vipAmount = 6800;
                break;
            case R.id.season_card:// 季会员
                seasonCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.app_pink));
                seasonCardName.setTextColor(getResources().getColor(R.color.white));
                seasonUnit.setTextColor(getResources().getColor(R.color.white));
                seasonMoneyUnit.setTextColor(getResources().getColor(R.color.white));

                monthCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_e8));
                monthCardName.setTextColor(getResources().getColor(R.color.color_money_normal));
                monthCardMoneyUnit.setTextColor(getResources().getColor(R.color.color_money_normal));
                monthCardUnit.setTextColor(getResources().getColor(R.color.color_money_normal));

                yearCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_e8));
                yearCardName.setTextColor(getResources().getColor(R.color.color_money_normal));
                yearCardMoneyUnit.setTextColor(getResources().getColor(R.color.color_money_normal));
                yearCardUnit.setTextColor(getResources().getColor(R.color.color_money_normal));

                monthMoney.setTextColor(getResources().getColor(R.color.color_money_normal));
                seasonMoney.setTextColor(getResources().getColor(R.color.white));
                yearMoney.setTextColor(getResources().getColor(R.color.color_money_normal));

                vipType = "quarter";
                vipAmount = 16800;
                break;
            case R.id.year_card:// 年会员
                yearCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.app_pink));
                yearCardName.setTextColor(getResources().getColor(R.color.white));
                yearCardMoneyUnit.setTextColor(getResources().getColor(R.color.white));
                yearCardUnit.setTextColor(getResources().getColor(R.color.white));

                seasonCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_e8));
                seasonCardName.setTextColor(getResources().getColor(R.color.color_money_normal));
                seasonUnit.setTextColor(getResources().getColor(R.color.color_money_normal));
                seasonMoneyUnit.setTextColor(getResources().getColor(R.color.color_money_normal));

                monthCard.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_e8));
                monthCardName.setTextColor(getResources().getColor(R.color.color_money_normal));
                monthCardMoneyUnit.setTextColor(getResources().getColor(R.color.color_money_normal));
                monthCardUnit.setTextColor(getResources().getColor(R.color.color_money_normal));

                monthMoney.setTextColor(getResources().getColor(R.color.color_money_normal));
                seasonMoney.setTextColor(getResources().getColor(R.color.color_money_normal));
                yearMoney.setTextColor(getResources().getColor(R.color.white));

                // For example, tapping the year card after the month card leaves vipType "year"
                // and vipAmount 26800, and a later submit sends "year".
                vipType = "year";
                vipAmount = 26800;
                break;
            case R.id.submit:// 提交
                // The agreement check comes first, so with the box unticked the user gets a toast
                // and no request is made; the empty check passes for every value this class
                // assigns to vipType.
                if (checkAgreement) {
                    if (!TextUtils.isEmpty(vipType)) {
                        joinVip();
                    }
                } else {
                    UIUtils.showToast(getApplicationContext(), "请勾选会员服务协议和隐私政策");
                }
                break;
        }
    }

    private void joinVip() {
        // Only the plan key is sent. The order id and amount passed on to VipPaymentActivity
        // come from the server response.
        NetWorkClient.get().joinVip(vipType, bindToLifecycle(), new Callback.EmptyCallback<VipInfoEntity>() {
            @Override
            public void onSuccess(VipInfoEntity result) {
                // A 401 is handled by sending the user to LoginActivity; any other non-200 code
                // shows the server's msg text.
                if (result.code == 200) {

                    Bundle bundle = new Bundle();
                    // The keys "order_id" and "order_amount" must match what VipPaymentActivity
                    // reads; the amount goes in as an int.
                    bundle.putString("order_id", result.data.tradeNo);
                    bundle.putInt("order_amount", result.data.amount);
                    UIUtils.startActivity(getActivity(), VipPaymentActivity.class, bundle);
                } else if (result.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), result.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                // The selection is kept on failure, so tapping submit again retries the same plan.
                UIUtils.showToast(getApplicationContext(), e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity and could still call onEvent on it.
        EventBus.getDefault().unregister(this);
    }
}
