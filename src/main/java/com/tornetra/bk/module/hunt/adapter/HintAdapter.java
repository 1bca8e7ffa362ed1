/*
 * Turns a shared HuntHintData holder into an expandable list with at most two groups: goods names
 * first, then manufacturer names, and a group appears only when its list is non-empty. Each
 * accessor maps positions the same way. Position 0 is goods when goods is non-empty and
 * manufacturers otherwise, and position 1 is always manufacturers. The adapter reads the holder
 * live, so the owner changes it and then calls notifyDataSetChanged. Child rows highlight the
 * holder's search key, and a tap reports the row's type (0 goods, 1 manufacturer) and name to the
 * registered listener.
 */
package com.tornetra.bk.module.hunt.adapter;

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

    public HintAdapter(Context context, HuntHintData hintData) {
        this.context = context;
        this.hintData = hintData;
    }

    @Override
    public int getGroupCount() {
        // Each non-empty list adds one group. For example, 0 goods and 3 manufacturers give 1
        // group, and the other methods then treat position 0 as the manufacturer group.
        int count = 0;
        if (hintData.getGoods().size() > 0) {
            count++;
        }
        if (hintData.getManufactor().size() > 0) {
            count++;
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // When goods is empty, position 0 falls through to manufacturers, so the group and child
        // methods keep matching getGroupCount.
        if (groupPosition == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods().size();
            } else {
                return hintData.getManufactor().size();
            }
        } else if (groupPosition == 1) {
            return hintData.getManufactor().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods();
            } else {
                return hintData.getManufactor();
            }
        } else if (groupPosition == 1) {
            return hintData.getManufactor();
        }
        return null;
    }

    @Override
    public HuntItemName getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods().get(childPosition);
            } else {
                return hintData.getManufactor().get(childPosition);
            }
        } else if (groupPosition == 1) {
            return hintData.getManufactor().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child index, so ids repeat across groups; hasStableIds returns false
        // to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_group, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        // The header label uses the same position mapping as getGroup, so it names whichever list
        // now sits at that position.
        if (groupPosition == 0) {
            if (hintData.getGoods().size() > 0) {
                tvName.setText("药品名");
            } else {
                tvName.setText("厂家名");
            }
        } else if (groupPosition == 1) {
            tvName.setText("厂家名");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row stores its ViewHolder as the tag, and a recycled row gets it back, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_content, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The first argument to setContent sets the row type: 0 for goods rows, 1 for manufacturer
        // rows. onClick later reports this type.
        if (groupPosition == 0) {
            if (hintData.getGoods().size() > 0) {
                viewHolder.setContent(0, hintData.getGoods().get(childPosition).getName(), hintData.getGoods().get(childPosition).getFirstManufacturer());
            } else if (hintData.getManufactor().size() > 0) {
                viewHolder.setContent(1, hintData.getManufactor().get(childPosition).getName(), hintData.getManufactor().get(childPosition).getFirstManufacturer());
            }
        } else if (groupPosition == 1) {
            viewHolder.setContent(1, hintData.getManufactor().get(childPosition).getName(), hintData.getManufactor().get(childPosition).getFirstManufacturer());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the type and name of the row it was last bound to. A reused row therefore reports what
     * it shows now, not what it first showed.
     */
    class ViewHolder implements View.OnClickListener {

        public TextView tvContent;
        public TextView tvCompany;
        public int type;
        public String name;

        public ViewHolder(View view) {
            tvContent = view.findViewById(R.id.tv_content);
            tvCompany = view.findViewById(R.id.tv_company);
            tvContent.setOnClickListener(this);
        }

        public void setContent(int type, String name, String company) {
            this.type = type;
            this.name = name;
            String mHuntKey = hintData.getHuntKey();
            // An empty key would match at the same index on every pass without moving forward. It
            // is treated as no key, so the loop is skipped.
            if (mHuntKey == null || mHuntKey.length() == 0) {
                mHuntKey = null;
            }
            // Highlight every occurrence of the search key in the name
            SpannableStringBuilder contentKey = new SpannableStringBuilder(this.name);
            int startIndex = 0;
            while (mHuntKey != null) {
                // Example: name "ab-ab", key "ab". Matches at 0 (span 0–2, next start 2), then at
                // 3 (span 3–5, next start 5), then -1 ends the loop.
                int indexOf = this.name.indexOf(hintData.getHuntKey(), startIndex);
                if (indexOf < 0) {
                    break;
                }
                ForegroundColorSpan keyColor = new ForegroundColorSpan(Color.parseColor("#E5626C"));
                contentKey.setSpan(keyColor, indexOf, (indexOf + mHuntKey.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = indexOf + mHuntKey.length();
            }
            tvContent.setText(contentKey);
            // Manufacturer rows, and goods rows with no company, show an empty company line.
            // Clearing it matters because views are recycled.
            if (type == 1 || TextUtils.isEmpty(company)) {
                tvCompany.setText("");
            } else {
                tvCompany.setText(company);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, taps on a hint do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type, name);
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * type is 0 for a goods hint and 1 for a manufacturer hint, as set in setContent. name is the
     * hint text as shown.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, String name);
    }
}
