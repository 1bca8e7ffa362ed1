/*
 * Downloads a file over HTTP to a local path and reports progress, completion and failure through
 * a DownCall listener. A lazily created single instance holds one OkHttpClient with a 30-second
 * read timeout. download builds a GET request for the address CommonModel.serverUrl derives from
 * url and enqueues it with an ItemCall. ItemCall streams the response body to disk on OkHttp's
 * worker thread. When it was built on the main thread it forwards each callback there through a
 * Handler; otherwise it calls the listener directly on the worker thread.
 */
package com.tornetra.bk.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpOkhUtils {
    private static HttpOkhUtils okhUtils;
    private OkHttpClient client;
    /**
     * Read timeout in seconds; only reads are bounded here, so other timeouts stay at OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT= 30;
    private HttpOkhUtils(){
        client = new OkHttpClient.Builder().readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();
    }

    /**
     * Checks the field once without locking and again inside the class lock, so concurrent first
     * calls still build a single client.
     */
    public static HttpOkhUtils getInstance(){
        if(okhUtils==null){
            synchronized (HttpOkhUtils.class){
                if(okhUtils==null){
                    okhUtils = new HttpOkhUtils();
                }
            }
        }
        return okhUtils;
    }

    /**
     * Adapts OkHttp's Callback to DownCall, relaying each event either through its Handler or
     * straight to the wrapped listener.
     */
    class ItemCall implements DownCall,Callback{
        private DownCall downCall;
        public Handler handler;
        private String filePath;
        public ItemCall(String filePath,DownCall downCall){
            this.filePath = filePath;
            this.downCall = downCall;
            init();
        }
        /**
         * The no-argument Handler binds to the current thread's Looper, so it is created only when
         * the constructor runs on the main thread; elsewhere handler stays null and events go to
         * the listener on whatever thread raises them. Message codes: 1 start, 2 progress with
         * arg1 as percent and arg2 as size in KB, 3 complete, 4 fail.
         */
        private void init(){
            if(Looper.getMainLooper() == Looper.myLooper()){
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what){
                            case 1:
                                downCall.startLoad();
                                break;
                            case 2:
                                downCall.onProgress(msg.arg1,msg.arg2);
                                break;
                            case 3:
                                downCall.onComplete();
                                break;
                            case 4:
                                downCall.onFail();
                                break;
                        }
                    }
                };
            }
        }

        @Override
        public void startLoad() {
            if(null!=handler){
                handler.sendEmptyMessage(1);
            }else{
                downCall.startLoad();
            }
        }

        @Override
        public void onProgress(int progress,int totalKB) {
            if(null!=handler){
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = progress;
                msg.arg2 = totalKB;
                handler.sendMessage(msg);
            }else{
                downCall.onProgress(progress,totalKB);
            }


        }

        @Override
        public void onComplete() {
            if(null!=handler){
                handler.sendEmptyMessage(3);
            }else{
                downCall.onComplete();
            }

        }

        @Override
        public void onFail() {
            if(null!=handler){
                handler.sendEmptyMessage(4);
            }else{
                downCall.onFail();
            }


        }

        @Override
        public void onFailure(Call call, IOException e) {
            onFail();

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Missing parent directories are created before the file is opened, so
            // FileOutputStream does not fail on a new path.
            File file = new File(filePath);
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            InputStream inputStream;
            FileOutputStream fos = null;
            if(null!=response){
                if(!response.isSuccessful()){
                    // An error status such as 404 writes nothing and is reported as a failure.
                    response.close();
                    onFail();
                    return;
                }
                // contentLength is -1 when the server sends no length; then progress is skipped
                // and only completion or failure is reported.
                long total=response.body().contentLength();
                long current=0;
                inputStream = response.body().byteStream();
                try {
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[2048];
                    int loadSize=-1;
                    while ((loadSize=inputStream.read(buf))!=-1){
                        fos.write(buf, 0, loadSize);
                        fos.flush();
                        if(total>0) {
                            current += loadSize;
                            // Percent is computed in long arithmetic from the bytes read so far;
                            // e.g. a total of 10240 bytes after one 2048-byte chunk gives
                            // 2048*100/10240 = 20, with totalKB 10240/1024 = 10.
                            int progress = (int) (current * 100 / total);
                            onProgress(  progress,((int) total)/1024);
                        }
                    }
                    fos.close();
                    inputStream.close();
                } catch (IOException e) {
                    // A failed read or write is reported as a failure; both streams are closed.
                    onFail();
                    response.close();
                    if (fos != null) fos.close();
                    return;
                }
                // Completion is reported only after both streams are closed, so the file is fully
                // written when the listener runs.
                onComplete();
            }
        }
    }

    public interface DownCall{
        void onComplete();
        void startLoad();
        void onProgress(int progress,int totalKb);
        void onFail();
    }

    /**
     * Returns at once; every result arrives later through downCall.
     */
    public void download(String url,String filePath,DownCall downCall){
        Request request = new Request.Builder().url(CommonModel.serverUrl(url)) .get()
                .build();
        client.newCall(request).enqueue(new ItemCall(filePath,downCall));
    }
}
