/*
 * Expandable-list adapter that splits one HuntHintData into at most two groups, goods names and
 * manufacturer names, and only a non-empty list becomes a group. Group 0 shows goods when any
 * exist and otherwise manufacturers, while group 1 always shows manufacturers. getGroupCount,
 * getChildrenCount, getGroup, getChild, getGroupView and getChildView each repeat this
 * position-to-list rule, so a change to one must be made in all of them. Child rows color each
 * match of the hint key in the name and pass clicks to OnItemClickListener with type 0 for goods
 * or 1 for manufacturers.
 */
package com.tornetra.bk.module.hunt_list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.bean.hunt_bean.HuntHintData;
import com.tornetra.bk.bean.hunt_bean.HuntItemName;

public class HintAdapter extends BaseExpandableListAdapter {

    private Context context;
    private HuntHintData hintData;

    public HintAdapter(Context context , HuntHintData hintData){
        this.context = context;
        this.hintData = hintData;
    }


    @Override
    public int getGroupCount() {
        // Each non-empty list adds one group: 3 goods and 0 manufacturers give 1 group, and both
        // empty give 0.
        int count = 0;
        if(hintData.getGoods().size()>0){
            count++;
        }
        if(hintData.getManufactor().size()>0){
            count++;
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // With no goods, group 0 stands in for the manufacturer list: 0 goods and 2 manufacturers
        // return 2 here.
        if(groupPosition == 0){
            if(hintData.getGoods().size()>0){
                return hintData.getGoods().size();
            } else {
                return hintData.getManufactor().size();
            }
        } else if(groupPosition == 1){
            return hintData.getManufactor().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if(groupPosition == 0){
            if(hintData.getGoods().size()>0){
                return hintData.getGoods();
            } else {
                return hintData.getManufactor();
            }
        } else if(groupPosition == 1){
            return hintData.getManufactor();
        } else {
            // getGroupCount never reports more than 2 groups, so positions above 1 are not
            // requested in normal use.
            return null;
        }
    }

    @Override
    public HuntItemName getChild(int groupPosition, int childPosition) {
        if(groupPosition == 0){
            if(hintData.getGoods().size()>0){
                return hintData.getGoods().get(childPosition);
            } else {
                return hintData.getManufactor().get(childPosition);
            }
        } else if(groupPosition == 1){
            return hintData.getManufactor().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within a group, so the same id appears in both groups,
        // which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_group, parent , false);
        }

        TextView tv_name = convertView.findViewById(R.id.tv_name);
        // The heading follows the same rule as getGroup, so group 0 gets the goods heading only
        // while goods exist.
        if(groupPosition == 0){
            if(hintData.getGoods().size()>0){
                tv_name.setText("药品名");
            } else {
                tv_name.setText("厂家名");
            }
        } else if(groupPosition == 1){
            tv_name.setText("厂家名");
        }

        return convertView;
    }

    /**
     * Cached in the row view's tag, and it stores the bound row's type and name so that a click on
     * a recycled view reports the row currently shown.
     */
    class ViewHolder implements View.OnClickListener {

        public TextView tvCompany;
        public TextView tvContent;
        public int type;
        public String name;

        public ViewHolder(View convertView) {
            tvContent = convertView.findViewById(R.id.tv_content);
            tvCompany = convertView.findViewById(R.id.tv_company);
            // Only the content text takes clicks, not the whole row or the company text.
            tvContent.setOnClickListener(this);
        }

        public void setContent(int type , String name , String company) {
            this.type = type;
            this.name = name;
            String key = hintData.getHuntKey();
            // An empty key is treated as no key and skips the loop, because indexOf with an empty
            // string returns last and last would never advance.
            if (key == null || key.length() == 0) {
                key = null;
            }
            // Highlight every occurrence of the search key in the name
            SpannableStringBuilder style = new SpannableStringBuilder(this.name);
            int last = 0;
            while(key != null){
                // Each search starts after the previous match, so matches do not overlap. For name
                // "abab" and key "ab": match at 0 colors 0–2 and last becomes 2, match at 2 colors
                // 2–4 and last becomes 4, then indexOf returns -1 and the loop ends.
                int start = this.name.indexOf(hintData.getHuntKey() , last);
                if(start<0){
                    break;
                } else {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#E5626C")), start, key.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    last = start+key.length();
                }
            }
            tvContent.setText(style);

            // Manufacturer rows (type 1) never show a company, and goods rows with an empty
            // company show blank text.
            if (type == 1 || TextUtils.isEmpty(company)) {
                tvCompany.setText("");
            } else {
                tvCompany.setText(company);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type, name);
            }
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and the holder built once per view, and recycled views get the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_content, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type 0 marks goods rows and type 1 marks manufacturer rows. The type decides whether the
        // company is shown and is passed to the click listener.
        if(groupPosition == 0){
            if(hintData.getGoods().size()>0){
                holder.setContent(0,hintData.getGoods().get(childPosition).getName(),hintData.getGoods().get(childPosition).getFirstManufacturer());
            } else if(hintData.getManufactor().size()>0) {
                holder.setContent(1,hintData.getManufactor().get(childPosition).getName(),hintData.getManufactor().get(childPosition).getFirstManufacturer());
            }
        } else if(groupPosition == 1){
            holder.setContent(1,hintData.getManufactor().get(childPosition).getName(),hintData.getManufactor().get(childPosition).getFirstManufacturer());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Set after construction and may stay null, and ViewHolder.onClick checks for that.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * type is 0 for a goods row and 1 for a manufacturer row, and text is the unhighlighted
         * name shown in the row.
         */
        void onItemClick(int type, String text);
    }
}
