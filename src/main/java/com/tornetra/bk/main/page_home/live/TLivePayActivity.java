/*
 * Shows a live room to a viewer, and it gets its room data from the shared LiveClass singleton.
 * Each resume binds the views once, then fills the counters, cover and background from that data,
 * loads the chat history, restarts the timers, rebuilds the shop and gift pops and re-attaches the
 * click listeners. Pop callbacks arrive in onCallback, stream start and end events in
 * onLiveCallback, and IM events in onIMCallback, and all three write back into the LiveClass data
 * and the views. Leaving goes through an exit pop: either a plain finish, which runs clearAll in
 * onDestroy, or, once overlay permission is granted, a hand-off to LiveClass.showFloat that skips
 * clearAll.
 */
package com.tornetra.bk.main.page_home.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.http.bean.XPageData;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.MsgHttpInfo;
import com.tornetra.bk.main.page_home.live.bean.VideoPShopBean;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;
import com.tornetra.bk.main.page_home.live.pop.LiveLiwuPop;
import com.tornetra.bk.main.page_home.live.pop.LiveNinamkPop;
import com.tornetra.bk.main.page_home.live.pop.LiveOutPop;
import com.tornetra.bk.main.page_home.live.pop.LiveShopListPop;
import com.tornetra.bk.main.page_home.live.pop.LiveToolPop;
import com.tornetra.bk.main.page_home.live.pop.PlayAddPop;
import com.tornetra.bk.main.page_home.live.tishi_act.LiveTsActivity;
import com.tornetra.bk.main.page_home.live.tools.HeightProvider;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.main.page_home.live.tools.XAnimatorTool;
import com.tornetra.bk.main.page_home.live.tools.ax.KsgLikeView;
import com.tornetra.bk.main.page_home.live.view.LiveEdtView;
import com.tornetra.bk.main.page_home.live.view.LiveGiftView;
import com.tornetra.bk.main.page_home.live.view.LiveJsfdView;
import com.tornetra.bk.main.page_home.live.view.LiveJshbView;
import com.tornetra.bk.main.page_home.live.view.LiveMsgView;
import com.tornetra.bk.main.page_home.live.view.LiveShopUpView;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.OnAppListener;
import com.tornetra.bk.tools.ShareInvoiceUtils;
import com.tornetra.bk.tools.ToastUtils;
import com.hezong.live.bean.GoodsData;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.JshbData;
import com.hezong.live.bean.LanguageData;
import com.hezong.live.bean.MsgCover;
import com.hezong.live.bean.OnLine;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.ArrayList;
import java.util.List;

/**
 * The base activity takes its player container and red-packet container from the two id methods
 * below, and it delivers the live, IM and message callbacks that this class overrides.
 */
public class TLivePayActivity extends TBaseLiveActivity {

    private ImageView tlive_fm, tlive_but_img;
    private TextView tlive_edt_txt, tlive_dianzan_num,tlive_guankan_num,tive_spnum;
    private ImageView tlive_live_pop, tlive_live_back;
    private RelativeLayout tlive_but_color, tlive_liwu;
    private FrameLayout tlive_live_lyout, tlive_shop,tlive_danm;

    private ImageView tlive_dianzan,tlive_danm_img;
    private KsgLikeView tlive_dianz_lyout;

    private LiveMsgView tlive_msg_view;
    private LiveGiftView tlive_gift_view;
    private LiveEdtView tlive_edt_view;
    private LiveJshbView tlive_jshb_view;
    private LiveJsfdView tlive_jsfd_view;
    private LiveShopUpView tlive_shop_view;
    private LiveShopListPop shopPop;
    private LiveLiwuPop liwuPop;

    /**
     * isKeyboard is set only when the viewer taps the input, so keyboard height changes from
     * elsewhere do not move the edit view. isShow is true only when leaving to the floating
     * window, which tells onDestroy to keep the live state. isMute stores the latest mute status
     * so that stream start events do not re-enable the input.
     */
    private boolean isKeyboard, isShow, isMute;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, such as
     * the application or a service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TLivePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tlive_play;
    }

    @Override
    protected int LiveFrameLayout() {
        return R.id.tlive_live_lyout;
    }

    @Override
    protected int LiveRedYuLayout() {
        return R.id.tlive_red_yu;
    }

    /**
     * startLive runs on every resume, not once, so returning from the tips screen or a pop
     * refreshes the counters, history and pops.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLive();
        if (tlive_gift_view != null) {
            tlive_gift_view.resume();
        }
    }

    /**
     * Only the findViewById block is guarded. Everything after it runs again on each resume, so
     * the pops are re-created and the listeners are replaced each time.
     */
    private void startLive() {

        // tlive_live_lyout serves as the "views already bound" marker, so it must be assigned
        // first and never cleared while the activity lives.
        if (tlive_live_lyout == null) {
            tlive_live_lyout = findViewById(R.id.tlive_live_lyout);

            tlive_fm = findViewById(R.id.tlive_fm);
            tlive_edt_txt = findViewById(R.id.tlive_edt_txt);
            tlive_but_color = findViewById(R.id.tlive_but_color);
            tlive_but_img = findViewById(R.id.tlive_but_img);
            tlive_live_pop = findViewById(R.id.tlive_live_pop);
            tlive_msg_view = findViewById(R.id.tlive_msg_view);
            tlive_gift_view = findViewById(R.id.tlive_gift_view);
            tlive_edt_view = findViewById(R.id.tlive_edt_view);
            tlive_jshb_view = findViewById(R.id.tlive_jshb_view);
            tlive_jsfd_view = findViewById(R.id.tlive_jsfd_view);
            tlive_shop_view = findViewById(R.id.tlive_shop_view);
            // Callbacks from the pinned shop view land in this activity's onCallback switch.
            tlive_shop_view.setOnViewChangeListener(this);

            tlive_dianzan_num = findViewById(R.id.tlive_dianzan_num);
            tlive_guankan_num = findViewById(R.id.tlive_guankan_num);
            tive_spnum = findViewById(R.id.tive_spnum);

            tlive_shop = findViewById(R.id.tlive_shop);
            tlive_liwu = findViewById(R.id.tlive_liwu);
            tlive_danm = findViewById(R.id.tlive_danm);
            tlive_danm_img = findViewById(R.id.tlive_danm_img);
            // Danmaku start out visible. The same image view is passed so that setVis can update
            // its icon.
            tlive_msg_view.setVis(true,tlive_danm_img);

            tlive_live_back = findViewById(R.id.tlive_live_back);

            tlive_dianz_lyout = findViewById(R.id.tlive_dianz_lyout);
            tlive_dianz_lyout.addLikeImages(R.drawable.icon_ax_ok, R.drawable.icon_ax_no);
            tlive_dianzan = findViewById(R.id.tlive_dianzan);
        }

        // When no room data is loaded yet, the counters, cover, timers, history and LiveInit are
        // all skipped for this resume.
        if (LiveClass.getInstance().getData() != null) {

            // The numbers are shown with fixed text suffixes. For example, give_like_num 12
            // becomes "12" followed by the like suffix.
            tlive_dianzan_num.setText(LiveClass.getInstance().getData().give_like_num+"次点赞");
            tlive_guankan_num.setText(LiveClass.getInstance().getData().online+"人观看");

            tlive_jshb_view.startTime();
            tlive_jsfd_view.startTime();

            ImgDown.loadNoCacheGif(tlive_fm, LiveClass.getInstance().getData().room_cover);
            ImgDown.loadNoCacheGif(tlive_but_img, LiveClass.getInstance().getData().bg_img);

            // The input stays disabled until onLiveCallback reports a stream start, which then
            // enables it unless the viewer is muted.
            tlive_edt_txt.setClickable(false);
            getHistory(LiveClass.getInstance().getData().id);

            LiveInit();
        }

        // isFM is kept in step by onLiveCallback, so a resume after the stream has ended shows the
        // cover again.
        if (LiveClass.getInstance().isFM){
            tlive_fm.setVisibility(View.VISIBLE);
        }else {
            tlive_fm.setVisibility(View.GONE);
        }

        if (LiveClass.getInstance().getData() != null) {
            // The shop pop needs the room id and goods title, so it is only built when room data
            // exists. The shop click handler builds it lazily otherwise.
            shopPop = new LiveShopListPop(this,LiveClass.getInstance().getData().goods_title ,LiveClass.getInstance().getData().id);
            shopPop.setOnViewChangeListener(this);
        }

        liwuPop = new LiveLiwuPop(this);
        liwuPop.setOnViewChangeListener(this);

        mInitListener();
        // A resume always means the screen is in the foreground, so any earlier floating-window
        // flag is reset here.
        isShow = false;
    }

    private void mInitListener() {
        tlive_live_pop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LiveToolPop pop = new LiveToolPop(TLivePayActivity.this);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... objects) {
                        // Tool pop codes: 102 opens the tips screen, 100 shares the room, and 101
                        // opens the nickname editor.
                        switch (type) {
                            case 102:
                                /**提示*/
                                LiveTsActivity.start(TLivePayActivity.this);
                                break;
                            case 100:
                                /**分享*/
                                shareLive();
                                break;
                            case 101:
                                /**昵称*/
                                LiveNinamkPop pop = new LiveNinamkPop(TLivePayActivity.this);
                                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                    @Override
                                    public void onCallback(int type, Object... objects) {
                                        // The nickname pop is expected to pass the new name as a
                                        // String in objects[0]. It is written straight into the
                                        // shared room data.
                                        LiveClass.getInstance().getData().user_nickname = (String) objects[0];
                                    }
                                });
                                pop.show();
                                break;
                        }
                    }
                });
                pop.show();
            }
        });

        tlive_liwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LogUtils.e(liwuPop.getList());
                // The gift pop fills its list asynchronously, so a tap made before the list
                // arrives shows a "preparing" toast instead of an empty pop.
                if (liwuPop == null || ListUtils.isEmpty(liwuPop.getList())){
                    ToastUtils.show("礼物准备中");
                    return;
                }
                liwuPop.show();

            }
        });

        // This listener has no double-click guard, so every tap plays the scale animation and adds
        // one floating like icon.
        tlive_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XAnimatorTool.setScaleAnimation(tlive_dianzan);
                tlive_dianz_lyout.addFavor();
            }
        });
        tlive_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopPop == null){
                    shopPop = new LiveShopListPop(TLivePayActivity.this,LiveClass.getInstance().getData().goods_title,LiveClass.getInstance().getData().id);
                }
                // When the shop has no goods, the badge is also forced to 0 so that it does not
                // show a stale count.
                if (shopPop.isShopNull()){
                    ToastUtils.show("暂无直播售卖商品");
                    tive_spnum.setText("0");
                    return;
                }
                shopPop.show();

                sendGroupShoping();
            }
        });

        tlive_danm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Toggles the danmaku visibility by inverting the current state reported by
                // getDmVis.
                tlive_msg_view.setVis(!tlive_msg_view.getDmVis(),tlive_danm_img);
            }
        });

        tlive_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        tlive_edt_txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The flag must be set before startEdt opens the keyboard, because the height
                // listener checks it when the keyboard appears.
                isKeyboard = true;
                tlive_edt_view.startEdt(TLivePayActivity.this);
            }
        });
        // Setting the listener makes the input clickable again: it stays disabled until the stream starts.
        tlive_edt_txt.setClickable(false);

        tlive_edt_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... objects) {
                // The edit view passes the typed text as a String in objects[0], and it is sent to
                // the room group unchanged.
                String msg = (String) objects[0];
                sendGroupText(msg);
            }
        });

        // 监听虚拟键盘
        new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                boolean isKeyboardShowing = height > height / 3;
                if (isKeyboardShowing) {
                    if (isKeyboard) {
                        tlive_edt_view.setVisibility(View.VISIBLE);
                        // The edit view is made visible and then slid up by the full keyboard
                        // height, so it sits just above the keyboard.
                        XAnimatorTool.setYidong_nosY(tlive_edt_view, 0, -height, 150).start();
                    }
                } else {
                    // When the keyboard closes after a tap on the input, the flag, focus,
                    // translation and visibility are all reset, so the next tap starts from the
                    // resting position.
                    if (isKeyboard) {
                        isKeyboard = false;
                        tlive_edt_view.getEdt().clearFocus();
                        tlive_edt_view.setTranslationY(0);
                        tlive_edt_view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onCallback(int type, Object... objects) {
        // Pop and view codes: 102 refreshes stock, 112 reports the loaded shop list, 111 asks to
        // add a product to the cart, and 120 asks to buy a pinned product.
        switch (type){
            case 102:
                shopPop.upKc();
                break;
            case 112:

                // 弹窗商品列表加载回调

                LogUtils.e("弹窗商品列表加载回调");
                List<VideoPShopBean> shopList = (List<VideoPShopBean>) objects[0];
                if (!ListUtils.isEmpty(shopList)){
                    // The badge is only updated for a non-empty list. An empty list leaves the
                    // previous count in place.
                    tive_spnum.setText(""+shopList.size());
                }
                break;
            case 111:

                // 商品加入购物车回调

                VideoPShopBean shopInfo = (VideoPShopBean) objects[0];
                int isPopup = (int) objects[1];
                // The add pop only opens when cartBasketStatus is 0. The pop reports back to this
                // same switch, so its result re-enters onCallback.
                if (shopInfo.cartBasketStatus == 0){
                    PlayAddPop pop = new PlayAddPop(TLivePayActivity.this,shopInfo,isPopup);
                    pop.setOnViewChangeListener(this);
                    pop.show();
                }
                break;
            case 120:

                // 商品单独购买回调(加入购物车)

                GoodsData shop = (GoodsData) objects[0];
                // The pinned product carries only a GoodsData, so the matching VideoPShopBean is
                // looked up by goodsId. If several entries match, the last one is used.
                VideoPShopBean info = null;
                if (shopPop != null && !ListUtils.isEmpty(shopPop.getShopList())){
                    List<VideoPShopBean> shopPopList = shopPop.getShopList();
                    for (int i = 0; i < shopPopList.size(); i++) {
                        if (shopPopList.get(i).goodsId.equals(shop.goods.goodsId)){
                            info = shopPopList.get(i);
                        }
                    }
                    if (info == null){
                        ToastUtils.show("加购失败");
                        return;
                    }

                    // Adds one unit of the matched product. When shopPop is null or its list is
                    // empty, nothing happens and no toast is shown.
                    shopPop.addCart(info,1);
                }
                break;
        }
    }

    /**
     * 100 means the first stream start, 101 a later restart and 102 the end of the stream. Both
     * starts hide the cover and enable the input unless the viewer is muted.
     */
    @Override
    public void onLiveCallback(int type, Object... objects) {
        switch (type){
            case 102:

                // 直播已结束

                LogUtils.e("直播已结束");
                // The cover reappears when the stream ends, and isFM records this so that the next
                // startLive keeps it visible.
                if (tlive_fm != null){
                    tlive_fm.setVisibility(View.VISIBLE);
                    LiveClass.getInstance().setFM(true);
                }
                break;
            case 101:

                // 后续开始直播触发

                LogUtils.e("后续开始直播触发");

                if (tlive_fm != null){
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(!isMute);
                break;
            case 100:

                // 第一次开始直播触发

                LogUtils.e("第一次开始直播触发");
                if (tlive_fm != null){
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(!isMute);
                break;
        }
    }


    @Override
    public void onIMCallback(int Code, Object... objects) {
        // The base class handles each event first. The cases below only update this screen's views
        // and the shared room data.
        super.onIMCallback(Code, objects);
        switch (Code){
            case 24:

                IMMsgBean msgBean24 = (IMMsgBean) objects[0];
                // The online count is saved into the room data as well as shown, so the next
                // resume displays the same value.
                LiveClass.getInstance().getData().online = ((OnLine)msgBean24.data).online;
                tlive_guankan_num.setText(((OnLine)msgBean24.data).online+"人观看");
                break;
            case 25:
                // 禁言
                IMMsgBean msgBean = (IMMsgBean) objects[0];
                // The event applies only when both uids are non-zero and equal, so a mute aimed at
                // another viewer, or one arriving before the room uid is known, is ignored.
                if (msgBean != null && ((LanguageData)msgBean.data).user.uid != 0 && LiveClass.getInstance().getData().uid != 0){
                    if (((LanguageData)msgBean.data).user.uid == LiveClass.getInstance().getData().uid){
                        LanguageMsgStatus(((LanguageData)msgBean.data).status);
                    }
                }
                break;
            case 35:
                // 状态为"1"时禁言，否则解除禁言

                String type = (String) objects[0];
                // Any value other than "1", including an empty string, unmutes the viewer.
                LanguageMsgStatus(type.equals("1"));
                break;
            case 32:
                // 刷新商品数量和商品列表
                IMMsgBean msgBean32 = (IMMsgBean) objects[0];
                // The goods count is stored in LiveClass and shown on the badge. The pinned shop
                // view is only updated when the event's status is 1.
                LiveClass.getInstance().setShop_num(((GoodsData) msgBean32.data).goods.goodsNum);
                tive_spnum.setText(""+((GoodsData) msgBean32.data).goods.goodsNum);
                if (((GoodsData) msgBean32.data).status == 1){
                    if (tlive_shop_view != null){
                        tlive_shop_view.setShopData((GoodsData) msgBean32.data);
                    }
                }
                if (shopPop != null){
                    shopPop.setUpData();
                }
                break;
            case 39:
                // 更新倒计时时间
                IMMsgBean msgBean39 = (IMMsgBean) objects[0];
                // The new time and delay_time must be stored before startTime, which restarts the
                // countdown with them.
                LiveClass.getInstance().getData().time = ((JshbData)msgBean39.data).time;
                LiveClass.getInstance().getData().delay_time = ((JshbData)msgBean39.data).delay_time;
                tlive_jshb_view.startTime();
                break;
            case 41:
                // 更新商品列表
                if (shopPop != null){
                    shopPop.setUpData();
                }else {
                    // When no shop pop exists yet, one is built here, and its initial load stands
                    // in for the update.
                    shopPop = new LiveShopListPop(TLivePayActivity.this,LiveClass.getInstance().getData().goods_title,LiveClass.getInstance().getData().id);
                }
                break;
            case 48:
                // 修改主播直播封面
                IMMsgBean msgBean48 = (IMMsgBean) objects[0];
                // The cover only changes when the event carries a non-empty room_cover. The new
                // value is also saved so that later resumes reuse it.
                if (msgBean48 != null && !TextUtils.isEmpty(((MsgCover)msgBean48.data).room_cover)){
                    LiveClass.getInstance().getData().room_cover = ((MsgCover)msgBean48.data).room_cover;
                    ImgDown.loadNoCacheGif(tlive_fm, LiveClass.getInstance().getData().room_cover);
                }
                break;
            case 50:
                tlive_jsfd_view.startTime();
                break;
        }
    }

    @Override
    public void receiveMsg(XMsgBean xMsgBean) {
        // The message is added to the on-screen list after the base class has processed it.
        super.receiveMsg(xMsgBean);
        tlive_msg_view.addMsg(xMsgBean);
    }

    /**
     * The hint text tells the viewer why the input is disabled. isMute is kept so that a later
     * stream start does not re-enable the input.
     */
    private void LanguageMsgStatus(boolean mute){
        isMute = mute;
        if (mute){
            tlive_edt_txt.setClickable(false);
            tlive_edt_txt.setHint("很抱歉,您当前已被禁言");
        }else {
            tlive_edt_txt.setClickable(true);
            tlive_edt_txt.setHint("说点什么...");
        }
    }

    /**
     * Back never finishes directly. It always asks through the exit pop, and the back button in
     * the layout takes the same path.
     */
    @Override
    public void onBackPressed() {
        backLive();
    }

    private void shareLive(){
        // The share icon is loaded as a bitmap resized by override(100) and used as the share
        // thumbnail. Glide is bound to the application context, so the load is not tied to this
        // activity's lifecycle.
        Glide.with(MyApp.getInstance()).asBitmap().override(100).load(R.drawable.icon_zb_fx).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The shared page carries the room id as a query parameter, and the room title is
                // used as the share title.
                ShareInvoiceUtils.shareWXWeb(TLivePayActivity.this,"YOUR_WECHAT_APP_ID","http://appweb.example/#/pages/liveBro/shareLiveBro?room_id="+ LiveClass.getInstance().getData().id,LiveClass.getInstance().getData().title,"直播专属福利，爆款优惠享不停",resource);
            }
        });
    }

    public void backLive() {
        LiveOutPop pop = new LiveOutPop(TLivePayActivity.this);
        pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... objects) {
                // Exit pop codes: 100 leaves the room entirely, and 101 keeps watching in a
                // floating window.
                switch (type) {
                    case 100:
                        initOutView();
                        break;
                    case 101:
                        // The floating window needs overlay permission. If the viewer denies it,
                        // the screen falls back to a plain exit rather than staying open.
                        if (!canDrawOverlays()) {
                            PermissionX.init(TLivePayActivity.this)
                                    .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                                        }
                                    })
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            if (allGranted) {
                                                initFloatView();
                                            } else {
                                                ToastUtils.show("缺少相关权限");
                                                initOutView();
                                            }
                                        }
                                    });
                        } else {
                            initFloatView();
                        }
                        break;
                }
            }
        });
        pop.show();
    }
    public void  getHistory(String roomId){

        CommonApi.getHistory(roomId).submit(new RequestBack<ResponseData<XPageData<MsgHttpInfo>>>(){

            @Override
            public void onSuccess(ResponseData<XPageData<MsgHttpInfo>> resp) {
                // History is only applied for response code 200 and while the message view exists.
                // Failures are ignored, leaving the list empty.
                if(resp.getCode()==200 && tlive_msg_view!=null){
                    List<XMsgBean> msgList = new ArrayList<>();
                    for (int i = 0; i < resp.getContent().data.size(); i++) {
                        XMsgBean msg = new XMsgBean();
                        msg.real_name =  resp.getContent().data.get(i).real_name;
                        msg.nick_name = resp.getContent().data.get(i).user_nickname;
                        msg.msg = resp.getContent().data.get(i).message;
                        // Admin messages get owner 2 and everyone else gets 0, which the message
                        // view uses to style the sender.
                        msg.owner = resp.getContent().data.get(i).is_admin?2:0;
                        // Each item is inserted at the front, which reverses the server order. For
                        // example, a response of a, b, c becomes c, b, a before addMsgList.
                        msgList.add(0,msg);
                    }
                    tlive_msg_view.addMsgList(msgList);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR e) {

            }

        });
    }
    public boolean canDrawOverlays() {
        // Overlay permission became a runtime check in API 23. Older devices grant it at install
        // time, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    private void initFloatView() {
        // isShow must be set before finish, so that onDestroy skips clearAll and the floating
        // window keeps the live session.
        isShow = true;
        // The player views are removed from this screen's container before showFloat, so the
        // floating window can take them over.
        tlive_live_lyout.removeAllViews();
        LiveClass.getInstance().showFloat();
        finish();
    }

    private void initOutView() {
        // isShow is set to false so that onDestroy runs clearAll and the live session ends with
        // the screen.
        isShow = false;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearAll runs only on a plain exit. After a hand-off to the floating window, the live
        // state stays in place.
        if (!isShow) clearAll();
        // The gift and like views are stopped in both exit paths, because they belong to this
        // screen and not to the floating window.
        if (tlive_gift_view != null) {
            tlive_gift_view.cancel();
        }
        if (tlive_dianz_lyout != null){
            tlive_dianz_lyout.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The gift view is paused here and resumed in onResume, so its playback follows the
        // activity's foreground state.
        super.onPause();
        if (tlive_gift_view != null) {
            tlive_gift_view.pause();
        }
    }
}
