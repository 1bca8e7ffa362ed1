/*
 * Pairs a LiveFudaiObj info record with a WheAward list, both created non-null.
 */
package com.tornetra.bk.main.page_home.live.bean;

import com.tornetra.bk.module.wheel.bean.WheAward;

import java.util.ArrayList;
import java.util.List;

public class LiveFudaiBean {

    public LiveFudaiObj info = new LiveFudaiObj();
    public List<WheAward> award = new ArrayList<>();

}
