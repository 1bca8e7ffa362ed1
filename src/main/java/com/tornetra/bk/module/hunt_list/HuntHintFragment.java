/*
 * Search-hint panel used by HuntNewActivity. setKey keeps the current input in a HuntHintData that
 * is shared with this package's HintAdapter, and fires a goods request (type 0) and a manufacturer
 * request (type 1) for non-empty input. A successful reply is stored only if its key still matches
 * the current input, and then the list is refreshed. The root view is visible only while the
 * adapter reports at least one group. A chosen hint closes the panel and goes to the host's
 * huntFragment.
 */
package com.tornetra.bk.module.hunt_list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.hunt_bean.HuntHintData;
import com.tornetra.bk.bean.hunt_bean.HuntItemName;
import com.tornetra.bk.module.hunt_list.adapter.HintAdapter;

import java.util.List;

public class HuntHintFragment extends Fragment implements HintAdapter.OnItemClickListener {
    public static HuntHintFragment newInstance() {
        Bundle args = new Bundle();
        HuntHintFragment fragment = new HuntHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HintAdapter hintAdapter;
    /**
     * This instance is shared with the adapter created in initView, so it is updated through
     * setters rather than reassigned.
     */
    private HuntHintData hintData = new HuntHintData();
    private ExpandableListView expandableListView;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call; later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hunt_hint, container, false);
            // The view lookup and adapter creation must run before initListener attaches listeners
            // to them.
            initView();;
            initListener();
            initData();
        }
        return rootView;
    }

    private void initData() {
        // The panel starts hidden, because no key has been entered yet.
        rootView.setVisibility(View.GONE);
    }

    private void initView() {
        expandableListView = rootView.findViewById(R.id.expanded_hint);
        hintAdapter = new HintAdapter(getContext(), hintData);
        expandableListView.setAdapter(hintAdapter);
    }

    private void initListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click keeps every group expanded.
                return true;
            }
        });
        hintAdapter.setOnItemClickListener(this);
    }

    public void setKey(String key) {
        // The key is saved first, so the reply callbacks compare against the newest input.
        hintData.setHuntKey(key);
        // Cleared input drops both lists and refreshes immediately, so the panel hides without a
        // request.
        if (TextUtils.isEmpty(key)) {
            hintData.setGoods(null);
            hintData.setManufactor(null);
            updateShow();
        } else {
            // Both requests run in parallel, and the reply order is not fixed, so each reply
            // refreshes on its own.
            getGoods(key);
            getManufactor(key);
        }
    }

    public void getGoods(final String key) {
        CommonApi.buildHuntHintApi(0, key)
                .submit(new RequestBack<ResponseData<List<HuntItemName>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> bean) {
                        if (bean.getCode() == 200) {
                            // Replies for an earlier key, or arriving after the input was
                            // cleared, are ignored.
                            if (key.equals(hintData.getHuntKey())) {
                                hintData.setGoods(bean.getContent());
                            }
                            // The refresh runs even when the reply was stale and nothing changed.
                            updateShow();
                        } else {
                            // Any code other than 200 shows the server's message as a toast.
                            CmToast.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A request failure leaves the current hints unchanged and only shows a
                        // toast.
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }
                });
    }

    public void getManufactor(final String key) {
        CommonApi.buildHuntHintApi(1, key)
                .submit(new RequestBack<ResponseData<List<HuntItemName>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> bean) {
                        if (bean.getCode() == 200) {
                            if (key.equals(hintData.getHuntKey())) {
                                hintData.setManufactor(bean.getContent());
                            }
                            updateShow();
                        } else {
                            CmToast.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }
                });
    }

    public void updateShow() {
        // The adapter is null until onCreateView runs, so earlier calls only update the stored
        // data.
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
            // Every present group is expanded again after the data changes.
            for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            // Zero groups hide the whole panel; otherwise it is shown.
            if (hintAdapter.getGroupCount() == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int type, String conten) {
        // Hides the panel, then forwards the hint's type and text when the host is
        // HuntNewActivity.
        rootView.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof HuntNewActivity) {
            ((HuntNewActivity) activity).huntFragment(type, conten);
        }
    }

}
