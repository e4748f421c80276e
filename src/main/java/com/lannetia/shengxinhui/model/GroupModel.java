/*
 * Holds one group's settings together with a list of Data entries. Each entry carries its own id,
 * number, name, count, operation status, status text and reason. Every field sits behind a getter
 * and setter that store and return it unchanged. No field is derived from another, so related
 * pairs can disagree unless callers set both.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class GroupModel extends BaseModel {
    private String id;
    private String group_no;
    private String group_name;
    /**
     * A primitive int, so robot_num reads 0 when never set.
     */
    private int robot_num;
    private String robot_weixin;
    private String robot_welcome;
    private String robot_nickname;
    private String sku_open;
    /**
     * options and groupList have no private modifier. Classes in this package can read and write
     * them directly as well as through the accessors.
     */
    String options;
    /**
     * Null until set. getGroupList hands back the stored list itself, so changes made through that
     * reference show up in this model.
     */
    List<Data> groupList;
    private String img1Id;
    private String img2Id;
    /**
     * groupsName is separate from group_name. Setting one leaves the other as it was.
     */
    private String groupsName;
    private String wx_number;

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setImg1Id(String img1Id) {
        this.img1Id = img1Id;
    }

    public String getImg1Id() {
        return img1Id;
    }

    public void setImg2Id(String img2Id) {
        this.img2Id = img2Id;
    }

    public String getImg2Id() {
        return img2Id;
    }

    public void setGroupsName(String groupsName) {
        this.groupsName = groupsName;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public void setRobot_num(int robot_num) {
        this.robot_num = robot_num;
    }

    public int getRobot_num() {
        return robot_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getGroup_no() {
        return group_no;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public List<Data> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<Data> groupList) {
        this.groupList = groupList;
    }

    /**
     * An inner, non-static class that extends BaseModel on its own. Creating one needs an
     * enclosing instance, as in group.new Data().
     */
    public class Data extends BaseModel {

        /**
         * These fields shadow the outer class's id, group_no and group_name. Inside Data they
         * always mean the entry's own values.
         */
        private String id;
        private String group_no;
        private String group_name;
        /**
         * group_num is an int and defaults to 0 for entries where it was never set.
         */
        private int group_num;
        /**
         * oper_status and oper_status_desc are stored separately. setOper_status does not update
         * the description, so the code and its text can drift apart.
         */
        private int oper_status;
        private String rebut_reason;  //"驳回原因"
        private String oper_status_desc;
        public void setOper_status_desc(String oper_status_desc) {
            this.oper_status_desc = oper_status_desc;
        }

        public String getOper_status_desc() {
            return oper_status_desc;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_num(int group_num) {
            this.group_num = group_num;
        }

        public int getGroup_num() {
            return group_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setOper_status(int oper_status) {
            this.oper_status = oper_status;
        }

        public int getOper_status() {
            return oper_status;
        }


        public void setGroup_no(String group_no) {
            this.group_no = group_no;
        }

        public String getGroup_no() {
            return group_no;
        }

        public void setRebut_reason(String rebut_reason) {
            this.rebut_reason = rebut_reason;
        }

        public String getRebut_reason() {
            return rebut_reason;
        }
    }

    /**
     * Sets the top-level group name only. Names of entries in groupList change through
     * Data.setGroup_name.
     */
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setRobot_weixin(String robot_weixin) {
        this.robot_weixin = robot_weixin;
    }

    public String getRobot_weixin() {
        return robot_weixin;
    }

    public void setRobot_welcome(String robot_welcome) {
        this.robot_welcome = robot_welcome;
    }

    public String getRobot_welcome() {
        return robot_welcome;
    }

    public void setRobot_nickname(String robot_nickname) {
        this.robot_nickname = robot_nickname;
    }

    public String getRobot_nickname() {
        return robot_nickname;
    }

    public void setSku_open(String sku_open) {
        this.sku_open = sku_open;
    }

    public String getSku_open() {
        return sku_open;
    }
}
