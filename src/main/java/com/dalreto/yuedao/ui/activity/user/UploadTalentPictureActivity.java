/*
 * Lets a technician view, add and delete personal photos shown in a three-column grid. On creation
 * it fetches the photo list from the server and hands it to the adapter. The add cell opens a
 * camera or album picker, uploads the chosen image as a multipart file, registers the returned URL
 * through saveTechnicianPic, and then refetches the whole list. Tapping a photo opens a
 * full-screen viewer over all photo URLs, and deleting a photo removes it locally only after the
 * server accepts the delete by id. A 401 response on save, delete or fetch opens the login screen.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.adapter.TalentPictureAdapter;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.talent.TalentPicturesEntity;
import com.dalreto.yuedao.data.model.talent.UpdatePictureEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.data.ui.imagewatcher.GlideSimpleLoader;
import com.dalreto.yuedao.data.ui.imagewatcher.ImageWatcher;
import com.dalreto.yuedao.data.utils.TakeImagesUtils;
import com.dalreto.yuedao.ui.activity.LoginActivity;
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

/**
 * 技工个人照片
 */

public class UploadTalentPictureActivity extends BaseActivity {


    /**
     * Owns the list the grid displays; click and delete handlers read positions and ids from its
     * getData.
     */
    private TalentPictureAdapter mAdapter;
    @BindView(R.id.picture_recycler)
    RecyclerView pictureRecycler;
    @BindView(R.id.v_image_watcher)
    ImageWatcher imageWatcher;
    /**
     * Replaced by the server's list on every successful fetch, not merged into.
     */
    private List<TalentPicturesEntity.DataBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_upload_picture);
        // Must run before the grid and watcher are used below, since it fills those two fields.
        ButterKnife.bind(this);
        setTitle("上传个人照片");


        // Three columns, scrolling vertically; the decoration below must use the same span count
        // of 3.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(UploadTalentPictureActivity.this, 3, GridLayoutManager.VERTICAL, false);
        pictureRecycler.setLayoutManager(manager);
        pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        // The add cell starts the pick, upload and save chain.
        mAdapter = new TalentPictureAdapter(getActivity(), new TalentPictureAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                uploadImage();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<TalentPicturesEntity.DataBean> selectList = mAdapter.getData();
                // Guards against an empty list, so no viewer opens with nothing to show.
                if (selectList.size() > 0) {
                    TalentPicturesEntity.DataBean bean = selectList.get(position);
                    ArrayList<Uri> list = new ArrayList<>();
                    // The viewer gets every photo's infoUrl so it can page through them; tapping
                    // the second of three photos calls show(list, 1) and opens on that photo.
                    for (TalentPicturesEntity.DataBean b : selectList) {
                        list.add(Uri.parse(b.infoUrl));
                    }
                    imageWatcher.setLoader(new GlideSimpleLoader());
                    imageWatcher.show(list, position);
                }
            }
        });
        mAdapter.setItemDeleteClickListener(new TalentPictureAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(RecyclerView.ViewHolder holder, int position, View v) {
                // Sends the server id of the photo at the tapped position; the position is kept so
                // the local row can be removed once the server confirms.
                deletePic(mAdapter.getData().get(position).id, position);
            }
        });
        // Passes a maximum of 6 pictures to the adapter.
        mAdapter.setSelectMax(6);
        pictureRecycler.setAdapter(mAdapter);

        // First load of the grid.
        getTechnicianPictures();
    }

    //选择相机或相册以上传图片
    private void uploadImage() {
        TakeImagesUtils.takeImage(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first picked item is uploaded.
                if (result != null) {
                    LocalMedia localMedia = result.get(0);
                    // Picks the best available file: the compressed copy first, then the real
                    // path, then the original path. With no compression, getCompressPath is empty
                    // and the real path is used.
                    String path = localMedia.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getRealPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getPath();
                    }
                    //上传图片
                    File file = new File(path);
                    // Sent as image/jpg under the form field "file", with the local file name.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    //开启加载框
                    WaitDialog.show(getActivity(), "上传中...");
                    NetWorkClient.get().uploadImage(part, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity<UploadImageEntity>>() {
                        @Override
                        public void onSuccess(CommonEntity<UploadImageEntity> commonEntity) {
                            if (commonEntity.code == 200) {
                                // A successful upload yields a URL that still has to be linked to
                                // the technician's photos.
                                saveTechnicianPic(commonEntity.data.url);
                            } else {
                                UIUtils.showToast(getApplicationContext(), "图片上传失败");
                                WaitDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(SystemException e) {
                            UIUtils.showToast(getApplicationContext(), "111网络异常，请检查网络");
                            WaitDialog.dismiss();
                        }
                    });
                }
            }

            // Cancelling the picker changes nothing.
            @Override
            public void onCancel() {
            }
        }, getActivity());
    }

    /**
     * 保存技师简介图片
     */
    private void saveTechnicianPic(String url) {
        // Links an uploaded image URL to the technician's photo list on the server.
        NetWorkClient.get().addTalentPicture(url, bindToLifecycle(), new Callback.EmptyCallback<UpdatePictureEntity>() {
            @Override
            public void onSuccess(UpdatePictureEntity entity) {
                if (entity.code == 200) {
                    // Refetches the full list instead of inserting locally, so the new entry
                    // arrives with its server id for later deletes.
                    getTechnicianPictures();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                // Closes the dialog opened in uploadImage, whatever the response code.
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                LogUtils.e(TAG, e.getMessage());
                UIUtils.showToast(getApplicationContext(), "网络异常，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * 根据id删除技师简介图片
     */
    private void deletePic(String id, final int position) {
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().deletePicture(id, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                if (entity.code == 200) {
                    // Removes from the adapter's own list, then tells the grid about the removal
                    // and the shifted range so later rows rebind to their new positions. Deleting
                    // index 1 of 4 leaves 3 items and calls notifyItemRangeChanged(1, 3).
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size());
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
                // Dismissed on every response code, including 401.
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), e.getMessage());
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * 获取技师 个人照片
     */
    private void getTechnicianPictures() {
        // Runs without a wait dialog, so errors surface only as a toast.
        NetWorkClient.get().getTalentPictures(bindToLifecycle(), new Callback.EmptyCallback<TalentPicturesEntity>() {
            @Override
            public void onSuccess(TalentPicturesEntity entity) {
                if (entity.code == 200) {
                    mList = entity.data;
                    // Points the adapter at the new list and redraws every cell.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                } else if (entity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), entity.msg);
                }
            }

            @Override
            public void onError(SystemException e) {
                UIUtils.showToast(getApplicationContext(), e.getMessage());
            }
        });
    }

}
