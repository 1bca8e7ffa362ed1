/*
 * Lists live rooms from CommonApi.getNewlivelist in a vertical RecyclerView. When a room is
 * tapped, its details are fetched with getliveinfo, stored in a cleared LiveClass, and
 * TLivePayActivity is opened. The rooms list is shared by the adapter and the click handler, so a
 * tapped position indexes it directly. The adapter is created in initView and used in
 * initListener, so initView must run first.
 */
package com.tornetra.bk.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.http.bean.XPageData;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.VideoDelBean;
import com.tornetra.bk.main.page_home.live.bean.VideoListBean;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms. A tap loads the room into LiveClass and opens the viewer.
 */
public class TLiveListActivity extends BaseXActivity {
    /**
     * Shared with RoomAdapter and only cleared and refilled, never reassigned, so the adapter
     * always sees the current rows.
     */
    private final List<VideoListBean> rooms = new ArrayList<>();
    private RoomAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TLiveListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_live_list_activity;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("直播");
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new RoomAdapter(rooms);
        RecyclerView live_list_re = findViewById(R.id.live_list_re);
        live_list_re.setLayoutManager(new LinearLayoutManager(this));
        live_list_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes rooms directly because the adapter was built on this same list.
                enterRoom(rooms.get(position).room_id);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.getNewlivelist().submit(new RequestBack<ResponseData<XPageData<VideoListBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageData<VideoListBean>> data) {
                hideLoadingView();
                // The rooms are replaced only when the code is 200 and both the content and its
                // data list are non-null; any other answer keeps the previous list.
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().data != null) {
                    rooms.clear();
                    rooms.addAll(data.getContent().data);
                    adapter.notifyDataSetChanged();
                }
                // The empty view follows the list after every answer, so a failed first load shows
                // it and a failed reload keeps the old rows visible.
                findViewById(R.id.live_list_empty).setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
                findViewById(R.id.live_list_empty).setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void enterRoom(String roomId) {
        showLoadingView();
        CommonApi.getliveinfo(roomId).submit(new RequestBack<ResponseData<VideoDelBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<VideoDelBean> data) {
                hideLoadingView();
                if (data.getCode() == 200 && data.getContent() != null) {
                    // LiveClass is cleared before setData so that nothing from a previous room is
                    // left when the pay screen opens.
                    LiveClass.getInstance().clear();
                    LiveClass.getInstance().setData(data.getContent());
                    TLivePayActivity.start(TLiveListActivity.this);
                } else {
                    // Reached on a non-200 code or on a 200 answer with null content; the server
                    // message is shown and the user stays on the list.
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    static class RoomAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
        RoomAdapter(List<VideoListBean> data) {
            super(R.layout.t_live_list_activity_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean item) {
            ImgDown.load((ImageView) helper.getView(R.id.live_item_cover), item.cover);
            helper.setText(R.id.live_item_title, item.title);
            helper.setText(R.id.live_item_anchor, item.anchor_name);
            // is_live 1 shows the live label; any other value shows the preview label followed by
            // preset_start_time, or by nothing when that is null.
            helper.setText(R.id.live_item_state, item.is_live == 1 ? "直播中" : "预告 " + (item.preset_start_time == null ? "" : item.preset_start_time));
            // A null online count leaves the field blank; 25, for example, shows as "25人观看".
            helper.setText(R.id.live_item_online, item.online == null ? "" : item.online + "人观看");
        }
    }
}
