/*
 * Page holder that reuses NewGoodsModel.Data rows; total is a string, so counting needs a parse.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class NewGoodsJsonModel extends BaseModel {
    private List<NewGoodsModel.Data> list;
    private String total;

    public List<NewGoodsModel.Data> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
