/*
 * Holds the strings qdgz, count, lxqd, mrkd, nowDay and kcjd, plus a list of Qdlb entries. Each
 * Qdlb holds eight string day slots, from curDay through sevenDay. Every member is a plain setter
 * and getter pair that stores or returns its value unchanged.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class NewSignModel extends BaseModel {


    private String qdgz;
    /**
     * count is a String, not a number, so arithmetic needs parsing first. For example,
     * Integer.parseInt("7") gives 7, while non-numeric text throws NumberFormatException.
     */
    private String count;
    /**
     * The Qdlb list is stored by reference and stays null until setQdlb runs.
     */
    private List<Qdlb> qdlb;
    private String lxqd;
    private String mrkd;
    private String nowDay;
    private String kcjd;

    public void setQdgz(String qdgz) {
        this.qdgz = qdgz;
    }

    public String getQdgz() {
        return qdgz;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setQdlb(List<Qdlb> qdlb) {
        this.qdlb = qdlb;
    }

    public List<Qdlb> getQdlb() {
        return qdlb;
    }

    public void setLxqd(String lxqd) {
        this.lxqd = lxqd;
    }

    public String getLxqd() {
        return lxqd;
    }

    public void setMrkd(String mrkd) {
        this.mrkd = mrkd;
    }

    public String getMrkd() {
        return mrkd;
    }

    public void setNowDay(String nowDay) {
        this.nowDay = nowDay;
    }

    public String getNowDay() {
        return nowDay;
    }

    public void setKcjd(String kcjd) {
        this.kcjd = kcjd;
    }

    public String getKcjd() {
        return kcjd;
    }

    /**
     * Qdlb is a non-static inner class, so creating one in code needs an enclosing NewSignModel
     * instance, written as outer.new Qdlb().
     */
    public class Qdlb extends BaseModel {

        /**
         * The eight day fields are independent strings. Setting one never shifts or clears the
         * others.
         */
        private String curDay;
        private String oneDay;
        private String twoDay;
        private String threeDay;
        private String fourDay;
        private String fiveDay;
        private String sixDay;
        private String sevenDay;

        public void setCurDay(String curDay) {
            this.curDay = curDay;
        }

        public String getCurDay() {
            return curDay;
        }

        public void setOneDay(String oneDay) {
            this.oneDay = oneDay;
        }

        public String getOneDay() {
            return oneDay;
        }

        public void setTwoDay(String twoDay) {
            this.twoDay = twoDay;
        }

        public String getTwoDay() {
            return twoDay;
        }

        public void setThreeDay(String threeDay) {
            this.threeDay = threeDay;
        }

        public String getThreeDay() {
            return threeDay;
        }

        public void setFourDay(String fourDay) {
            this.fourDay = fourDay;
        }

        public String getFourDay() {
            return fourDay;
        }

        public void setFiveDay(String fiveDay) {
            this.fiveDay = fiveDay;
        }

        public String getFiveDay() {
            return fiveDay;
        }

        public void setSixDay(String sixDay) {
            this.sixDay = sixDay;
        }

        public String getSixDay() {
            return sixDay;
        }

        public void setSevenDay(String sevenDay) {
            this.sevenDay = sevenDay;
        }

        public String getSevenDay() {
            return sevenDay;
        }
    }
}
