/*
 * Groups several lists of entries (slides, nav, category, and the three lists inside mainAds) with
 * a list of notice strings. Every field is public and no accessors exist, so callers read and
 * assign fields directly. Slides, Nav, Qt, Bm and Sc each declare the same fifteen fields, but as
 * separate classes sharing only BaseModel as parent, so an instance of one cannot be used where
 * another type is expected. All nested classes are non-static, so each instance needs an enclosing
 * object.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class HomeDataModel extends BaseModel {
    /**
     * Each list here, and mainAds, is null until assigned, so readers must check before iterating.
     */
    public List<Slides> slides;

    public List<Nav> nav;

    public MainAds mainAds;

    public List<String> notice;

    public List<Category> category;

    /**
     * Holds an int id, a name and a separate int jd_category; nothing links the two ints.
     */
    public class Category extends BaseModel{
        public int id;
        public String name;
        public int jd_category;
    }

    public class MainAds extends BaseModel{

        public List<Qt> qt;

        public List<Bm> bm;

        public List<Sc> sc;

    }

    /**
     * start_time and end_time are longs here, not strings, so they can be compared numerically by
     * the caller.
     */
    public class Sc extends BaseModel{

        public int id;

        public long start_time;

        public String url;

        public int type;

        public String e_type;

        public int image_id;

        public int is_jump_applet;

        public long end_time;

        public int link_type;

        public String description;

        public String title;

        public String role_ids;

        public String image_uri;

        /**
         * skuIds and skuId are two independent Strings; the code neither splits skuIds nor checks
         * that skuId is among them.
         */
        public String skuIds;

        public String skuId;

    }

    public class Qt extends BaseModel{

        public int id;

        public long start_time;

        public String url;

        public int type;

        public String e_type;

        public int image_id;

        public int is_jump_applet;

        public long end_time;

        public int link_type;

        public String description;

        public String title;

        public String role_ids;

        public String image_uri;

        public String skuIds;

        public String skuId;

    }

    public class Bm extends BaseModel{

        public int id;

        public long start_time;

        public String url;

        public int type;

        public String e_type;

        public int image_id;

        public int is_jump_applet;

        public long end_time;

        public int link_type;

        public String description;

        public String title;

        public String role_ids;

        public String image_uri;

        public String skuIds;

        public String skuId;

    }

    /**
     * Same fifteen fields as Slides with skuId declared first; declaration order does not change
     * how Java code reads or writes them.
     */
    public class Nav extends BaseModel{

        public String skuId;

        public int id;

        public long start_time;

        public String url;

        public int type;

        public String e_type;

        public int image_id;

        public int is_jump_applet;

        public long end_time;

        public int link_type;

        public String description;

        public String title;

        public String role_ids;

        public String image_uri;

        public String skuIds;

    }

    public class Slides extends BaseModel {
        public int id;

        public long start_time;

        public String url;

        public int type;

        public String e_type;

        public int image_id;

        public int is_jump_applet;

        public long end_time;

        public int link_type;

        public String description;

        public String title;

        public String role_ids;

        public String image_uri;

        public String skuIds;

        public String skuId;
    }

}
