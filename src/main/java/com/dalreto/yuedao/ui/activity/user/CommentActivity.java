/*
 * Lets the user rate and review an order. It fills the header with the talent's avatar, name,
 * service item and price from whichever order object the Intent carries, then collects a star
 * score, text and up to six pictures. Each picture is uploaded as soon as it is picked, and the
 * returned URL is appended to imagesPath, which is passed to the adapter. On submit the adapter's
 * data is read back, joined into the request and posted with the text and score. On a 200 reply an
 * OrderStateEntity is posted on EventBus and the screen closes, while a 401 reply opens the login
 * screen.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.PushCirclePictureAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.StringUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.order.OrderListEntity;
import com.dalreto.yuedao.data.model.order.UserOrderDetailEntity;
import com.dalreto.yuedao.data.model.request.EvaluationOrderRequest;
import com.dalreto.yuedao.data.model.talent.TalentPicturesEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.GlideEngine;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.entity.OrderStateEntity;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.dalreto.yuedao.view.CommentStarLayout;
import com.dalreto.yuedao.view.FullyGridLayoutManager;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.star_layout)
    RelativeLayout starLayout;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.comment_star_layout)
    CommentStarLayout commentStarLayout;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.picture_recycler)
    RecyclerView pictureRecycler;
    @BindView(R.id.profile)
    CircleImageView profile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.service_content)
    TextView serviceContent;

    private PushCirclePictureAdapter mAdapter;
    private List<TalentPicturesEntity.DataBean> mList = new ArrayList<>();
    /**
     * URLs of pictures uploaded so far, in upload order. After each successful upload the whole
     * list is handed to the adapter with setList.
     */
    private List<String> imagesPath = new ArrayList<String>();

    /**
     * Built once in onCreate, where it gets the order id. Content, score and pictures are
     * overwritten on every submit, so a retry after a failed submit reuses the same object.
     */
    private EvaluationOrderRequest orderRequest;
    private OrderListEntity.RowsBean order_info;
    private UserOrderDetailEntity.DataBean order_detail_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        setTitle("发表评论");
        // order_info takes precedence when both extras are present. If neither is present, the
        // header stays unfilled and orderRequest.orderId is never set.
        order_info = (OrderListEntity.RowsBean) getIntent().getSerializableExtra("order_info");
        order_detail_info = (UserOrderDetailEntity.DataBean) getIntent().getSerializableExtra("order_detail_info");
        orderRequest = new EvaluationOrderRequest();
        if (order_info != null) {
            Glide.with(getActivity()).load(order_info.talentAvatar).placeholder(R.drawable.ic_placeholder).into(profile);
            name.setText(order_info.talentNickName);
            // A null price hides the price view with INVISIBLE, so the view still keeps its space
            // in the layout.
            if (order_info.price != null)
                serviceContent.setText(MoneyConvertUtils.float2String(order_info.price) + "元");
            else
                serviceContent.setVisibility(View.INVISIBLE);
            // Orders with vipMake show a free-booking label in place of the service item name.
            if (order_info.vipMake)
                serviceType.setText("免费预约");
            else
                serviceType.setText(order_info.serviceItemName);
            orderRequest.orderId = order_info.id;
        } else if (order_detail_info != null) {
            Glide.with(getActivity()).load(order_detail_info.talentAvatar).placeholder(R.drawable.ic_placeholder).into(profile);
            name.setText(order_detail_info.talentNickName);
            if (order_detail_info.price != null)
                serviceContent.setText(MoneyConvertUtils.float2String(order_detail_info.price) + "元");
            else
                serviceContent.setVisibility(View.INVISIBLE);
            if (order_detail_info.vipMake)
                serviceType.setText("免费预约");
            else
                serviceType.setText(order_detail_info.serviceItemName);
            orderRequest.orderId = order_detail_info.id;
        }

        // The reported level is stored back into the layout, so getLevel() returns it at submit.
        // The label text changes for levels 1 to 5, and any other value leaves the label as it
        // was.
        commentStarLayout.setOnLister(new CommentStarLayout.OnLister() {
            @Override
            public void result(int level) {
                commentStarLayout.setLevel(level);
                switch (level) {
                    case 1:
                        commentText.setText("极差");
                        break;
                    case 2:
                        commentText.setText("很一般");
                        break;
                    case 3:
                        commentText.setText("一般");
                        break;
                    case 4:
                        commentText.setText("很不错");
                        break;
                    case 5:
                        commentText.setText("很好");
                        break;
                }
            }
        });
        // Three-column grid. The 8dp spacing is converted to pixels by dip2px before it is given
        // to the decoration.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                FullyGridLayoutManager.VERTICAL, false);
        pictureRecycler.setLayoutManager(manager);
        pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));


        mAdapter = new PushCirclePictureAdapter(getActivity(), new PushCirclePictureAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectImages(); //选择图片
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rebuilds LocalMedia entries from the adapter's stored paths, which are the
                // uploaded URLs, so the external preview opens at the tapped position. With no
                // data the preview gets an empty list.
                List<String> strings = mAdapter.getData();
                ArrayList<LocalMedia> list = new ArrayList<>();
                if (strings.size() != 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(strings.get(i));
                        list.add(localMedia);
                    }

                }
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //屏幕方向
                        .isNotPreviewDownload(true) // 外部预览图片详情页面是否显示下载按钮
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, list);
            }
        });


        mAdapter.setItemDeleteClickListener(new PushCirclePictureAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(RecyclerView.ViewHolder viewHolder, int position, View v) {
                // The adapter has already removed the picture from imagesPath, the list it shows.
                mAdapter.notifyDataSetChanged();
            }
        });

        // The picker's add slot is capped at six pictures.
        mAdapter.setSelectMax(6);
        pictureRecycler.setAdapter(mAdapter);
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Only the trimmed text is validated. The score is not checked and is sent as whatever
        // getLevel() returns at that moment.
        String content = commentContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast(getApplicationContext(), "请输入评价内容");
            return;
        }
        orderRequest.content = content;
        orderRequest.score = commentStarLayout.getLevel();

        //提交图片
        List<String> data = mAdapter.getData();
        // Picture URLs are joined with commas, e.g. ["u1","u2"] becomes "u1,u2". With no pictures
        // the pictures field is left null.
        orderRequest.pictures = null;
        if (data != null && data.size() != 0) {
            String images = StringUtils.Java7ListToString(data, ",");
            if (data.size() != 0) {
                orderRequest.pictures = images;
            }
            LogUtils.e(TAG, images);
        }

        //提交
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().evaluationOrder(orderRequest, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    // Subscribers registered for OrderStateEntity receive the event before this
                    // screen finishes.
                    EventBus.getDefault().post(new OrderStateEntity());
                    getActivity().finish();
                } else if (entity.code == 401) {
                    // token过期
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    // Codes other than 200 and 401 show the server's message and keep the screen
                    // open, so the user can submit again.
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

    /**
     * 选择本地图片或者拍照
     */
    private void selectImages() {
        // After the first picture has been uploaded, the picker is opened with takeImage. Before
        // that, takeImageOrVideo is used. Both routes pass the picked result to uploadImage.
        if (imagesPath.size() != 0) {
            TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    uploadImage(result);
                }

                @Override
                public void onCancel() {

                }
            }, getActivity());
        } else {
            TakeImagesUtils.takeImageOrVideo(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    LogUtils.e(TAG, result.get(0).getMimeType());
                    if (result != null && result.size() != 0) {
                        // Resets the selection cap to six before the upload starts.
                        mAdapter.setSelectMax(6);
                        uploadImage(result);
                    }
                }

                @Override
                public void onCancel() {

                }
            }, getActivity());
        }
    }

    /**
     * Uploads just the first picked item. Each call adds at most one URL to imagesPath.
     */
    private void uploadImage(List<LocalMedia> result) {
        LocalMedia localMedia = result.get(0);

        // The first non-empty path wins: the compressed path, then the real path, then the
        // original path. For example, an uncompressed pick with an empty real path falls through
        // to getPath().
        String path = localMedia.getCompressPath();
        if (TextUtils.isEmpty(path))
            path = localMedia.getRealPath();
        if (TextUtils.isEmpty(path))
            path = localMedia.getPath();
        File file = new File(path);
        // The file is declared as image/jpg whatever its actual type, and it is sent as the
        // multipart form field "file" under the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        WaitDialog.show(getActivity(), "上传中...");
        NetWorkClient.get().uploadImage(body, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadImageEntity> entity) {
                if (entity.code == 200) {
                    // On 200 the grid grows by one entry. Any other outcome leaves imagesPath
                    // unchanged.
                    imagesPath.add(entity.data.url);
                    mAdapter.setList(imagesPath);
                    mAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    // token过期
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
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
