/*
 * Builds the personal-centre header: user name and identity label, message, switch-account and
 * settings buttons, a four-column badge grid and a four-column assets grid. iniCreate creates both
 * lists and adapters from INIData, iniView attaches them to their RecyclerViews, and initListener
 * wires the three buttons to MsgActivity, SwitchActivity and SetActivity. The hosting page fills
 * the header through setData for the user and setZcData for the assets, and gets at the views and
 * adapters through the getters to add its own handlers.
 */
package com.tornetra.bk.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.user.AssetsBean;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.main.page_min.min.INIData;
import com.tornetra.bk.main.page_min.min.adapter.MinTopAdapter;
import com.tornetra.bk.main.page_min.min.adapter.MinZcAdapter;
import com.tornetra.bk.main.page_min.min.bean.AssetsItem;
import com.tornetra.bk.main.page_min.min.bean.MinTopBean;
import com.tornetra.bk.main.page_min.msg.MsgActivity;
import com.tornetra.bk.main.page_min.set.SetActivity;
import com.tornetra.bk.main.page_min.switch_user.SwitchActivity;
import com.tornetra.bk.tools.NoDoubleClickListener;

import java.util.List;

/**
 * 个人中心头部
 */
public class MinTopView extends BaseXViewGroup {

    private ImageView min_top_msg,min_top_set;
    private TextView min_top_name,min_top_sf,min_top_qh;
    private RecyclerView min_top_re,min_zc_re;
    /**
     * Badge-grid entries from INIData.getMinTop, shared with adapter.
     */
    private List<MinTopBean> beanList;
    /**
     * Asset entries from INIData.getMinZc; setZcData edits these same objects, so the list must
     * stay the one held by ZcAdapter.
     */
    private List<AssetsItem> ZcList;
    private MinTopAdapter adapter;
    private  MinZcAdapter ZcAdapter;

    private LinearLayout min_top_alldd;

    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
         //此处初始化 信息
        beanList = INIData.getMinTop(context);
        // Both adapters are created here, before iniView attaches them to the RecyclerViews.
        adapter = new MinTopAdapter(beanList);
        ZcList = INIData.getMinZc();

        ZcAdapter = new MinZcAdapter(ZcList);
    }

    @Override
    public void iniView() {
        super.iniView();

   //设置信息
        min_top_alldd = findViewById(R.id.min_top_alldd);

        min_top_name = findViewById(R.id.min_top_name);
        min_top_sf = findViewById(R.id.min_top_sf);
        min_top_qh = findViewById(R.id.min_top_qh);
        min_top_msg = findViewById(R.id.min_top_msg);
        min_top_set = findViewById(R.id.min_top_set);
        min_top_re = findViewById(R.id.min_top_re);

        min_zc_re = findViewById(R.id.min_zc_re);


        min_top_re.setAdapter(adapter);
        min_top_re.setLayoutManager(new GridLayoutManager(getContext(),4));
        // Nested scrolling is disabled on both grids so they move with the enclosing scroll
        // instead of scrolling by themselves.
        min_top_re.setNestedScrollingEnabled(false);

        min_zc_re.setAdapter(ZcAdapter);
        min_zc_re.setLayoutManager(new GridLayoutManager(getContext(),4));
        min_zc_re.setNestedScrollingEnabled(false);
    }

    /**
     * Uses views found in iniView, so it needs iniView to have run first.
     */
    @Override
    protected void initListener() {
        super.initListener();
        //消息界面
        min_top_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MsgActivity.start(getContext());
            }
        });

        //切换账号
        min_top_qh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SwitchActivity.start(getContext());
            }
        });

        //设置
        min_top_set.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SetActivity.start(getContext());
            }
        });
    }


    public void setData(XUserBean data) {
        // A null user or user_info leaves the name and identity text as they were.
        if (data == null || data.user_info == null)return;
        min_top_name.setText(data.user_info.username);

        // Maps the numeric user type to a label; for example type 3 shows 连锁公司, and any value
        // outside 1 to 4, such as 0 or 5, shows 未知.
        switch (data.user_info.type) {
            case 1:
                min_top_sf.setText("药店");
                break;
            case 2:
                min_top_sf.setText("诊所");
                break;
            case 3:
                min_top_sf.setText("连锁公司");
                break;
            case 4:
                min_top_sf.setText("商业公司");
                break;
            default:
                min_top_sf.setText("未知");
                break;
        }
    }

    /**
     * Exposes the message button, so a caller can work with it directly, for example to show a
     * badge on it.
     */
    public ImageView getMsgView(){
        return min_top_msg;
    }

    public MinZcAdapter getZcAdapter() {
        return ZcAdapter;
    }

    /**
     * Returns the badge-grid adapter; callers can set the beans' number values and rebind through
     * it.
     */
    public MinTopAdapter getOrderAdapter() {
        return adapter;
    }

    /**
     * Container found in iniView; null before iniView runs. The caller decides what tapping it
     * does.
     */
    public LinearLayout getOrderAll() {
        return min_top_alldd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }

    /**
     * Fills values by matching each item's menuName against four fixed labels, so an item whose
     * name differs by even one character keeps its old value. assetsBean must be non-null.
     */
    public void setZcData(AssetsBean assetsBean) {
        for (int i = 0; i < ZcList.size(); i++) {
            switch (ZcList.get(i).menuName) {
                case "优惠券":
                    // The coupon count gets a unit suffix: coupon 5 becomes the text 5张, while the
                    // other three fields are copied as given.
                    ZcList.get(i).value = assetsBean.coupon + "张";
                    break;
                case "余额":
                    ZcList.get(i).value = assetsBean.balance;
                    break;
                case "积分":
                    ZcList.get(i).value = assetsBean.point;
                    break;
                case "红包":
                    ZcList.get(i).value = assetsBean.hongbao;
                    break;
                // Entries with any other name are left unchanged.
                default:
                    break;
            }
        }
        // The edited ZcList is passed back to the same adapter so the grid is redrawn with the new
        // values.
        ZcAdapter.setNewData(ZcList);
    }
}
