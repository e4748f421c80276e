/*
 * Holder for a data list of Data rows with id, titlepic, title, amount, remarks and areaText
 * strings plus an int status. status is the only field with a setter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * status is overwritten client-side with the index of the tab a row is listed under.
 */
public class SwWdjdModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String id;
        private String titlepic;
        private String title;
        /**
         * amount is a string, so any sum needs a parse first.
         */
        private String amount;
        private String remarks;
        private String areaText;
        /**
         * An int here, unlike SwModel's string status; it reads 0 until set.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getAreaText() {
            return areaText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
