/*
 * Paged holder: a list of Data rows, a hasNextPage flag and a nums string, each readable only
 * through a getter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class GuideMateriaModel extends BaseModel {
    private List<Data> list;
    /**
     * Left unset, it reads false, the same as a last page.
     */
    private boolean hasNextPage;
    private String nums;

    public List<Data> getList() {
        return list;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public String getNums() {
        return nums;
    }

    public static class Data extends BaseModel {
        private String id;
        private String title;
        private String intro;
        private String create_time;
        /**
         * Each row carries its own nums string, separate from the top-level one.
         */
        private String nums;
        /**
         * The image location is kept as text; create_time is likewise a string.
         */
        private String image_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNums() {
            return nums;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
