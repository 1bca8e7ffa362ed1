/*
 * A home-page scrolling strip that shows MqrqussList names one after another, through a
 * MarqueeView fed by a ComplexView factory. setData hides the whole view for an empty list.
 * Otherwise it shows the view and builds a fresh factory that starts flipping. Flipping then
 * follows visibility: it stops whenever this view or an ancestor stops being visible and restarts
 * when it becomes visible again.
 */
package com.tornetra.bk.main.page_home.home.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.ListUtils;

import java.util.List;

/**
 * 首页广告滚动组件
 */
public class HomeMarqueeView extends BaseXViewGroup {
    public HomeMarqueeView(Context context) {
        super(context);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This field is public so callers can reach the MarqueeView directly. It is null until iniView
     * runs.
     */
    public MarqueeView<LinearLayout, MqrqussList> simpleMarqueeView;
    private ImageView qree_img;
    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        qree_img = findViewById(R.id.qree_img);
        // Glide is given the application instance, so this load is not tied to the lifecycle of
        // the screen that hosts the view.
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_gg_xlb).into(qree_img);
    }
    public void setData(List<MqrqussList> lists) {
        // An empty list hides the view and leaves the previous factory in place. If the view was
        // visible, hiding it stops flipping through onVisibilityChanged.
        if (ListUtils.isEmpty(lists)){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        initMarqueeView(lists);
    }
    private void initMarqueeView(List<MqrqussList> data) {
        // Each call builds a new factory from the full list rather than updating the old one.
        MarqueeFactory<LinearLayout, MqrqussList> marqueeFactory = new ComplexView(getContext());

        marqueeFactory.setData(data);

        // Row taps are delivered here but have no effect.
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, MqrqussList>() {
            @Override
            public void onItemClickListener(LinearLayout mView, MqrqussList mData, int mPosition) {

            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        // Starting here does not depend on whether the setVisibility call in setData triggered the
        // visibility callback.
        simpleMarqueeView.startFlipping();
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility can change before iniView has found the marquee, so the callback does nothing
        // until then.
        if (simpleMarqueeView==null){
            return;
        }
        // This also fires when an ancestor's visibility changes. Flipping stops while hidden and
        // starts again when shown.
        if (visibility!=View.VISIBLE){
            simpleMarqueeView.stopFlipping();
        }else {
            simpleMarqueeView.startFlipping();
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.view_home_marquee;
    }
}
