/*
 * Holder for an attachUri string, an int frequency and an orders list of Data rows, each with
 * mobile, modifyTime and actualFee strings.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class RollModel extends BaseModel {
    private String attachUri;
    /**
     * An int, so it reads 0 when unset.
     */
    private int frequency;
    private List<Data> orders;

    public String getAttachUri() {
        return attachUri;
    }

    public int getFrequency() {
        return frequency;
    }

    public List<Data> getOrders() {
        return orders;
    }

    public static class Data extends BaseModel {
        private String mobile;
        private String modifyTime;
        /**
         * actualFee is a string, so amounts need a parse first.
         */
        private String actualFee;

        public String getMobile() {
            return mobile;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getActualFee() {
            return actualFee;
        }
    }
}
