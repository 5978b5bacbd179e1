/*
 * ButterKnife binding for UploadTalentVoiceActivity: it looks up each of the activity's seven
 * bound views by id and stores it in the matching field, and unbind clears them all again.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.view.AudioView;
import com.ruffian.library.widget.RTextView;

public class UploadTalentVoiceActivity_ViewBinding implements Unbinder {

    private UploadTalentVoiceActivity target;

    public UploadTalentVoiceActivity_ViewBinding(UploadTalentVoiceActivity target) {
        // With no root view given, the lookup starts from the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UploadTalentVoiceActivity_ViewBinding(UploadTalentVoiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // field name goes into that error message.
        target.voiceRecord = Utils.findRequiredViewAsType(source, R.id.voice_record, "field 'voiceRecord'", RTextView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", AudioView.class);
        target.voicePlayer = Utils.findRequiredViewAsType(source, R.id.voice_player, "field 'voicePlayer'", RTextView.class);
        target.audioView1 = Utils.findRequiredViewAsType(source, R.id.audio_view1, "field 'audioView1'", AudioView.class);
        target.deleteVoice = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'deleteVoice'", ImageView.class);
        target.audioView1Layout = Utils.findRequiredViewAsType(source, R.id.audio_view1_layout, "field 'audioView1Layout'", RelativeLayout.class);
        target.voiceState = Utils.findRequiredViewAsType(source, R.id.voice_state, "field 'voiceState'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadTalentVoiceActivity target = this.target;
        // target is cleared before the fields are, so calling unbind a second time throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceRecord = null;
        target.audioView = null;
        target.voicePlayer = null;
        target.audioView1 = null;
        target.deleteVoice = null;
        target.audioView1Layout = null;
        target.voiceState = null;
    }
}
