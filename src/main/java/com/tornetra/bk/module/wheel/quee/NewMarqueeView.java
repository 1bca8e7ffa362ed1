/*
 * Ticker view that scrolls prize-winner lines. iniView binds the MarqueeView and an icon, loads
 * the icon with Glide and hides the whole view. setData hides the ticker for an empty list; for a
 * non-empty list it shows the ticker and builds a new ComplexView factory, then starts flipping.
 * onVisibilityChanged stops flipping whenever visibility turns to anything other than VISIBLE.
 * Nothing here restarts flipping except another setData call.
 */
package com.tornetra.bk.module.wheel.quee;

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

/**公用跑马灯
 * 首页跑马灯
 */
public class NewMarqueeView extends BaseXViewGroup {
    /**
     * This field is null until iniView assigns it, which is why onVisibilityChanged checks it
     * before use.
     */
    public MarqueeView<LinearLayout, MqrqussList> simpleMarqueeView;
    private ImageView qree_img;
    public NewMarqueeView(Context context) {
        super(context);
    }

    public NewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        qree_img = findViewById(R.id.qree_img);

        // Glide is bound to the application instance, so this request follows the app's lifecycle
        // and not that of a hosting activity.
        Glide.with(MyApp.getInstance())
                .load(R.drawable.icon_gg_xlb)
                .into(qree_img);
        // The view starts hidden, so the ticker stays out of sight until setData supplies at least
        // one item.
        setVisibility(GONE);
    }

    public void setData(List<MqrqussList> data) {
        if (ListUtils.isEmpty(data)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Each call builds a fresh factory from the list, replacing any earlier items; calling
        // again with the same list restarts the ticker from its first item.
        initMarqueeView(data);
    }


    //自定义View
    private void initMarqueeView(List<MqrqussList> list) {
        MarqueeFactory<LinearLayout, MqrqussList> marqueeFactory = new ComplexView(getContext());
        marqueeFactory.setData(list);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, MqrqussList>() {
                                                     @Override
                                                     public void onItemClickListener(LinearLayout mView, MqrqussList data, int position) {

                                                     }
                                                 }
        );
        // The in/out animations and the factory are both set before startFlipping, so the first
        // flip already has item views and animations.
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    /**
     * 跑马灯停止播放
     * @param changedView
     * @param visibility
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility can change before iniView has assigned the marquee, and this return avoids a
        // null dereference in that case.
        if (simpleMarqueeView==null){
            return;
        }
        // changedView may be this view or an ancestor, so hiding a parent also stops flipping.
        // Becoming VISIBLE again does not restart it; only setData starts flipping.
        if (visibility != View.VISIBLE) {
            //不显示
            simpleMarqueeView.stopFlipping();
        }
    }
}
