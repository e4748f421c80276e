/*
 * Holder for a data list of Word rows, each with an id and a contents string.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SearchWordModel extends BaseModel {
    private List<Word> data;

    public List<Word> getData() {
        return data;
    }

    public static class Word extends BaseModel {
        private String id;
        private String contents;

        public String getId() {
            return id;
        }

        public String getContents() {
            return contents;
        }

        /**
         * Only contents can be changed in place; id has only a getter.
         */
        public void setContents(String contents) {
            this.contents = contents;
        }
    }
}
