/*
 * Goods-information screen. A search box drives InfoListView, and tapping a result fetches that
 * item's document batch by serial number and shows it in an InfoPop. The list loads once with an
 * empty keyword when the views are bound. The search icon and the keyboard's search action both go
 * through searchInfo. An empty batch shows a toast instead of a popup.
 */
package com.tornetra.bk.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseXActivity {
    private EditText info_search_edt;
    private ImageView info_search_img;
    private InfoListView info_list_view;

    /**
     * No extras are put on the intent; the screen starts with an empty keyword.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("商品资料");
    }

    @Override
    protected void initView() {
        super.initView();
        info_search_edt = findViewById(R.id.info_search_edt);
        info_search_img = findViewById(R.id.info_search_img);
        info_list_view = findViewById(R.id.info_list_view);
        // Initial load with an empty keyword, the same request a blank search sends.
        info_list_view.upData("");
    }

    @Override
    protected void initListener() {
        super.initListener();
        info_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideSoftKeyboard(InformationActivity.this);
                // The click position indexes the adapter's data list. The cast holds because
                // InfoListView builds an InfoAdapter.
                InfoBean bean = (InfoBean) info_list_view.getAdapter().getData().get(position);
                getPopHttp(bean.serial_number);
            }
        });
        info_search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInfo();
            }
        });
        info_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInfo();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after a search.
                return false;
            }
        });
    }

    private void searchInfo() {
        // Text is trimmed, so a box holding only spaces searches the same as an empty one.
        String content = info_search_edt.getText().toString().trim();
        hideSoftKeyboard(this);
        if (!TextUtils.isEmpty(content)) {
            info_list_view.upData(content);
        } else {
            info_list_view.upData("");
        }
    }

    private void getPopHttp(String serial_number) {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("serial_number", serial_number);
        // The loading view shown above is hidden in onFinish, not in onSuccess.
        OKHttp.get(map, "https://www.shop.example/api/user/transaction/getBatch", new StringCallBack<HttpRoot<List<InfoPopBean>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<List<InfoPopBean>>> response) {
                // Only a non-empty batch opens the popup, and that list object itself becomes
                // InfoPop's data.
                if (!ListUtils.isEmpty( response.body().content)){
                    hideSoftKeyboard(InformationActivity.this);
                    new InfoPop(InformationActivity.this, response.body().content).show();
                }else {
                    ToastUtils.show("暂无资料可下载");
                }
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

}
