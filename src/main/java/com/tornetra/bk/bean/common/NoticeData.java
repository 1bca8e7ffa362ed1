/*
 * Serializable holder of one system message. Every field is public, and all except id also have a
 * getter. setRead is the only setter and lets a shown object be marked read in place.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

/**
 * A system message. read 1 = read; content is HTML; endTime is "yyyy-MM-dd HH:mm:ss".
 */
public class NoticeData implements Serializable {
    public int id;
    public String creatTime;
    public String title;
    public String picture;
    public String content;
    public int read;
    public String endTime;

    public String getCreatTime() {
        return creatTime;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getContent() {
        return content;
    }

    public int getRead() {
        return read;
    }

    /**
     * Changes only this object. Nothing here sends the new read state anywhere.
     */
    public void setRead(int read) {
        this.read = read;
    }

    public String getEndTime() {
        return endTime;
    }
}
