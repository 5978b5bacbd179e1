// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no package registry serves; there is
// no microphone here, so it records silence.
package com.zlw.main.recorderlib.recorder;

/**
 * Recording settings.
 */
public class RecordConfig {

    /** Output file format; the name in lower case is the file extension. */
    public enum RecordFormat {
        MP3
    }
}
