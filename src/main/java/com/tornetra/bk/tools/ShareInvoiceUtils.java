/*
 * Holds three independent static flows. The WeChat share builds a webpage message and sends it to
 * a chat. loadPdf queues a DownloadManager download, waits for the completion broadcast for that
 * download id, then opens the file in a viewer. loadImg fetches the bitmap with Glide and inserts
 * it into MediaStore. The PDF and picture flows hold the application context, because their
 * callbacks can arrive after the calling screen is gone.
 */
package com.tornetra.bk.tools;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing a web page to WeChat, opening invoice and report PDFs, and saving pictures to the
 * gallery.
 */
public class ShareInvoiceUtils {

    /**
     * Shares webUrl to a WeChat chat; the thumbnail is scaled to 100 px and kept under WeChat's
     * 32 KB limit.
     */
    public static void shareWXWeb(Context context, String appId, String webUrl, String title, String desc, Bitmap thumb) {
        // The API object is created with signature checking on and registered under appId before
        // any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        // Without the WeChat app nothing is sent; a toast explains why.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // createScaledBitmap forces exactly 100 by 100 whatever the aspect ratio; the copy is
            // turned into bytes with 32 * 1024 passed as the limit.
            msg.thumbData = Util.bitmap2Bytes(Bitmap.createScaledBitmap(thumb, 100, 100, true), 32 * 1024);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction string gives each request its own id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat rather than to other WeChat scenes.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void loadPdf(Context context, String url) {
        // A URL whose path ends in /files/a.pdf gives the name a.pdf; a URL with no path segment
        // gives the name file.
        String name = Uri.parse(url).getLastPathSegment();
        loadPdf(context, url, TextUtils.isEmpty(name) ? "file" : name);
    }

    /**
     * Downloads the PDF through the system download manager, then opens it in a PDF viewer.
     */
    public static void loadPdf(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("文件地址为空");
            return;
        }
        Context app = context.getApplicationContext();
        // The suffix check ignores case, so Bill.PDF is kept as is and bill becomes bill.pdf.
        String name = fileName.toLowerCase().endsWith(".pdf") ? fileName : fileName + ".pdf";
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The file goes to the app's own external Downloads folder, and the system notification
        // stays after the download finishes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setMimeType("application/pdf")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, name);
        // The returned id is captured by the receiver below, which uses it to recognise this
        // download.
        long id = manager.enqueue(request);
        ToastUtils.show("正在下载" + name);
        // The receiver hears completion broadcasts for every download, so it acts only on the
        // matching id.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregisters once its own download finishes, so each receiver handles exactly one
                // completion.
                app.unregisterReceiver(this);
                openPdf(app, manager, id);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private static void openPdf(Context context, DownloadManager manager, long id) {
        boolean done = false;
        // The completion broadcast also arrives for failed downloads, so the stored status must be
        // STATUS_SUCCESSFUL before the file is opened.
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            cursor.close();
        }
        // No URI is asked for unless the status check passed; a null URI in either case ends with
        // the failure toast.
        Uri uri = done ? manager.getUriForDownloadedFile(id) : null;
        if (uri == null) {
            ToastUtils.show("文件下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The viewer needs read permission on the URI, and NEW_TASK is required because the
        // activity is started from the application context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到可以打开PDF的应用");
        }
    }

    /**
     * Saves the picture at url to the gallery; storage permission must already be granted.
     */
    public static void loadImg(Context context, String url) {
        Context app = context.getApplicationContext();
        // The URL goes through ImgDown.getGlideUrl before loading, and the CustomTarget is given
        // no size, so Glide's default full-size target is used.
        Glide.with(app).asBitmap().load(ImgDown.getGlideUrl(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns null when the insert fails, which selects the failure toast;
                // the timestamp in the title keeps each saved picture's title different.
                String saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), resource,
                        "img_" + System.currentTimeMillis(), null);
                ToastUtils.show(saved == null ? "保存失败" : "已保存到相册");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.show("保存失败");
            }

            // Nothing to release, because the bitmap is not kept after it is saved.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
