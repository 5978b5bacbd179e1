/*
 * Order-confirmation screen that fills one AddOrderRequest from several sources and then submits
 * it. onCreate reads the talent and the chosen service from the launching Intent. initView copies
 * their location, id and price into the request and into the header views. The address and time
 * pickers are started for a result, and onActivityResult writes what they return into both the
 * visible views and the same request. The pay button runs writeOrder, which validates the request
 * and posts it; depending on the returned amount, it either finishes with a toast or opens the
 * payment screen.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.common.utils.ValidateUtils;
import com.dalreto.yuedao.data.model.TalentDetailEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.order.CreateOrderEntity;
import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;
import com.dalreto.yuedao.data.model.request.AddOrderRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.LocationUtil;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.user.VipPaymentActivity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfigOrderActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, so each
     * must stay distinct.
     */
    private static final int SELECT_TECHNICIAN_CODE = 10001;
    private static final int SELECT_TIME_CODE = 10002;
    private static final int SELECT_Address_CODE = 10003;
    private static final int GET_DISCOUNT_COUPON_CODE = 1004;


    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.select_address_add_layout)
    LinearLayout selectAddressAddLayout;
    @BindView(R.id.related_name)
    TextView relatedName;
    @BindView(R.id.related_phone)
    TextView relatedPhone;
    @BindView(R.id.auto_address_flag)
    RTextView autoAddressFlag;
    @BindView(R.id.custom_address)
    TextView customAddress;
    @BindView(R.id.custom_second_address)
    TextView customSecondAddress;
    @BindView(R.id.edit_address)
    ImageView editAddress;
    @BindView(R.id.related_layout)
    LinearLayout relatedLayout;
    @BindView(R.id.selected_time)
    TextView selectedTime;
    @BindView(R.id.select_time_layout)
    LinearLayout selectTimeLayout;
    @BindView(R.id.total_text)
    TextView totalText;
    @BindView(R.id.total_cost)
    TextView totalCost;
    @BindView(R.id.immediate_payment)
    RTextView immediatePayment;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.service_image)
    RImageView serviceImage;

    /**
     * Both entity fields come from Intent extras and are null when the extra is absent; initView
     * then skips the matching block and leaves those request fields unset.
     */
    private TalentDetailEntity.DataBean talent_info;//达人信息
    private TalentDetailEntity.DataBean.ServiceItemListBean selected_service;//选中的服务
    private String mSelectedTime;//选中的预约时间
    private AddNewAddressRequest mSelectedAddress;//选中的地址
    /**
     * Builds up the order over the screen's lifetime. initView fills the talent and price fields,
     * onActivityResult adds the time, address and coordinates, and writeOrder adds the contact and
     * notes just before sending.
     */
    private AddOrderRequest addOrderRequest;//生成订单的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_order);
        ButterKnife.bind(this);
        setTitle("确认订单");
        // The casts require the caller to put Serializable extras of exactly these types under
        // these keys.
        talent_info = (TalentDetailEntity.DataBean) getIntent().getSerializableExtra("talent_info");
        selected_service = (TalentDetailEntity.DataBean.ServiceItemListBean) getIntent().getSerializableExtra("selected_service");
        // Created before initView, which writes the talent and service fields into it.
        addOrderRequest = new AddOrderRequest();
        initView();
    }

    private void initView() {
        if (talent_info != null) {
            userName.setText(talent_info.nickName);
            Glide.with(getActivity()).load(talent_info.avatar).
                    placeholder(R.drawable.ic_launcher).into(userAvatar);
            // Both stay 0 unless a location is known; without one, distance is left unset rather
            // than computed from 0,0.
            double longitude = 0;//经度
            double latitude = 0;//纬度
            if (UserLogin.getLocation() != null) {
                longitude = UserLogin.getLocation().getLongitude();
                latitude = UserLogin.getLocation().getLatitude();
                // Missing talent coordinates are replaced with 0 before the call. The result is
                // truncated to an int before being stored as text, e.g. 1234.9 becomes "1234".
                int distance = (int) LocationUtil.getDistance(longitude, latitude, talent_info.longitude == null ? 0 : talent_info.longitude, talent_info.latitude == null ? 0 : talent_info.latitude);
                addOrderRequest.distance = String.valueOf(distance);
            }
            addOrderRequest.talentLongitude = talent_info.longitude;
            addOrderRequest.talentLatitude = talent_info.latitude;
            addOrderRequest.talentAddress = talent_info.address;
            addOrderRequest.talentCity=talent_info.city;
            addOrderRequest.talentId = talent_info.id;
        }
        if (selected_service != null) {
            // A vipMake service shows a fixed free-booking label and image and does not set
            // serviceItemId; any other service uses its own name, id and picture.
            if (selected_service.vipMake){
                serviceName.setText("免费预约");
                Glide.with(getActivity()).load(R.drawable.ic_free_appointment).into(serviceImage);
            }else {
                serviceName.setText(selected_service.name);
                addOrderRequest.serviceItemId = selected_service.id;
                Glide.with(getActivity()).load(selected_service.picture).into(serviceImage);
            }
            addOrderRequest.vipMake = selected_service.vipMake;
            // The unit cost, the total, amount and price all take the same service price; nothing
            // is added to it here.
            cost.setText("¥ " + MoneyConvertUtils.float2String(selected_service.price));
            totalCost.setText(MoneyConvertUtils.float2String(selected_service.price) + "元");
            addOrderRequest.amount = selected_service.price;
            addOrderRequest.price = selected_service.price;
        }
    }

    @OnClick({R.id.select_address_add_layout, R.id.related_layout, R.id.select_time_layout, R.id.immediate_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both address areas open the same picker with the same request code, so the result is
            // handled identically whichever one was tapped.
            case R.id.select_address_add_layout:
                UIUtils.startActivityForResult(getActivity(), CustomerAddressActivity.class, SELECT_Address_CODE);
                break;
            case R.id.related_layout:
                UIUtils.startActivityForResult(getActivity(), CustomerAddressActivity.class, SELECT_Address_CODE);
                break;
            case R.id.select_time_layout:
                // The talent entity is passed to the time picker under the same key this screen
                // reads it from.
                Bundle bundle = new Bundle();
                bundle.putSerializable("talent_info", talent_info);
                UIUtils.startActivityForResult(getActivity(), SelectTimeActivity.class, bundle, SELECT_TIME_CODE);
                break;
            case R.id.immediate_payment:
                // Submission needs a logged-in user; otherwise the login screen opens, the order
                // is not sent, and the button must be tapped again.
                if(UserLogin.get().getLoginState()){
                    writeOrder();
                }else {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored and earlier choices stay in place. data is read without a
        // null check, so a picker that returns RESULT_OK must also return an Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_TIME_CODE:
                    // Stored both for display and in orderTime, which is the first thing
                    // writeOrder checks.
                    mSelectedTime = data.getStringExtra("selected_time");
                    selectedTime.setText(mSelectedTime);
                    addOrderRequest.orderTime = mSelectedTime;
                    break;
                case SELECT_Address_CODE:
                    mSelectedAddress = (AddNewAddressRequest) data.getSerializableExtra("selected_address");
                    // relatedName briefly shows the full address so that the geocoding call below
                    // can read it. It is replaced by the contact name at the end of this case, so
                    // this order must be kept.
                    relatedName.setText(mSelectedAddress.address+mSelectedAddress.houseNumber);
                    selectAddressAddLayout.setVisibility(View.GONE);
                    relatedLayout.setVisibility(View.VISIBLE);
                    // The street address is joined directly to the house number with no separator,
                    // e.g. "X Road" and "12" give "X Road12".
                    addOrderRequest.customerAddress = mSelectedAddress.address+mSelectedAddress.houseNumber;
                    customAddress.setText(mSelectedAddress.address+mSelectedAddress.houseNumber);
                    // A null or zero in either coordinate counts as missing and triggers geocoding.
                    if (mSelectedAddress.longitude != null && mSelectedAddress.latitude != null
                            && mSelectedAddress.longitude != 0 && mSelectedAddress.latitude != 0) {
                        addOrderRequest.customerLongitude = mSelectedAddress.longitude;
                        addOrderRequest.customerLatitude = mSelectedAddress.latitude;
                    } else {
                        // No coordinates stored with the address: geocode the address text instead
                        LocationUtil.getLocationString(getActivity(),
                                relatedName.getText().toString().trim(), new LocationUtil.GeocodeSearched() {
                            @Override
                            public void getLocationString(double latitude, double longitude) {
                                addOrderRequest.customerLongitude = longitude;
                                addOrderRequest.customerLatitude = latitude;
                            }
                        });
                    }
                    // Phone and name are shown in the views as well as stored, because writeOrder
                    // reads them back from relatedPhone and relatedName.
                    relatedPhone.setText(mSelectedAddress.phone);
                    addOrderRequest.customerPhone = mSelectedAddress.phone;
                    relatedName.setText(mSelectedAddress.name);
                    addOrderRequest.customerName = mSelectedAddress.name;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 提交订单
     */

    private void writeOrder() {
        // The contact fields are re-read from the views and overwrite what onActivityResult
        // stored, so whatever the views show is what gets sent.
        String phone = relatedPhone.getText().toString().trim();
        String person = relatedName.getText().toString().trim();
        addOrderRequest.customerPhone = phone;
        addOrderRequest.customerName = person;
        // Checks run in a fixed order and stop at the first failure with a toast: time, address,
        // contact name, phone present, phone format, then talent id, which is empty when no talent
        // was passed in.
        if(TextUtils.isEmpty(addOrderRequest.orderTime)){
            UIUtils.showToast(getApplicationContext(), "请选择服务时间");
            return;
        }
        if(TextUtils.isEmpty(addOrderRequest.customerAddress)){
            UIUtils.showToast(getApplicationContext(), "请选择服务地址");
            return;
        }
        if(TextUtils.isEmpty(person)){
            UIUtils.showToast(getApplicationContext(), "请输入联系人");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            UIUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if(!ValidateUtils.isMobileNO(phone)){
            UIUtils.showToast(getApplicationContext(), "请输入正确手机号码");
            return;
        }
        if(TextUtils.isEmpty(addOrderRequest.talentId)){
            UIUtils.showToast(getApplicationContext(), "达人信息错误，请返回重试或联系客服");
            return;
        }
        addOrderRequest.notes=remark.getText().toString().trim();
        // The wait dialog is dismissed on every success and error path of the callback below.
        WaitDialog.show(getActivity(), "");

        NetWorkClient.get().addOrder(addOrderRequest,  bindToLifecycle(), new Callback.EmptyCallback<CreateOrderEntity>(){
            @Override
            public void onSuccess(CreateOrderEntity entity) {
                // Code 200 with an amount of 0 means there is nothing to pay, so a toast is shown
                // and the screen closes. A nonzero amount opens the payment screen with the trade
                // number and amount, then closes this one. If data or amount is null, nothing
                // happens and the screen stays open.
                if(entity.code==200){
                    if(entity.data!=null&&entity.data.amount!=null){
                        if(entity.data.amount==0){
                            UIUtils.showToast(getApplicationContext(), "预约成功");
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", entity.data.tradeNo);
                            bundle.putInt("order_amount", entity.data.amount);
                            UIUtils.startActivity(getActivity(), VipPaymentActivity.class, bundle);
                        }
                        getActivity().finish();
                    }
                }else if(entity.code==401){
                     UIUtils.startActivity(getActivity(), LoginActivity.class);
                }else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                WaitDialog.dismiss();
            }
            @Override
            public void onError(SystemException e) {
               UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }
}
