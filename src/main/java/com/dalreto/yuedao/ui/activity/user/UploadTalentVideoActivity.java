/*
 * Lets the user attach one video and one cover image, then submit both URLs to the server in a
 * single save request. On start it fetches any existing record and, if one exists, fills
 * `videoUrl` and `videoCover` and shows its review status. The camera flow uploads a recorded clip
 * through `OssUpload` and keeps the returned URL. The cover flow picks an image and posts it as
 * multipart form data to the image upload endpoint. The two String fields are the shared state:
 * uploads set them, the clear and delete paths null them, and save only sends a request when both
 * are non-empty.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.talent.TalentVideoEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.data.utils.TakeVideoUtils;
import com.dalreto.yuedao.data.utils.permission.Acp;
import com.dalreto.yuedao.data.utils.permission.AcpListener;
import com.dalreto.yuedao.data.utils.permission.AcpOptions;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.OssUpload;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadTalentVideoActivity extends BaseActivity {

    @BindView(R.id.upload_video)
    ImageView uploadVideo;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.donut_progress)
    DonutProgress mProgress;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;
    @BindView(R.id.video_state)
    TextView videoState;
    @BindView(R.id.upload_video_cover)
    ImageView videoCoverImg;
    @BindView(R.id.video_cover_state)
    TextView videoCoverState;
    @BindView(R.id.iv_del)
    ImageView ivDelete;
    @BindView(R.id.video_del)
    ImageView videoDel;
    /**
     * URL sent as the video on save. It is filled either from the fetched record or by the posted
     * runnable after a camera upload, and nulled by both delete paths.
     */
    private String videoUrl;
    /**
     * URL sent as the cover on save. It is filled from the fetched record or on a 200 image
     * upload, and nulled by the cover delete button or a successful server delete.
     */
    private String videoCover;

    /**
     * Record returned by `getTalentVideo`, stored only when the response code is 200 and `data` is
     * non-null. Its `id` decides whether the video delete button calls the server or only resets
     * the screen.
     */
    private TalentVideoEntity.DataBean mTalentVideoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_upload_video);
        ButterKnife.bind(this);
        // Runs after binding, because its callback writes straight into the bound views.
        getTechnicianInfo();
    }

    /**
     * One handler serves all five ids; the companion binding class forwards every click here.
     */
    @OnClick({R.id.iv_del,R.id.save, R.id.upload_video, R.id.upload_video_cover, R.id.video_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clears the cover on this screen only, with no request. Save then refuses until a
                // new cover is uploaded.
                videoCover = null;
                ivDelete.setVisibility(View.GONE);
                videoCoverImg.setImageResource(R.drawable.ic_add_picture);
                videoCoverState.setVisibility(View.GONE);
                break;
            case R.id.save:
                // Both checks run before the dialog appears, so no request is sent unless both
                // URLs are set. `TextUtils.isEmpty` treats null and "" the same.
                if (TextUtils.isEmpty(videoUrl)) {
                    UIUtils.showToast(getApplicationContext(), "请上传视频");
                    return;
                }
                if (TextUtils.isEmpty(videoCover)) {
                    UIUtils.showToast(getApplicationContext(), "请上传封面图片");
                    return;
                }
                WaitDialog.show(getActivity(), "");
                NetWorkClient.get().addTalentVideo(videoUrl,videoCover,bindToLifecycle(), new Callback.EmptyCallback<TalentVideoEntity>() {
                    @Override
                    public void onSuccess(TalentVideoEntity entity) {
                        // Code 200 closes the screen, 401 opens login while leaving this screen
                        // open, and any other code shows the server's message. The dismiss below
                        // runs after all three branches.
                        if (entity.code == 200) {
                            finish();
                        } else if (entity.code == 401) {
                            // 未登录
                            UIUtils.startActivity(getActivity(), LoginActivity.class);
                        } else {
                            UIUtils.showToast(getApplicationContext(), entity.msg);
                        }
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(SystemException e) {
                        LogUtils.e(TAG, e.getMessage());
                        UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                        WaitDialog.dismiss();
                    }
                });
                break;
            case R.id.upload_video:
                // Camera permission is requested before the recorder opens. `onDenied` is empty,
                // so a refusal makes the tap do nothing visible.
                Acp.getInstance(this).
                        request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CAMERA)
                                        .setDeniedDialogState(false)
                                        .setDeniedMessage(getString(R.string.external_state))
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        uploadVideo();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                    }
                                });
                break;
            case R.id.video_del:
                // With a fetched record id, the server delete runs, and on success it clears both
                // the video and the cover. Without one, only the video's local state resets and
                // the cover is left as it is.
                if (mTalentVideoInfo != null && !TextUtils.isEmpty(mTalentVideoInfo.id)) {
                    deleteVideo();
                } else {
                    videoUrl = null;
                    videoDel.setVisibility(View.GONE);
                    uploadVideo.setImageResource(R.drawable.ic_add_picture);
                    videoPlay.setVisibility(View.GONE);
                    videoState.setVisibility(View.GONE);
                }
                break;
            case R.id.upload_video_cover:
                uploadImage();
                break;
        }
    }

    /**
     * On code 200 it resets both the video and cover fields and their views to the empty state.
     * Other codes and network errors leave the screen unchanged.
     */
    private void deleteVideo() {
        NetWorkClient.get().deleteVideo(mTalentVideoInfo.id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity baseEntity) {
                if (baseEntity.code == 200) {
                    videoCover = null;
                    ivDelete.setVisibility(View.GONE);
                    videoCoverImg.setImageResource(R.drawable.ic_add_picture);
                    videoCoverState.setVisibility(View.GONE);
                    videoUrl = null;
                    videoDel.setVisibility(View.GONE);
                    uploadVideo.setImageResource(R.drawable.ic_add_picture);
                    videoPlay.setVisibility(View.GONE);
                    videoState.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(SystemException e) {

            }
        });
    }

    /**
     * Opens the image picker and uploads the first chosen image. On a 200 response the returned
     * URL becomes the cover; a cancel does nothing.
     */
    private void uploadImage() {
        TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // 结果回调
                if (list != null) {
                    // Only the first picked item is used.
                    LocalMedia result = list.get(0);
                    // Path fallback order is compressed, then real, then original. For example,
                    // when no compression was done the compressed path is empty, so the real path
                    // is used.
                    String path = result.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result.getRealPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = result.getPath();
                    }
                    // 1.创建File
                    File file = new File(path);
                    // 2.创建RequestBody，content-type：image/jpg
                    RequestBody photo = RequestBody.create(MediaType.parse("image/jpg"), file);
                    // 3.创建MultipartBody.Part实例，参数分别为name，文件名，requestBody
                    MultipartBody.Part body = MultipartBody.Part.createFormData(
                            "file",
                            file.getName(),
                            photo);
                    WaitDialog.show(getActivity(), "上传中...");
                    NetWorkClient.get().uploadImage(body, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
                        @Override
                        public void onSuccess(CommonEntity<UploadImageEntity> commonEntity) {
                            if (commonEntity.code == 200) {
                                // `videoCover` is set as soon as the response arrives, before the
                                // posted runnable loads the preview, so save already accepts the
                                // cover.
                                videoCover = commonEntity.data.url;
                                OssUpload.postTaskSafely(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(getActivity())
                                                .load(commonEntity.data.url)
                                                .centerCrop()
                                                .placeholder(R.drawable.ic_empty_photo)  //预加载图片
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(videoCoverImg);
                                        LogUtils.e(TAG, commonEntity.data.url);
                                        videoCoverState.setVisibility(View.VISIBLE);
                                        // A new cover is labelled as under review at once, without
                                        // asking the server for its status.
                                        videoCoverState.setText("审核中");
                                        ivDelete.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                UIUtils.showToast(getApplicationContext(), "图片上传失败");
                            }
                            // Dismissed for both success and failure codes.
                            WaitDialog.dismiss();

                        }

                        @Override
                        public void onError(SystemException e) {
                            UIUtils.showToast(getApplicationContext(), "111网络异常，请检查网络");
                            WaitDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                // 取消
            }
        }, getActivity());
    }

    /**
     * Records a clip with the camera, checks its size, and uploads it via `OssUpload`. Progress
     * and completion are reflected in the overlay and preview views.
     */
    private void uploadVideo() {
        TakeVideoUtils.takeVideoFromCamera(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                if (list != null) {
                    LocalMedia result = list.get(0);
                    long size = result.getSize();
                    // The limit is 40,000,000 bytes. A 40,000,001-byte clip is rejected with a
                    // toast and never uploaded, while exactly 40,000,000 passes.
                    if (size > 40000000L) {
                        UIUtils.showToast(getApplicationContext(), "您选择的视频过大");
                        return;
                    }
                    LogUtils.e(TAG, "size" + size);
                    String path = result.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result.getRealPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = result.getPath();
                    }
                    File file = new File(path);
                    // Uploads from the chosen path. `result` supplies the URL later stored in
                    // `videoUrl`.
                    OssUpload.ossUploadHeader(path, new OssUpload.HeadResult() {
                        @Override
                        public void result(String url, String finishName) {
                            // The view updates and the `videoUrl` assignment both sit behind the
                            // `isDestroyed` check, so a closed screen never receives the URL.
                            OssUpload.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    // The screen may have been left while the upload ran.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    Glide.with(getActivity())
                                            .load(url)
                                            .centerCrop()
                                            .placeholder(R.drawable.ic_empty_photo)  //预加载图片
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(uploadVideo);
                                    videoPlay.setVisibility(View.VISIBLE);
                                    videoState.setVisibility(View.VISIBLE);
                                    videoState.setText("审核中");
                                    LogUtils.e(TAG, url);
                                    // This is the only place a camera upload sets `videoUrl`, so
                                    // save sees the new video only after this runnable has run.
                                    videoUrl = url;
                                    videoDel.setVisibility(View.VISIBLE);
                                    // Hides the overlay that `onProgress` made visible.
                                    progressLayout.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            // The overlay is re-shown on every progress callback. The percentage
                            // is computed in float and then truncated: 2,500,000 of 10,000,000
                            // bytes gives 25.
                            progressLayout.setVisibility(View.VISIBLE);
                            LogUtils.e(TAG, String.valueOf((currentSize / totalSize)));
                            mProgress.setProgress((int) ((currentSize * 100f) / totalSize));
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // Failure only hides the overlay, with no message, and `videoUrl`
                            // keeps its previous value.
                            progressLayout.setVisibility(View.GONE);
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
     * Loads the existing record and fills the video and cover views from it. A non-200 code shows
     * the server's message; a 200 with null `data` leaves the empty state.
     */
    private void getTechnicianInfo() {
        NetWorkClient.get().getTalentVideo(bindToLifecycle(), new Callback.EmptyCallback<TalentVideoEntity>() {
            @Override
            public void onSuccess(TalentVideoEntity commonEntity) {
                if (commonEntity.code == 200) {
                    if (commonEntity.data != null) {
                        mTalentVideoInfo = commonEntity.data;

                        // The video and cover branches are independent; each fills its view only
                        // when its own URL is non-empty.
                        if (mTalentVideoInfo.infoUrl != null && !TextUtils.isEmpty(mTalentVideoInfo.infoUrl)) {// 视频
                            videoUrl = mTalentVideoInfo.infoUrl;
                            Glide.with(getActivity())
                                    .load(mTalentVideoInfo.infoUrl)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_empty_photo)  //预加载图片
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(uploadVideo);
                            videoDel.setVisibility(View.VISIBLE);
                            videoPlay.setVisibility(View.VISIBLE);


                            // Status 0 shows the in-review label and -1 the review-failed one. Any
                            // other status leaves it INVISIBLE, still taking its space.
                            if (mTalentVideoInfo.auditStatus == 0) {//审核中
                                videoState.setVisibility(View.VISIBLE);
                                videoState.setText("审核中");
                            } else if (mTalentVideoInfo.auditStatus == -1) {//审核失败
                                videoState.setVisibility(View.VISIBLE);
                                videoState.setText("审核失败");
                            } else {
                                videoState.setVisibility(View.INVISIBLE);
                            }
                        }

                        if (mTalentVideoInfo.videoCover != null && !TextUtils.isEmpty(mTalentVideoInfo.videoCover)) { // 封面
                            videoCover = mTalentVideoInfo.videoCover;
                            Glide.with(getActivity())
                                    .load(mTalentVideoInfo.videoCover)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_empty_photo)  //预加载图片
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(videoCoverImg);
                            ivDelete.setVisibility(View.VISIBLE);

                            // The cover label reads the same `auditStatus` as the video, so both
                            // always show the same review state.
                            if (mTalentVideoInfo.auditStatus == 0) {//审核中
                                videoCoverState.setVisibility(View.VISIBLE);
                                videoCoverState.setText("审核中");
                            } else if (mTalentVideoInfo.auditStatus == -1) {//审核失败
                                videoCoverState.setVisibility(View.VISIBLE);
                                videoCoverState.setText("审核失败");
                            } else {
                                videoCoverState.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                } else {
                    UIUtils.showToast(getApplicationContext(), commonEntity.msg);
                }
            }

            // Network errors are ignored, so the screen stays in its empty state.
            @Override
            public void onError(SystemException e) {
            }
        });
    }
}
