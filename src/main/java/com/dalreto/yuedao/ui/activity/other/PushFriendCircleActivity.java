/*
 * Lets the user write a post of text plus either up to six pictures or one video, then submits it.
 * Picking media goes through selectImages: once a picture is uploaded only more pictures can be
 * picked, otherwise the first pick decides between picture mode and video mode. Each picture is
 * uploaded to the server by itself, and its returned URL is appended to imagesPath, which the
 * adapter shows and pushCircle later joins into request.pictures. A video goes through OssUpload,
 * and its URL lands in request.video. pushCircle then fills request.content, which must not be
 * empty, and posts the whole request.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.lzyzsd.circleprogress.DonutProgress;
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
import com.dalreto.yuedao.data.model.request.PushFriendCircleRequest;
import com.dalreto.yuedao.data.model.talent.PushFriendCircleEntity;
import com.dalreto.yuedao.data.model.talent.TalentPicturesEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.ui.imagewatcher.GlideSimpleLoader;
import com.dalreto.yuedao.data.ui.imagewatcher.ImageWatcher;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.OssUpload;
import com.dalreto.yuedao.view.FullyGridLayoutManager;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PushFriendCircleActivity extends BaseActivity {


    @BindView(R.id.picture_recycler)
    RecyclerView pictureRecycler;
    @BindView(R.id.v_image_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.content)
    EditText contentText;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.upload_video)
    ImageView uploadVideo;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_state)
    TextView videoState;
    @BindView(R.id.donut_progress)
    DonutProgress mProgress;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;

    /**
     * Grid of uploaded pictures with a trailing add tile. uploadImage hands it imagesPath through
     * setList after each upload, and pushCircle reads the pictures back through getData.
     */
    private PushCirclePictureAdapter mAdapter;
    private List<TalentPicturesEntity.DataBean> mList = new ArrayList<>();
    /**
     * Server URLs of uploaded pictures, in upload order. selectImages checks whether this list is
     * empty to decide if a video may still be picked.
     */
    private List<String> imagesPath = new ArrayList<>();

    /**
     * One request object for the whole screen. video is set when a video upload completes, and
     * pictures and content are set just before posting, so an earlier value stays until something
     * overwrites it.
     */
    private PushFriendCircleRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_friend_circle);
        ButterKnife.bind(this);
        // Created before any picker callback can run, because the video upload result writes into
        // request.video.
        request = new PushFriendCircleRequest();
        //内容画廊
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        pictureRecycler.setLayoutManager(layoutManager);
        //设置元素之间的边距
        pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        //画廊适配器
        mAdapter = new PushCirclePictureAdapter(getActivity(), new PushCirclePictureAdapter.onAddPicClickListener() {

            @Override
            public void onAddPicClick() {
                // The adapter's add tile opens the picker. Which picker opens depends on what has
                // been uploaded so far.
                selectImages();
            }
        });
        //画廊元素点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Preview turns every entry into a Uri so the watcher can page through all
                // pictures, starting at the tapped position. With an empty list nothing is shown.
                List<String> selectList = mAdapter.getData();
                if (selectList.size() > 0) {
                    String selectedItem = selectList.get(position);
                    ArrayList<Uri> list = new ArrayList<>();
                    for (String item : selectList) {
                        list.add(Uri.parse(item));
                    }
                    imageWatcher.setLoader(new GlideSimpleLoader());
                    imageWatcher.show(list, position);
                }
            }
        });
        mAdapter.setItemDeleteClickListener(new PushCirclePictureAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(RecyclerView.ViewHolder holder, int position, View v) {
                // The adapter has already removed the picture from imagesPath, the list it shows.
                mAdapter.notifyDataSetChanged();
            }
        });
        //设置最多选择张数
        mAdapter.setSelectMax(6);
        pictureRecycler.setAdapter(mAdapter);
    }

   /**
    * Both buttons reach this method through the generated binding, which also ignores taps that
    * come too close together.
    */
   @OnClick({R.id.cancel,R.id.push_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.push_circle:
                pushCircle();
                break;
        }
    }

    /**
     * Builds and sends the post. Pictures become one comma-joined string, and an empty list sets
     * pictures to null. Content is trimmed and must be non-empty, otherwise a toast appears and
     * nothing is sent.
     */
    private void pushCircle() {

        List<String> data = mAdapter.getData();
        if (data != null) {
            String images = StringUtils.Java7ListToString(data, ",");
            request.pictures = data.size() != 0 ? images : null;
        }
        request.content = contentText.getText().toString().trim();
        // This check runs after pictures is assigned, so a rejected attempt still updates
        // request.pictures. The next attempt assigns it again.
        if (TextUtils.isEmpty(request.content)) {
            UIUtils.showToast(getApplicationContext(), "必须输入文字动态");
            return;
        }
        // Both callbacks below dismiss this dialog, so every outcome of the request closes it.
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().pushFriendCircle(request, bindToLifecycle(), new Callback.EmptyCallback<PushFriendCircleEntity>() {
            @Override
            public void onSuccess(PushFriendCircleEntity pushFriendCircleEntity) {
                // 200 closes the screen. 401 opens login and leaves this screen open underneath.
                // Any other code shows the server's message.
                if (pushFriendCircleEntity.code == 200) {
                    finish();
                } else if (pushFriendCircleEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), pushFriendCircleEntity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请重试");
                WaitDialog.dismiss();
            }
        });
    }



    /**
     * Chooses the picker by state. With at least one uploaded picture only images are offered, so
     * a video cannot be added next to pictures. With none, the user may pick an image or a video,
     * and the MIME type of the first result decides the mode.
     */
    private void selectImages() {
        if (imagesPath.size()!=0){
            TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Only the first item of the result is uploaded; see uploadImage.
                    uploadImage(result);
                }
                @Override
                public void onCancel() {
                }
            },getActivity());
        }else {
            TakeImagesUtils.takeImageOrVideo(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    LogUtils.e(TAG, result.get(0).getMimeType());
                    if (result != null && result.size() != 0) {
                        if (result.get(0).getMimeType().contains("video")) {
                            // Limiting the grid to one entry marks video mode. The picture branch
                            // below sets the limit back to six.
                            mAdapter.setSelectMax(1);
                            //上传视频
                            LocalMedia localMedia=result.get(0);
                            long size=localMedia.getSize();
                            // Any size above 40000000, as reported by getSize, is rejected before
                            // uploading. For example, 45000000 shows the toast and returns, while
                            // 39000000 goes on to upload.
                            if (size > 40000000){
                                UIUtils.showToast(getApplicationContext(), "您选择的视频过大");
                                return ;
                            }
                            LogUtils.e(TAG, "size"+size);
                            // Takes the first non-empty of the compressed path, the real path and
                            // the plain path.
                            String path = localMedia.getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                path = localMedia.getRealPath();
                            }
                            if (TextUtils.isEmpty(path)) {
                                path = localMedia.getPath();
                            }
                            File files = new File(path);
                            // The upload reports progress and completion through HeadResult. The
                            // completion handler receives the URL of the uploaded file.
                            OssUpload.ossUploadHeader(path, new OssUpload.HeadResult() {
                                @Override
                                public void result(String img_url, String img_name) {
                                    // The view changes are posted through OssUpload.postTaskSafely
                                    // rather than made directly inside the result callback.
                                    OssUpload.postTaskSafely(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(getActivity())
                                                    .load(img_url)
                                                    .centerCrop()
                                                    .placeholder(R.drawable.ic_empty_photo)
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .into(uploadVideo);
                                            videoPlay.setVisibility(View.VISIBLE);
                                            LogUtils.e(TAG, img_url);
                                            videoLayout.setVisibility(View.VISIBLE);
                                            // This URL is what the post carries for the video.
                                            // Once it is known, the picture grid and the progress
                                            // overlay are hidden.
                                            request.video = img_url;
                                            pictureRecycler.setVisibility(View.GONE);
                                            progressLayout.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize) {
                                    progressLayout.setVisibility(View.VISIBLE);
                                    LogUtils.e(TAG, String.valueOf(currentSize / totalSize));
                                    // Percent as an int, computed in float so a partial upload is
                                    // not cut to 0 before scaling. For example, 512 of 2048 bytes
                                    // gives 512 * 100.0 / 2048 = 25.
                                    mProgress.setProgress((int) (currentSize * 100.0F / totalSize));
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMessage) {
                                    // On failure only the progress overlay is hidden. No message
                                    // is shown, and request.video is left unchanged.
                                    progressLayout.setVisibility(View.GONE);
                                }
                            });
                        }else {
                            // An image pick returns to picture mode: the limit goes back to six
                            // and the video preview is hidden before the upload.
                            mAdapter.setSelectMax(6);
                            videoLayout.setVisibility(View.GONE);
                            uploadImage(result);
                        }
                    }
                }
                @Override
                public void onCancel() {
                }
            },getActivity());
        }
    }

    /**
     * Uploads only result.get(0), as a multipart "file" part typed image/jpg, so the caller must
     * pass a non-empty list. On 200 the returned URL is appended to imagesPath and the grid is
     * refreshed from it.
     */
    private void uploadImage(List<LocalMedia> result) {
        LocalMedia localMedia=result.get(0);
        String path = localMedia.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getRealPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getPath();
        }
        File file = new File(path);
        RequestBody req = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), req);
        // Shown before the request starts; both callbacks dismiss it.
        WaitDialog.show(getActivity(), "上传中...");
        NetWorkClient.get().uploadImage(body, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadImageEntity> entity) {
                if (entity.code == 200) {
                    // Appending keeps upload order, which is also the order pushCircle joins the
                    // pictures into request.pictures.
                    imagesPath.add(entity.data.url);
                    //设置Adapter
                    mAdapter.setList(imagesPath);
                    mAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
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
