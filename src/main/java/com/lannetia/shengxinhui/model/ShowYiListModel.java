/*
 * Holder that can carry rows in two places, under list and under data, both of the same Data type.
 * It also has a hasNextPage flag, a single ygsy Data and two text strings. Rows are read-only
 * except status and size, which have setters so the client can change them in place.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * size is client-side: the number of rows of the list a row belongs to.
 */
public class ShowYiListModel extends BaseModel {
    /**
     * list and data are separate fields, and filling one leaves the other null.
     */
    private List<Data> list;
    private List<Data> data;
    private boolean hasNextPage;
    /**
     * ygsy reuses the row type for a single record rather than a list.
     */
    private Data ygsy;
    private String ygsyText;
    private String ygddsText;

    public List<Data> getList() {
        return list;
    }

    public List<Data> getData() {
        return data;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public Data getYgsy() {
        return ygsy;
    }

    public String getYgsyText() {
        return ygsyText;
    }

    public String getYgddsText() {
        return ygddsText;
    }

    public static class Data extends BaseModel {
        private String title;
        private String date;
        private String sy;
        private String dds;
        private String exam_time;
        private String amount;
        private String money_type;
        private String remark;
        private String status;
        /**
         * It reads 0 when unset, so it only has meaning after setSize runs.
         */
        private int size;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getSy() {
            return sy;
        }

        public String getDds() {
            return dds;
        }

        public String getExam_time() {
            return exam_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getMoney_type() {
            return money_type;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Lets the client replace a row's status text.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
