/*
 * Wraps a list of NewGoodsModel.Data items; getData returns the same list reference that setData
 * stored, or null if never set.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class CollectionModel  extends BaseModel {
    List<NewGoodsModel.Data> data;

    public List<NewGoodsModel.Data> getData() {
        return data;
    }

    public void setData(List<NewGoodsModel.Data> data) {
        this.data = data;
    }
}
