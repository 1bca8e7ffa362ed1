/*
 * Opens the preview with only a "url" extra pointing at an image on the fake server. The download
 * completes on later looper turns, so the test polls until the ImageView holds a BitmapDrawable.
 * It then checks the title and that the back button finishes the activity.
 */
package com.tornetra.bk.ui.activits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.SignedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J22: the picture preview shows the picture it is given and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest extends SignedInCase {

    @Test
    public void showsThePictureAndCloses() throws Exception {
        PicturePreviewActivity activity = Robolectric.buildActivity(PicturePreviewActivity.class,
                new Intent().putExtra("url", server.url() + "/img/goods/101.jpg")).setup().get();
        ImageView photo = activity.findViewById(R.id.photo_view);
        idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        assertEquals("浏览", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        activity.findViewById(R.id.iv_btn_back).performClick();
        // isFinishing is already true right after the click, with no idling, so the back button
        // finishes the activity directly.
        assertTrue(activity.isFinishing());
    }
}
