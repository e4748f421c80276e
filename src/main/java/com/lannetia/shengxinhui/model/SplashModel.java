/*
 * Holder for a data list of Data rows, each with imgTime, imgId, linkUrl and remark strings; every
 * field is read only through a getter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SplashModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        /**
         * imgTime is a string, not a parsed time or number.
         */
        private String imgTime;
        private String imgId;
        private String linkUrl;
        private String remark;

        public String getImgTime() {
            return imgTime;
        }

        public String getImgId() {
            return imgId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getRemark() {
            return remark;
        }
    }
}
