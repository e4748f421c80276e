/*
 * Holder for a data list of Data rows, each with text fields, three int fields and a list of
 * attachments. Every field is read only through a getter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class GuideMyClassModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String id;
        private String title;
        /**
         * image_url and video_url are plain strings, not parsed URIs.
         */
        private String image_url;
        private String remarks;
        /**
         * role_id, read_num and type are ints, so each reads 0 when unset.
         */
        private int role_id;
        private int read_num;
        private int type;
        private String video_url;
        /**
         * Reuses SwDetailModel.Attaches for its rows, so both types share one attachment shape;
         * null when unset.
         */
        private List<SwDetailModel.Attaches> attaches;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getRole_id() {
            return role_id;
        }

        public int getRead_num() {
            return read_num;
        }

        public int getType() {
            return type;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<SwDetailModel.Attaches> getAttaches() {
            return attaches;
        }
    }
}
