package com.hezong.live.bean;

/**
 * Mute (status true) or unmute of one user (code 25).
 */
public class LanguageData {
    public User user;
    public boolean status;

    public static class User {
        public int uid;
    }
}
