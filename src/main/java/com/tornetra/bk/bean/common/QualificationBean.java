/*
 * Qualification and authentication data for a user. fastjson maps four JSON keys named for
 * business kinds (clinic, pharmacy, chain company, trading company) onto four lists of ItemBean
 * requirements, while authentication holds verification state and picture lists. Each ItemBean
 * pairs its counts (atLeast, atMost, number), a qualify type and stored PictureItem pictures with
 * an imgItems list. Its ImgItem entries track per-image upload status and can hold a
 * PictureSelector LocalMedia. submitButton and type are plain values stored alongside.
 */
package com.tornetra.bk.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class QualificationBean {

    /**
     * Public field that also has an accessor pair, so callers can read or replace it either way.
     */
    public AuthenticationBean authentication;

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    /**
     * Boolean accessor named with get rather than is; it returns the stored flag unchanged.
     */
    public boolean getSubmitButton() {
        return submitButton;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
    }

    private boolean submitButton;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    /**
     * fastjson reads and writes this list under the Chinese key for clinic rather than under the
     * field name. The next three fields work the same way with the keys for pharmacy, chain
     * company and trading company.
     */
    @JSONField(name = "诊所")
    private List<ItemBean> clinic;
    @JSONField(name = "药店")
    private List<ItemBean> pharmacy;
    @JSONField(name = "连锁公司")
    private List<ItemBean> chain;
    @JSONField(name = "商业公司")
    private List<ItemBean> business;

    public List<ItemBean> getClinic() {
        return clinic;
    }

    public void setClinic(List<ItemBean> clinic) {
        this.clinic = clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(List<ItemBean> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public void setChain(List<ItemBean> chain) {
        this.chain = chain;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    public void setBusiness(List<ItemBean> business) {
        this.business = business;
    }

    /**
     * One qualification requirement. atLeast, atMost and number are stored as given, and the class
     * enforces no relation among them.
     */
    public static class ItemBean{
        /**
         * atLeast : 1
         * atMost : 2
         * number : 2
         * qualifyTypeId : 20
         * qualifyTypeName : 医保资质
         */

        private int atLeast;
        private int atMost;
        private int number;
        private int qualifyTypeId;
        private String qualifyTypeName;
        /**
         * Pictures stored as PictureItem url and watermark pairs, kept apart from imgItems.
         */
        private List<PictureItem> qualifyPicture;

        public int getAtLeast() {
            return atLeast;
        }

        public void setAtLeast(int atLeast) {
            this.atLeast = atLeast;
        }

        public int getAtMost() {
            return atMost;
        }

        public void setAtMost(int atMost) {
            this.atMost = atMost;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public void setQualifyTypeId(int qualifyTypeId) {
            this.qualifyTypeId = qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public void setQualifyTypeName(String qualifyTypeName) {
            this.qualifyTypeName = qualifyTypeName;
        }

        public List<PictureItem> getQualifyPicture() {
            return qualifyPicture;
        }

        public void setQualifyPicture(List<PictureItem> qualifyPicture) {
            this.qualifyPicture = qualifyPicture;
        }

        /**
         * Starts as an empty ArrayList, so entries can be added to a new ItemBean without a null
         * check. setImgItems replaces the list and can set it to null.
         */
        private List<ImgItem> imgItems=new ArrayList<>();

        public List<ImgItem> getImgItems() {
            return imgItems;
        }

        public void setImgItems(List<ImgItem> imgItems) {
            this.imgItems = imgItems;
        }
    }
    /**
     * Picture reference as two strings, url and watermark, used by the lists in both ItemBean and
     * AuthenticationBean.
     */
    public static class PictureItem{
        public String url;
        public String watermark;
    }

    /**
     * Per-image entry for the imgItems list, holding typeId, url and water strings plus a
     * LocalMedia object from the PictureSelector library. All fields are public, so a new ImgItem
     * has status 0 and null references until they are assigned.
     */
    public static class ImgItem {
        /*status: -1: 未上传,0：上传中，1：正常，-2：失败*/
        public int status;
        public int typeId;
        public String url;
        public String water;
        public LocalMedia localMedia;
    }

    /**
     * Authentication state with five picture lists and ints for state, type and user type.
     * authRefuseReason is a string that the sample shows as null.
     */
    public static class AuthenticationBean{
        /**
         * userType : 1
         * authRefuseReason : null
         * authType : 1
         * authState : 1
         */

        private String authRefuseReason;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authLegalHeadFile;
        private List<PictureItem> authAgentBackFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authAgentEntrustFile;
        /**
         * State, type and user type are plain ints with no range checks here; the sample shows all
         * three as 1.
         */
        private int authState;
        private int authType;
        private int userType;

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public void setAuthRefuseReason(String authRefuseReason) {
            this.authRefuseReason = authRefuseReason;
        }

        public int getAuthState() {
            return authState;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public void setAuthAgentBackFile(List<PictureItem> authAgentBackFile) {
            this.authAgentBackFile = authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }

        public void setAuthAgentEntrustFile(List<PictureItem> authAgentEntrustFile) {
            this.authAgentEntrustFile = authAgentEntrustFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public void setAuthAgentHeadFile(List<PictureItem> authAgentHeadFile) {
            this.authAgentHeadFile = authAgentHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public void setAuthLegalBackFile(List<PictureItem> authLegalBackFile) {
            this.authLegalBackFile = authLegalBackFile;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public void setAuthLegalHeadFile(List<PictureItem> authLegalHeadFile) {
            this.authLegalHeadFile = authLegalHeadFile;
        }
    }
}
