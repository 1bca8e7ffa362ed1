/*
 * Checks that BaseXFragment calls initEvery when the fragment is first added and again each time
 * it is shown after being hidden.
 */
package com.tornetra.bk.base.xxbase;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.tornetra.bk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseXFragmentTest {

    public static class CountingFragment extends BaseXFragment {
        /**
         * Counts initEvery calls. The override calls super first so the base behaviour still runs.
         */
        int shown;

        @Override
        protected int getLayoutId() {
            return R.layout.loading_view;
        }

        @Override
        protected void initEvery() {
            super.initEvery();
            shown++;
        }
    }

    @Test
    public void initEveryRunsAgainWhenAHiddenTabIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingFragment tab = new CountingFragment();
        // commitNow runs the transaction synchronously, so the count can be checked right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(1, tab.shown);

        activity.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(tab).commitNow();

        // Hiding and then showing adds exactly one call, which gives 2.
        assertEquals(2, tab.shown);
    }
}
