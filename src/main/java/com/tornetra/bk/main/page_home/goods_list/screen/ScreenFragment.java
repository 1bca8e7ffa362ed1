/*
 * Filter drawer whose state lives in the host's GoodsWords, fetched through screenUI each time it
 * is needed. The buttons go through screenUI, whose methods mirror this fragment's public ones,
 * instead of calling those methods directly. Dosage form and specification chips write to the
 * words on every toggle, while manufacturer ticks stay in companyChoice until confirm. Choices are
 * stored as "|"-joined strings; split turns them into ordered sets and join turns them back.
 */
package com.tornetra.bk.main.page_home.goods_list.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXFragment;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;
import com.tornetra.bk.main.page_home.goods_list.screen.imp.IScreenUI;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter drawer of the goods list. It edits the host's words in place: dosage forms and
 * specifications directly, manufacturers and the category in a sub-panel ("company" and "cate")
 * that saves only on confirm. Multiple values are joined with "|". 确定 asks the host to close the
 * drawer; the host reloads the list if the words changed.
 */
public class ScreenFragment extends BaseXFragment {
    private IScreenUI screenUI;
    private TextView screen_company_txt, screen_cate_txt, screen_other_title;
    private FlexboxLayout screen_jx_flex, screen_spe_flex, screen_other_flex;
    private View screen_other;
    /** The sub-panel shown: 0 none, 1 manufacturers, 2 categories. */
    private int other;
    /** Manufacturers ticked in the sub-panel, written to the words on confirm. */
    private Set<String> companyChoice;

    public static ScreenFragment newInstance() {
        Bundle args = new Bundle();
        ScreenFragment fragment = new ScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screen_fragment;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // The hosting activity must implement IScreenUI, or this cast throws ClassCastException.
        screenUI = (IScreenUI) getActivity();
    }

    @Override
    protected void initView() {
        super.initView();
        screen_company_txt = findViewById(R.id.screen_company_txt);
        screen_cate_txt = findViewById(R.id.screen_cate_txt);
        screen_other_title = findViewById(R.id.screen_other_title);
        screen_jx_flex = findViewById(R.id.screen_jx_flex);
        screen_spe_flex = findViewById(R.id.screen_spe_flex);
        screen_other_flex = findViewById(R.id.screen_other_flex);
        screen_other = findViewById(R.id.screen_other);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The first flag opens the panel; the save flag only matters when a panel closes.
        findViewById(R.id.screen_company).setOnClickListener(v -> screenUI.changeCompany(true, false));
        findViewById(R.id.screen_cate).setOnClickListener(v -> screenUI.changeCate(true, null, false));
        findViewById(R.id.screen_reset).setOnClickListener(v -> screenUI.onReset());
        findViewById(R.id.screen_ensure).setOnClickListener(v -> screenUI.onEnsure());
        // Back discards and OK saves; both close whichever sub-panel is open.
        findViewById(R.id.screen_other_back).setOnClickListener(v -> closeOther(false));
        findViewById(R.id.screen_other_ok).setOnClickListener(v -> closeOther(true));
    }

    @Override
    protected void initData() {
        super.initData();
        // The first fill from the host's words happens once the views exist.
        update();
    }

    private void closeOther(boolean isSave) {
        // When no sub-panel is open (other is 0), nothing happens.
        if (other == 1) {
            screenUI.changeCompany(false, isSave);
        } else if (other == 2) {
            // The category panel never saves from here; a category is saved only by tapping its
            // chip, which passes the bean with isSave true.
            screenUI.changeCate(false, null, false);
        }
    }

    /**
     * isOther true opens the manufacturer panel; false closes it, writing the ticked manufacturers
     * to the words when isSave.
     */
    public void changeCompany(boolean isOther, boolean isSave) {
        GoodsWords words = screenUI.getWords();
        if (isOther) {
            // The set is rebuilt from the words on every open, so ticks that were backed out of
            // are gone next time.
            companyChoice = split(words.manufacturer);
            showOther(1, "生产厂家");
            // No onChange is passed, so toggles touch only companyChoice until confirm.
            CommonApi.buildScreenCompany(words).submit(chipsBack(screen_other_flex, companyChoice, null));
        } else if (other == 1) {
            if (isSave) {
                // An empty choice is stored as an empty string here, while dosage form and
                // specification store null; {A, B} becomes "A|B".
                words.manufacturer = join(companyChoice, "");
                // Redraws the manufacturer label and requests dosage forms again with the new
                // words.
                update();
            }
            showOther(0, "");
        }
    }

    /**
     * isOther true opens the category panel; false closes it, filtering by bean when isSave.
     */
    public void changeCate(boolean isOther, NewCateBean bean, boolean isSave) {
        GoodsWords words = screenUI.getWords();
        if (isOther) {
            // showOther also clears the shared flex, so the old chips disappear while the list
            // loads.
            showOther(2, "分类");
            CommonApi.buildCateApi().submit(new RequestBack<ResponseData<List<NewCateBean>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<List<NewCateBean>> response) {
                    if (response.getCode() != 200 || response.getContent() == null) {
                        return;
                    }
                    screen_other_flex.removeAllViews();
                    for (NewCateBean cate : response.getContent()) {
                        // The current category is ticked by comparing its id with the words'
                        // category id.
                        TextView chip = chip(cate.name, cate.id == words.newCategoryLabelId);
                        // One tap both picks and saves, going through the host, and closes the
                        // panel.
                        chip.setOnClickListener(v -> screenUI.changeCate(false, cate, true));
                        screen_other_flex.addView(chip);
                    }
                }

                @Override
                public void onFailed(ERR err) {

                }
            });
        } else if (other == 2) {
            // A null bean closes the panel without changing anything.
            if (isSave && bean != null) {
                words.newCategoryLabelId = bean.id;
                // The name is stored too, because update shows the name, not the id.
                words.cateName = bean.name;
                update();
            }
            showOther(0, "");
        }
    }

    /**
     * Shows the words' choices and reloads the dosage forms and specifications to pick from.
     */
    public void update() {
        GoodsWords words = screenUI.getWords();
        // A stored "A|B" shows as "A,B"; no choice shows 全部.
        screen_company_txt.setText(TextUtils.isEmpty(words.manufacturer) ? "全部" : words.manufacturer.replace("|", ","));
        screen_cate_txt.setText(TextUtils.isEmpty(words.cateName) ? "全部" : words.cateName);
        // The listeners capture forms and specs, so each toggle writes the whole set back to the
        // words at once, and an empty set writes null.
        Set<String> forms = split(words.dosageForm);
        // The dosage form request takes the words, so its options follow the other filters; the
        // specification request does not take them.
        CommonApi.buildScreenJXApi(words).submit(chipsBack(screen_jx_flex, forms, () -> words.dosageForm = join(forms, null)));
        Set<String> specs = split(words.specification);
        CommonApi.buildSpeApi().submit(chipsBack(screen_spe_flex, specs, () -> words.specification = join(specs, null)));
    }

    /**
     * Back to the filter the list was opened with.
     */
    public void onReset() {
        // Any open sub-panel is closed without saving before the fragment redraws from the reset
        // words.
        screenUI.getWords().reset();
        showOther(0, "");
        update();
    }

    /**
     * Back closes an open sub-panel without saving; true when it did.
     */
    public boolean onBackPressed() {
        if (other == 0) {
            return false;
        }
        closeOther(false);
        return true;
    }

    private void showOther(int other, String title) {
        this.other = other;
        // Both panels share screen_other_flex, so every switch clears it.
        screen_other_flex.removeAllViews();
        screen_other_title.setText(title);
        screen_other.setVisibility(other == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills flex with one toggle chip per name; choice holds the ticked names and onChange runs
     * after each toggle.
     */
    private RequestBack<ResponseData<List<String>>> chipsBack(FlexboxLayout flex, Set<String> choice, Runnable onChange) {
        return new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                if (response.getCode() != 200 || response.getContent() == null) {
                    return;
                }
                // Old chips are replaced, so calling update again does not duplicate them.
                flex.removeAllViews();
                for (String name : response.getContent()) {
                    TextView chip = chip(name, choice.contains(name));
                    chip.setOnClickListener(v -> {
                        // remove returns false when the name is absent, so one call toggles it: a
                        // ticked name is removed and any other is added.
                        if (!choice.remove(name)) {
                            choice.add(name);
                        }
                        // Only the tapped chip is recoloured, C1 when ticked and C2 when not, as
                        // in chip().
                        chip.setTextColor(getContext().getColor(choice.contains(name) ? R.color.C1 : R.color.C2));
                        if (onChange != null) {
                            onChange.run();
                        }
                    });
                    flex.addView(chip);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        };
    }

    private TextView chip(String name, boolean ticked) {
        // Inflated without a parent; the caller adds it to the flex.
        TextView chip = (TextView) View.inflate(getContext(), R.layout.pop_item_sift, null);
        chip.setText(name);
        chip.setTextColor(getContext().getColor(ticked ? R.color.C1 : R.color.C2));
        return chip;
    }

    private static Set<String> split(String value) {
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(value)) {
            // "A|B|A" gives {A, B} in first-seen order; the pipe is escaped because split takes a
            // regex.
            set.addAll(Arrays.asList(value.split("\\|")));
        }
        return set;
    }

    /**
     * none is the words' value for "no choice".
     */
    private static String join(Set<String> choice, String none) {
        // {A, B} gives "A|B"; an empty set returns none.
        return choice.isEmpty() ? none : TextUtils.join("|", choice);
    }
}
