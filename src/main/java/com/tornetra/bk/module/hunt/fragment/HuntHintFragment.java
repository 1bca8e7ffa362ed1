/*
 * Shows search hints under the search box and hides itself while there are none. setKey stores the
 * key in a HuntHintData that the adapter also reads, then starts two separate requests: type 0 for
 * goods and type 1 for manufacturers. Each successful reply stores its list only if the key is
 * still current, then refreshes and expands the list. Tapping a hint hides the panel and passes
 * the hint's type and text to HuntNewActivity.huntFragment.
 */
package com.tornetra.bk.module.hunt.fragment;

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
import com.tornetra.bk.module.hunt_list.HuntNewActivity;
import com.tornetra.bk.module.hunt.adapter.HintAdapter;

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
     * The adapter holds this same instance, so it must be changed in place and never replaced.
     */
    private HuntHintData hintData = new HuntHintData();
    private ExpandableListView expandableListView;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so setup runs only once and a recreated view returns the same
        // root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hunt_hint, container, false);
            // initView must come first, because initListener uses the list and adapter it creates.
            initView();;
            initListener();
            initData();
        }
        return rootView;
    }

    private void initData() {
        // The panel stays hidden until updateShow finds at least one group.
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
                // Returning true consumes header taps, so groups can't be collapsed and hints stay
                // visible.
                return true;
            }
        });
        hintAdapter.setOnItemClickListener(this);
    }

    public void setKey(String key) {
        // The key is stored before any request, so replies can tell whether they belong to the
        // current input.
        hintData.setHuntKey(key);
        if (TextUtils.isEmpty(key)) {
            // Empty input clears both lists and refreshes at once without a request, which hides
            // the panel.
            hintData.setGoods(null);
            hintData.setManufactor(null);
            updateShow();
        } else {
            // The two replies arrive independently, and each refreshes the list, so one group can
            // show before the other.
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
                            // A reply for a key that is no longer the current one (or that
                            // arrives after the key was cleared) is dropped.
                            if (key.equals(hintData.getHuntKey())) {
                                hintData.setGoods(bean.getContent());
                            }
                            // The refresh also runs for a dropped reply; it only redraws unchanged
                            // data.
                            updateShow();
                        } else {
                            // A non-200 code shows the server's message and leaves the lists
                            // unchanged.
                            CmToast.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network failure only shows a toast; the earlier hints stay on screen.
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
        // setKey can run before onCreateView creates the adapter; the stored data is then shown
        // only on a later refresh.
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
            // Groups are expanded after each change so their children are visible, because
            // collapsing is blocked above.
            for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            if (hintAdapter.getGroupCount() == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int type, String conten) {
        // The panel is hidden before the search is forwarded. In any other host activity, a tap
        // only hides it.
        rootView.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof HuntNewActivity) {
            ((HuntNewActivity) activity).huntFragment(type, conten);
        }
    }

}
