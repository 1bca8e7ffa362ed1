/*
 * Loads hot search words from the server and shows each one as a tappable chip in a FlexboxLayout,
 * or shows a hint instead when the list is empty. iniView calls upData, and upData can be called
 * again. Each successful reply removes all chips before adding the new ones. A chip tap sends the
 * word's keywords, plus a flag taken from its type, to the listener.
 */
package com.tornetra.bk.module.hunt_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.google.android.flexbox.FlexboxLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.HotWord;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.List;

public class HuntHotView extends BaseXViewGroup {
    private FlexboxLayout flex_hot_history;
    private TextView flex_hot_hint;

    private List<HotWord> keyList;

    public HuntHotView(Context context) {
        super(context);
    }

    public HuntHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HuntHotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_hot;
    }

    @Override
    public void iniView() {
        flex_hot_history = findViewById(R.id.flex_hot_history);
        flex_hot_hint = findViewById(R.id.flex_hot_hint);
        upData();
    }
    public void upData() {
        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<HotWord>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> data) {
                // Only a 200 reply touches the views; other codes and failures leave the previous
                // chips and visibility unchanged.
                if (data.getCode() == 200) {


                    flex_hot_history.removeAllViews();
                    keyList = data.getContent();
                    flex_hot_history.setVisibility(ListUtils.isEmpty(keyList) ? View.GONE : View.VISIBLE);
                    flex_hot_hint.setVisibility(ListUtils.isEmpty(keyList) ? View.VISIBLE : View.GONE);
                    // The null check stops the loop when the content is missing; the visibility
                    // lines above already treat null as empty.
                    for (int i = 0; keyList != null && i < keyList.size(); i++) {
                        flex_hot_history.addView(getItemView(keyList.get(i)));
                    }

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });


    }


    private View getItemView(HotWord hotWord) {
        View v = View.inflate(getContext(), R.layout.item_hunt_hist, null);
        TextView item = v.findViewById(R.id.tv_content);
        // The chip shows getHotWords, but a tap sends getKeywords, so the displayed text and the
        // searched text can differ.
        item.setText(hotWord.getHotWords());
        item.setTag(hotWord);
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
        if (obj instanceof HotWord) {
            HotWord hunt = (HotWord) obj;
            // A type equal to the string "1" sends flag 1; any other type, including null, sends
            // 0.
            if ("1".equals(hunt.getType())) {
                getListener().onCallback(100, 1, hunt.getKeywords());
            } else {
                getListener().onCallback(100, 0, hunt.getKeywords());
            }
        }
    }
}
