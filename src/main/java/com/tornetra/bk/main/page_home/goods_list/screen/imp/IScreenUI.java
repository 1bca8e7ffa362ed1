package com.tornetra.bk.main.page_home.goods_list.screen.imp;

import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_cate.new_cate.bean.NewCateBean;

/**
 * Contract between the filter drawer (ScreenFragment) and the goods list screen that hosts it: the
 * drawer edits the host's words and asks the host to close it on confirm.
 */
public interface IScreenUI {

    GoodsWords getWords();

    void changeCompany(boolean isOther, boolean isSave);

    void changeCate(boolean isOther, NewCateBean bean, boolean isSave);

    void update();

    void onReset();

    void onEnsure();
}
