/*
 * Holder for a data list of Word rows, each carrying only a tname string; both are read only
 * through getters.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SearchHotModel extends BaseModel {
    private List<Word> data;

    public List<Word> getData() {
        return data;
    }

    public static class Word extends BaseModel {
        private String tname;

        public String getTname() {
            return tname;
        }
    }
}
