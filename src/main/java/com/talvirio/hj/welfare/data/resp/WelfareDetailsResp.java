/*
 * Holds one item's details as plain data: scalar fields, three lists of nested beans
 * (AuthOrgListBean, AuthUserListBean, PublicGoodPicsBean), and a getter and setter for each field.
 * No method validates, copies or computes anything; each getter returns the stored field and each
 * setter overwrites it, so list instances are shared with the code that set them. Unset int and
 * long fields read as 0 and unset references as null, so callers cannot tell these apart from a
 * sent zero or null.
 */
package com.talvirio.hj.welfare.data.resp;

import java.util.List;

public class WelfareDetailsResp {

    private String coverPic;
    /**
     * id and userId are separate ints; nothing in this class links userId to any other object.
     */
    private int id;
    private int userId;
    private String applyName;
    /**
     * Held as a long, not a decimal type, so any unit or scale is settled between producer and
     * consumer; this class does no conversion.
     */
    private long applyMoney;
    /**
     * A long with no unit fixed in this class; readers must agree on the unit with whoever fills
     * it.
     */
    private long createTime;
    private String applyWords;
    private String applyDesc;
    /**
     * A plain int with no constants or range check here, so any value, including ones the UI does
     * not expect, is stored as given.
     */
    private int status;
    /**
     * Declared as Object so any value type fits. Code reading publicTime, helpTime or
     * secondAuditTime must check for null and the runtime type before casting, unlike createTime,
     * which is a long.
     */
    private Object publicTime;
    private Object helpTime;
    private Object secondAuditTime;
    /**
     * The field is spelled focusProgess, and its getter and setter use the same spelling, so code
     * that maps by property name must match it exactly.
     */
    private String focusProgess;
    private int supportCount;
    /**
     * ifSupport and ifFocus are ints rather than booleans. Which values mean what is not set here,
     * and when unset both read as 0.
     */
    private int ifSupport;
    private int ifFocus;
    /**
     * Lists are null until set and are never wrapped or copied, so adding to a returned list
     * changes this object's state.
     */
    private List<AuthOrgListBean> authOrgList;
    private List<AuthUserListBean> authUserList;
    /**
     * The list order is kept exactly as set and nothing here sorts it, so which picture comes
     * first is up to the producer.
     */
    private List<PublicGoodPicsBean> publicGoodPics;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public long getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(long applyMoney) {
        this.applyMoney = applyMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getApplyWords() {
        return applyWords;
    }

    public void setApplyWords(String applyWords) {
        this.applyWords = applyWords;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(Object publicTime) {
        this.publicTime = publicTime;
    }

    public Object getHelpTime() {
        return helpTime;
    }

    public void setHelpTime(Object helpTime) {
        this.helpTime = helpTime;
    }

    public Object getSecondAuditTime() {
        return secondAuditTime;
    }

    public void setSecondAuditTime(Object secondAuditTime) {
        this.secondAuditTime = secondAuditTime;
    }

    public String getFocusProgess() {
        return focusProgess;
    }

    public void setFocusProgess(String focusProgess) {
        this.focusProgess = focusProgess;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getIfSupport() {
        return ifSupport;
    }

    public void setIfSupport(int ifSupport) {
        this.ifSupport = ifSupport;
    }

    public int getIfFocus() {
        return ifFocus;
    }

    public void setIfFocus(int ifFocus) {
        this.ifFocus = ifFocus;
    }

    public List<AuthOrgListBean> getAuthOrgList() {
        return authOrgList;
    }

    public void setAuthOrgList(List<AuthOrgListBean> authOrgList) {
        this.authOrgList = authOrgList;
    }

    public List<AuthUserListBean> getAuthUserList() {
        return authUserList;
    }

    public void setAuthUserList(List<AuthUserListBean> authUserList) {
        this.authUserList = authUserList;
    }

    public List<PublicGoodPicsBean> getPublicGoodPics() {
        return publicGoodPics;
    }

    /**
     * Stores the caller's list itself; later changes the caller makes to it show up through
     * getPublicGoodPics.
     */
    public void setPublicGoodPics(List<PublicGoodPicsBean> publicGoodPics) {
        this.publicGoodPics = publicGoodPics;
    }

    /**
     * Nested bean for one entry of authOrgList; like the outer class, it only stores values.
     */
    public static class AuthOrgListBean {

        private int id;
        /**
         * Carries its own publicgoodid; nothing here checks it against the outer object's id.
         */
        private int publicgoodid;
        private String authorgname;
        private String authorgusername;
        private String authorguserphone;
        private String authorguseraddress;
        private String authorgdeclare;
        /**
         * createtime and updatetime are Object here too, so readers must test the type before
         * using them.
         */
        private Object createtime;
        private Object updatetime;
        /**
         * With the wildcard element type, reads yield Object and only null can be added through
         * this reference, so callers needing typed elements must cast each one.
         */
        private List<?> authOrgPicList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPublicgoodid() {
            return publicgoodid;
        }

        public void setPublicgoodid(int publicgoodid) {
            this.publicgoodid = publicgoodid;
        }

        public String getAuthorgname() {
            return authorgname;
        }

        public void setAuthorgname(String authorgname) {
            this.authorgname = authorgname;
        }

        public String getAuthorgusername() {
            return authorgusername;
        }

        public void setAuthorgusername(String authorgusername) {
            this.authorgusername = authorgusername;
        }

        public String getAuthorguserphone() {
            return authorguserphone;
        }

        public void setAuthorguserphone(String authorguserphone) {
            this.authorguserphone = authorguserphone;
        }

        public String getAuthorguseraddress() {
            return authorguseraddress;
        }

        public void setAuthorguseraddress(String authorguseraddress) {
            this.authorguseraddress = authorguseraddress;
        }

        public String getAuthorgdeclare() {
            return authorgdeclare;
        }

        public void setAuthorgdeclare(String authorgdeclare) {
            this.authorgdeclare = authorgdeclare;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public List<?> getAuthOrgPicList() {
            return authOrgPicList;
        }

        public void setAuthOrgPicList(List<?> authOrgPicList) {
            this.authOrgPicList = authOrgPicList;
        }
    }

    /**
     * Nested bean for one entry of authUserList; the fields are stored as given, with no format
     * check on the phone or id strings.
     */
    public static class AuthUserListBean {

        private int id;
        private int publicgoodid;
        private String authusername;
        private String authuserphone;
        private String authidcart;
        private String authidcartfront;
        private String authidcartbehind;
        private String authorgname;
        private String authorgjob;
        private String authorgphone;
        private String authorgaddress;
        /**
         * authorgdeclare is Object in this bean but String in AuthOrgListBean, so code shared
         * between the two cannot treat it the same way without a type check.
         */
        private Object authorgdeclare;
        private Object createtime;
        private Object updatetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPublicgoodid() {
            return publicgoodid;
        }

        public void setPublicgoodid(int publicgoodid) {
            this.publicgoodid = publicgoodid;
        }

        public String getAuthusername() {
            return authusername;
        }

        public void setAuthusername(String authusername) {
            this.authusername = authusername;
        }

        public String getAuthuserphone() {
            return authuserphone;
        }

        public void setAuthuserphone(String authuserphone) {
            this.authuserphone = authuserphone;
        }

        public String getAuthidcart() {
            return authidcart;
        }

        public void setAuthidcart(String authidcart) {
            this.authidcart = authidcart;
        }

        public String getAuthidcartfront() {
            return authidcartfront;
        }

        public void setAuthidcartfront(String authidcartfront) {
            this.authidcartfront = authidcartfront;
        }

        public String getAuthidcartbehind() {
            return authidcartbehind;
        }

        public void setAuthidcartbehind(String authidcartbehind) {
            this.authidcartbehind = authidcartbehind;
        }

        public String getAuthorgname() {
            return authorgname;
        }

        public void setAuthorgname(String authorgname) {
            this.authorgname = authorgname;
        }

        public String getAuthorgjob() {
            return authorgjob;
        }

        public void setAuthorgjob(String authorgjob) {
            this.authorgjob = authorgjob;
        }

        public String getAuthorgphone() {
            return authorgphone;
        }

        public void setAuthorgphone(String authorgphone) {
            this.authorgphone = authorgphone;
        }

        public String getAuthorgaddress() {
            return authorgaddress;
        }

        public void setAuthorgaddress(String authorgaddress) {
            this.authorgaddress = authorgaddress;
        }

        public Object getAuthorgdeclare() {
            return authorgdeclare;
        }

        public void setAuthorgdeclare(Object authorgdeclare) {
            this.authorgdeclare = authorgdeclare;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            // Accepts any object type, so a later reader may see a different runtime type here
            // than createtime holds.
            this.updatetime = updatetime;
        }
    }

    /**
     * Nested bean for one entry of publicGoodPics, pairing an applypic string with two ids and two
     * int flags.
     */
    public static class PublicGoodPicsBean {

        private int id;
        private int publicgoodid;
        private String applypic;
        /**
         * isdefault and type are plain ints with no meaning fixed here; when unset both read as 0,
         * the same as a sent 0.
         */
        private int isdefault;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPublicgoodid() {
            return publicgoodid;
        }

        public void setPublicgoodid(int publicgoodid) {
            this.publicgoodid = publicgoodid;
        }

        /**
         * Returns the picture string as stored, possibly null, so any image loader given it must
         * handle that case.
         */
        public String getApplypic() {
            return applypic;
        }

        public void setApplypic(String applypic) {
            this.applypic = applypic;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            // Accepts any int, including negatives, since no range is enforced.
            this.type = type;
        }
    }
}
