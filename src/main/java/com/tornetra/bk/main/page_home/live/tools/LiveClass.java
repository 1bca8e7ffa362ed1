package com.tornetra.bk.main.page_home.live.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hezong.live.view.replay.NewVideoView;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.main.page_home.live.TLivePayActivity;
import com.tornetra.bk.main.page_home.live.bean.VideoDelBean;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The room being watched: its data, whether the stream had ended (isFM, the cover shows), the goods
 * count and the chat. It outlives the viewer screen while the room plays in the floating window.
 */
public class LiveClass {
    private static LiveClass instance;
    private VideoDelBean data;
    public boolean isFM;
    private int shop_num;
    private final List<XMsgBean> msgList = new ArrayList<>();
    private FrameLayout floatView;

    public static synchronized LiveClass getInstance() {
        if (instance == null) {
            instance = new LiveClass();
        }
        return instance;
    }

    public VideoDelBean getData() {
        return data;
    }

    public void setData(VideoDelBean data) {
        this.data = data;
    }

    public void setFM(boolean FM) {
        isFM = FM;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }

    public void upMsgList(List<XMsgBean> list) {
        msgList.clear();
        msgList.addAll(list);
    }

    public List<XMsgBean> getMsgList() {
        return msgList;
    }

    /** The stream address of the room: flv, else hls, else rtmp. */
    public String getPlayUrl() {
        if (data == null || data.url == null) return null;
        if (!TextUtils.isEmpty(data.url.play_flv)) return data.url.play_flv;
        if (!TextUtils.isEmpty(data.url.play_hls)) return data.url.play_hls;
        return data.url.play_rtmp;
    }

    /** Small window over other apps playing the room; a tap goes back to the room, × leaves it. */
    public void showFloat() {
        if (floatView != null || data == null) return;
        Context context = MyApp.getInstance();
        float density = context.getResources().getDisplayMetrics().density;
        floatView = new FrameLayout(context);
        NewVideoView videoView = new NewVideoView(context);
        videoView.setVisHP(false);
        floatView.addView(videoView);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(20);
        close.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        floatView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloat();
                TLivePayActivity.start(MyApp.getInstance());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (120 * density), (int) (200 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.y = (int) (120 * density);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
        videoView.setData(getPlayUrl());
        if (!isFM) videoView.play();
    }

    public void hideFloat() {
        if (floatView != null) {
            ((WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            floatView = null;
        }
    }

    /**
     * Leaves the room. The data stays until the next room is set: the closing screen's views still
     * write to it while they detach.
     */
    public void clear() {
        hideFloat();
        isFM = false;
        shop_num = 0;
        msgList.clear();
    }
}
