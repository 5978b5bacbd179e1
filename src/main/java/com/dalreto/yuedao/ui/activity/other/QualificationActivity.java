/*
 * Shows a shop's qualification image, shop image, name, license code and extra pictures, but only
 * after the user types the verification code shown as an image. onCreate requests the code and
 * reads the shop details from intent extras. getLocationCode stores the server's code in codeInfo
 * and draws its Base64 image. config compares the typed text with that code and, on a match,
 * replaces the code form with the details. Tapping the code image fetches a new code, and tapping
 * any shown picture opens WatchPicturesActivity with that picture's URL.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.QualificationPictureAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.InputMethodUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.home.LocationVerifyCodeEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.Arrays;
import java.util.List;

public class QualificationActivity extends BaseActivity {
    @BindView(R.id.qualification_img)
    ImageView mQualificationImageView;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_business_license)
    TextView shopBusinessLicense;
    @BindView(R.id.shop_picture_recycler)
    RecyclerView shopPictureRecycler;

    /**
     * These fields come from intent extras read in onCreate, and any of them may be null. config
     * shows or hides each part depending on whether its value is empty.
     */
    private String mQualificationImg;
    private String shop_img;
    private String shop_license;
    private String shop_name;
    private String shop_pictures;
    /**
     * The latest code from the server. It is null until the first successful response and is
     * replaced on each refresh.
     */
    private LocationVerifyCodeEntity.DataBean codeInfo;

    //图片，代码，按钮布局
    @BindView(R.id.all_img_layout)
    LinearLayout imageLayout;
    @BindView(R.id.shop_picture_layout)
    LinearLayout shopPictureLayout;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    //输入代码editText
    @BindView(R.id.input_code)
    REditText inputCode;
    //验证码图像
    @BindView(R.id.location_code)
    RImageView locationCode;
    @BindView(R.id.config)
    RTextView config;
    @BindView(R.id.img_layout)
    RelativeLayout imgLayout;
    @BindView(R.id.img_layout2)
    RelativeLayout imgLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification_detail);
        ButterKnife.bind(this);
        setTitle("资质认证");
        // Requests the first code as soon as the screen opens.
        getLocationCode();
        mQualificationImg = getIntent().getStringExtra("qualification_img");
        shop_img = getIntent().getStringExtra("shop_img");
        shop_license = getIntent().getStringExtra("shop_license");
        shop_name = getIntent().getStringExtra("shop_name");
        shop_pictures = getIntent().getStringExtra("shop_pictures");
    }

    @OnClick(R.id.config)
    void config() {
        // Trimmed input. The comparison below ignores case, so "ab3k" matches "AB3K".
        String code = inputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast(getApplicationContext(), "请输入验证码");
            return;
        }
        // the code may not have loaded yet; treat that as a mismatch
        if (codeInfo != null && code.equalsIgnoreCase(codeInfo.vsCode)) {
            // On a match the keyboard is hidden and the form gives way to the details. The details
            // are rebuilt on every successful confirm.
            InputMethodUtils.hideSoftInput(getActivity());
            codeLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            // The qualification image and its tap-to-view are only set when a URL was passed.
            // Otherwise the view is left as the layout defines it.
            if (!TextUtils.isEmpty(mQualificationImg)){
                Glide.with(getActivity())
                        .load(mQualificationImg)
                        .into(mQualificationImageView);
                mQualificationImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("picture_url",mQualificationImg);
                        UIUtils.startActivity(getActivity(), WatchPicturesActivity.class,bundle);
                    }
                });
            }
            // The shop image is loaded whatever shop_img holds, with ic_launcher shown if loading
            // fails.
            Glide.with(getActivity())
                    .load(shop_img)
                    .error(R.drawable.ic_launcher)
                    .into(shopImg);
            shopImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("picture_url",shop_img);
                    UIUtils.startActivity(getActivity(), WatchPicturesActivity.class,bundle);
                }
            });
            if (!TextUtils.isEmpty(shop_name)){
                shopName.setVisibility(View.VISIBLE);
                shopName.setText("店铺名称:"+shop_name);
            }else {
                shopName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shop_license)){
                shopBusinessLicense.setVisibility(View.VISIBLE);
                shopBusinessLicense.setText("社会信用代码:"+shop_license);
            }else {
                shopBusinessLicense.setVisibility(View.GONE);
            }
            // Pictures arrive as one comma-separated string. For example, "a.jpg,b.jpg" becomes
            // two rows in a vertical list, and each row opens the viewer with its own URL.
            if (TextUtils.isEmpty(shop_pictures) || shop_pictures==null){
                shopPictureLayout.setVisibility(View.GONE);

            }else {
                shopPictureLayout.setVisibility(View.VISIBLE);
                List<String> stringList= Arrays.asList(shop_pictures.split(","));
                QualificationPictureAdapter adapter=new QualificationPictureAdapter(getActivity(),stringList);
                shopPictureRecycler.setLayoutManager(new LinearLayoutManager(QualificationActivity.this));
                shopPictureRecycler.setAdapter(adapter);
                adapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, View view, int itemPosition) {
                        Bundle bundle=new Bundle();
                        bundle.putString("picture_url",data);
                        UIUtils.startActivity(getActivity(),WatchPicturesActivity.class,bundle);
                    }
                });
            }

        }else {
            // A mismatch keeps the form visible and the details hidden. The same code stays in
            // codeInfo until the image is tapped for a new one.
            codeLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            UIUtils.showToast(getApplicationContext(), "验证码错误");
        }
    }
    @OnClick(R.id.location_code)
    void refreshCode(){
        getLocationCode();
    }


    /**
     * On 200, codeInfo is stored before the image is drawn, so typed input can be checked against
     * it. The image comes from the second comma-separated piece of base64, which is decoded into
     * bytes and then into a bitmap.
     */
    private void getLocationCode() {
        NetWorkClient.get().getLocationCode(bindToLifecycle(), new Callback.EmptyCallback<LocationVerifyCodeEntity>() {
            @Override
            public void onSuccess(LocationVerifyCodeEntity entity) {
                if (entity.code == 200) {
                    codeInfo =entity.data;
                    byte[] decode = Base64.decode(entity.data.base64.split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    locationCode.setImageBitmap(bitmap);
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }
            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请检查网络");
            }
        });
    }

}
