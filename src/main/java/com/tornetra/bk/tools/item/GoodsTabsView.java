/*
 * Shows a row of small promotion tags inside a FlexboxLayout, one per code string passed to
 * setTabs. setTabs clears the container and then appends one inflated re_tabs view per entry, in
 * list order. getView maps each code to a label with its own text and background colors. The
 * container is looked up in iniView, which must have run before setTabs is called.
 */
package com.tornetra.bk.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.RoundTextView;

import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {
    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FlexboxLayout view_tabs_lyout;

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }


    @Override
    public void iniView() {
        super.iniView();
        view_tabs_lyout = findViewById(R.id.view_tabs_lyout);
    }

    public void setTabs(List<String> array) {
        // Clearing first means each call replaces the previous tags, and a null or empty list
        // leaves the row empty.
        view_tabs_lyout.removeAllViews();
        if (ListUtils.isEmpty(array)) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            view_tabs_lyout.addView(getView(array.get(i)));
        }

    }



    private View getView(String state) {
        //2优惠，3效期，4买赠，5阶梯，6独家，10特价，11秒杀，14拼团，16爆品，17换购，21新人特价，其他不显示
        View view = View.inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView textView = view.findViewById(R.id.tabs_text);
        // Codes match as exact strings, so values like "02" or " 2" fall to default. Codes 2, 3
        // and 5 share one style, and 10 and 21 share white text on a solid background.
        switch (state) {
            case "2":
                textView.setText("优惠");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                // The background reuses the text color's RGB with a 33 alpha byte in front, which
                // gives a translucent tint of the same color.
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"), 5);
                break;
            case "3":
                textView.setText("效期");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"), 5);
                break;
            case "4":
                textView.setText("买赠");
                textView.setTextColor(Color.parseColor("#9382FA"));
                textView.setBackgroundColor(Color.parseColor("#339382FA"), 5);
                break;
            case "5":
                textView.setText("阶梯");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"), 5);
                break;
            case "6":
                textView.setText("独家");
                textView.setTextColor(Color.parseColor("#72A0FF"));
                textView.setBackgroundColor(Color.parseColor("#3372A0FF"), 5);
                break;


            case "10":
                textView.setText("特价");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                // This color string has no alpha byte, so the tag is filled opaque and the white
                // text sits on it.
                textView.setBackgroundColor(Color.parseColor("#FF574B"), 5);
                break;
            case "21":
                textView.setText("新人特价");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FF574B"), 5);
                break;
            case "16":
                textView.setText("爆品");
                textView.setTextColor(Color.parseColor("#FF574B"));
                textView.setBackgroundColor(Color.parseColor("#33FF574B"), 5);
                break;
            case "17":
                textView.setText("换购");
                textView.setTextColor(Color.parseColor("#2BBBA1"));
                textView.setBackgroundColor(Color.parseColor("#332BBBA1"), 5);
                break;
            case "11":
                textView.setText("秒杀");
                textView.setTextColor(Color.parseColor("#FF5259"));
                textView.setBackgroundColor(Color.parseColor("#33FF5259"), 5);
                break;
            case "14":
                textView.setText("拼团");
                textView.setTextColor(Color.parseColor("#FECA07"));
                textView.setBackgroundColor(Color.parseColor("#33FECA07"), 5);
                break;
            default:
                // Only the inner text is hidden; the inflated root is still returned and added to
                // the row.
                textView.setVisibility(View.GONE);
                break;
        }
        return view;
    }
}
