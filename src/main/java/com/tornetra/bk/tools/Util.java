/*
 * Converts bitmaps to byte arrays, either as lossless PNG or shrunk under a byte limit by
 * switching to JPEG and lowering quality.
 */
package com.tornetra.bk.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect; recycling happens only after the bytes
        // are in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap,int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        if(baos.toByteArray().length>size){
            // Estimates quality from the ratio: a 32768-byte limit against a 200000-byte PNG gives
            // 32768*100/200000 = 16, clamped to at least 1.
            options = size*100/baos.toByteArray().length;
            if(options<1){
                options=1;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // Lowers quality by 2 until the JPEG fits or quality reaches 2, so the result can still
        // exceed size. A PNG that already fits is returned as PNG.
        while(baos.toByteArray().length>size&&options>2){
            baos.reset();
            options-=2;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }
}
