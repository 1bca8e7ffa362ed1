package com.tornetra.bk.tools;

import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;

public class TabView {

    TextView tvTabName;

    public TabView(View tabView) {
        tvTabName = tabView.findViewById(R.id.tv_tab_name);
    }

    public void setText(String text) {
        tvTabName.setText(text);
    }

    public void setTextSize(int size) {
        tvTabName.setTextSize(size);
    }

    /**
     * selected drives the text view's selector state; bold is applied through its paint as fake bold,
     * not a bold typeface.
     */
    public void setSelectedOrBold(boolean selected, boolean bold) {
        tvTabName.setSelected(selected);
        tvTabName.getPaint().setFakeBoldText(bold);
    }

}
