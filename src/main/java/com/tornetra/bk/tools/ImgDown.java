/*
 * Static helpers that load images into ImageViews or custom targets with Glide, all but one
 * through the application context from MyApp. getGlideUrl wraps network addresses in a GlideUrl
 * carrying a referer header and passes other strings through unchanged. Most ImageView loaders
 * show a fixed drawable for an empty url without calling Glide. They differ in placeholder, error
 * image, corner rounding and caching.
 */
package com.tornetra.bk.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;

public class ImgDown {

    private static boolean isHttp(String url) {
        return url.matches("^https?://.*$")  || url.matches("^http?://.*$")  || url.matches("^ftp?://.*$");
    }

    /**
     * Returns null for an empty url, a GlideUrl with the referer header for addresses isHttp
     * accepts, and the string itself otherwise, so callers get an Object Glide can load.
     */
    public static Object getGlideUrl(String url){
        if(TextUtils.isEmpty(url)) return null;
        if(isHttp(url)){
            LazyHeaders headers = new LazyHeaders.Builder()
                    .addHeader("referer", "*.app.example")
                    .build();
            return new GlideUrl(url,headers);
        }
        return url;
    }

    public static void load(ImageView img, String url) {
        if(TextUtils.isEmpty(url)){
            img.setImageResource(R.drawable.icon_img_default);
        }else{
            Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).placeholder( R.drawable.icon_img_default).dontAnimate().into(img);
        }

    }

    public static void load(ImageView img, int id) {

        Glide.with(MyApp.getInstance()).load(id).dontAnimate().into(img);
    }
    public static void load_chang(ImageView img, String url) {
        if(TextUtils.isEmpty(url)){
            img.setImageResource(R.drawable.icon_ctempty);
        }else{
            Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).placeholder(R.drawable.icon_ctempty).dontAnimate().into(img);
        }

    }
    public static void loadQual(ImageView img, String url) {

        if(TextUtils.isEmpty(url)){
            img.setImageResource(R.drawable.icon_qualification_add);
        }else{
            Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).into(img);
        }
    }

    public static void loadBanner(ImageView img, String url) {
        if(TextUtils.isEmpty(url)){
            img.setImageResource(R.drawable.icon_default_banner_adv);
        }else{
            // Corners are rounded with a 15 dp radius, converted to pixels for the current screen
            // density.
            RequestOptions options=RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(MyApp.getInstance(),15)));
            Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).placeholder(R.drawable.icon_img_default).dontAnimate().apply(options).into(img);
        }

    }

    public static void loadBannerNoRounded(ImageView img, String url) {
        if(TextUtils.isEmpty(url)){
            img.setImageResource(R.drawable.icon_default_banner_adv);
        }else{
            Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).placeholder(R.drawable.icon_default_banner_adv).dontAnimate().into(img);
        }

    }

    /**
     * An empty url returns without touching customTarget, so the target gets no callback at all.
     */
    public static void load(String url, CustomTarget customTarget) {
        if(TextUtils.isEmpty(url))
           return;
        Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).dontAnimate().into(customTarget);
    }

    /**
     * An empty url shows faildId directly; otherwise loadingId shows while loading and faildId
     * shows if Glide fails.
     */
    public static void load(ImageView img, String url, int loadingId, int faildId) {
        if(TextUtils.isEmpty(url)){
            img.setImageResource(faildId);
        }else{
            Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).placeholder(loadingId).error(faildId).dontAnimate().into(img);
        }

    }

    public static void loadGoods(ImageView img, String url) {
        load(img,url, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }

    /**
     * Binds the request to the given context instead of the application, and caches both source
     * and decoded images on disk.
     */
    public static void loadGlide(Context context, ImageView img, String url, int loadingId, int faildId) {
        Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadingId).error(faildId).load(getGlideUrl(url)).into(img);
    }

    /**
     * There is no empty check here, so an empty url becomes a null model from getGlideUrl and is
     * handed to Glide as is.
     */
    public static void loadGlide( ImageView img, String url) {
        Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url)).dontAnimate().into(img);
    }

    /**
     * Without asBitmap, Glide may decode an animated GIF and play it; disk caching is off.
     */
    public static void loadNoCacheGif(ImageView imageView, String url){
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadNoCache(ImageView imageView, int resId) {
        Glide.with(MyApp.getInstance()).asBitmap().load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(imageView);
    }
    /**
     * Skips both the memory and disk caches, so every call fetches the image again.
     */
    public static void loadNoCache(ImageView imageView, String url) {
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

}
