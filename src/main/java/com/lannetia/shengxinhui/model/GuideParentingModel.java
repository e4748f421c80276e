/*
 * Holds a list of Data records, each with titles, a type and its text, ordering, media links and a
 * role id behind getters and setters. Several accessors are named differently from the fields they
 * reach, so the property name a caller uses is not the stored field name. role_name reaches
 * createTime, image_url reaches imgUrl, intro reaches ftitles, and title reaches titles.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class GuideParentingModel extends BaseModel {

    /**
     * Private and null until setData is called.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }


    /**
     * An inner, non-static class extending BaseModel. Creating one with new needs an enclosing
     * GuideParentingModel instance.
     */
    public class Data extends BaseModel {
        private String id;
        private String titles;
        private int type;
        private String remarks;
        private int i_shengji;
        /**
         * A plain int. Nothing here sorts the list by it, so order follows whatever setData
         * received.
         */
        private int list_order;
        private String type_desc;
        private String ftitles;
        private String imgUrl;
        private String video_url;
        /**
         * role_id is independent of the role_name accessors, which read and write createTime
         * instead.
         */
        private int role_id;
        private String createTime;

        /**
         * Stores into createTime; no field named role_name exists. getRole_name returns whatever
         * was last passed here.
         */
        public void setRole_name(String createTime) {
            this.createTime = createTime;
        }

        public String getRole_name() {
            return createTime;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getRole_id() {
            return role_id;
        }


        /**
         * The image_url property backs onto the imgUrl field.
         */
        public void setImage_url(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImage_url() {
            return imgUrl;
        }

        /**
         * The intro property backs onto ftitles, not titles.
         */
        public void setIntro(String ftitles) {
            this.ftitles = ftitles;
        }

        public String getIntro() {
            return ftitles;
        }

        public void setList_order(int list_order) {
            this.list_order = list_order;
        }

        public int getList_order() {
            return list_order;
        }

        public void setType_desc(String type_desc) {
            this.type_desc = type_desc;
        }

        public String getType_desc() {
            return type_desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * The singular title property backs onto the titles field.
         */
        public void setTitle(String titles) {
            this.titles = titles;
        }

        public String getTitle() {
            return titles;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setI_shengji(int i_shengji) {
            this.i_shengji = i_shengji;
        }

        public int getI_shengji() {
            return i_shengji;
        }
    }


}
