/*
 * Holder for a fans response: the countQB, countZS and countDS strings plus a list of Data rows,
 * one per person. Every field has only a getter, so none is written here; unset fields stay null,
 * and role_id stays 0.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class FansModel extends BaseModel {
    /**
     * The counts are strings, so any arithmetic needs the caller to parse them first.
     */
    private String countQB;
    private String countZS;
    private String countDS;
    private List<Data> list;

    public String getCountQB() {
        return countQB;
    }

    public String getCountZS() {
        return countZS;
    }

    public String getCountDS() {
        return countDS;
    }

    public List<Data> getList() {
        return list;
    }

    public static class Data extends BaseModel {
        private String id;
        private String nickname;
        private String mobile;
        /**
         * The image location is a string, and create_time is a string too, not a parsed date.
         */
        private String imageUri;
        private String create_time;
        private String fss;
        private int role_id;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFss() {
            return fss;
        }

        public int getRole_id() {
            return role_id;
        }
    }
}
