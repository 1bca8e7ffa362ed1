/*
 * Runs the home-page popup sequence. First, one ad is fetched by position and shown only after its
 * image has loaded. Then an arrival notice is shown for a product. Each step is started from a
 * callback of the step before, so startShow issues only the ad request and the notice request
 * waits until the ad step ends. When a notice is shown, a confirmation for that product is sent
 * straight away.
 */
package com.tornetra.bk.main.page_home.home.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.bean.XPageList;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.main.page_home.home.bean.HomeBanner;
import com.tornetra.bk.module.goods.GoodsDetailActivity;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.OnAppListener;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class HomePopClass {
    /**
     * Created on the first getInstance call and returned from then on. The class holds no other
     * state, so each startShow runs a fresh sequence.
     */
    private static HomePopClass instance;
    public static HomePopClass getInstance() {
        if (instance==null){
            instance=new HomePopClass();
        }
        return instance;
    }


    /**
     * The arrival notice is requested only after the ad step ends. That happens when the ad is
     * closed, when there is no ad, when its image fails to load, or when the ad request errors.
     */
    public void startShow(Context context) {
      //广告

        getHomeAdv(context);


    }

    /**
     * Asks for page one with page size one at the "indexPopup" position, so at most one ad is
     * considered. The context captured here is carried into every later callback and is used to
     * build both popups and to open the goods page.
     */
    private void getHomeAdv(Context context) {
        Map<String,Object> params= new HashMap<>();
        params.put("position","indexPopup");
        params.put("pageNumber",1);
        params.put("pageSize",1);
        OKHttp.post(params, "http://www.mall.example/api/promotion/ad/adIndexByPosition",new StringCallBack<HttpRoot<XPageList<HomeItem>>>(context) {

            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {

                // A non-empty list leads to the image preload. An empty list goes straight to the
                // arrival notice. Both branches end in the notice request; the first does so only
                // after the ad is hidden or its image fails.
                if (!ListUtils.isEmpty(response.body().content.list)){


                    // Only the first entry is used, even if the server returns more.
                    HomeItem item=response.body().content.list.get(0);
                    // The image is preloaded so the popup appears only once it is cached. The
                    // popup's own load of the same URL with the same disk strategy can then come
                    // from that cache. If the load fails, the ad is skipped and the arrival notice
                    // follows.
                    Glide.with(context).load(ImgDown.getGlideUrl(item.img))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            getArrivePop(context);
                            // Returning false here and below lets Glide carry on with its default
                            // handling of the failure or the loaded resource.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            HomeAdvertisementPop pop = new HomeAdvertisementPop(context, item);
                            // Hiding the ad, by its image or its close button, calls this
                            // listener. The position value it receives is ignored; only the next
                            // step matters.
                            pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int position, Object... objects) {
                                  getArrivePop(context);
                                }
                            });
                            pop.show();
                            return false;
                        }
                    }).preload();
                }
                    else  {
                    //到货
                    getArrivePop(context);
                }

            }

            @Override
            public void onError(Response<HttpRoot<XPageList<HomeItem>>> response) {
                // The callback's default error handling runs first, then the chain continues as if
                // there were no ad.
                super.onError(response);
                getArrivePop(context);
            }

            @Override
            public void onFinish() {



            }
        });

    }


    /**
     * Fetches a pending arrival notice through CommonApi. A notice is shown only when the reply
     * code is 200 and the content is non-null. Any other code, empty content or a failed request
     * ends the chain without showing anything.
     */
    private void getArrivePop(Context context) {
        CommonApi.arrivePop().submit(new RequestBack<ResponseData<HomeBanner>>() {
            @Override
            public void onSuccess(ResponseData<HomeBanner> result) {
                if (result.getCode() == 200) {
                    try {
                        if (result.getContent() != null) {
                            // The confirmation is sent before the popup is built. It therefore
                            // goes out even if building or showing the popup throws, and whether
                            // or not the user taps the button.
                            getArriveClearPop(result.getContent().goods_id);
                            // The message embeds the product name. The button opens the goods page
                            // for the same goods_id, which is parsed to an int only when the
                            // button is tapped.
                            XXPopup xxPopup = new XXPopup(context, "您所需的商品" + result.getContent().name + "已到货，可前去查看并且购买了！",
                                    "去购买", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoodsDetailActivity.start(context, Integer.parseInt(result.getContent().goods_id));
                                }
                            });
                            xxPopup.show();
                        }
                    } catch (Exception e) {
                        // Exceptions raised while building or showing the notice are logged, not
                        // rethrown.
                        LogUtils.e(e);
                    }

                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }

        });
    }
    /**
     * Sends the goods_id to CommonApi.arriveComfirm and ignores the outcome; all three callbacks
     * are empty.
     */
    private void getArriveClearPop(String id) {
        CommonApi.arriveComfirm(id).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> result) {

            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }

        });
    }












}
