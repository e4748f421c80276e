/*
 * Holder for a data list of Data rows with id, titlepic, title, amount, area, areaText and two
 * status strings, all read only through getters.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SwModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String id;
        private String titlepic;
        private String title;
        private String amount;
        /**
         * area and areaText are kept side by side as separate strings.
         */
        private String area;
        private String areaText;
        /**
         * status and taskStatus are both strings here, while SwWdjdModel keeps its status as an
         * int.
         */
        private String status;
        private String taskStatus;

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

        public String getArea() {
            return area;
        }

        public String getAreaText() {
            return areaText;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskStatus() {
            return taskStatus;
        }
    }
}
