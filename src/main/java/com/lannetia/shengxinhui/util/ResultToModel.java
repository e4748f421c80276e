/*
 * Deserializes a JSON string into the requested BaseModel subclass with Gson, so callers get a
 * typed result without a cast.
 */
package com.lannetia.shengxinhui.util;

import com.google.gson.Gson;
import com.ixmelia.lib.model.BaseModel;

public class ResultToModel<T extends BaseModel> {
    /**
     * @param json
     * @param model 需要解析成的Model对象
     * @return
     */
    public T changeModel(String json, Class<T> model) {
        return new Gson().fromJson(json, model);
    }

}
