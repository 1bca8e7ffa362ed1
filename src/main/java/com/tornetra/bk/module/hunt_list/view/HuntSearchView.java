/*
 * A search bar that turns user actions into numbered callbacks on the listener from getListener.
 * It sends 100 for the search button or the keyboard search action, 101 with the trimmed text
 * after each edit, and 102 for the back button. The 100 callbacks carry no text, so a receiver
 * reads the query through getEdt or getHint. An optional SearchQueeBean supplies the hint text,
 * and isQueeBean reports whether it also holds a usable target.
 */
package com.tornetra.bk.module.hunt_list.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.hunt_bean.SearchQueeBean;
import com.tornetra.bk.tools.NoDoubleClickListener;

public class HuntSearchView extends BaseXViewGroup {
    private LinearLayout iv_btn_back;
    private EditText et_hunt_in;
    private TextView tv_btn_hunt;

    private SearchQueeBean searchQueeBean;


    public HuntSearchView(Context context) {
        super(context);
    }

    public HuntSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HuntSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_search;
    }

    @Override
    public void iniView() {
        super.iniView();
        iv_btn_back = findViewById(R.id.iv_btn_back);
        et_hunt_in = findViewById(R.id.et_hunt_in);
        tv_btn_hunt = findViewById(R.id.tv_btn_hunt);


    }

    @Override
    public void initListener() {
        super.initListener();
        tv_btn_hunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends no text, so the receiver has to read the field itself.
                getListener().onCallback(100);
            }
        });

        et_hunt_in.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isClick = false;
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isClick = true;
                    getListener().onCallback(100);
                }
                return isClick;
            }
        });
        et_hunt_in.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edt = s.toString().trim();

                // Fires on every edit, including text set through setEdt, and sends an empty
                // string when the field is cleared.
                getListener().onCallback(101, edt);
            }
        });
        iv_btn_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(102);
            }
        });
    }


    public void setQueeBean(SearchQueeBean queeBean) {
        this.searchQueeBean = queeBean;
        // A null bean or an empty keyword leaves the current hint unchanged, but the stored bean
        // is still replaced.
        if (queeBean != null) {
            if (!TextUtils.isEmpty(queeBean.keyword)) {
                et_hunt_in.setHint(queeBean.keyword);

            }
        }
    }

    public boolean isQueeBean() {
        // True only when a bean is set, its url is non-empty and its target_type is not 0.
        return searchQueeBean != null && !TextUtils.isEmpty(searchQueeBean.url) && searchQueeBean.target_type != 0;
    }
    public SearchQueeBean getQueeBean(){
        return  searchQueeBean;
    }


    public void setEdt(String edt) {
        et_hunt_in.setText(edt);
        // Moves the cursor to the end of the new text. The setText call above also triggers the
        // 101 callback.
        et_hunt_in.setSelection(et_hunt_in.length());

    }

    public String getEdt() {
        return et_hunt_in.getText().toString().trim();
    }

    public String getHint() {
        return et_hunt_in.getHint().toString().trim();
    }

    public void setFocus() {
        et_hunt_in.requestFocus();
    }
}
