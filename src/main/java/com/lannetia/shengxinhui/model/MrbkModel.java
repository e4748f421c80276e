/*
 * Paged holder: a list of Data rows and a hasNextPage flag. Each row carries goods text, prices
 * and a fj list of Fj rows, each Fj holding one attach_uri; every field is read only through a
 * getter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class MrbkModel extends BaseModel {
    private List<Data> list;
    /**
     * Unset, it reads false.
     */
    private boolean hasNextPage;

    public List<Data> getList() {
        return list;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public static class Data extends BaseModel {
        private String sku_id;
        private String goods_name;
        private String copy;
        /**
         * begin_time is a string, not a parsed time.
         */
        private String begin_time;
        /**
         * price, lowestPrice and commission are strings, so any comparison or sum needs a parse
         * first.
         */
        private String price;
        private String lowestPrice;
        private String commission;
        private String gq;
        /**
         * Null when unset, not an empty list.
         */
        private List<Fj> fj;

        public String getSku_id() {
            return sku_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCopy() {
            return copy;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getPrice() {
            return price;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getCommission() {
            return commission;
        }

        public String getGq() {
            return gq;
        }

        public List<Fj> getFj() {
            return fj;
        }
    }

    public static class Fj extends BaseModel {
        private String attach_uri;

        public String getAttach_uri() {
            return attach_uri;
        }
    }
}
