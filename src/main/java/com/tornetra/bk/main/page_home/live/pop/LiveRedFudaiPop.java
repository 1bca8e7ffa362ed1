/*
 * Runs a one-shot draw for the LiveFudaiBean passed in and shows the outcome. As soon as the views
 * are bound it sends getFudaiCj, then shows either a prize panel (image, name, description) or a
 * no-prize panel, depending on the reply. An 11-second CountDownTimer closes the popup on its own.
 * Every close, from either panel's button or from the timer, goes through hide(), which cancels
 * the timer and reports 114 to the listener.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.LiveFudaiBean;
import com.tornetra.bk.module.wheel.bean.WheStartBean;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;

public class LiveRedFudaiPop extends BaseXPopup {
    private FrameLayout pop_fudai_no;
    private TextView pop_fudai_no_ok;
    private RelativeLayout pop_fudai_ok;
    private ImageView pop_fudai_ok_img;
    private TextView pop_fudai_ok_name;
    private TextView pop_fudai_ok_msg;
    private ImageView pop_fudai_ok_clear;

    /**
     * Taken from the first constructor argument and sent as is by getHttp, so iniCreateData must
     * have stored it before initView runs.
     */
    private LiveFudaiBean fudaiBean;

    /**
     * Null whenever no countdown is running; hide() cancels it and sets it back to null, which the
     * null checks before each start rely on.
     */
    private TimeCount timeCount;


    public LiveRedFudaiPop(Context context, Object... obj) {
        super(context, 2, obj);
    }

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        // Casts the first extra argument, so constructing without one throws
        // ArrayIndexOutOfBoundsException and passing another type throws ClassCastException.
        fudaiBean = (LiveFudaiBean) obj[0];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_fudai_ok = findViewById(R.id.pop_fudai_ok);
        pop_fudai_ok_img = findViewById(R.id.pop_fudai_ok_img);
        pop_fudai_ok_name = findViewById(R.id.pop_fudai_ok_name);
        pop_fudai_ok_msg = findViewById(R.id.pop_fudai_ok_msg);
        pop_fudai_ok_clear = findViewById(R.id.pop_fudai_ok_clear);
        pop_fudai_no = findViewById(R.id.pop_fudai_no);
        pop_fudai_no_ok = findViewById(R.id.pop_fudai_no_ok);

        // The request and the 11 s countdown start together, so the popup closes 11 s after its
        // views are bound, whether or not the reply has arrived.
        getHttp();

        if (timeCount == null) {
            timeCount = new TimeCount(11000, 1000);
            timeCount.start();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        pop_fudai_ok_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        pop_fudai_no_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    private void getRedOKShow() {
        pop_fudai_no.setVisibility(View.GONE);
        pop_fudai_ok.setVisibility(View.VISIBLE);
    }

    private void getRednoShow() {
        pop_fudai_ok.setVisibility(View.GONE);
        pop_fudai_no.setVisibility(View.VISIBLE);
    }

    private void getHttp() {
        CommonApi.getFudaiCj(fudaiBean).submit(new RequestBack<ResponseData<WheStartBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WheStartBean> data) {
                // A countdown starts here only if none is running while the popup still shows; after
                // hide() the response starts none.
                if (timeCount == null && isShowing()) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                if (data.getCode() == 200) {
                    // Type 4 counts as no prize even with code 200; any other type fills the prize
                    // panel from the returned get fields. For example, code 200 with type 2 shows
                    // the prize, while code 200 with type 4, or code 500, shows the no-prize
                    // panel.
                    if(data.getContent().get.type!=4){
                        ImgDown.loadNoCacheGif(pop_fudai_ok_img,data.getContent().get.img);
                        pop_fudai_ok_name.setText(data.getContent().get.name);
                        pop_fudai_ok_msg.setText(data.getContent().get.sys_des);
                        getRedOKShow();
                    }else{
                        getRednoShow();
                    }
                } else {
                    getRednoShow();
                }

            }

            @Override
            public void onFailed(ERR err) {
                if (timeCount == null && isShowing()) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                getRednoShow();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Cancels before nulling so the old timer cannot reach onFinish and call hide() a second
        // time; 114 is then sent on every close.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_red_fudai;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            hide();
        }

    }
}
