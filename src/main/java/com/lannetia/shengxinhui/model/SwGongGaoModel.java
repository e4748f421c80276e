/*
 * Holder for a data list of Data rows with title, ftitle, createTime, imgUrl and remark strings,
 * each read only through a getter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SwGongGaoModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String title;
        private String ftitle;
        /**
         * createTime is camel-cased here, unlike create_time in other models, and it is a string,
         * not a date.
         */
        private String createTime;
        private String imgUrl;
        private String remark;

        public String getTitle() {
            return title;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRemark() {
            return remark;
        }
    }
}
