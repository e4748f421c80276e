/*
 * Holder for a data list of Data rows, each with title, intro, image and video strings, two int
 * fields and a type_desc text. Fields are read only through getters.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class GuideNewbieModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String title;
        private String intro;
        /**
         * image_url and video_url are plain strings, not parsed URIs.
         */
        private String image_url;
        private String video_url;
        /**
         * type and i_shengji are ints and read 0 when unset.
         */
        private int type;
        private String type_desc;
        private int i_shengji;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getType() {
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public int getI_shengji() {
            return i_shengji;
        }
    }
}
