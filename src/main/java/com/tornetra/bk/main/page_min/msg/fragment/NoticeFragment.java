/*
 * Shows a paged list of notices that can be refreshed and extended. BaseListFragment calls
 * requestData with a page number, and the API result goes back through setRequestData. Each row is
 * built by ItemViewHolder from the NoticeData at its position. A row shows a time, a title, an
 * optional picture, HTML content with tappable links, an unread dot, and an ongoing or ended badge
 * worked out from the end time. Tapping the scan button opens the notice detail and sets the
 * item's read flag in memory, and onResume re-notifies the adapter so the rows are drawn again.
 */
package com.tornetra.bk.main.page_min.msg.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.PageResult;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.NoticeData;
import com.tornetra.bk.main.page_min.msg.detail.NoticeDetailActivity;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.views.other.LinkMovementMethodEx;
import com.tornetra.bk.web.CommonWebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NoticeFragment extends BaseListFragment {

    /**
     * The bundle is empty, and nothing in the shown code reads arguments back.
     */
    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // attachToRoot is false because the base list adds the empty view to its parent itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
    }

    @Override
    protected void requestData(final int page) {
        // Every callback passes the same page value to setRequestData, so each result is matched
        // to the page that asked for it.
        CommonApi.buildNoticeApi(page)
                .submit(new RequestBack<ResponseData<PageResult<NoticeData>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageResult<NoticeData>> data) {
                        // Code 200 hands this page's list on, and 200950 an empty page. Any other
                        // code hands null for the page and shows the server message as a long toast.
                        if (data.getCode() == 200) {
                            setRequestData(page, data.getContent().getData());
                        } else if (data.getCode() == 200950){
                            setRequestData(page, new ArrayList<>());
                        } else {
                            setRequestData(page, null);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network or request failure takes the same path as an unknown code:
                        // null for the page, plus a fixed toast asking the user to check the
                        // connection.
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows from the data already loaded, without sending a new request.
        notifyDataSetChanged();
    }

    @Override
    protected boolean canLoadmore() {
        // Load-more and pull-to-refresh are both on, and the base list calls requestData for each.
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate
                (R.layout.item_msg_notice, viewGroup, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The casts depend on onCreateRvViewHolder returning an ItemViewHolder for every viewType
        // and on every loaded item being a NoticeData.
        itemViewHolder.bindData((NoticeData) getData(position));
    }

    /**
     * A non-static inner class, so it can call the fragment's getContext and requireActivity.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl_img)
        FrameLayout flImg;
        @BindView(R.id.tv_status_going)
        TextView tvStatusGo;
        @BindView(R.id.tv_status_end)
        TextView tvStatusEnd;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_content)
        TextView tvContent;
        /**
         * Built once per holder and reused by every bind to parse end times in the pattern
         * year-month-day hour:minute:second.
         */
        SimpleDateFormat dateFormat;
        /**
         * Replaced on every bind so the click handler acts on the notice this row shows now.
         */
        NoticeData data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the ViewBinding class, so they are non-null
            // before bindData runs.
            ButterKnife.bind(this, itemView);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        public void bindData(NoticeData data) {
            this.data = data;
            tvTime.setText(data.getCreatTime());
            tvTitle.setText(data.getTitle());
            // A null or empty picture hides the whole image frame; otherwise the image loads with
            // the same default drawable used for both placeholder and error.
            if (TextUtils.isEmpty(data.getPicture())) {
                flImg.setVisibility(View.GONE);
            } else {
                ImgDown.load(ivImg, data.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
                flImg.setVisibility(View.VISIBLE);
            }
            // Content is parsed as HTML, and link taps go through LinkMovementMethodEx to a
            // callback that opens each link in CommonWebActivity.
            Spanned content = Html.fromHtml(data.getContent());
            tvContent.setText(content);
            tvContent.setMovementMethod(new LinkMovementMethodEx(link -> {
                CommonWebActivity.start(requireActivity(), link);
                return true;
            }));
            // Only read == 1 hides the dot, so 0 or any other value shows it.
            if (data.getRead()==1){
                vPot.setVisibility(View.GONE);
            }else {
                vPot.setVisibility(View.VISIBLE);
            }
            // If the current time is later than the parsed end time, only the ended badge shows;
            // otherwise only the ongoing badge shows. A null end time, or one that does not match
            // the pattern, throws and hides both badges.
            try {
                Date time = dateFormat.parse(data.getEndTime());
                if (System.currentTimeMillis() > time.getTime()) {
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                } else {
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception error) {
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // Uses the data set by the latest bindData, so the detail screen opens for the notice
            // currently in this row.
            NoticeDetailActivity.start(getContext(),data);
            // The in-memory item is marked read (the detail reports it to the server). The dot changes on the next rebind, such as
            // in onResume.
            if(data.getRead()==0){
                data.setRead(1);
            }
        }
    }


}
