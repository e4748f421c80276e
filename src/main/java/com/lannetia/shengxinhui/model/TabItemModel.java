/*
 * Read-only holder for one tab: an int id, its text and two image names.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

/**
 * One tab of R.raw.tab_list; imageId and selectorImageId are mipmap names.
 */
public class TabItemModel extends BaseModel {
    private int id;
    private String text;
    /**
     * These are names, not resource ids, so they must be resolved before an image can be shown.
     */
    private String imageId;
    private String selectorImageId;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImageId() {
        return imageId;
    }

    public String getSelectorImageId() {
        return selectorImageId;
    }
}
