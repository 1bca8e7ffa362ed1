/*
 * Popup showing a four-column grid of LiwuData items loaded from CommonApi.getgiftlist, with
 * single selection and a send action. initCreate builds the list and adapter, and initView
 * attaches them and starts the request. A reply with code 200 replaces dataList and the adapter's
 * data. Tapping an item's re_liwu_line marks only that entry with isCleck. Tapping re_liwu_ok
 * builds a liveRoomLike IM message carrying the item's integral and sends it through IMXClass to
 * the room's robot id in its im_group.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.adapter.LiveLiwuAdapter;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.hezong.live.IMXClass;
import com.hezong.live.bean.IMMsgBean;
import com.hezong.live.bean.LiwuData;
import com.hezong.live.bean.SendRecriverInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveLiwuPop extends BaseXPopup {

    private RecyclerView pop_liwu_re;
    public LiveLiwuPop(Context context) {
        super(context, 1);
    }

    private List<LiwuData> dataList;
    private LiveLiwuAdapter adapter;

    @Override
    protected void initCreate() {
        super.initCreate();
        dataList = new ArrayList<>();
        adapter = new LiveLiwuAdapter(dataList);
    }

    @Override
    protected void initView() {
        super.initView();

        pop_liwu_re  = findViewById(R.id.pop_liwu_re);
        pop_liwu_re.setAdapter(adapter);
        pop_liwu_re.setLayoutManager(new GridLayoutManager(getContext(),4));

        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_liwu;
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_liwu_line: {
                        // Clearing every flag first keeps at most one item selected.
                        // notifyDataSetChanged then rebinds all rows, so the previously selected
                        // row redraws with its flag cleared.
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).isCleck = false;
                        }
                        dataList.get(position).isCleck = true;
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    case R.id.re_liwu_ok: {
                        // position indexes dataList, which after a successful load is the same
                        // list the adapter shows.
                        sendLiwu(dataList.get(position));
                    }
                    break;
                }
            }
        });
    }


    /**
     * Group and robot ids come from the shared LiveClass room data, which must be loaded. integral
     * and im_group are joined with an empty string, so a null value becomes the text "null". The
     * built message is also returned to the caller.
     */
    public IMMsgBean sendLiwu(LiwuData bean){
        IMMsgBean<SendRecriverInfo> msg = new IMMsgBean<>();
        //发送礼物
        SendRecriverInfo receiverInfo = new SendRecriverInfo();
        receiverInfo.groupID = LiveClass.getInstance().getData().im_group+"";
        receiverInfo.likeNum = bean.integral+"";
        msg.data = receiverInfo;
        msg.businessID = "liveRoomLike";
        //发给主播
        IMXClass.getInstance().sendReceiverMsg(LiveClass.getInstance().getData().robot,LiveClass.getInstance().getData().im_group,msg);
        return msg;
    }

    /**
     * getData only starts the request, so the list returned is whatever dataList holds at this
     * moment. A later successful reply replaces the field with a new list object.
     */
    public List<LiwuData> getList(){
        getData();
        return dataList;
    }

    private void getData() {
        //礼物列表
        CommonApi.getgiftlist().submit(new RequestBack<ResponseData<List<LiwuData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<LiwuData>> data) {
                // Codes other than 200 and failed requests leave the current list unchanged and
                // show nothing to the user.
                if(data.getCode() == 200){
                    dataList = data.getContent();
                    adapter.setNewData(dataList);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
