package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

/**
 * A picked picture: its local path, and id, the server's id of the uploaded copy.
 */
public class PicLocalMedia extends BaseModel {
    public String id;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
