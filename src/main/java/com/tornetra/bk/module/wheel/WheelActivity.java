/*
 * Prize-wheel screen for the draw type passed to start. initData calls getSetData, which loads the
 * segment count, remaining draws, rules, awards, background and wheel image. It configures
 * WheelSurfView once the wheel bitmap is loaded, then getIty fetches marquee messages for the draw
 * id. A tap on the wheel runs rotateBefore and then getStart, which asks the server for the prize
 * and spins to its segment; rotateEnd reloads the configuration and shows a win or no-win popup.
 * The callbacks share isSpinning, residue_times, draw_id, parts and startBean.
 */
package com.tornetra.bk.module.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.module.wheel.adapter.WheeAdapter;
import com.tornetra.bk.module.wheel.bean.WheAward;
import com.tornetra.bk.module.wheel.bean.WheSet;
import com.tornetra.bk.module.wheel.bean.WheStartBean;
import com.tornetra.bk.module.wheel.bean.WhereBean;
import com.tornetra.bk.module.wheel.listener.RotateListener;
import com.tornetra.bk.module.wheel.pop.WheelListPop;
import com.tornetra.bk.module.wheel.pop.WheelWinningNoPop;
import com.tornetra.bk.module.wheel.pop.WheelWinningPop;
import com.tornetra.bk.module.wheel.quee.MqrqussList;
import com.tornetra.bk.module.wheel.quee.NewMarqueeView;
import com.tornetra.bk.module.wheel.view.WheelSurfView;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class WheelActivity extends BaseXActivity {

    private List<WheAward> beanList;
    private WheeAdapter adapter;

    private RelativeLayout whe_bg;
    private ImageView whe_bg_img;
    private ImageView whe_title_img;
    private TextView whe_res_desc;
    private TextView whe_title_ins;
    private NewMarqueeView whe_quee;
    private WheelSurfView wheelSurfView;
    private WheelSurfView.Builder build;
    private LinearLayout whe_msg_lyout;
    private RecyclerView whe_re;
    private ImageView whe_my;
    private LinearLayout whe_back;
    /**
     * Blocks overlapping spins. It is set in rotateBefore and cleared when no draws are left, on
     * request failure, on a non-200 code, or once the spin's result is shown.
     */
    private boolean isSpinning = false;
    /**
     * Refreshed by every getSetData call; getStart refuses to request a prize when it is below 1.
     */
    private int residue_times = 0;//抽奖次数
    /**
     * Taken from the backdrop config and used by getIty and getStart; it stays 0 until a config
     * with a backdrop arrives.
     */
    private int draw_id = 0;
    /**
     * The last prize response. rotateEnd reads it to pick the popup.
     */
    private WheStartBean startBean;

    /**
     * The type extra is read in initCreate, where it defaults to 1, and selects which draw
     * getSetData loads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WheelActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The number of wheel segments, from award_num. getPosition uses it, and so does the wheel
     * builder.
     */
    private int parts = 0;
    private int type = 0;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        isTitleVisible(false);
        isTopVisible(false);
        type = getIntent().getIntExtra("type", 1);
        beanList = new ArrayList<>();
        // The adapter starts on an empty list; getSetData swaps in the award list when one
        // arrives.
        adapter = new WheeAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wheel;
    }

    @Override
    protected void initView() {
        super.initView();

        whe_bg = findViewById(R.id.whe_bg);
        whe_bg_img = findViewById(R.id.whe_bg_img);
        whe_title_img = findViewById(R.id.whe_title_img);
        whe_res_desc = findViewById(R.id.whe_res_desc);
        whe_title_ins = findViewById(R.id.whe_title_ins);
        whe_quee = findViewById(R.id.whe_quee);
        wheelSurfView = findViewById(R.id.wheelSurfView);
        whe_msg_lyout = findViewById(R.id.whe_msg_lyout);
        whe_my = findViewById(R.id.whe_my);
        whe_back = findViewById(R.id.whe_back);
        whe_re = findViewById(R.id.whe_re);

        whe_re.setAdapter(adapter);
        // The awards are laid out in a three-column grid.
        whe_re.setLayoutManager(new GridLayoutManager(this, 3));
        // Scrolling is left to the enclosing layout rather than this grid.
        whe_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore(ImageView goImg) {
                // A tap while a prize request or spin is still pending is ignored.
                if (isSpinning) {
                    return;
                }
                isSpinning = true;
                getStart();
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int position, String des) {
                // The result is handled 300 ms after the wheel stops.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(getPosition(position));

                        // If the prize data is missing, the user gets a toast and the wheel is
                        // unlocked without any popup.
                        if (startBean == null || startBean.get == null) {
                            ToastUtils.show("数据异常");
                            isSpinning = false;
                        } else {
                            // Reloads the config so the remaining draws and their description
                            // reflect the draw just used.
                            getSetData();

                            // A prize type of 4 shows the no-win popup; any other type shows the
                            // winning popup with the whole response.
                            if (startBean.get.type == 4) {
                                new WheelWinningNoPop(WheelActivity.this).show();
                            } else {
                                new WheelWinningPop(WheelActivity.this, startBean).show();
                            }
                            isSpinning = false;
                        }
                    }
                }, 300);
            }

        });

        whe_my.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                new WheelListPop(WheelActivity.this).show();
            }
        });
        whe_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getSetData();
    }


    /**
     * Reverses the segment order between the server and the wheel: with parts 8, position 1 maps
     * to 8 and 8 maps to 1. Applying it twice gives back the input, so it converts the prize
     * position before startRotate and the stop position for the log.
     */
    private int getPosition(int position) {
        return parts + 1 - position;
    }

    /**
     * Inflates one text row for the rules section.
     */
    private View getMsgText(String msg) {
        View view = View.inflate(this, R.layout.wheel_msg_txt, null);
        ((TextView) view.findViewById(R.id.wheel_mtxt)).setText(msg);
        return view;
    }

    //设置页面信息
    private void getSetData() {
        // The loading view is hidden again in each callback below.
        showLoadingView();
        CommonApi.buildDraw(type)
                .submit(new RequestBack<ResponseData<WhereBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        // Any request failure is treated as the activity not having started, and
                        // the screen closes.
                        ToastUtils.show("活动未开始");
                        onBackPressed();
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(ResponseData<WhereBean> response) {
                        hideLoadingView();
                        if (response.getCode() == 200) {
                            try {
                                //配置数据
                                if (response.getContent().backdrop != null) {
                                    parts = response.getContent().award_num;
                                    residue_times = response.getContent().residue_times;
                                    whe_res_desc.setText(response.getContent().residue_times_desc);
                                    whe_title_ins.setText(response.getContent().ins);
                                    // The rules section is cleared and rebuilt with its heading
                                    // first, so a reload after each spin does not duplicate rows.
                                    if (!ListUtils.isEmpty(response.getContent().rule_ins)) {
                                        whe_msg_lyout.removeAllViews();
                                        whe_msg_lyout.addView(getMsgText("活动说明"));
                                        for (int i = 0; i < response.getContent().rule_ins.size(); i++) {
                                            whe_msg_lyout.addView(getMsgText(response.getContent().rule_ins.get(i).text));
                                        }
                                    }

                                    // The award list is replaced only when the response has a
                                    // non-empty one.
                                    if (!ListUtils.isEmpty(response.getContent().award)) {
                                        beanList = response.getContent().award;
                                        adapter.setNewData(beanList);
                                    }

                                    WheSet wheSet = response.getContent().backdrop;
                                    draw_id = wheSet.draw_id;
                                    if (!TextUtils.isEmpty(wheSet.upper_img)) {
                                        ImgDown.load(whe_bg_img, wheSet.upper_img);
                                    }
                                    if (!TextUtils.isEmpty(wheSet.under_img)) {
                                        // under_img is parsed as a color string. A value
                                        // parseColor rejects throws, and the catch below then
                                        // closes the screen.
                                        whe_bg.setBackgroundColor(Color.parseColor(wheSet.under_img));
                                    }
                                    if (!TextUtils.isEmpty(wheSet.title_img)) {
                                        ImgDown.load(whe_title_img, wheSet.title_img);
                                    }
                                    if (!TextUtils.isEmpty(wheSet.turntable_img)) {
                                        // The wheel is configured only after its bitmap loads:
                                        // parts segments, at least 4 full turns, and a 130 timer
                                        // interval.
                                        Glide.with(WheelActivity.this)
                                                .asBitmap()
                                                .load(ImgDown.getGlideUrl(wheSet.turntable_img))
                                                .into(new CustomTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        build = new WheelSurfView.Builder()
                                                                .setmType(2)
                                                                .setmTypeNum(parts)
                                                                .setmMinTimes(4)//最小圈
                                                                .setmVarTime(130)//计时器和延时时间间隔
                                                                .setmMainImgRes(resource)
                                                                .build();
                                                        wheelSurfView.setConfig(build);
                                                    }

                                                    @Override
                                                    public void onLoadCleared(Drawable placeholder) {

                                                    }
                                                });
                                    }

                                }
                                // The background is shown and the marquee requested only after the
                                // config, because getIty uses draw_id.
                                whe_bg.setVisibility(View.VISIBLE);
                                //获取滚动消息
                                getIty();
                            } catch (Exception e) {
                                // Any exception while applying the config closes the screen.
                                onBackPressed();
                            }
                        } else {
                            // A non-200 code closes the screen and shows the server message.
                            onBackPressed();
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    //获取滚动消息
    private void getIty() {
        // A failed marquee request is ignored and the screen stays as it is.
        CommonApi.buildIty(draw_id)
                .submit(new RequestBack<ResponseData<List<MqrqussList>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<MqrqussList>> response) {
                        if (response.getCode() == 200) {
                            whe_quee.setData(response.getContent());
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    //开始转盘
    private void getStart() {
        // With no draws left, the user gets a toast, the wheel is unlocked and no request is sent.
        if (residue_times < 1) {
            ToastUtils.show("抽奖次数不足");
            isSpinning = false;
            return;
        }
        CommonApi.buildPrize(draw_id)
                .submit(new RequestBack<ResponseData<WheStartBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed prize request unlocks the wheel so the user can tap again.
                        isSpinning = false;
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(ResponseData<WheStartBean> response) {
                        hideLoadingView();
                        if (response.getCode() == 200) {
                            // The response is stored before the spin starts, because rotateEnd
                            // reads it. The server position goes through getPosition to get the
                            // wheel segment.
                            startBean = response.getContent();
                            wheelSurfView.startRotate(getPosition(startBean.position));
                        } else {
                            // A non-200 code unlocks the wheel and shows the server message
                            // instead of spinning.
                            isSpinning = false;
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

}
