/*
 * Lets the viewer claim a packet that needs a typed key in a live room. A start panel fades in
 * with a text field, and submitting sends the trimmed text to getGrabKouling together with the
 * packet id, live id and category from RedYuData. The reply fades the start panel out in favour of
 * an amount panel or a failure panel, except fail_code 4, which returns the user to the text field
 * for another try. An 11-second countdown, shown on both result buttons, closes the popup. Every
 * close passes through hide(), which cancels the countdown and reports 114.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.VideoRedBean;
import com.tornetra.bk.main.page_home.live.tools.XAnimatorTool;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.OnAppListener;
import com.hezong.live.bean.RedYuData;

public class LiveRedKoulingPop extends BaseXPopup {
    private FrameLayout pop_zb_redst;
    private ImageView pop_zb_redst_ok;
    private ImageView pop_zb_redst_no;

    private FrameLayout pop_zb_redok;
    private TextView pop_zb_redok_price;
    private TextView pop_zb_redok_ok;

    private FrameLayout pop_zb_redno;
    private TextView pop_zb_redno_ok;
    private LinearLayout pop_zb_redst_kouling;
    private TextView pop_zb_redok_open_txt;
    private TextView pop_zb_redok_open;
    /**
     * Created by the first successful reply while showing and kept through retries; null
     * otherwise, and reset to null by hide().
     */
    private TimeCount timeCount;
    /**
     * Rotation on the submit image while a request is in flight; each submit replaces it, and both
     * reply callbacks pause it.
     */
    private ObjectAnimator loadAnim;
    private EditText pop_zb_redst_edt;
    private RedYuData yuData;
    private String liveId;

    public LiveRedKoulingPop(Context context, Object... object) {
        super(context, 2, object);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        yuData = (RedYuData) object[0];
        // The constructor needs two extra arguments in this order, a RedYuData and the live id
        // String; a missing one or a wrong type throws at these casts.
        liveId = (String) object[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_zb_redst = findViewById(R.id.pop_zb_redst);
        pop_zb_redst_ok = findViewById(R.id.pop_zb_redst_ok);
        pop_zb_redst_no = findViewById(R.id.pop_zb_redst_no);
        pop_zb_redok = findViewById(R.id.pop_zb_redok);
        pop_zb_redok_price = findViewById(R.id.pop_zb_redok_price);
        pop_zb_redok_ok = findViewById(R.id.pop_zb_redok_ok);
        pop_zb_redno = findViewById(R.id.pop_zb_redno);
        pop_zb_redno_ok = findViewById(R.id.pop_zb_redno_ok);
        pop_zb_redst_kouling = findViewById(R.id.pop_zb_redst_kouling);
        pop_zb_redok_open_txt = findViewById(R.id.pop_zb_redok_open_txt);
        pop_zb_redok_open = findViewById(R.id.pop_zb_redok_open);
        pop_zb_redst_edt = findViewById(R.id.pop_zb_redst_edt);
        getRedestShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_zb_redok_open.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
              // Delegates to the submit image's handler, so the empty-text check and the request
              // live in one place.
              pop_zb_redst_ok.performClick();
            }
        });

        pop_zb_redst_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Trimmed, so input of only spaces counts as empty and shows the prompt instead of
                // sending a request.
                String key=pop_zb_redst_edt.getText().toString().trim();
                if(TextUtils.isEmpty(key)){
                    pop_zb_redok_open_txt.setText("请输入口令");
                }else{
                    pop_zb_redok_open_txt.setText("");
                    // Hides the input row and shows the spinning image until the reply; fail_code
                    // 4 reverses both so the user can type again.
                    pop_zb_redst_kouling.setVisibility(View.GONE);
                    pop_zb_redst_ok.setVisibility(View.VISIBLE);
                    loadAnim= XAnimatorTool.getAnimatorRotateAchievements(pop_zb_redst_ok);
                    getHttp(key);
                }
            }
        });

        pop_zb_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //淡出动画
                XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int what, Object... object) {
                        hide();
                    }
                });
            }
        });

        pop_zb_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();
            }
        });

        pop_zb_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();
            }
        });
    }


    private void getRedestShow() {
        pop_zb_redok.setVisibility(View.GONE);
        pop_zb_redno.setVisibility(View.GONE);
        pop_zb_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_zb_redst, 250);
    }

    private void getRedokShow() {
        // The panel swap happens inside the outZbAnim callback, so the amount panel appears only
        // after the start panel's fade-out and then fades in over 250 ms.
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... object) {
                pop_zb_redno.setVisibility(View.GONE);
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redok, 250);
            }
        });
    }

    private void getRednoShow() {
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... object) {
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.GONE);
                pop_zb_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redno, 250);
            }
        });
    }


    private void getHttp(String key) {
        // Reads yuData.redRain for the packet id and category, so yuData and its redRain must be
        // non-null by the time the user submits.
        CommonApi.getGrabKouling(yuData.redRain.live_packet_id,liveId, yuData.redRain.category,key).submit(new RequestBack<ResponseData<VideoRedBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                loadAnim.pause();
                // Only the first successful response starts the countdown, and only while the popup
                // shows. A retry after fail_code 4 keeps it running: a retry 6 s later leaves about
                // 5 s before the popup closes.
                if (timeCount == null && isShowing()) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                if (data.getCode() == 200) {
                    // With fail_code 0 the amount from info is shown. With 4, the server's msg
                    // appears beside the input and the input is restored for a retry. Any other
                    // fail_code, and any code other than 200, fades to the failure panel. For
                    // example, code 200 with fail_code 4 keeps the start panel with the message,
                    // while code 200 with fail_code 3 shows the failure panel.
                    if(data.getContent().fail_code==0){
                        pop_zb_redok_price.setText(data.getContent().info.amount);
                        getRedokShow();
                    }else{
                        if(data.getContent().fail_code==4){
                            pop_zb_redok_open_txt.setText(data.getContent().msg);
                            pop_zb_redst_kouling.setVisibility(View.VISIBLE);
                            pop_zb_redst_ok.setVisibility(View.GONE);
                        }else{
                            getRednoShow();
                        }
                    }
                } else {
                    getRednoShow();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadAnim.pause();
                getRednoShow();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Cancels and clears the countdown so no later onFinish calls hide() again, then reports
        // 114 on each close.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red_kl;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 6400 ms left shows as 6 on the amount panel's and the
            // failure panel's buttons.
            long seconds = millisUntilFinished / 1000;
            pop_zb_redok_ok.setText("收下("+seconds+")");
            pop_zb_redno_ok.setText("知道了("+seconds+")");
        }

        @Override
        public void onFinish() {
            hide();
        }

    }
}
