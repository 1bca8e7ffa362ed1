/*
 * Popup that lists the strings passed in at creation and reports a tap back to its listener.
 * iniCreateData takes the list and an optional preselected string, and initCreate builds a
 * ButListAdapter from them. initView attaches that adapter to the RecyclerView, and initListener
 * wires row taps and the clear button. A tapped row becomes the new highlight, the listener gets
 * code 12122 with the string and its index, and the popup hides. The clear button hides the popup
 * and sends code 12123.
 */
package com.tornetra.bk.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ButListPop extends BaseXPopup {
    private RecyclerView hc_re;
    private TextView hc_clear;

    private ButListAdapter adapter;
    private List<String> stringList;
    private String text="";

    public ButListPop(@NonNull Context context, Object... values) {
        super(context,1, values);
    }

    @Override
    public void iniCreateData(Object... values) {
        super.iniCreateData(values);
        stringList =(List<String>) values[0];
        // The preselected string is read only when exactly two values are passed; otherwise no row
        // is highlighted.
        if(Tools.getLength(values)==2){
            text=(String) values[1];
        }else{
            text="";
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty list is replaced by a new empty list, so the adapter always has a
        // backing list.
        if(ListUtils.isEmpty(stringList)){
            stringList=new ArrayList<>();
        }
        adapter =new ButListAdapter(stringList);
        adapter.setText(text);
    }

    @Override
    protected void initView() {
        super.initView();
        hc_re =findViewById(R.id.hc_re);
        hc_clear =findViewById(R.id.hc_clear);

        hc_re.setAdapter(adapter);
        hc_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButListPop.this.adapter.setText(stringList.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                getListener().onCallback(12122, stringList.get(position),position);
                hide();
            }
        });
        hc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
                getListener().onCallback(12123);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }


}
