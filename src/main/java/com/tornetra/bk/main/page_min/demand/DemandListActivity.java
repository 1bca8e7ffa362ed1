/*
 * One screen switches between the request list and a publish form with a single bottom button. The
 * form holds text fields and a 3-column picture grid, which XImgsTools.bind wires for at most 3
 * pictures. Submitting requires a name, uploads the grid's pictures one at a time, then posts the
 * request with their URLs. On success it empties the form and grid, returns to the list, and
 * reloads it. The loading view stays up from upload start until a failure or the post's result.
 */
package com.tornetra.bk.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.DemandData;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * My purchase requests (我的求购): the list, and a form that publishes a new one.
 */
public class DemandListActivity extends BaseXActivity {
    private DemandListView demand_list_view;
    private View demand_form;
    private TextView demand_btn;
    /**
     * Its data list is shared with XImgsTools, which edits it in place.
     */
    private XImgsAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的求购");
    }

    @Override
    protected void initView() {
        super.initView();
        demand_list_view = findViewById(R.id.demand_list_view);
        demand_form = findViewById(R.id.demand_form);
        demand_btn = findViewById(R.id.demand_btn);
        List<XImgsBean> beans = new ArrayList<>();
        // The grid starts with just the add cell; XImgsTools keeps that cell last while fewer than
        // 3 pictures are chosen.
        beans.add(new XImgsBean(true));
        adapter = new XImgsAdapter(beans);
        RecyclerView demand_imgs = findViewById(R.id.demand_imgs);
        demand_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is turned off so the grid doesn't take scroll gestures from its
        // container.
        demand_imgs.setNestedScrollingEnabled(false);
        demand_imgs.setAdapter(adapter);
        // The first page loads as the screen opens.
        demand_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        XImgsTools.bind(this, adapter, 3);
        demand_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The first tap opens the form; later taps while the form is visible submit it.
                // After a failed submit the form stays open with its input.
                if (demand_form.getVisibility() == View.VISIBLE) submit();
                else showForm(true);
            }
        });
    }

    /**
     * true shows the form and hides the list; false reverses it. The button reads 提交 (submit) on
     * the form and 发布求购 (publish a request) on the list.
     */
    private void showForm(boolean form) {
        demand_form.setVisibility(form ? View.VISIBLE : View.GONE);
        demand_list_view.setVisibility(form ? View.GONE : View.VISIBLE);
        demand_btn.setText(form ? "提交" : "发布求购");
    }

    /**
     * The id must belong to an EditText. Trimming means a name of only spaces fails the required
     * check.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        DemandData data = new DemandData();
        data.name = text(R.id.demand_name);
        data.specification = text(R.id.demand_specification);
        data.manufacturer = text(R.id.demand_manufacturer);
        data.price = text(R.id.demand_price);
        data.quantity = text(R.id.demand_quantity);
        data.expirationTime = text(R.id.demand_expiration);
        data.leaveMessage = text(R.id.demand_message);
        // Only the name is required; other fields may be sent as empty strings.
        if (TextUtils.isEmpty(data.name)) {
            ToastUtils.show("请输入商品名称");
            return;
        }
        showLoadingView();
        // Each picture goes up with type 2. With no pictures, the callback comes at once with code
        // 200 and an empty list.
        XImgsTools.upload(adapter.getData(), 2, (code, values) -> {
            // XImgsTools has already shown the error, so only the loading view is cleared here,
            // and the form keeps its input.
            if (code != 200) {
                hideLoadingView();
                return;
            }
            // With code 200, XImgsTools passes the URL list as the first value, in grid order.
            @SuppressWarnings("unchecked") List<String> images = (List<String>) values[0];
            CommonApi.buildAddDemandApi(data, images).submit(new RequestBack<ResponseData<Object>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<Object> response) {
                    hideLoadingView();
                    ToastUtils.show(response.getCode() == 200 ? "发布成功" : response.getMessage());
                    // A refused post (code other than 200) shows the server message and leaves the
                    // form filled for another try.
                    if (response.getCode() != 200) return;
                    for (int id : new int[]{R.id.demand_name, R.id.demand_specification, R.id.demand_manufacturer, R.id.demand_price,
                            R.id.demand_quantity, R.id.demand_expiration, R.id.demand_message}) {
                        ((EditText) findViewById(id)).setText("");
                    }
                    // Resets the grid to its starting state of a single add cell.
                    adapter.getData().clear();
                    adapter.getData().add(new XImgsBean(true));
                    adapter.notifyDataSetChanged();
                    showForm(false);
                    demand_list_view.refreshLoading();
                }

                @Override
                public void onFailed(ERR err) {
                    hideLoadingView();
                    ToastUtils.show(err);
                }
            });
        });
    }
}
