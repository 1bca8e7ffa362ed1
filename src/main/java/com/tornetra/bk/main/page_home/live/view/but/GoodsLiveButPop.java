/*
 * Popup that lists one gift label with its description. The constructor passes its varargs to
 * BaseXPopup, iniCreateData keeps the first one as butMsg, and initData inflates a single item
 * from it into the container.
 */
package com.tornetra.bk.main.page_home.live.view.but;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

public class GoodsLiveButPop extends BaseXPopup {
    private LinearLayout pop_but_lyout;
    private GoodsButMsg butMsg;

    public GoodsLiveButPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The cast is unchecked, so the first constructor argument must be a GoodsButMsg; with no
        // arguments, indexing throws.
        butMsg= (GoodsButMsg)objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_but_lyout=findViewById(R.id.pop_but_lyout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first keeps exactly one item in the container even if initData runs again.
        pop_but_lyout.removeAllViews();

        pop_but_lyout.addView(getButView(butMsg));

    }
    private View getButView(GoodsButMsg butMsg) {
        View view= View.inflate(getContext(),R.layout.view_goods_live_but_item,null);
        GoodsTabsView regmn_but_tab= view.findViewById(R.id.pop_but_label);
        TextView regmn_but_msg=view.findViewById(R.id.pop_but_msg);

        // setTabs takes a list, so the single label is wrapped in a one-element list.
        List<String> tabList=new ArrayList<>();

        tabList.add(butMsg.label);
        regmn_but_tab.setTabs(tabList);

        regmn_but_msg.setText(butMsg.description);
        return view;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_but_goods;
    }
}
