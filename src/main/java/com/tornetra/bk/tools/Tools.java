/*
 * Static helpers for views, strings, collections, the clipboard, connectivity, permissions, QR
 * bitmaps and payment selection. Payment runs in two steps: showPay or showCouponPay shows a
 * LoadingView and fetches a list of PayStateBean entries. On a 200 code they hand the list to the
 * private showPay overload, which opens a PayChoiceDialog only for a non-empty list. iniCodeBitmap
 * fixes size, charset, error level, margin and colors, then delegates to createQRCodeBitmap. The
 * class has no fields, so the helpers share no state.
 */
package com.tornetra.bk.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.loading.LoadingView;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.dialog.PayChoiceDialog;
import com.tornetra.bk.manage.VersionManager;
import com.tornetra.bk.module.pay.PayStateBean;
import com.tornetra.bk.ui.activits.DiaLogActivtiy;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Tools {

    public static String clearStringEnd(String value) {
        try {
            // Drops the last character. An empty string (substring to -1) or null throws inside
            // the try, and the value comes back unchanged.
            value = value.substring(0, value.length() - 1);
        } catch (Exception e) {

        }
        return value;
    }

    public static void copy(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is on the clipboard with plain text under the fixed label
        // "Label".
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    public static void setTopMargin(View v, int top) {
        // The cast throws ClassCastException unless the params are MarginLayoutParams or a
        // subclass; null params fail on the next line.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, top, layoutParams.rightMargin, layoutParams.bottomMargin);
        // Assigning the params again makes the view request a new layout; changing the object
        // alone would not.
        v.setLayoutParams(layoutParams);
    }

    public static int getLength(Object obj) {
        if (obj == null) {
            return 0;
        } else if (obj.getClass().isArray()) {
            // Array.getLength handles primitive arrays such as int[] as well as object arrays.
            // Types other than arrays, List, Set and Map count as 0.
            return Array.getLength(obj);
        } else if (obj instanceof List) {
            return ((List<?>) obj).size();
        } else if (obj instanceof Set) {
            return ((Set<?>) obj).size();
        } else {
            return obj instanceof Map ? ((Map<?, ?>) obj).size() : 0;
        }

    }

    public static void getUpApp(Context context) {

        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion appVersion) {
                // Requires both a stored version in the manager and the update flag on the
                // returned version; a failed check is ignored.
                if (VersionManager.getInstance().getAppVersion() != null && appVersion.update) {
                    DiaLogActivtiy.start(context);
                }
            }

            @Override
            public void onFail(String code) {

            }
        });

    }

    public static String subZeroAndDot(double num) {
        String s = num + "";
        if (s.indexOf(".") > 0) {
            // Only strings with a dot after the first character are trimmed, so "100" keeps its
            // zeros. The reluctant 0+? still takes every trailing zero because it must reach the $
            // anchor. For example 100.0 becomes "100." and then "100".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        return s;
    }

    public static String subZeroAndDot(String num) {
        String s = num;
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        // An empty input has no dot and is returned as "0".
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        return s;
    }


    public static void showPay(Activity activity, int orderType, String id, String name, double payPrice,List<Integer> payCodes) {
        LoadingView loadingView = new LoadingView(activity);
        // The matching hide is in onFinish; onSuccess and onError do not hide the loading view
        // themselves.
        loadingView.show();
        OKHttp.get("http://www.app-host.example/api/pay/list", new StringCallBack<HttpRoot<List<PayStateBean>>>(activity) {
            @Override
            public void onSuccess(Response<HttpRoot<List<PayStateBean>>> response) {
                // Only an HTTP 200 opens the dialog, with the list taken from the HttpRoot body's
                // content field. Other codes and onError show nothing.
                if(response.code()==200) {
                    showPay(activity, orderType, id, name, payPrice,payCodes ,response.body().content);
                }
            }

            @Override
            public void onFinish() {
                loadingView.hide();
            }

            @Override
            public void onError(Response<HttpRoot<List<PayStateBean>>> response) {
                
            }
        });
    }

    public static void showCouponPay(Activity activity, int orderType, String id, String name, double payPrice,List<Integer> payCodes) {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.show();
        // Unlike showPay, this path hides the loading view itself in both onSuccess and onFailed.
        CommonApi.buildPayCouponState().submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> listResponseData) {
                // Checks the code carried in ResponseData, not an HTTP status.
                if(listResponseData.getCode()==200) {
                    showPay(activity, orderType, id, name, payPrice, payCodes, listResponseData.getContent());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });
    }

    private static void showPay(Activity activity, int orderType, String id, String name, double payPrice,List<Integer> payCodes,List<PayStateBean> payState){
        // Both public entry points end here. A list that ListUtils reports empty means no dialog
        // and no message.
        if(ListUtils.isEmpty(payState)){
            return;
        }
        PayChoiceDialog payChoiceDialog=new PayChoiceDialog(activity,orderType,id,name,payPrice,payCodes,payState);
        payChoiceDialog.show();
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content                字符串内容
     * @param widthPix               位图宽
     * @param heightPix              位图高
     * @param character_set          字符集/字符转码格式 （支持格式【UTF-8 | GBK | GB2312】 ，传 null 值时，zxing源码默认使用 ISO-8859-1 ）
     * @param error_correction       容错级别 （支持级别【ErrorCorrectionLevel.H | ErrorCorrectionLevel.Q | ErrorCorrectionLevel.M | ErrorCorrectionLevel.L】，传 null 值时，zxing源码默认使用 ErrorCorrectionLevel.L 等级）
     * @param margin                 空白边距 ，可修改
     * @param color_black            黑色色块
     * @param color_white            白色
     * @return <pre>
     * 当字符串为空、编码失败时，返回null
     * 编码成功时，返回Bitmap图像
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set, String error_correction, String margin,
                                            int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (widthPix >= 0 && heightPix >= 0) {

            try {
                /* 1.设置二维码相关配置 */
                Hashtable<EncodeHintType, String> hintMap = new Hashtable<>();
                // 字符转码格式设置
                if (!TextUtils.isEmpty(character_set)) {
                    // Only non-empty hints are added, so null or "" leaves zxing's default for
                    // that setting; all hint values are passed as strings.
                    hintMap.put(EncodeHintType.CHARACTER_SET, character_set);
                }
                // 容错级别设置
                if (!TextUtils.isEmpty(error_correction)) {
                    hintMap.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                }
                // 空白边距设置
                if (!TextUtils.isEmpty(margin)) {
                    hintMap.put(EncodeHintType.MARGIN, margin);
                }

                /* 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hintMap);

                /* 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
                int[] pixels = new int[widthPix * heightPix];

                // Fills a row-major array at index y * widthPix + x, reading the matrix only
                // within the requested size. A 300 x 300 code needs 90,000 ints, and each pixel
                // gets either color_black or color_white.
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        // 判断BitMatrix对象每个点是否有值，从而为每个点设置颜色值
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = color_black;
                        } else {
                            pixels[y * widthPix + x] = color_white;
                        }
                    }
                }

                /* 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride widthPix matches the row-major layout of pixels.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;

            } catch (WriterException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public static Bitmap iniCodeBitmap(String icode) {
        // Fixed settings: 300 x 300, UTF-8, the highest error level H and a zero margin, with
        // #222222 modules on white.
        return createQRCodeBitmap(
                icode,//字符内容
                300,//位图宽
                300,//位图高
                "utf-8",//字符编码（支持格式【UTF-8 | GBK | GB2312】 ，传 null 值时，zxing源码默认使用 ISO-8859-1）
                "H",//容错级别（这里选择最高H级别）
                "0",//空白边距（二维码与边框的空白区域）
                Color.parseColor("#222222"),//十六进制数代表颜色值 #222222 黑
                Color.parseColor("#ffffff"));//十六进制数代表颜色值 #ffffff 白
    }

    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Below API 23 the method returns false without checking anything.
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities != null) {
                // VALIDATED means the system confirmed that the network actually reaches the
                // internet, which a merely connected network may not.
                isNetUsable = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return isNetUsable;
    }

    public static boolean isPermissions(Context context, String[] permissions) {
        // Returns false at the first denied permission; an empty array returns true.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean lacksPermission(Context context,String permission) {
        // Only PERMISSION_DENIED counts as lacking. This is a plain check and asks the user for
        // nothing.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
