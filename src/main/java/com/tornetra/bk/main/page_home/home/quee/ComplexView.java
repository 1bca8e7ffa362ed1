/*
 * Builds the marquee rows. For each MqrqussList entry it inflates view_quee_item and puts the
 * entry's business_name into the quee_txt view.
 */
package com.tornetra.bk.main.page_home.home.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.tornetra.bk.R;

public class ComplexView extends MarqueeFactory<LinearLayout, MqrqussList> {

    private LayoutInflater inflater;

    public ComplexView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // With no parent passed, the root's layout_ attributes in the XML produce no LayoutParams
        // here.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);

        TextView mText = mView.findViewById(R.id.quee_txt);

        mText.setText(data.business_name);


        return mView;
    }
}
