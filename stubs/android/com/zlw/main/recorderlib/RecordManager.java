// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no package registry serves; there is
// no microphone here, so it records silence.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The recorder: start() begins a recording, which hands a silent PCM buffer to the data listener
 * every 100 ms; stop() ends it, writes a silent MP3 as long as the recording into the record dir
 * as record_yyyyMMdd_HH_mm_ss.mp3 and hands that file to the result listener. stop() while idle
 * does nothing.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();
    /** 100 ms of 16 kHz mono 16-bit PCM. */
    private static final int BUFFER_BYTES = 3200;
    /** One MPEG-1 Layer III frame: 1152 samples at 48 kHz (24 ms) at 32 kbit/s is 96 bytes. */
    private static final int FRAME_MS = 24;
    private static final int FRAME_BYTES = 96;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showLog;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Record/";
    private RecordResultListener recordResultListener;
    private RecordDataListener recordDataListener;
    private boolean recording;
    private long startTime;

    private final Runnable feedData = new Runnable() {
        @Override
        public void run() {
            if (recordDataListener != null) {
                recordDataListener.onData(new byte[BUFFER_BYTES]);
            }
            handler.postDelayed(this, 100);
        }
    };

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        this.recordDataListener = listener;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(feedData, 100);
        if (showLog) {
            Log.d(TAG, "start");
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(feedData);
        long duration = SystemClock.elapsedRealtime() - startTime;
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date())
                + "." + format.name().toLowerCase(Locale.ROOT);
        File file = new File(recordDir, name);
        try {
            writeSilentMp3(file, Math.max(1, (int) (duration / FRAME_MS)));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return;
        }
        if (showLog) {
            Log.d(TAG, "stop: " + file + ", " + duration + " ms");
        }
        if (recordResultListener != null) {
            recordResultListener.onResult(file);
        }
    }

    /**
     * Frames of MPEG-1 Layer III, 32 kbit/s, 48 kHz, mono, no CRC, whose side information and main
     * data are all zero: every granule has no coded values, so each frame decodes to silence.
     */
    private static void writeSilentMp3(File file, int frames) throws IOException {
        file.getParentFile().mkdirs();
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x14;
        frame[3] = (byte) 0xC0;
        try (OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
    }
}
