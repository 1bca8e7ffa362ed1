package com.tornetra.bk.bean.user;

import java.util.List;

/**
 * The signed-in user. user_info.type is the member kind 1 to 4; licence holds the pictures of the
 * user's qualification licences.
 */
public class XUserBean {
    public UserInfo user_info;
    public ManagerUser manager_user;
    public List<String> licence;

    public static class UserInfo {
        public String username;
        public int type;
    }

    /**
     * The user's account manager: phone and WeChat QR code picture.
     */
    public static class ManagerUser {
        public String mobile;
        public String qr_code;
    }
}
