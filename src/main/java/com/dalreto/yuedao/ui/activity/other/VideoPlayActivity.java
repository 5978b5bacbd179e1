/*
 * Plays one video from a URL given in the intent, with a cover image shown before playback.
 * onCreate loads the cover into the player's poster view, sets the URL on the player, adjusts its
 * controls, and starts playback at once by clicking the player's start button. Leaving through the
 * player's back button or the system back key releases every player.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.ui.BaseActivity;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_layout)
    JzvdStd mVideo;
    private String url;
    private String video_cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("video_url");
        video_cover = getIntent().getStringExtra("video_cover");
        // The launcher icon is the placeholder until the cover image finishes loading.
        Glide.with(getActivity())
                .load(video_cover)
                .placeholder(R.drawable.ic_launcher)
                .into(mVideo.posterImageView);
        mVideo.setUp(url, null);
        JzvdStd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        mVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mVideo.fullscreenButton.setVisibility(View.GONE);
        // A simulated tap starts playback without user action; it comes after setUp, which
        // supplies the URL it plays.
        mVideo.startButton.performClick();
        mVideo.backButton.setVisibility(View.VISIBLE);
        mVideo.batteryTimeLayout.setVisibility(View.GONE);
        mVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jzvd.releaseAllVideos();
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Frees the player so playback stops as the activity finishes.
        Jzvd.releaseAllVideos();
    }
}
