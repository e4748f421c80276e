/*
 * Stores the values of one activity as private fields with plain getters and setters that neither
 * check nor convert anything. Apart from the commented fields at the top, it holds picture and
 * attachment references, a name, a status, a link, a user id, begin, end and creation times, and
 * an introduction. Field declarations are spread among the accessors, but they are ordinary
 * instance fields, so reference fields read null and ints read 0 until set.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class HomeActivityModel extends BaseModel {

    //活动id
    private String id;
    //活动标题
    private String h_title;
    //活动规则
    private String h_rule;
    //文案
    private String copy;
    //顺序
    private int order_list;

    /**
     * Kept as a String, so no numeric form is assumed for this id.
     */
    private String pic_id;

    private String attach_uri;

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }
    public String getPic_id() {
        return pic_id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setH_title(String h_title) {
        this.h_title = h_title;
    }
    public String getH_title() {
        return h_title;
    }

    public void setH_rule(String h_rule) {
        this.h_rule = h_rule;
    }
    public String getH_rule() {
        return h_rule;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }
    public String getCopy() {
        return copy;
    }

    /**
     * Stores the value as given; this class does not sort or compare anything by it.
     */
    public void setOrder_list(int order_list) {
        this.order_list = order_list;
    }
    public int getOrder_list() {
        return order_list;
    }

    public void setAttach_uri(String attach_uri) {
        this.attach_uri = attach_uri;
    }
    public String getAttach_uri() {
        return attach_uri;
    }

    private String h_name;
    public void setH_name(String h_name) {
        this.h_name = h_name;
    }
    public String getH_name() {
        return h_name;
    }

    /**
     * Reads 0 until set, and any int is accepted.
     */
    private int status;
    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    private String h_url;
    public void setH_url(String h_url) {
        this.h_url = h_url;
    }
    public String getH_url() {
        return h_url;
    }

    /**
     * create_time, end_time and begin_time are strings that are never parsed, so nothing checks
     * that begin_time comes before end_time.
     */
    private String create_time;

    private String end_time;

    private String begin_time;

    private String user_id;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time() {
        return create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    public String getEnd_time() {
        return end_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }
    public String getBegin_time() {
        return begin_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getUser_id() {
        return user_id;
    }

    /**
     * Declared last but behaves like every other field: null until setIntroduces is called.
     */
    private String introduces;

    public void setIntroduces(String introduces) {
        this.introduces = introduces;
    }
    public String getIntroduces() {
        return introduces;
    }
}
