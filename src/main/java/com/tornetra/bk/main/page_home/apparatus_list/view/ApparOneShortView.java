/*
 * Shows one quick category's name above a grid of its child categories. iniView finds the name
 * TextView and an embedded ApparShortcutView, then hides the section. setData shows it only when
 * the bean has children, and passes subList to the shortcut view with five columns.
 */
package com.tornetra.bk.main.page_home.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.apparatus_list.bean.ShortCateInfo;
import com.tornetra.bk.tools.ListUtils;

public class ApparOneShortView extends BaseXViewGroup {
    public ApparOneShortView(Context context) {
        super(context);
    }

    public ApparOneShortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparOneShortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApparOneShortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appar_one_short;
    }

    private ApparShortcutView appone_short_view;
    private TextView appone_short_name;

    @Override
    public void iniView() {
        super.iniView();

        appone_short_view = findViewById(R.id.appone_short_view);
        appone_short_name = findViewById(R.id.appone_short_name);
        setVisibility(View.GONE);
    }

    public void setData(ShortCateInfo bean) {
        // A null bean, or one without children, keeps the section hidden. Any name and grid set
        // earlier stay underneath.
        if (bean == null || ListUtils.isEmpty(bean.subList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        appone_short_name.setText(bean.categoryName);
        // 5 is the column count. ApparShortcutView builds a new GridLayoutManager from it, and
        // tapping a child there opens that category's goods list.
        appone_short_view.setData(bean.subList,5);
    }

}
