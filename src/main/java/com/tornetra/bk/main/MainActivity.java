/*
 * Hosts the app's main screen: a bottom bar and one frame that shows one of five tab fragments at
 * a time. Tab changes arrive as event-bus messages whose first argument is the tapped bar item id;
 * onEventBusCome maps that id to an index in the fragments list and showFragment hides every
 * fragment in the manager before adding or showing the chosen one. Launch intents, both the first
 * one and later ones through onNewIntent, go through xIntent, which can preselect a tab, close
 * other activities and forward a notification link. The cart badge is refreshed by getCartNum on
 * create, on the cart tab and on its own event.
 */
package com.tornetra.bk.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.AppManager;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.event.MsgEvent;
import com.tornetra.bk.base.xxbase.http.PublicHttp;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_cart.new_cart.NewCartFragment;
import com.tornetra.bk.main.page_cate.new_cate.NCateFragment;
import com.tornetra.bk.main.page_home.home.NewBaseFragment;
import com.tornetra.bk.main.page_home.home.view.BottomBar;
import com.tornetra.bk.main.page_min.min.MinFragment;
import com.tornetra.bk.main.page_pt.PtFragment;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseXActivity {


    /**
     * Bottom navigation bar; it is also the target of the cart count written by getCartNum.
     */
    private BottomBar mBottomBar;
    /**
     * Lazily built by getFragments with indices 0 to 4; each index maps to the fragment tag of
     * index plus one, so index 2 (cart) uses tag "3".
     */
    private List<Fragment> fragments;


    /**
     * The "current" extra is read by xIntent and passed to switchTab, where only 0 to 3 select a
     * tab.
     */
    public static void start(Context context, int current) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    /**
     * An "act_type" of 1 makes xIntent call AppManager.finishAllActivity with this activity once
     * it is shown.
     */
    public static void startNew(Context context, int current, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", current);
        intent.putExtra("act_type", type);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        isTopVisible(false);
        PublicHttp.getInstance().getUpUser();
        // Requests the cart count right away so the badge is filled before the cart tab is ever
        // opened.
        getCartNum();

    }

    @Override
    protected void initView() {
        super.initView();
        mBottomBar = findViewById(R.id.act_main_BottomBar);
        mBottomBar.setDefSelection(R.id.view_bottombar_home);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        xIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest extras rather than
        // the launch ones.
        setIntent(intent);
        xIntent(intent);
    }


    /**
     * Handles both the launch intent and later intents; any exception, such as a non-numeric
     * "type", is swallowed, leaving whatever steps already ran in effect.
     */
    private void xIntent(Intent intent) {
        if (intent != null) {
            try {
                // A missing extra gives -1, which matches no case in switchTab, so the current tab
                // stays selected.
                switchTab(intent.getIntExtra("current", -1));
                int actType = intent.getIntExtra("act_type", 0);
                if (actType == 1) {
                    AppManager.getInstance().finishAllActivity(MainActivity.this);
                }
                // The notification jump runs only when both "url" and "type" are non-empty; "type"
                // is a string extra that must parse as an integer.
                if (!TextUtils.isEmpty(intent.getStringExtra("url")) && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
                    int type = Integer.parseInt(intent.getStringExtra("type"));
                    SkipTools.skipNotif(MainActivity.this, type, intent.getStringExtra("url"));
                }
            } catch (Exception e) {

            }
        }


    }


    @Override
    public void onEventBusCome(MsgEvent msgEvent) {
        super.onEventBusCome(msgEvent);
        // bottom bar tab selected
        if (msgEvent.action == 333333) {
            // The event's first argument must be an Integer holding a bottom bar item id,
            // otherwise the cast throws.
            switch ((int) msgEvent.o[0]) {
                case R.id.view_bottombar_cart:
                    // The whole list is rebuilt when it is empty or the needed slot is null, which
                    // replaces every cached fragment with new instances.
                    if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = getFragments();
                    }
                    // Fetches the cart count again each time the cart tab is opened so the badge
                    // matches the server.
                    showFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    getCartNum();
                    break;
                case R.id.view_bottombar_cate:
                    if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;
                case R.id.view_bottombar_home:
                    if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;
                case R.id.view_bottombar_mine:
                    if (ListUtils.isEmpty(fragments) || fragments.get(4) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(4), "5");
                    break;
                case R.id.view_bottombar_pt:
                    if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    break;

            }
        }

        // cart count changed
        if (msgEvent.action == 332133) {
            getCartNum();
        }
    }


    /**
     * Creates new instances on every call and also assigns them to the field; the order here fixes
     * the indices used by onEventBusCome.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<>();
        fragments.add(NewBaseFragment.newInstance());
        fragments.add(NCateFragment.newInstance());
        fragments.add(NewCartFragment.newInstance(0));
        fragments.add(PtFragment.newInstance());
        fragments.add(MinFragment.newInstance());
        return fragments;
    }


    /**
     * Works on the manager's own fragment list rather than the cached field, so fragments restored
     * by the system are hidden too.
     */
    private void showFragment(int rId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment hfragment : fragments) {
            // Stops at the first null entry, so fragments listed after a null are not hidden in
            // this pass.
            if (hfragment == null) break;
            fragmentTransaction.hide(hfragment);
        }
        // Adds only when neither this instance nor any fragment with the tag is present; e.g.
        // after the list is rebuilt, a new instance with tag "3" is not added because the earlier
        // tag "3" fragment is found and shown instead.
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(rId, fragment, tag);
        } else {
            // Throws NullPointerException when the instance is added but no fragment carries the
            // tag.
            Objects.requireNonNull(fragmentManager.findFragmentByTag(tag));
            Fragment addedFragment = fragmentManager.findFragmentByTag(tag);
            fragmentTransaction.show(addedFragment);
        }
        fragmentTransaction.commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isImmersionBar() {
        return false;
    }

    /**
     * Maps intent indices to bar items: 0 home, 1 category, 2 cart, 3 the mine item; other values
     * do nothing.
     */
    public void switchTab(int newtype) {

        switch (newtype) {
            case 0:
                mBottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                mBottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                mBottomBar.setDefSelection(R.id.view_bottombar_cart);
                break;
            case 3:
                mBottomBar.setDefSelection(R.id.view_bottombar_mine);
                break;
        }
    }


    /**
     * Time of the last back press that did not exit, in milliseconds since the epoch; starts at 0.
     */
    private long lastTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses within 2000 ms exit: a press at 10000 stores it and shows a toast, one at
        // 11500 gives 1500, which is below 2000, so the app exits.
        if ((now - lastTime) < 2 * 1000) {
            AppManager.getInstance().AppExit();
        } else {
            lastTime = now;
            Toast.makeText(MainActivity.this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The count arrives as the response content string; onStart and onFailed do nothing, so a
     * failed request leaves the badge as it was.
     */
    private void getCartNum() {
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                try {
                    // Non-numeric or null content throws inside the try and is ignored, keeping
                    // the old badge value.
                    mBottomBar.setCartNum(Integer.parseInt(response.getContent()));
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
