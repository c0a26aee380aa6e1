/*
 * Holds the parsed login answer as plain data: the outer object carries the token and account type
 * and nests one UserBean, one ChatBean and a list of ShopBean. Each nested class also implements
 * Serializable, so serializing the outer object can reach them; a nested type without it would
 * make the write fail with NotSerializableException. The getters and setters only store and return
 * fields with no checks, so any field may be null, and type reads 0 until it is set.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The login answer: token, account type (1 OA, 2 PMS, 3 both), the user, the chat account and
 * the user's shops. Saved to login.txt for the next start.
 */
public class LoginBeanTwo implements Serializable {
    /**
     * Stored exactly as given; nothing here checks it for null or empty.
     */
    private String token;
    /**
     * An int that is never set reads as 0, which matches none of the three account kinds.
     */
    private int type;//1 OA 2 PMS 3 OA和PMS
    private UserBean user;
    private ChatBean chat;
    /**
     * Null until set; setShop stores the caller's list itself, so later changes to that list show
     * through getShop.
     */
    private List<ShopBean> shop;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    /**
     * The bound user.
     */
    public static class UserBean implements Serializable {
        private String oa_id;
        private String pms_id;
        /**
         * The user's own shop id, held as a string like the ids in the ShopBean list.
         */
        private String shopid;
        private String staffname;
        private String power;//职位
        private String sex;
        private String phone;

        public String getOa_id() {
            return oa_id;
        }

        public void setOa_id(String oa_id) {
            this.oa_id = oa_id;
        }

        public String getPms_id() {
            return pms_id;
        }

        public void setPms_id(String pms_id) {
            this.pms_id = pms_id;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getStaffname() {
            return staffname;
        }

        public void setStaffname(String staffname) {
            this.staffname = staffname;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * The chat account.
     */
    public static class ChatBean implements Serializable {
        private String username;
        /**
         * Stored exactly as given and serialized along with the rest of the bean.
         */
        private String pwd;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

    /**
     * A shop of the user.
     */
    public static class ShopBean implements Serializable {
        /**
         * Identifies one entry of the shop list and is a separate field from UserBean.shopid.
         */
        private String shopid;
        private String shopname;
        private String streetaddress;
        private String telphone;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getStreetaddress() {
            return streetaddress;
        }

        public void setStreetaddress(String streetaddress) {
            this.streetaddress = streetaddress;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
