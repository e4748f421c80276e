package com.lannetia.shengxinhui.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义推送服务
 */
public class PushService extends JCommonService {

}
