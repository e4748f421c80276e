/*
 * Holds the signed-in user's data in a process-wide singleton, with public fields set by callers.
 * From the user it derives a role display name, whether payment and chat accounts are bound, and
 * whether orders are hidden. The constructor is public, so separately built instances are not the
 * shared one.
 */
package com.lannetia.shengxinhui.util;

import com.lannetia.shengxinhui.model.MyInfoModel;

import java.util.HashMap;

/**
 * 用户信息保存
 */

public class UserInfo {


    /**
     * Created eagerly when the class loads.
     */
    private static UserInfo instance = new UserInfo();

    public static UserInfo getInstance() {

        return instance;
    }

    public MyInfoModel userModel;//返回的用户数据
    public MyInfoModel.User user; //用户基础信息

    public UserInfo() {
        initRole();
    }

    /**
     * Field initializers run before the constructor body, so the map already exists when initRole
     * fills it.
     */
    private HashMap<String, String> roleNameMap = new HashMap<>();

    private void initRole() {
        roleNameMap.put("1", "小白");
        roleNameMap.put("2", "萌新");
        roleNameMap.put("3", "导师");
        roleNameMap.put("4", "创业导师");
        roleNameMap.put("5", "荣誉导师");
    }

    /**
     * 返回用户角色名称
     * @return
     */
    public String getRoleName() {
        if (user != null && user.getRoleId() != null) {
            // A roleId outside "1" to "5" gives null; a missing user or roleId falls back to the
            // level-1 name.
            return roleNameMap.get(user.getRoleId());
        } else {
            return "小白";
        }
    }

    /**
     * 支付宝是否绑定
     *
     * @return
     */
    public boolean isBindZfb() {
        // Needs user to be set, otherwise this throws NullPointerException; a name of one
        // character, e.g. "a", counts as unbound.
        return (user.getZfbName() != null && user.getZfbName().length() > 1);
    }

    /**
     * 微信是否绑定
     *
     * @return
     */
    public boolean isBindWx() {
        return (user.getWechatId() != null && user.getWechatId().length() > 1);
    }


    /**
     * 是否隐藏订单 1 隐藏
     */
    public boolean getIsOrderHide() {
        // Only the exact string "1" counts as hidden; null or any other value means shown.
        return (user.getIsOrderHide() != null && user.getIsOrderHide().equals("1"));
    }
}
