/*
 * Holder for a list of Problem rows plus an id, two image ids and three group strings. Each
 * Problem has a name, a zk list of ZK rows with a title and content, and an open flag with both a
 * getter and a setter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * open is client-side: whether a question is unfolded.
 */
public class ProblemModel extends BaseModel {
    private List<Problem> data;
    private String id;
    /**
     * Two fixed image-id slots, img1Id and img2Id, both strings.
     */
    private String img1Id;
    private String img2Id;
    /**
     * groupsNo, groupsNum and groupsName are strings, read only through getters.
     */
    private String groupsNo;
    private String groupsNum;
    private String groupsName;

    public List<Problem> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getImg1Id() {
        return img1Id;
    }

    public String getImg2Id() {
        return img2Id;
    }

    public String getGroupsNo() {
        return groupsNo;
    }

    public String getGroupsNum() {
        return groupsNum;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public static class Problem extends BaseModel {
        private String name;
        private List<ZK> zk;
        /**
         * Defaults to false, so every Problem starts folded until setOpen(true) is called.
         */
        private boolean open;

        public String getName() {
            return name;
        }

        public List<ZK> getZk() {
            return zk;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    public static class ZK extends BaseModel {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
