package com.tornetra.bk;

import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of the app (the R.layout fields that have a file in src/main/res/layout) inflates
 * with the app theme, so an id missing from a layout, a view of the wrong class or a custom view
 * that cannot be built shows up here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyAppLayoutInflatesWithTheAppTheme() throws Exception {
        // An activity context: some custom views cast getContext() to LifecycleOwner or FragmentActivity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> appLayouts = Arrays.asList(new File("src/main/res/layout").list());

        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!appLayouts.contains(field.getName() + ".xml")) continue;
            int id = field.getInt(null);
            try {
                if (rootTag(activity, id).equals("merge")) {
                    inflater.inflate(id, new FrameLayout(activity), true);
                } else {
                    inflater.inflate(id, new FrameLayout(activity), false);
                }
                inflated++;
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(field.getName() + ": " + e + (cause != e ? " <- " + cause : ""));
            }
        }

        assertTrue("no app layout found", inflated + failures.size() > 0);
        assertTrue(failures.size() + " layouts do not inflate:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String rootTag(FragmentActivity activity, int id) throws Exception {
        XmlResourceParser parser = activity.getResources().getLayout(id);
        while (parser.next() != XmlPullParser.START_TAG) {
            // skip to the root element
        }
        return parser.getName();
    }
}
