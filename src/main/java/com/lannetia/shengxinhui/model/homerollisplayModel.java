/*
 * Holder for a data list of Data rows, each with roleName and roleFlag strings; every field is
 * read only through a getter.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class homerollisplayModel extends BaseModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String roleName;
        private String roleFlag;

        public String getRoleName() {
            return roleName;
        }

        public String getRoleFlag() {
            return roleFlag;
        }
    }
}
