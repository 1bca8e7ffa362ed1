/*
 * Shows chat messages in a RecyclerView stacked from the bottom. iniCreate builds the list and
 * adapter that iniView then binds, so it has to run first. addMsg appends one message and scrolls
 * to it, while addMsgList hands a batch to LiveClass and UpMsg reloads the whole list from there.
 * setVis shows or hides the view, sets its toggle icon and records the state for getDmVis.
 */
package com.tornetra.bk.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_home.live.adapter.LiveNewMsgAdapter;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;

import java.util.ArrayList;
import java.util.List;

public class LiveMsgView extends BaseXViewGroup {
    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LiveMsgView(Context context) {
        super(context);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tlive_msg;
    }

    private RecyclerView play_re_msg;


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        dataList = new ArrayList<>();
        adapter = new LiveNewMsgAdapter(dataList);

    }

    @Override
    public void iniView() {
        super.iniView();


        play_re_msg = findViewById(R.id.play_re_msg);
        play_re_msg.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest messages at the bottom edge while the list is
        // short.
        manager.setStackFromEnd(true);
        play_re_msg.setLayoutManager(manager);

    }


    private LiveNewMsgAdapter adapter;
    private List<XMsgBean> dataList;



    public void addMsg(XMsgBean bean) {

        LogUtils.e(bean);
        adapter.addData(bean);
        // Scrolling to the last index keeps the newest message in view after each append.
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);
    }
    public void addMsgList(List<XMsgBean> list) {


        // The batch goes through LiveClass first, so the shown list is whatever LiveClass returns
        // rather than the batch itself.
        LiveClass.getInstance().upMsgList(list);
        UpMsg();


    }
    boolean isDm;
    /**
     * Returns the flag it was given, so a caller can toggle and read the new state in one call.
     */
    public boolean setVis(boolean dm, ImageView image_pm) {
        isDm = dm;
        setVisibility(dm ? VISIBLE : GONE);
        image_pm.setImageResource(dm ? R.drawable.icon_zb_danm_yes : R.drawable.icon_zb_danm_no);
        return dm;
    }
    public boolean getDmVis(){

        return isDm;
    }

    public void UpMsg() {


        // The list is cleared and refilled in place rather than replaced, then a full refresh
        // redraws every row.
        dataList.clear();
        dataList.addAll(LiveClass.getInstance().getMsgList());


        adapter.notifyDataSetChanged();
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);


    }

}
