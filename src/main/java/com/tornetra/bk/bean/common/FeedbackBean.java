package com.tornetra.bk.bean.common;

/**
 * Feedback sent with user/info/addFeedback.
 */
public class FeedbackBean {
    public int type;
    public String content;
    public String mobile;
}
