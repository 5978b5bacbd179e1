/*
 * Lets the user record a short voice clip by holding a button, upload it, play the stored clip
 * back with a live spectrum, and delete it. On creation it sets up the shared RecordManager and
 * fetches any existing clip; if the server returns one, the screen switches from record mode to
 * playback mode. Releasing the button, or the 15.5 s timer running out, stops recording. The
 * recorder then hands the file to the result listener, and after the user confirms, the file goes
 * to OssUpload and the returned URL goes to addTalentVoice. Deleting puts the screen back in
 * record mode. voiceInfo and voiceUrl hold the current server clip and are read by both playback
 * and deletion.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.BuildConfig;
import com.dalreto.yuedao.MApplication;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.talent.TalentVideoEntity;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.utils.DialogUtil;
import com.dalreto.yuedao.utils.OssUpload;
import com.dalreto.yuedao.view.AudioView;
import com.kongzue.dialog.v3.WaitDialog;
import com.ruffian.library.widget.RTextView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class UploadTalentVoiceActivity extends BaseActivity {

    @BindView(R.id.voice_record)
    RTextView voiceRecord;
    @BindView(R.id.audio_view)
    AudioView audioView;
    @BindView(R.id.voice_player)
    RTextView voicePlayer;
    @BindView(R.id.audio_view1)
    AudioView audioView1;
    @BindView(R.id.delete_voice)
    ImageView deleteVoice;
    @BindView(R.id.audio_view1_layout)
    RelativeLayout audioView1Layout;
    @BindView(R.id.voice_state)
    TextView voiceState;
    /**
     * Recorder obtained through a static getInstance call; the listeners, format and folder set on
     * it in this class stay in force until something replaces them.
     */
    RecordManager recordManager = RecordManager.getInstance();
    MediaPlayer mediaPlayer;
    /**
     * Playback source, copied from the server record's infoUrl; it is set to null once a delete
     * succeeds.
     */
    private String voiceUrl;
    /**
     * Server record of the current clip, set by getVoice or upVoice; the delete button reads its
     * id.
     */
    private TalentVideoEntity.DataBean voiceInfo;
    private Visualizer visualizer;
    private boolean stop = true;
    private long startTime;
    private CountDownTimer startTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_voice);
        ButterKnife.bind(this);
        setTitle("上传个人语音");

        initRecord();
        getVoice();

        voicePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new player is built on every click, and the one before it is released. The
                // button stays disabled from playback start until completion.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();

                try {
                    // voiceUrl is a remote address, so the player prepares asynchronously below
                    // and only starts once onPrepared fires.
                    mediaPlayer.setDataSource(voiceUrl);
                    // The Visualizer is bound to this new player's audio session, so it has to be
                    // rebuilt for each new player.
                    initVisualizer();

                    // 异步准备
                    mediaPlayer.prepareAsync();

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            LogUtils.e(TAG, "Voice异步文件准备完成");
                            LogUtils.e("Voice异步文件时长", mp.getDuration() / 1000 + "");
                            // 开始播放
                            mp.start();
                            voicePlayer.setEnabled(false);
                        }
                    });
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            LogUtils.e("Voice进度", percent + "%");
                            LogUtils.e("Voice文件长度", mp.getDuration() / 1000 + "");
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voicePlayer.setEnabled(true);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true consumes ACTION_DOWN, which is what makes the view receive the matching
        // ACTION_UP that stops recording.
        voiceRecord.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    startTime = System.currentTimeMillis();
                    recordManager.start();
                    // Worked example: 15500 / 1000 makes the first tick read 15 s instead of 14.
                    // If the button is still held after about 15.5 s, onFinish stops the recorder
                    // on its own.
                    startTimer = new CountDownTimer(15500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            voiceRecord.setText("松开保存（" + millisUntilFinished / 1000 + "s）");
                        }

                        @Override
                        public void onFinish() {
                            // This stop also delivers the file to the result listener, the same as
                            // a button release. A later ACTION_UP calls stop again and cancels the
                            // timer that has already finished.
                            recordManager.stop();
                        }
                    }.start();


                    break;

                case MotionEvent.ACTION_UP:
                    // Stopping the recorder is what produces the finished file for the result
                    // listener, and with it the upload confirmation dialog.
                    recordManager.stop();
                    voiceRecord.setText("按住说话");
                    startTimer.cancel();
                    break;
            }
            return true;
        });

        deleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id of the clip held in voiceInfo, so this depends on getVoice or
                // upVoice having filled it in.
                deleteVoice(voiceInfo.id);
            }
        });

    }

    /**
     * Records MP3 into "<primary app DCIM dir>/Record/com.dalreto.yuedao/". Index 0 of
     * getExternalFilesDirs is the primary external storage.
     */
    private void initRecord() {
        // Recording is configured for MP3, and the recorder works from the application context,
        // not this activity.
        recordManager.init(MApplication.getInstance(), BuildConfig.DEBUG);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String rootDir = String.format(Locale.getDefault(), "%s/Record/com.dalreto.yuedao/", ContextCompat.getExternalFilesDirs(getActivity(), Environment.DIRECTORY_DCIM)[0].getAbsolutePath());
        recordManager.changeRecordDir(rootDir);
        // The listeners are attached here and attached again in onResume.
        initRecordEvent();
    }

    /**
     * Installs this activity's callbacks on recordManager, replacing any callbacks it held before.
     */
    private void initRecordEvent() {
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Only the confirm action uploads; if the user cancels, the recorded file is left
                // in the record folder.
                DialogUtil.showDialog(getActivity(), "录制完成，确认上传？", "取消", "确定"
                        , () -> {

                            // The wait dialog stays open through both the storage upload and the
                            // addTalentVoice request. upVoice or onFailed dismisses it.
                            WaitDialog.show(getActivity(), "语音上传中...");

                            OssUpload.ossUploadHeader(result.getAbsolutePath(), new OssUpload.HeadResult() {
                                @Override
                                public void result(final String img_url, String img_name) {
                                    LogUtils.e(TAG, "地址" + img_url);
                                    // Passes the storage URL of the uploaded file to the server,
                                    // which saves it as this user's clip.
                                    upVoice(img_url);
                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize) {
                                    LogUtils.e(TAG, String.valueOf(currentSize / totalSize));
                                }

                                @Override
                                public void onFailed(int code, String error) {
                                    LogUtils.e(TAG, error);
                                    UIUtils.showToast(getApplicationContext(), "上传失败，请检查网络");
                                    WaitDialog.dismiss();
                                }
                            });

                        });
            }
        });
        recordManager.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                // Feeds the raw recording bytes to the upper wave view while recording is in
                // progress.
                audioView.setWaveData(data);
            }
        });
    }

    private void getVoice() {
        // bindToLifecycle ties the request to this activity's lifecycle.
        NetWorkClient.get().getTalentVoice(bindToLifecycle(), new Callback.EmptyCallback<TalentVideoEntity>() {
            @Override
            public void onSuccess(TalentVideoEntity videoEntity) {
                // A 200 response with null data means no clip is stored yet, so the screen stays
                // in record mode.
                if (videoEntity.code == 200) {
                    voiceInfo = videoEntity.data;
                    if (voiceInfo != null) {
                        voiceUrl = voiceInfo.infoUrl;
                        voicePlayer.setVisibility(View.VISIBLE);
                        audioView1Layout.setVisibility(View.VISIBLE);
                        audioView.setVisibility(View.GONE);
                        voiceRecord.setVisibility(View.GONE);
                        // auditStatus 0 and -1 show the status label; any other hides it.
                        if (voiceInfo.auditStatus == 0) {
                            voiceState.setVisibility(View.VISIBLE);
                            voiceState.setText("审核中");
                        } else if (voiceInfo.auditStatus == -1) {
                            voiceState.setVisibility(View.VISIBLE);
                            voiceState.setText("审核失败");
                        } else {
                            voiceState.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (videoEntity.code == 401) {
                    // A 401 opens the login screen; this activity is not closed.
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), videoEntity.msg);
                }
            }

            @Override
            public void onError(SystemException errorMsg) {
                UIUtils.showToast(getApplicationContext(), "网络错误，请重试");
                LogUtils.e(TAG, errorMsg.getMessage());
            }
        });
    }

    /**
     * Saves the uploaded clip's URL on the server. On success it switches to playback mode the
     * same way getVoice does, but leaves the review label as it was.
     */
    final void upVoice(String uploadedUrl) {
        NetWorkClient.get().addTalentVoice(uploadedUrl, bindToLifecycle(), new Callback.EmptyCallback<TalentVideoEntity>() {
            @Override
            public void onSuccess(TalentVideoEntity videoEntity) {
                if (videoEntity.code == 200) {
                    voiceInfo = videoEntity.data;
                    if (voiceInfo != null) {
                        voiceUrl = voiceInfo.infoUrl;
                        voicePlayer.setVisibility(View.VISIBLE);
                        audioView1Layout.setVisibility(View.VISIBLE);
                        audioView.setVisibility(View.GONE);
                        voiceRecord.setVisibility(View.GONE);
                    }
                    UIUtils.showToast(getApplicationContext(), "语音上传成功");
                } else if (videoEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), videoEntity.msg);
                }
                // Dismissed after every server response, so the dialog opened before the upload
                // always closes.
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException errorMsg) {
                LogUtils.e(TAG + "错误", errorMsg.getMessage());
                UIUtils.showToast(getApplicationContext(), "上传失败，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Shows a blank wait dialog, then asks the server to delete the clip with the given id.
     */
    private void deleteVoice(String voiceId) {
        WaitDialog.show(getActivity(), "");
        NetWorkClient.get().deleteVoice(voiceId, bindToLifecycle(), new Callback.EmptyCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity baseEntity) {
                if (baseEntity.code == 200) {
                    // Only voiceUrl is cleared here; voiceInfo keeps the deleted record until a
                    // new upload replaces it.
                    voiceUrl = null;
                    voicePlayer.setVisibility(View.GONE);
                    audioView1Layout.setVisibility(View.GONE);
                    audioView.setVisibility(View.VISIBLE);
                    voiceRecord.setVisibility(View.VISIBLE);
                } else if (baseEntity.code == 401) {
                    UIUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UIUtils.showToast(getApplicationContext(), baseEntity.msg);
                }
                WaitDialog.dismiss();
            }

            @Override
            public void onError(SystemException errorMsg) {
                LogUtils.e(TAG + "错误", errorMsg.getMessage());
                UIUtils.showToast(getApplicationContext(), "删除失败，请检查网络");
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Attaches a Visualizer to the current player's audio session so the lower wave view shows the
     * playback spectrum. mediaPlayer must already exist.
     */
    private void initVisualizer() {
        try {
            int mediaPlayerId = mediaPlayer.getAudioSessionId();
            if (visualizer != null) {
                // A Visualizer from an earlier click is released before a new one is built on the
                // new session.
                visualizer.release();
            }
            visualizer = new Visualizer(mediaPlayerId);
            // Index 1 of the range is the largest capture size the device allows.
            int captureSize = Visualizer.getCaptureSizeRange()[1];
            // Rates are in millihertz. Example: if the maximum were 20000, the listener would run
            // at 15000, which is three quarters of the top rate.
            int captureRate = Visualizer.getMaxCaptureRate() * 3 / 4;
            visualizer.setCaptureSize(captureSize);
            // Both waveform and FFT capture are turned on, but only the FFT callback updates a
            // view.
            visualizer.setDataCaptureListener(dataCaptureListener,
                    captureRate, true, true);
            visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            visualizer.setEnabled(true);

        } catch (Exception e) {
            // The Visualizer constructor needs the RECORD_AUDIO permission; any failure is only
            // logged, and playback still continues without the spectrum.
            LogUtils.e(TAG, "请检查录音权限");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ends any recording left running while the screen was away, then installs this activity's
        // listeners on the recorder again.
        recordManager.stop();
        initRecordEvent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops recording whenever the screen is no longer visible, so a held recording cannot
        // carry on in the background.
        recordManager.stop();
    }

    @Override
    public void onDestroy() {

        // Stops and releases the last player created by the play button; the field is then nulled
        // so it cannot be used again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    private Visualizer.OnDataCaptureListener dataCaptureListener = new Visualizer.OnDataCaptureListener() {

        @Override
        public void onWaveFormDataCapture(Visualizer Visualizer, byte[] waveform, int samplingRate) {

        }

        @Override
        public void onFftDataCapture(Visualizer Visualizer, byte[] fft, int samplingRate) {

            // post runs the update on the view's UI thread, which is where view changes have to
            // happen.
            audioView1.post(new Runnable() {
                @Override
                public void run() {
                    audioView1.setWaveData(fft);
                }
            });
        }
    };
}
