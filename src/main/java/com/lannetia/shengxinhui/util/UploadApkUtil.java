/*
 * Checks for a newer app version. init asks NetWorkRoute for version info with this object as the
 * callback. onSuccess compares the installed version name with the server's and opens
 * UpDateActivity with the model when the server's version is higher. Failures are ignored.
 */
package com.lannetia.shengxinhui.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.util.AppUtil;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.UpDateActivity;
import com.lannetia.shengxinhui.model.UpDateModel;

public class UploadApkUtil implements NetWorkCallBack {

    Context mContext;

    public UploadApkUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void init(){
        //请求服务器版本信息，返回后在onSuccess中与本地版本号比较
        NetWorkRoute.upDateVersion(mContext,this);
    }

    @Override
    public void onSuccess(Object o) {
        // The callback object is expected to be an UpDateModel; any other type makes the cast
        // throw.
        UpDateModel upDateModel = (UpDateModel) o;
        boolean needUpdate = cheakUpdate(AppUtil.getVersionName(mContext), upDateModel.getVersions());
        if (needUpdate) {
            //需要更新
            Intent intent = new Intent(mContext, UpDateActivity.class);
            intent.putExtra("data", upDateModel);
            mContext.startActivity(intent);
        }

    }

    @Override
    public void onFail(String apiName, ErrorConnectModel errorConnectModel) {
    }
    /**
     * 更新检测
     *
     * @return 是否令其更新，true 是  false  否
     */
    private boolean cheakUpdate(String run, String net) {
        //通过点解析来对进行版本号控制
        String[] runParts = run.split("\\.");
        String[] netParts = net.split("\\.");

        //循环对点做处理，
        boolean flag = false;
        for (int i = 0; i < netParts.length; i++) {
            int runNumber, netNumber;
            //对两个字进行判断
            if (i < runParts.length && !TextUtils.isEmpty(runParts[i])) {
                runNumber = Integer.parseInt(runParts[i]);
            } else {
                runNumber = 0;
            }
            if (i < netParts.length && !TextUtils.isEmpty(netParts[i])) {
                netNumber = Integer.parseInt(netParts[i]);
            } else {
                netNumber = 0;
            }
            //第一个不相等的位决定是否需要更新
            if (netNumber != runNumber) {
                flag = netNumber > runNumber;
                break;
            }
        }
        return flag;

    }
}
