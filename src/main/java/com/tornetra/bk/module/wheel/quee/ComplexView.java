/*
 * Marquee item factory. For each MqrqussList it inflates view_quee_item and fills its text view
 * with a congratulation line parsed as HTML, with the user name and prize name in red.
 */
package com.tornetra.bk.module.wheel.quee;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.tornetra.bk.R;

/**跑马灯列表样式*/
public class ComplexView extends MarqueeFactory<LinearLayout, MqrqussList> {

    private LayoutInflater inflater;

    public ComplexView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // Inflating with a null root means layout params declared on the XML root are not applied
        // to the returned view.
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);
        TextView quee_txt = itemView.findViewById(R.id.quee_txt);
        // For user_name "Li" and award_name "Cup", the string is "恭喜 <font color='red'>Li</font>
        // 抽中 <font color='red'>Cup</font>！". A null field is concatenated as the literal text
        // "null".
        String html="恭喜 <font color='red'>"+data.user_name+ "</font> 抽中 <font color='red'>"+data.award_name+"</font>！";
        quee_txt.setText(Html.fromHtml(html));
        return itemView;
    }
}
