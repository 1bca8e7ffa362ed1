// Stand-in for the live/replay stream player, which can't decode a stream here: it shows a plain placeholder where the picture would be and reports the play states its callers wait for.
package com.hezong.live.view.replay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Player with a cover image over the picture and a landscape (HP) button in the bottom end corner.
 */
public class NewVideoView extends FrameLayout {
    public static final int STATE_PLAYING = 1;
    public static final int STATE_ENDED = 2;

    public interface OnPlayStateListener {
        void onPlayState(int state);
    }

    private final TextView screen;
    private final ImageView cover;
    private final TextView landscape;
    private OnPlayStateListener listener;
    private String url;
    private boolean loop;

    public NewVideoView(Context context) {
        this(context, null);
    }

    public NewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.GRAY);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setVisibility(GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        landscape = new TextView(context);
        landscape.setText("全屏");
        landscape.setTextColor(Color.WHITE);
        landscape.setPadding(20, 10, 20, 10);
        addView(landscape, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        landscape.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.setRequestedOrientation(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    /** End margin (px) of the overlay controls, to keep clear of the host's own corner views. */
    public void mMarg(int margin) {
        LayoutParams params = (LayoutParams) landscape.getLayoutParams();
        params.setMarginEnd(margin);
        landscape.setLayoutParams(params);
    }

    public void setVisHP(boolean visible) {
        landscape.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setData(String url) {
        this.url = url;
    }

    public ImageView setFm() {
        return cover;
    }

    public void setVisFM(boolean visible) {
        cover.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    /** Without a url the stream counts as ended; otherwise it plays (a loop never ends). */
    public void play() {
        final boolean playing = !TextUtils.isEmpty(url);
        screen.setText(playing ? (loop ? "视频播放中" : "直播画面") : "暂无画面");
        if (playing) {
            setVisFM(false);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayState(playing ? STATE_PLAYING : STATE_ENDED);
                }
            }
        });
    }

    public void stop() {
        screen.setText("");
    }
}
