// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no package registry serves; there is
// no microphone here, so it records silence.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Receives the finished recording file.
 */
public interface RecordResultListener {
    void onResult(File result);
}
