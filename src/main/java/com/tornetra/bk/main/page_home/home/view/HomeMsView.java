/*
 * Shows the home-page flash sale: a three-column grid of sale goods, plus a countdown and a status
 * title that a repeating timer keeps current. setData stores the sale, measures how far the
 * server's clock is from the device's, and calls updateUi. updateUi refills the goods list, shows
 * or hides the whole view, and starts the CountTimer. Each tick calls updateTime, which compares
 * the server-corrected time from getCurrentTime with the sale's start and end strings to pick the
 * countdown and the title. The timer stops on detach and restarts on attach, but only once
 * updateUi has created it.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CountTimer;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.base.xxbase.event.MsgEvent;
import com.tornetra.bk.main.page_home.home.bean.IndexFlashSale;
import com.tornetra.bk.main.page_home.home.bean.SaleList;
import com.tornetra.bk.main.page_home.home.view.adapter.HomeMsAdapter;
import com.tornetra.bk.module.activits.SeckillActivity;
import com.tornetra.bk.tools.TimeTools;
import com.tornetra.bk.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 首页秒杀
 */
public class HomeMsView extends BaseXViewGroup {
    private TextView tvTitle;
    private SeckillTimeView skillView;
    private RecyclerView rvGoods;

    private HomeMsAdapter adapter;
    /**
     * Backing list handed to HomeMsAdapter in iniView; updateUi clears and refills this same
     * instance and passes it back through setNewData.
     */
    private List<SaleList> goods = new ArrayList<>();
    /**
     * Corrected time of the last MsgEvent(3) post; it starts at 0, so the first tick after the
     * sale ends posts at once.
     */
    private long lastPostTime;
    /**
     * Created by the first updateUi and reused after that; it stays null until then, so
     * onAttachedToWindow starts nothing before data arrives.
     */
    private CountTimer countTimer;
    /**
     * Current sale from setData; updateUi and updateTime read its list, startTime and endTime
     * without checking for null, so neither may run before setData.
     */
    private IndexFlashSale flashItems;

    /**
     * Server time minus device time in milliseconds, e.g. a server now of 1,000,005,000 against a
     * device clock of 1,000,000,000 gives 5,000.
     */
    private long dTime = 0;
    /**
     * Parses startTime and endTime with the same pattern that setData passes to TimeTools for now,
     * so the offset and the sale bounds are read alike.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

    @Override
    public void iniView() {
        super.iniView();
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        // Three columns of sale goods; nested scrolling is off so the outer page scrolls the grid.
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeMsAdapter(goods);
        rvGoods.setAdapter(adapter);
        // Hidden until updateUi finds at least one sale item.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            SeckillActivity.start(getContext());
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivity.start(getContext());
            }
        });
    }

    public void setData(IndexFlashSale indexFlashSale) {
        flashItems = indexFlashSale;
        // The offset is measured once per setData; getCurrentTime adds it to the live device clock
        // on every later call.
        dTime = TimeTools.getStringToLong(indexFlashSale.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        updateUi();
    }


    public void updateUi() {
        // goods is the adapter's list, so it is cleared in place rather than replaced; an empty
        // sale list leaves it empty and hides the view.
        goods.clear();
        if (flashItems.list.size() > 0) {
            goods.addAll(flashItems.list);
        }
        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        adapter.setNewData(goods);

        // Later calls reuse this instance, so a second setData calls start on the same timer
        // instead of making another.
        if (countTimer == null) {
            countTimer = new CountTimer();

        }
        // The first argument is 1000*60*240 = 14,400,000 ms, or 240 minutes, and 200 is passed as
        // the tick spacing; each tick reruns updateTime and catches anything it throws.
        countTimer.startCountTimer(1000 * 60 * 240, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    updateTime();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void updateTime() {

        if (skillView != null) {
            // An empty sale list shows the countdown's -1 state and leaves the title as it was.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // Three cases by corrected now: before startTime it counts down to the start,
                // before endTime it counts down to the end, and otherwise the sale is over.
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    // Whole seconds left, truncated: a start 90,500 ms ahead gives 90.
                    long lastTime = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(lastTime);
                    tvTitle.setText("即将开始");
                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {


                    long lastTime = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(lastTime);
                    tvTitle.setText("本场剩余");
                } else {
                    // Limits the post to once per 60,000 ms of corrected time while the sale stays
                    // over.
                    if (getCurrentTime() - lastPostTime > 60000) {
                        EventBus.getDefault().post(new MsgEvent(3));
                        lastPostTime = getCurrentTime();
                    }
                    skillView.show(-1);
                    tvTitle.setText("本场已结束");
                }

            } catch (ParseException e) {
                e.printStackTrace();
                // A start or end string that does not match the pattern shows -1 and leaves the
                // title unchanged.
                skillView.show(-1);
            }
        }
    }

    public long getCurrentTime() {
        // Device clock shifted by dTime, so the countdowns follow the server's clock; before any
        // setData, dTime is 0.
        return System.currentTimeMillis() + dTime;
    }


    /**
     * 从外部将这个View移除的时候会执行的方法
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the ticks while the view is off screen; countTimer is null if updateUi never ran.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    /**
     * 这里是定时任务的启动
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Restarts with the same 240-minute run and tick as updateUi; it is skipped before the
        // first updateUi, since there is no sale to time yet.
        if (countTimer != null) {
            countTimer.startCountTimer(1000 * 60 * 240, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        updateTime();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Gives callers the inner goods grid.
     */
    public RecyclerView getRe() {
        return rvGoods;
    }

}
