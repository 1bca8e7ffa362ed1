/*
 * Popup that lists the WheAward entries of a LiveFudaiBean in a vertical RecyclerView and switches
 * between a minutes-and-seconds countdown and the pop_fdb_choujiang image. The list and adapter
 * are created in iniCreateData, attached in initView, and replaced in setData by the bean's award
 * list. setTime reads the remaining seconds from the shared LiveClass room data. Tapping the image
 * hides this popup and opens LiveRedFudaiPop with the stored bean, handing over this popup's own
 * view-change listener.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.module.wheel.adapter.WheeAdapter;
import com.tornetra.bk.main.page_home.live.bean.LiveFudaiBean;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.module.wheel.bean.WheAward;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveFdPop extends BaseXPopup {

    private LiveFudaiBean fudaiBean;
    private List<WheAward> beanList;
    private WheeAdapter adapter;

    public LiveFdPop(Context context, Object... objects) {
        super(context,1,objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        beanList = new ArrayList<>();
        adapter = new WheeAdapter(beanList);
    }

    private RecyclerView pop_fdb_re;
    private ImageView pop_fdb_choujiang;
    private LinearLayout pop_fdb_daojishi;
    private TextView pop_fdb_fen;
    private TextView pop_fdb_miao;

    @Override
    protected void initView() {
        super.initView();
        pop_fdb_daojishi = findViewById(R.id.pop_fdb_daojishi);
        pop_fdb_choujiang = findViewById(R.id.pop_fdb_choujiang);
        pop_fdb_fen = findViewById(R.id.pop_fdb_fen);
        pop_fdb_miao = findViewById(R.id.pop_fdb_miao);
        pop_fdb_re = findViewById(R.id.pop_fdb_re);

        // The adapter built in iniCreateData is attached here, so iniCreateData has to run before
        // initView.
        pop_fdb_re.setAdapter(adapter);
        pop_fdb_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_fdb_choujiang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The bean handed over is whatever setData last stored; before any setData call it
                // is null.
                hide();
                LiveRedFudaiPop pop = new LiveRedFudaiPop(getContext(),fudaiBean);

               pop.setOnViewChangeListener(getListener());
                pop.show();
            }
        });
    }

    /**
     * The bean is kept so the draw popup can receive it. fudaiBean must not be null.
     */
    public void setData(LiveFudaiBean fudaiBean){
        this.fudaiBean = fudaiBean;
        // beanList now refers to fudaiBean.award, and the list created in iniCreateData is no
        // longer used.
        beanList = fudaiBean.award;
        adapter.setNewData(beanList);
    }

    //-----------------------------------------------福袋时间-----------------------------------------

    public void setTime(){
        // LiveClass's data must already be loaded here. Only a positive remaining time shows the
        // countdown; zero or negative shows the image instead.
        long time = LiveClass.getInstance().getData().fudai_sytime;
        if(time > 0){
            isShowState(true);
            showTime(time);
        }else{
            isShowState(false);
        }
    }

    /**
     * Splits a seconds count into minutes and seconds, folding whole hours into the minutes so no
     * hour field appears, and zero-pads each part to two digits. For example, 3725 gives hour 1,
     * remainder 125, minute 2 and second 5; minute then becomes 62, shown as "62" and "05".
     */
    public void showTime(long lastTime) {
        long hour = lastTime / 3600;//算出小时数
        long remainSecond = lastTime % 3600;//算出取余后多少秒
        long minute = remainSecond / 60;//算出分钟数
        long second = remainSecond % 60;//算出秒数
        if (hour != 0) {
            minute = hour * 60 + minute;
        }
        String sMinute = "";
        String sSecond = "";
        if (minute < 10) {
            sMinute = "0" + minute;
        } else {
            sMinute = minute +"";
        }
        if (second < 10) {
            sSecond = "0" + second;
        } else {
            sSecond = second +"";
        }
        pop_fdb_fen.setText(sMinute);
        pop_fdb_miao.setText(sSecond);
    }

    /**
     * 是否显示倒计时（否则显示抽奖按钮）
     */
    private void isShowState(boolean counting) {
        if (counting) {
            pop_fdb_daojishi.setVisibility(View.VISIBLE);
            pop_fdb_choujiang.setVisibility(View.GONE);
        } else {
            pop_fdb_daojishi.setVisibility(View.GONE);
            pop_fdb_choujiang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_fd;
    }
}
