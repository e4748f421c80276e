/*
 * Empty BaseModel subtype; instances carry only what BaseModel defines.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class UploadImageModel extends BaseModel {
}
