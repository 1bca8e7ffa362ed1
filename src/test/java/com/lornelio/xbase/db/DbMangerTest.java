/*
 * Checks, on a Robolectric-backed database, that saving a search key twice leaves a single HuntKey
 * row that carries the later time. The save helper first tries an update by key and inserts only
 * when nothing matched. The test then reads the rows back newest first.
 */
package com.lornelio.xbase.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.tornetra.bk.base.dao.dbtab.HuntKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbMangerTest {

    /**
     * Upsert by key: update returns the number of rows changed, so 0 means the key is new and a
     * row with type 1 is inserted. A repeated key only rewrites time.
     */
    private static void save(String key, int time) {
        ContentValues cv = new ContentValues();
        cv.put("time", time);
        if (DbManger.getInstance().createUpdate(HuntKey.class).where("key=?", key).update(cv) == 0) {
            HuntKey hunt = new HuntKey();
            hunt.setKey(key);
            hunt.setType(1);
            hunt.setTime(time);
            DbManger.getInstance().createInsert().insert(hunt);
        }
    }

    @Test
    public void searchHistoryKeepsOneRowPerKeyNewestFirst() {
        // init runs before any save, with the test database name and HuntKey as the table class.
        DbManger.getInstance().init(RuntimeEnvironment.getApplication(), "test.db", HuntKey.class);
        save("口罩", 100);
        save("it's", 200);
        // Example: this call moves the first row's time from 100 to 300, so under "time desc" it
        // sorts ahead of the key saved at 200.
        save("口罩", 300);

        List<HuntKey> keys = DbManger.getInstance().createSelect().order("time desc").offset(0).limit(20).finds(HuntKey.class);

        assertEquals(2, keys.size());
        assertEquals("口罩", keys.get(0).getKey());
        assertEquals("it's", keys.get(1).getKey());
        assertEquals(1, keys.get(1).getType());
    }
}
