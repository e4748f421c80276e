/*
 * Paged holder for Message rows with a hasNextPage flag and an int count. Rows are read-only
 * except read_num, which has a setter so the client can change it in place.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class MessageModel extends BaseModel {
    private List<Message> list;
    private boolean hasNextPage;
    /**
     * count is an int, so it reads 0 when never set.
     */
    private int count;

    public List<Message> getList() {
        return list;
    }

    /**
     * A boolean getter named isHasNextPage; when unset, it reads false.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getCount() {
        return count;
    }

    public static class Message extends BaseModel {
        private String id;
        private String title;
        private String ftitle;
        private String create_time;
        private int read_num;
        private String remark;
        /**
         * content is a string next to remark; neither is parsed here.
         */
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public String getRemark() {
            return remark;
        }

        public String getContent() {
            return content;
        }
    }
}
