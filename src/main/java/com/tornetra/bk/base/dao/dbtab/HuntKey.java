package com.tornetra.bk.base.dao.dbtab;

/**
 * Search history row (table HuntKey): the searched key, its search type and the time in epoch
 * seconds it was last searched.
 */
public class HuntKey {
    private String key;
    private int type;
    private int time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
