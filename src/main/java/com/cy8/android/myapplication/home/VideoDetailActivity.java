/*
 * Full-screen player for a list of videos. toVideoDetailActivity puts the list's query and the
 * tapped index into the intent. initUi passes both to a VideoPagerFragment placed in fl_video,
 * which does the loading and playing.
 */
package com.cy8.android.myapplication.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.data.VideoParams;

/** Plays the videos of a list (search results, a user's works, ...) full screen, from the tapped one. */
public class VideoDetailActivity extends BaseActivity {

    /**
     * params travels in the intent as a Serializable extra. position is the index to open at, and
     * it defaults to 0 when it is missing.
     */
    public static void toVideoDetailActivity(Context context, VideoParams params, int position) {
        context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra("params", params).putExtra("position", position));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video, VideoPagerFragment.newInstance(
                (VideoParams) getIntent().getSerializableExtra("params"), getIntent().getIntExtra("position", 0))).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
