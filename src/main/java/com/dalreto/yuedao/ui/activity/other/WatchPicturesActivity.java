/*
 * Shows one picture whose URL comes from the intent's picture_url extra, loaded by Glide into the
 * screen's only image view when the activity is created.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.ui.BaseActivity;

public class WatchPicturesActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    private String picture_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_pictures);
        ButterKnife.bind(this);
        setTitle("图片");
        picture_url = getIntent().getStringExtra("picture_url");
        // Glide.with(this) ties the load to this activity, so it is cancelled when the activity is
        // destroyed.
        Glide.with(this).load(picture_url).into(image);
    }
}
