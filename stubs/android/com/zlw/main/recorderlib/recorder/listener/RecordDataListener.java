// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no package registry serves; there is
// no microphone here, so it records silence.
package com.zlw.main.recorderlib.recorder.listener;

/**
 * Receives the raw 16-bit PCM buffers while recording runs.
 */
public interface RecordDataListener {
    void onData(byte[] data);
}
