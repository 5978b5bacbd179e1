/*
 * Collects a technician's qualification application: name, ID number, address, phone, gender, a
 * portrait, both sides of an ID card, and one qualification item. All inputs build up in a single
 * request object, mRequest. Gender is written by the radio listener, the three image URLs by
 * upload callbacks, the qualification id by a grid item click, and the text fields only when
 * submit is pressed. Submit validates in a fixed order and stops at the first gap with a toast; a
 * 200 reply opens the payment screen with the returned trade number and amount. The activity is
 * registered on EventBus from onCreate to onDestroy, and an UpdateCertificateEvent closes it with
 * a success toast.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.CertificateDealAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.common.utils.ValidateUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.request.UserCertificateDealEntity;
import com.dalreto.yuedao.data.model.user.QualificationResultEntity;
import com.dalreto.yuedao.data.model.user.QualificationSettingEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.entity.UpdateCertificateEvent;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.ServiceTypePicker;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertificateDealActivity extends BaseActivity {
    @BindView(R.id.technician_photo)ImageView mTechnicianPhoto;

    @BindView(R.id.shop_name)EditText shopName;

    @BindView(R.id.radio_male) RadioButton radioMale;

    @BindView(R.id.radio_female)RadioButton radioFemale;

    @BindView(R.id.sex_group)RadioGroup sexGroup;

    @BindView(R.id.id_card)EditText mIdCard;

    @BindView(R.id.address)EditText mAddress;

    @BindView(R.id.number)EditText number;

    @BindView(R.id.certificate_type_recycler)RecyclerView certificateTypeRecycler;

    @BindView(R.id.add_id_card_1)ImageView idCard1;
    @BindView(R.id.add_id_card_2) ImageView idCard2;

    @BindView(R.id.service_type)TextView serviceType;

    /**
     * This one request object is shared by every listener and callback below. It is created in
     * onCreate, so those callbacks depend on onCreate having already run.
     */
    private UserCertificateDealEntity.DataBean mRequest;
    /**
     * Holds the qualification items of the classify picked last. It is swapped out on every pick,
     * and the item-click handler clears selection flags across this list.
     */
    private List<QualificationSettingEntity.DataBean.QualificationSettingsBean> list=new ArrayList<>();
    /**
     * Every setContentView call colours the status bar with app_purple and switches it to dark
     * mode right after the layout is set, so onCreate gets the styling before ButterKnife binds.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.app_purple), 0);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_deal);
        ButterKnife.bind(this);
        mRequest = new UserCertificateDealEntity.DataBean();
        // Registered here and unregistered in onDestroy, so onEvent can only run while this
        // activity is alive.
        EventBus.getDefault().register(this);
        // setChecked runs before the listener is attached, so the default gender must be written
        // by hand. 1 is male, 0 is female.
        radioFemale.setChecked(true);
        mRequest.gender = 0;
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the stored gender as it was.
                if (checkedId == R.id.radio_male) {
                    mRequest.gender = 1;
                } else if (checkedId == R.id.radio_female) {
                    mRequest.gender = 0;
                }
            }
        });
    }

    /**
     * Each image button passes a type number that tells uploadImage which mRequest field gets the
     * returned URL: 0 for avatar, 1 for cardFrontImage, 2 for cardBackImage.
     */
    @OnClick(R.id.technician_photo)
    void takePhoto(){
        uploadImage(mTechnicianPhoto,0);
    }

    @OnClick(R.id.add_id_card_1)
    void addCard1(){
        uploadImage(idCard1,1);
    }


    @OnClick(R.id.add_id_card_2)
    void addCard2(){
        uploadImage(idCard2,2);
    }

    //选择服务类型
    @OnClick(R.id.service_type)
    void selectService(){
        getQualificationSetting();
    }

    /**
     * Submits the application. The text fields are read and trimmed here, not while typing.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        String shopNameContent = shopName.getText().toString().trim();
        String mIdCardContent = mIdCard.getText().toString().trim();
        String addressContent = mAddress.getText().toString().trim();
        String numberContent = number.getText().toString().trim();

        // These are copied into mRequest before any check, so the typed values are stored even
        // when validation stops early.
        mRequest.name = shopNameContent;
        mRequest.card = mIdCardContent;
        mRequest.curAddress = addressContent;
        mRequest.userPhone = numberContent;
        if (TextUtils.isEmpty(shopNameContent)) {
            UIUtils.showToast(getApplicationContext(), "请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(mIdCardContent)) {
            UIUtils.showToast(getApplicationContext(), "请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(addressContent)) {
            UIUtils.showToast(getApplicationContext(), "请输入收件地址");
            return;
        }
        if (TextUtils.isEmpty(numberContent)) {
            UIUtils.showToast(getApplicationContext(), "请输入电话号码");
            return;
        }
        // The format check runs only after the presence check, so an empty phone field gets the
        // "enter a number" toast rather than the "invalid number" one.
        if (!ValidateUtils.isMobileNO(numberContent)) {
            UIUtils.showToast(getApplicationContext(), "请输入正确电话号码");
            return;
        }

        // The image fields are set only by successful uploads, so an empty value means no upload
        // for that slot has succeeded yet. Checks go portrait, then card front, then card back,
        // and only the first missing one is reported.
        if (TextUtils.isEmpty(mRequest.avatar)){
            UIUtils.showToast(getApplicationContext(), "请上传正面照");
            return;
        }
        if (TextUtils.isEmpty(mRequest.cardFrontImage)){
            UIUtils.showToast(getApplicationContext(), "请上传身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(mRequest.cardBackImage)){
            UIUtils.showToast(getApplicationContext(), "请上传身份证反面照");
            return;
        }

        // This id is set to null on every new classify pick, so this check also catches a classify
        // chosen without then tapping one of its items.
        if (TextUtils.isEmpty(mRequest.qualificationApplySettingId)){
            UIUtils.showToast(getApplicationContext(), "请选择职称");
            return;
        }
        // The wait dialog is dismissed in both the success and the error callback.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().applyCertificate(mRequest, bindToLifecycle(), new Callback.EmptyCallback<QualificationResultEntity>() {
            @Override
            public void onSuccess(QualificationResultEntity userCertificateResultEntity) {
                // On 200 the payment screen opens; on 401 the login screen opens; any other code
                // shows the server's msg. The dialog is closed after whichever branch runs.
                if (userCertificateResultEntity.code == 200) {
                    // 创建Bundle对象
                    Bundle bundle = new Bundle();
                    // Payment receives tradeNo as "order_id" and amount as an int "order_amount".
                    bundle.putString("order_id", userCertificateResultEntity.data.tradeNo);
                    bundle.putInt("order_amount", userCertificateResultEntity.data.amount);

                    // 调用启动新活动的方法，并传入Bundle对象
                    UIUtils.startActivity(getActivity(), VipPaymentActivity.class, bundle);
                } else if (userCertificateResultEntity.code==401){
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                }else {
                    UIUtils.showToast(getApplicationContext(),userCertificateResultEntity.msg);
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

    /**
     * Delivered on the main thread, so the toast and finish run on the UI thread. No field of the
     * event is read; its arrival alone triggers closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCertificateEvent event) {
        UIUtils.showToast(getApplicationContext(),"办理成功，请注意查收");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the image picker and uploads the first picked item as multipart field "file". On 200
     * it shows the local file in imageView and stores the returned URL in the mRequest slot chosen
     * by type.
     */
    private void uploadImage(ImageView imageView ,int type) {
        TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null result does nothing, and onCancel is empty, so cancelling keeps any URL
                // and preview the slot already had.
                if (result != null) {
                    LocalMedia localMedia = result.get(0);
                    // Takes the first non-empty of the compressed, real and plain paths. For
                    // example, with no compressed path but a real path, the real path is used; if
                    // both are empty, getPath is used.
                    String path = localMedia.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getRealPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getPath();
                    }
                    File file = new File(path);
                    // The media type is fixed at image/jpg for every picked file.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    // path is reassigned above, so it is copied into a local that is never
                    // reassigned, which lets the inner callback read it.
                    String finalPath = path;
                    WaitDialog.show(getActivity(), "上传中...");
                    NetWorkClient.get().uploadImage(body, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
                        @Override
                        public void onSuccess(CommonEntity<UploadImageEntity> commonEntity) {
                            if (commonEntity.code==200){
                                // The preview is loaded from the local file, not the returned URL,
                                // and only after the server accepts the upload.
                                Glide.with(getActivity()).load(finalPath).into(imageView);
                                UploadImageEntity data = commonEntity.data;
                                // A type other than 0, 1 or 2 still shows the preview but stores
                                // no URL.
                                switch (type){
                                    case 0:
                                        mRequest.avatar = data.url;
                                        break;

                                    case 1:
                                        mRequest.cardFrontImage = data.url;
                                        break;

                                    case 2:
                                        mRequest.cardBackImage = data.url;
                                        break;

                                }
                            }else {
                                // A rejected upload leaves the slot's earlier URL and preview in
                                // place.
                                UIUtils.showToast(getApplicationContext(),"图片上传失败");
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

            @Override
            public void onCancel() {

            }
        }, getActivity());
    }

    /**
     * 获取技师资格种类
     * */
    private void getQualificationSetting(){
        // Runs on every tap of the service field. It fetches the classify list and hands the
        // response's data to ServiceTypePicker; the grid of qualification items is built only
        // after the user picks a classify.
        NetWorkClient.get().getQualificationSetting(bindToLifecycle(), new Callback.EmptyCallback<QualificationSettingEntity>() {
            @Override
            public void onSuccess(QualificationSettingEntity qualificationSettingEntity) {
                ServiceTypePicker.showSelectService(new ServiceTypePicker.OnCertificationServiceListener() {
                    @Override
                    public void onSelect(int position, QualificationSettingEntity.DataBean listBean) {
                        serviceType.setText(listBean.classifyName);
                        // Picking a new classify replaces the list and adapter, and clears the
                        // earlier pick, so an item of the new list must be tapped.
                        list = listBean.qualificationSettings;
                        mRequest.qualificationApplySettingId = null;
                        CertificateDealAdapter dealAdapter=new CertificateDealAdapter(getActivity(),list);

                        // Each pick installs a new three-column GridLayoutManager and a new
                        // adapter over the new list.
                        certificateTypeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        certificateTypeRecycler.setAdapter(dealAdapter);

                        dealAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<QualificationSettingEntity.DataBean.QualificationSettingsBean>() {
                            @Override
                            public void onItemClick(QualificationSettingEntity.DataBean.QualificationSettingsBean dataBean, View view, int position) {
                                // Keeps the selection single: it clears every item's flag, marks
                                // the tapped one, then refreshes the whole grid so the old
                                // highlight disappears.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).selected = false;
                                }
                                dataBean.selected=true;
                                // This id is what submit checks for and sends with the
                                // application.
                                mRequest.qualificationApplySettingId=dataBean.id;
                                dealAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }, getActivity(), qualificationSettingEntity.data);

            }

            @Override
            public void onError(SystemException e) {

            }
        });
    }

}
