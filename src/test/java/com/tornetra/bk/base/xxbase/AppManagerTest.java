/*
 * Checks that AppManager.finishAllActivity finishes every open activity except the one passed in.
 * Each call to open builds a minimal BaseXActivity through Robolectric's full lifecycle. The test
 * relies on BaseXActivity being tracked once it is set up.
 */
package com.tornetra.bk.base.xxbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornetra.bk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * The smallest BaseXActivity, which only supplies a layout.
     */
    public static class PlainActivity extends BaseXActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.loading_view;
        }
    }

    private static PlainActivity open() {
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class);
        // The theme is set before setup so it is already in place when the activity creates its
        // views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void finishAllActivityKeepsTheGivenActivity() {
        PlainActivity first = open();
        PlainActivity kept = open();
        PlainActivity last = open();

        AppManager.getInstance().finishAllActivity(kept);

        assertTrue(first.isFinishing());
        assertTrue(last.isFinishing());
        assertFalse(kept.isFinishing());
    }
}
