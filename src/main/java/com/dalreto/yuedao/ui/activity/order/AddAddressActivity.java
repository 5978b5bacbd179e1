/*
 * Lets the user enter a new service address, or edit an existing one, and sends it to the server.
 * onCreate picks the mode. When the intent carries an address under "edit_address", that address
 * fills the inputs, and its id and coordinates are copied into a fresh request; otherwise the
 * request starts empty. Opening the location picker needs four permissions, and the picker's
 * result updates the shown address and the request's coordinates. saveAddress checks the inputs,
 * fills the rest of the request, and calls update in edit mode or add otherwise, finishing with
 * RESULT_OK when the server returns code 200.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.common.utils.ValidateUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.kongzue.dialog.v3.WaitDialog;
import com.ruffian.library.widget.RTextView;

/**
 * Two pieces of state drive the screen: mAddressInfo being non-null means edit mode, and
 * addressRequest is the one request object that both onActivityResult and saveAddress write into.
 */
public class AddAddressActivity extends BaseActivity {


    @BindView(R.id.select_address_layout1)
    RelativeLayout mSelectAddressLayout;
    @BindView(R.id.select_detail_address)
    TextView mSelectDetailAddress;
    @BindView(R.id.related_person)
    EditText mRelatedPerson;
    @BindView(R.id.related_number)
    EditText mRelatedNumber;
    @BindView(R.id.house_number)
    EditText mHouseNumber;
    @BindView(R.id.select_auto_address_toggle)
    ToggleButton mSelectAutoAddressToggle;
    @BindView(R.id.save_address)
    RTextView mSaveAddress;
    /**
     * Non-null puts the screen in edit mode: onCreate fills the inputs from it, and saving calls
     * update instead of add.
     */
    private AddNewAddressRequest mAddressInfo;
    /**
     * Last coordinates returned by the location picker. They are stored even when no city came
     * back, in which case they are not copied into the request.
     */
    protected double latitude;
    protected double longitude;
    /**
     * All four must be granted before the location picker opens. When any is missing, this class
     * shows a dialog that leads to the app settings instead of requesting them.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * The request sent on save. It is created anew in onCreate, so the passed-in address object
     * itself is never changed.
     */
    private AddNewAddressRequest addressRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Must come after setContentView, because the binding looks up views in the window's
        // content.
        ButterKnife.bind(this);
        // Null when the intent has no such extra, which puts the screen in add mode.
        mAddressInfo = (AddNewAddressRequest) getIntent().getSerializableExtra("edit_address");
        setTitle("添加地址");
        // The request starts empty each time. Only the id and coordinates are carried over from the
        // passed-in address; the coordinates change with a new pick on the map, and every other
        // field is filled from the inputs on save.
        addressRequest = new AddNewAddressRequest();
        if (mAddressInfo != null) {
            mRelatedNumber.setText(mAddressInfo.phone);
            mRelatedPerson.setText(mAddressInfo.name);
            mSelectDetailAddress.setText(mAddressInfo.address);
            mHouseNumber.setText(mAddressInfo.houseNumber);
            if (mAddressInfo.beDefault) {
                mSelectAutoAddressToggle.setChecked(true);
            } else {
                mSelectAutoAddressToggle.setChecked(false);
            }
            // The id tells the server which address to update. The coordinates are copied so that
            // an edit with no new pick still saves the original location.
            addressRequest.id = mAddressInfo.id;
            addressRequest.latitude = mAddressInfo.latitude;
            addressRequest.longitude = mAddressInfo.longitude;
        }
    }

    @OnClick(R.id.select_address_layout1)
    void selectAddress() {
        // Opens the picker with request code 10113, which onActivityResult checks; if any
        // permission is missing, the settings dialog is shown instead.
        if (getPermissions()) {
            UIUtils.startActivityForResult(getActivity(), UserAddressLocationActivity.class, 10113);
        } else {
            showMissingPermissionDialog();
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 关闭当前页面
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        // Sends the user to this app's details page in system settings, without finishing the
        // activity.
        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Back presses and taps outside cannot dismiss the dialog, so the user has to pick one of
        // the two buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI plus this app's package name selects this app's entry on the details
        // settings page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * True only when every entry in permissions is granted.
     */
    private boolean getPermissions() {
        boolean isAllGranted = checkPermissionAllGranted(permissions);
        if (isAllGranted) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission that is not granted; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and any result other than RESULT_OK, are ignored.
        if (requestCode == 10113 && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            String district_detail = data.getStringExtra("district_detail");
            // A missing extra reads as 0.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            // The text and the saved coordinates are replaced only when a city came back. City,
            // district and detail are joined with no separator.
            if (!TextUtils.isEmpty(city)) {
                // For example, city "A", district "B" and detail "C" give the text "ABC".
                mSelectDetailAddress.setText(city + district + district_detail);
                addressRequest.latitude = latitude;
                addressRequest.longitude = longitude;
            }
        }
    }

    @OnClick(R.id.save_address)

    void saveAddress() {
        String detailAddress = mSelectDetailAddress.getText().toString();
        String personName = mRelatedPerson.getText().toString().trim();
        String number = mRelatedNumber.getText().toString().trim();
        String houseNumber = mHouseNumber.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            UIUtils.showToast(getApplicationContext(), "服务地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(houseNumber)) {
            UIUtils.showToast(getApplicationContext(), "门牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(personName)) {
            UIUtils.showToast(getApplicationContext(), "联系人不能为空");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            UIUtils.showToast(getApplicationContext(), "手机号不能为空");
            return;
        }
        // The number is known to be non-empty here, so only its format is checked.
        if (!ValidateUtils.isMobileNO(number)) {
            UIUtils.showToast(getApplicationContext(), "手机号不正确");
            return;
        }


        //保存修改地址
        addressRequest.address = detailAddress;
        addressRequest.name = personName;
        addressRequest.phone = number;
        addressRequest.houseNumber = houseNumber;
        // The default flag follows the toggle, which onCreate set from the edited address's
        // beDefault.
        if (mSelectAutoAddressToggle.isChecked()) {
            addressRequest.beDefault = true;
        } else {
            addressRequest.beDefault = false;
        }

        // Edit mode calls updateAddress with the id copied in onCreate; otherwise addNewAddress is
        // called. Both paths handle responses the same way.
        if (mAddressInfo != null) {
            // The wait dialog stays up until the callback dismisses it, on success or on error.
            WaitDialog.show(getActivity(), "");
            NetWorkClient.get()
                    .updateAddress(addressRequest, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity commonEntity) {
                            // Code 200 returns RESULT_OK with an empty intent, so the caller gets
                            // no address data back. Code 401 clears the stored login and opens the
                            // login screen without finishing this one. Any other code keeps the
                            // screen open so the user can try again.
                            if (commonEntity.code == 200) {
                                Intent intent = new Intent();
                                getActivity().setResult(RESULT_OK, intent);
                                getActivity().finish();
                            } else if (commonEntity.code == 401) {
                                UserLogin.get().clear();
                                UIUtils.startActivity(getActivity(), LoginActivity.class);
                            } else {
                                UIUtils.showToast(getApplicationContext(), "保存失败，请重新提交");
                            }
                            WaitDialog.dismiss();
                        }

                        @Override
                        public void onError(SystemException e) {
                            // The entered data stays in the inputs, so the user can tap save
                            // again.
                            UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                            WaitDialog.dismiss();
                        }
                    });
        } else {

            // Add mode: addressRequest.id was never set, because no address came in through the
            // intent.
            WaitDialog.show(getActivity(), "");
            NetWorkClient.get()
                    .addNewAddress(addressRequest, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity commonEntity) {
                            if (commonEntity.code == 200) {
                                Intent intent = new Intent();
                                getActivity().setResult(RESULT_OK, intent);
                                getActivity().finish();
                            } else if (commonEntity.code == 401) {
                                UserLogin.get().clear();
                                UIUtils.startActivity(getActivity(), LoginActivity.class);
                            } else {
                                UIUtils.showToast(getApplicationContext(), "保存失败，请重新提交");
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
}
