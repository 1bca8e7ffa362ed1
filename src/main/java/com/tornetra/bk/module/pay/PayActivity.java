/*
 * Runs one payment for an order: start() packs the order into the intent, onCreate validates it,
 * and initData picks a channel from the type code, fetches that channel's data from the server,
 * and hands off to WeChat, an Alipay URL, a WeChat mini program, a QR popup or the Fuiou SDK.
 * Results come back through SDK callbacks, a PayResult event on EventBus, or status polling that
 * onResume starts once the screen has been paused and shown again. Outcomes are settled by
 * returnPaySuccess, which posts an OrderPay event and opens PayFinishActivity, or by
 * returnPayFail, which finishes and tears down the dialog and timer. Back is swallowed, so the
 * code closes the screen only through those two methods.
 */
package com.tornetra.bk.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.loading.LoadingView;
import com.tornetra.bk.base.xxbase.event.PayResult;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.OrderPay;
import com.tornetra.bk.bean.common.WxPayBean;
import com.tornetra.bk.tools.OnAppListener;
import com.tornetra.bk.tools.PayApi;
import com.tornetra.bk.ui.activits.PayFinishActivity;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends Activity {
    private LoadingView loadDialog;
    /**
     * Passed through unchecked to the status query and PayFinishActivity; it is -1 when the extra
     * is absent.
     */
    private int orderType;
    /**
     * Channel code that selects the branch in initData; 1, 2, 4, 5, 6, 7, 12, 14, 20, 23 and 24
     * are handled, and any other value fails.
     */
    private int type;
    private String orderId;
    private String orderNumber;
    private double payAmount;
    /**
     * Time of the last onPause, or 0 before the first pause; polling starts only once this has
     * been set, and it anchors the time window in queryOrderStatus.
     */
    private long leaveTime;
    /**
     * Time of the last onResume, set back to 0 in onPause, so a nonzero value means the screen is
     * currently in the foreground.
     */
    private long showTime;
    /**
     * Every value travels as an intent extra under the same key that initIntent reads back, so a
     * key renamed here must also be renamed there.
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int type, double payAmount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", type);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);

    }


    /**
     * Exists only while a polling run is active; onPause, onDestroy and returnPayFail stop it and
     * null it, and onResume creates one only when it is null, so at most one run exists at a time.
     */
    private CountTimer countTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        // Registration happens even when initIntent has already called finish, and the matching
        // unregister in onDestroy keeps the two paired.
        EventBus.getDefault().register(this);

    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            // A missing amount defaults to 0.00, which the check below rejects.
            payAmount = intent.getDoubleExtra("payAmount", 0.00);
        }
        // orderNumber is not checked, so a null number still reaches the request builders and URL
        // paths.
        if (type < 0 || payAmount<=0.00 || orderId == null) {
            //参数错误
            returnPayFail();
            return;
        }
        initData();
    }

    private void initData() {
        // Created lazily and reused, because returnPayFail and several callbacks dismiss the same
        // instance.
        if (loadDialog == null){
            loadDialog = new LoadingView(this);
        }
        loadDialog.show();
        //按支付方式分别获取支付数据
        switch (type) {

            case 1: //微信
                getWxData();
                break;
            case 2: //支付宝
                getZfbData();
                break;
            case 12://银联支付宝
                getTLAlipayData();
                break;
            case 14://小程序支付
                // The amount is passed as Java's double-to-string form, so 12.5 becomes "12.5" and
                // 10 becomes "10.0".
                intentXCX(orderId,orderNumber,payAmount+"");
                break;
            case 20://扫码支付
                getDFK();
                break;
            case 4://中台微信
                getCMBWechatData();
                break;
            case 5://中台支付宝
                getCMBAlipayData();
                break;
            case 7://支付宝
                getYlZfbData();
                break;
            case 6://小程序支付
                intentXCX(orderId,orderNumber,payAmount+"");
                break;
            case 23://富友 微信小程序
            // Codes 23 and 24 share one branch; intentFY receives the code and picks the SDK pay
            // type from it.
            case 24://富友 支付宝
                intentFY(type);
                break;
            default:
                // An unknown code fails right away, without any request.
                CmToast.showLong(this, "支付失败");
                returnPayFail();
                break;
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        showTime = System.currentTimeMillis();
        if (countTimer == null){
            // Polling runs only after a pause, meaning the user left for the payment app and came
            // back; on the first resume leaveTime is still 0.
            if (leaveTime>100) {
                countTimer = new CountTimer();
                // Both each tick and the finish trigger a status query, so the order is checked
                // several times during the run.
                countTimer.startCountTimer(20000, 3000, new CountTimer.TimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        queryOrderStatus();
                    }

                    @Override
                    public void onFinish() {
                        queryOrderStatus();
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        showTime=0;
        // This time is what queryOrderStatus later measures against.
        leaveTime = System.currentTimeMillis();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void returnPayFail() {
        // finish() does not destroy the activity right away, so the cleanup after it still runs on
        // this instance.
        finish();
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void returnPaySuccess() {
        // Other screens learn of the payment through this event before PayFinishActivity opens.
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this,orderType,orderId,orderNumber);
        finish();
    }

    /**
     * Left empty on purpose, so back presses cannot close the screen while a payment is in
     * progress.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Asks the server whether the order is paid: true ends in success, any non-200 code ends in
     * failure, and an unpaid answer either keeps polling or gives up according to the
     * foreground-time rules below.
     */
    private void queryOrderStatus() {
        loadDialog.show();
        CommonApi.buildPayStatusApi(orderId,orderNumber, orderType).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                if (response.getCode() == 200) {
                    if (response.getContent()) {
                        returnPaySuccess();
                    } else {
                        //未支付时在时限内继续轮询
                        if (System.currentTimeMillis() - leaveTime < 1800000) {
                            // Gives up if the screen has been visible for more than 5 s, or if the
                            // user was away for more than 4 s. Example: pause at 1000 and resume
                            // at 3000 gives showTime 3000; an unpaid answer at 4000 keeps polling
                            // because 4000 ≤ 8000 and 3000 ≤ 5000, while an answer at 9000 fails.
                            // A resume at 11000 fails on the first unpaid answer because 11000 >
                            // 5000.
                            if (showTime>0&&System.currentTimeMillis()>(showTime+5000)){
                                returnPayFail();
                            } else if (showTime>(leaveTime +4000)){
                                returnPayFail();
                            }
                        }
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network error only shows a toast, so later ticks of the same timer still
                // retry.
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult event) {
        // Only status 1 counts as success; any other status closes the screen as a failure.
        if (event.getStatus()==1) {
            returnPaySuccess();
        } else {
            //失败
            returnPayFail();
        }
    }

    //银联支付宝
    private void getYlZfbData() {
        // The response map must carry a "qrCode" entry; a null map or a missing entry becomes a
        // null URL, which openUriByIntent treats as a failure.
        CommonApi.unionpay(orderId, 1).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> response) {
                if (response.getCode() == 200) {
                    HashMap<String, String> map = response.getContent();
                    openUriByIntent(PayActivity.this,map == null ? null : map.get("qrCode"));

                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                    returnPayFail();
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    //中台微信
    private void getCMBWechatData() {
        Map<String,Object> map = new HashMap<>();
        map.put("orderNumber",orderNumber);
        map.put("payableAmount",payAmount);
        map.put("orderId",orderId);
        // onFinish dismisses the loading dialog after both success and error, so the branches
        // below do not dismiss it themselves.
        OKHttp.post(map, "https://api.payment.example/api/pay/AppWxInvestmentPromotionPayment", new StringCallBack<HttpRoot<CMBWxPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBWxPayBean>> response) {
                CMBWxPayBean cmbWxPayBean = response.body().content;
                // The six fields become query parameters of the mini program path built in
                // intentCMBWx.
                intentCMBWx(cmbWxPayBean.cmbMiniAppId,cmbWxPayBean.cmbOrderId,cmbWxPayBean.orderId,cmbWxPayBean.encryptedTradeInfo,cmbWxPayBean.merId,cmbWxPayBean.encryptedCmbOrderId);

            }

            @Override
            public void onError(Response<HttpRoot<CMBWxPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    //中台支付宝
    private void getCMBAlipayData() {
        Map<String,Object> map = new HashMap<>();
        map.put("orderNumber",orderNumber);
        map.put("payableAmount",payAmount);
        map.put("orderId",orderId);
        OKHttp.post(map, "https://api.payment.example/api/pay/AppZfbInvestmentPromotionPayment", new StringCallBack<HttpRoot<CMBAliPayBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<CMBAliPayBean>> response) {
                CMBAliPayBean aliPay = response.body().content;
                // code_url is the URL handed to Alipay; a null body becomes a null URL and fails
                // in openUriByIntent.
                openUriByIntent(PayActivity.this,aliPay == null ? null : aliPay.code_url);
            }

            @Override
            public void onError(Response<HttpRoot<CMBAliPayBean>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }


    private void getWxData() {
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> response) {
                if (response.getCode() == 200) {
                    // A successful sendReq only means WeChat was opened; the actual result arrives
                    // later as a PayResult event in onMessageWxPay.
                    if (!payWxApi(response.getContent())) {
                        CmToast.showLong(PayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                    returnPayFail();
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    private void getZfbData() {
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> response) {
                if (response.getCode() == 200) {
                    WxPayBean wxPayBean = response.getContent();
                    // The Alipay order string arrives in the body field of the same bean type used
                    // for WeChat and goes straight to PayApi.
                    payZfb(wxPayBean.getBody());
                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 微信平台支付
     */
    private void payWx(String result) {
        // Parses a JSON string with fastjson into the same bean that payWxApi reads.
        WxPayBean wxPayBean = JSONObject.parseObject(result, WxPayBean.class);
        if (!payWxApi(wxPayBean)) {
            CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    /**
     * 中金微信平台支付
     */
    private void payWxZj(String result) {
        // The SDK reports only whether the WeChat request was sent; false fails right away.
        if (!CPCNPay.weixinPay(this, "YOUR_WECHAT_APP_ID", result)) {
            CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    private void payZfbZj(String payOrderInfo) {
        if (!CPCNPay.zhifubaoPay(this, payOrderInfo, new ZhifubaoCallback() {
            @Override
            public void onResult(com.cpcn.cpcn_pay_sdk.PayResult result) {
                // Only the result status "9000" counts as success; every other status is shown as
                // a cancellation.
                if ("9000".equals(result.getResultStatus())) {
                    returnPaySuccess();
                } else {
                    CmToast.showLong(PayActivity.this, "支付已被取消");
                    returnPayFail();
                }
            }
        })) {
            // If the SDK call itself returns false, only a toast is shown and the screen stays
            // open.
            CmToast.showLong(PayActivity.this, "支付失败");
        }
    }

    private void payZfb(String result) {
        // Each of the three PayApi callbacks ends the screen, through success or through failure.
        PayApi.payAliApi(this, result, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(PayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(PayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    /**
     * Copies the server's prepay fields into a PayReq and returns whether WeChat accepted the
     * request, not whether the payment succeeded.
     */
    private boolean payWxApi(WxPayBean wxPayBean) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = wxPayBean.getPayPackage();
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        // The API is created without an app id, and the registerApp call below supplies it before
        // the request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.sendReq(request);
    }

    /**
     * 打开URL，已安装支付宝时交给支付宝扫码处理
     */
    private void openUriByIntent(Context context, String url) {
        // A missing or empty URL shows a toast and ends the screen as a failure.
        if (context == null || TextUtils.isEmpty(url)) {
            CmToast.showLong(PayActivity.this, "支付失败");
            returnPayFail();
            return;
        }

        // When Alipay is installed, the URL is encoded as the qrcode parameter of Alipay's scan
        // scheme so Alipay handles it directly. Otherwise any app that can view the URL opens it.
        if (checkAliPayInstalled(PayActivity.this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(url)));
            context.startActivity(intent);
            onRestart();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            onRestart();
        }

    }

    /**
     * Reports Alipay as installed when any activity can handle the alipays scheme; resolveActivity
     * returns null when nothing matches.
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    private void intentCMBWx(String appId, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 调起小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId;  // 小程序原始ID
        // The values are joined into the path without URL encoding, so they reach the mini program
        // exactly as the server sent them.
        req.path = "pages/newPay/index?cmbOrderId="+cmbOrderId+"&orderId="+orderId+"&encryptedTradeInfo="+encryptedTradeInfo+"&merId="+merId+"&encryptedCmbOrderId="+encryptedCmbOrderId;   // 拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        // Returns false when WeChat cannot be started; this method gets no payment result back.
        if (!api.sendReq(req)){
            returnPayFail();
            CmToast.showLong(PayActivity.this, "打开微信失败");
        }

    }

    private void getTLAlipayData() {
        Map<String,Object> map = new HashMap<>();
        // payType 12 matches the switch code that chose this method.
        map.put("payType",12);
        map.put("orderNumber",orderNumber);
        map.put("payableAmount",payAmount);
        map.put("orderId",orderId);
        OKHttp.post(map, "https://api.payment.example/api/pay/payOrder", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // The response content itself is the payment URL.
                openUriByIntent(PayActivity.this,response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    private void intentXCX(String orderId,String orderNumber,String amount) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 调起小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "";  // 小程序原始ID
        req.path = "pages/index/index?orderId="+orderId+"&orderNumber="+orderNumber+"&amount="+amount;   // 拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        if (!api.sendReq(req)){
            returnPayFail();
            CmToast.showLong(PayActivity.this, "打开微信失败");
        }
    }

    /**
     * 获取支付二维码内容并弹框展示
     * orderNumber	 订单号
     * payableAmount	金额
     * orderId	 订单ID
     * payType	 支付类型 40
     * channel	 1
     */
    private void getDFK(){
        Map<String,Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("payableAmount",payAmount);
        map.put("orderId",orderId);
        // Fixed payType 40 and channel 1 select the QR-code payment on the server.
        map.put("payType",40);
        map.put("channel",1);
        OKHttp.post(map, "https://api.payment.example/api/pay/agriculturalJspay", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // The popup shows the QR content with the amount formatted as in intentXCX.
                EwmPop ewmPop = new EwmPop(PayActivity.this,response.body().content,payAmount+"");
                ewmPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int position, Object... values) {
                        LogUtils.e("阿斯达斯达");
                        // Any callback from the popup, whatever the position, ends the screen as a
                        // failure; this method detects no success itself.
                        returnPayFail();
                    }
                });
                ewmPop.show();
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败");
            }

            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     *  富友支付：23 走微信小程序，其余走支付宝
     *
     * */
    private void intentFY(int type) {
        // The server returns a FyBean whose fields are copied one-to-one into the Fuiou parameter
        // model.
        CommonApi.buildFuyou(orderNumber,orderId,payAmount,type).submit(new RequestBack<ResponseData<FyBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<FyBean> response) {
                if (response.getCode() == 200) {
                    FyBean bean = response.getContent();
                    FUPayParamModel model = new FUPayParamModel();
                    //商户号
                    model.mchntCd = bean.mchntCd;
                    //订单号
                    model.orderId = bean.orderId;
                    //订单金额
                    model.orderAmt = bean.orderAmt;
                    //订单时间
                    model.orderDate = bean.orderDate;
                    //后台通知地址
                    model.backNotifyUrl = bean.backNotifyUrl;
                    //商品
                    model.goodsName = bean.goodsName;
                    //商品描述
                    model.goodsDetail = bean.goodsDetail;
                    //订单有效开始时间
                    model.orderTmStart = bean.orderTmStart;
                    //订单有效结束时间
                    model.orderTmEnd = bean.orderTmEnd;
                    model.order_token = bean.order_token;
                    //隐藏查询弹框
                    model.isHideQueryDialog = true;

                    // The production environment is selected before each payment starts.
                    FUPaySDK.setPayEnvType(EnvType.PRO);//切换环境
                    // Code 23 uses the WeChat mini program; any other code, in practice 24, uses
                    // the Alipay type.
                    if (type==23){
                        //微信小程序
                        FUPaySDK.startPayType(PayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {

                            @Override
                            public void payResultCallBack(boolean isSuccess, String code, String msg) {
                                // The SDK result is only logged, so closing the screen is left to
                                // status polling after the user returns.
                                LogUtils.e("isSuc="+isSuccess+"\ncode="+code+"\nmsg="+msg);
                            }
                        });

                    } else {
                        //支付宝
                        FUPaySDK.startPayType(PayActivity.this, FUPayType.ALIPAYJL, model, new FUPayCallBack() {

                            @Override
                            public void payResultCallBack(boolean isSuccess, String code, String msg) {
                                LogUtils.e("isSuc="+isSuccess+"\ncode="+code+"\nmsg="+msg);
                            }
                        });
                    }


                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, err.msg);
            }
        });
    }

}
