/*
 * Turns each XMsgBean into one styled line in live_new_msg_adapter. The name is chosen from
 * nick_name, then real_name, then the guest label, and is followed by a suffix chosen by type.
 * Only the name range is coloured.
 */
package com.tornetra.bk.main.page_home.live.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tornetra.bk.R;
import com.tornetra.bk.main.page_home.live.bean.XMsgBean;

import java.util.List;

/**
 * Chat row: the sender's name (administrators marked and coloured) followed by the message, or by
 * what the user did for the other XMsgBean types.
 */
public class LiveNewMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {
    public LiveNewMsgAdapter(List<XMsgBean> data) {
        super(R.layout.live_new_msg_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XMsgBean item) {
        // Null and empty are treated alike; for example, an empty nick_name with real_name set
        // shows real_name.
        String name = !TextUtils.isEmpty(item.nick_name) ? item.nick_name : !TextUtils.isEmpty(item.real_name) ? item.real_name : "游客";
        if (item.owner == 2) {
            name = "[管理员]" + name;
        }
        String text;
        // Types 1, 3, 4, 6 and 7 ignore msg; 2 and 5 append msg after a space; any other type uses
        // a colon, so a plain text row reads name：msg.
        switch (item.type) {
            case 1:
                text = " 来了";
                break;
            case 3:
                text = " 关注了主播";
                break;
            case 4:
                text = " 分享了直播间";
                break;
            case 6:
                text = " 点赞了";
                break;
            case 7:
                text = " 离开了直播间";
                break;
            case 2:
            case 5:
                text = " " + item.msg;
                break;
            default:
                text = "：" + item.msg;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(name).append(text);
        // The span runs from 0 to name.length(), so it covers the admin prefix when present; owner
        // 2 gets C8 and every other owner gets C10.
        builder.setSpan(new ForegroundColorSpan(getContext().getColor(item.owner == 2 ? R.color.C8 : R.color.C10)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.re_msg_txt, builder);
    }
}
