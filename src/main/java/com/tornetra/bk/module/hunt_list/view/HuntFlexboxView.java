/*
 * Shows the stored search history as tappable chips in a FlexboxLayout, read from the local
 * HuntKey table with the newest first. upData rebuilds the chips from the database on every call.
 * isAll chooses between showing the first eight with a down arrow and showing all of them with an
 * up arrow. Chip and arrow clicks all go to CallClickAll, which either reports a history entry to
 * the listener or flips isAll and redraws. The delete button redraws after clearRecord, while
 * addRecord leaves any redraw to the caller.
 */
package com.tornetra.bk.module.hunt_list.view;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.db.DbManger;
import com.google.android.flexbox.FlexboxLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.dbtab.HuntKey;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

//历史记录
public class HuntFlexboxView extends BaseXViewGroup {
    private FlexboxLayout flex_history;
    private TextView flex_hint;
    private ImageView iv_dell;

    private List<HuntKey> keyList;
    /**
     * Whether a history longer than eight entries is shown in full; only the arrow chips change
     * it.
     */
    private boolean isAll = false;

    public HuntFlexboxView(Context context) {
        super(context);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_flexbox;
    }

    @Override
    public void iniView() {
        flex_history = findViewById(R.id.flex_history);
        flex_hint = findViewById(R.id.flex_hint);
        iv_dell = findViewById(R.id.iv_dell);
        upData();
    }
    public void upData() {
        keyList = new ArrayList<>();
        flex_history.removeAllViews();
        // When the database has not been created, keyList stays empty, so the hint shows and no
        // chips are added.
        boolean isBased = DbManger.getInstance().isCreate();
        if (isBased) {
            // Reads at most 20 rows, newest first, so the expanded view never shows more than 20
            // chips.
            keyList = DbManger.getInstance().createSelect().order("time desc").offset(0).limit(20).finds(HuntKey.class);
        }

        flex_history.setVisibility(ListUtils.isEmpty(keyList) ? View.GONE : View.VISIBLE);
        flex_hint.setVisibility(ListUtils.isEmpty(keyList) ? View.VISIBLE : View.GONE);
        // The arrow appears only when there are more than eight entries; with exactly eight, all
        // chips show and no arrow is added.
        if (keyList.size() > 8) {
            if (isAll) {
                for (int i = 0; i < keyList.size(); i++) {
                    flex_history.addView(getItemView(keyList.get(i)));
                    // The arrow goes after the last chip so it sits at the end of the flow.
                    if (i == keyList.size() - 1) {
                        //添加箭头
                        flex_history.addView(getUpView());
                    }
                }

            } else {
                // The collapsed view keeps the eight newest entries. For example, 12 stored keys
                // give 8 chips plus a down arrow.
                keyList = keyList.subList(0, 8);
                for (int i = 0; i < keyList.size(); i++) {
                    flex_history.addView(getItemView(keyList.get(i)));
                    if (i == keyList.size() - 1) {
                        //添加箭头
                        flex_history.addView(getDownView());
                    }
                }
            }
        } else {
            for (int i = 0; i < keyList.size(); i++) {
                flex_history.addView(getItemView(keyList.get(i)));
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_dell.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clearRecord();
                upData();
            }
        });


    }

    public void clearRecord() {
        boolean isBased = DbManger.getInstance().isCreate();
        if (!isBased) return;
        // Deletes the HuntKey rows that match the key filter. The caller must call upData
        // afterwards to refresh the chips.
        DbManger.getInstance().createDelete(HuntKey.class).dell("key!=?", new String[]{""});
    }

    public void addRecord(int type, String key) {
        boolean isBased = DbManger.getInstance().isCreate();
        if (!isBased) return;
        HuntKey hunt;
        ContentValues values = new ContentValues();
        // Time is stored in whole seconds, the same column upData sorts on with time desc.
        values.put("time", System.currentTimeMillis() / 1000);
        // Refreshing the time of an existing key moves it to the top instead of adding a
        // duplicate. A new row is inserted only when no row matched.
        int updated = DbManger.getInstance().createUpdate(HuntKey.class).where("key=?", key).update(values);
        if (updated == 0) {
            hunt = new HuntKey();
            hunt.setType(type);
            hunt.setKey(key);
            hunt.setTime((int) (System.currentTimeMillis() / 1000));
            DbManger.getInstance().createInsert().insert(hunt);
        }
    }


/*****************************item************************/
    private View getUpView() {
        View v = View.inflate(getContext(), R.layout.item_hunt_updown, null);
        ImageView img = v.findViewById(R.id.hunt_img);
        ImgDown.load(img, R.drawable.icon_up_2);
        // The String tag lets CallClickAll tell this arrow apart from history chips, which carry a
        // HuntKey tag.
        v.setTag("UP");
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CallClickAll(v);
            }
        });
        return v;
    }
    private View getDownView() {
        View v = View.inflate(getContext(), R.layout.item_hunt_updown, null);
        ImageView img = v.findViewById(R.id.hunt_img);
        ImgDown.load(img, R.drawable.icon_down_2);
        v.setTag("DOWN");
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CallClickAll(v);
            }
        });
        return v;
    }
    private View getItemView(HuntKey huntKey) {
        View v = View.inflate(getContext(), R.layout.item_hunt_hist, null);
        TextView item = v.findViewById(R.id.tv_content);
        item.setText(huntKey.getKey());
        // The tag goes on the TextView, not on the inflated root, because the click listener is on
        // the TextView and CallClickAll reads the tag of the clicked view.
        item.setTag(huntKey);
        item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CallClickAll(v);
            }
        });
        return v;
    }

    private void CallClickAll(View v) {
        Object obj = v.getTag();
        if (obj instanceof HuntKey) {
            HuntKey hunt = (HuntKey) obj;
            // Sends code 100 with the stored type and key to the listener set on this view.
            getListener().onCallback(100, hunt.getType(), hunt.getKey());
            LogUtils.e(hunt);
        }
        if (obj instanceof String) {
            LogUtils.e(obj);
            if (obj.equals("DOWN")) {
                isAll = true;
                upData();
            }
            if (obj.equals("UP")) {
                isAll = false;
                upData();
            }
        }
    }


}
