/*
 * The same scrolling strip as HomeMarqueeView, using its own layout view_new_home_marquee, with
 * two differences. It starts hidden, and becoming visible again does not restart flipping. It
 * appears only after setData receives a non-empty list, which also builds a new ComplexView
 * factory and starts flipping. Hiding the view or an ancestor stops the flipping.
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
public class HomeNewMarqueeView extends BaseXViewGroup {
    public HomeNewMarqueeView(Context context) {
        super(context);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MarqueeView<LinearLayout, MqrqussList> simpleMarqueeView;
    private ImageView qree_img;
    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        qree_img = findViewById(R.id.qree_img);
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_gg_xlb).into(qree_img);

        // Hidden from the start, so the strip takes no space until setData is given entries.
        setVisibility(GONE);
    }
    public void setData(List<MqrqussList> lists) {
        // An empty list hides the strip and keeps the old factory. A non-empty list shows the
        // strip and rebuilds the factory.
        if (ListUtils.isEmpty(lists)){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        initMarqueeView(lists);
    }
    private void initMarqueeView(List<MqrqussList> data) {
        MarqueeFactory<LinearLayout, MqrqussList> marqueeFactory = new ComplexView(getContext());

        marqueeFactory.setData(data);

        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, MqrqussList>() {
            @Override
            public void onItemClickListener(LinearLayout mView, MqrqussList mData, int mPosition) {

            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        // This is the only place flipping starts. After the view is hidden and shown again, it
        // stays still until setData runs again.
        simpleMarqueeView.startFlipping();
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (simpleMarqueeView==null){
            return;
        }
        // Any non-visible state, including one inherited from an ancestor, stops flipping.
        if (visibility!=View.VISIBLE){
            simpleMarqueeView.stopFlipping();
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }
}
