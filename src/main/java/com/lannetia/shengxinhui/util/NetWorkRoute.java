/*
 * Sends the app's HTTP calls to a backend API and hands the parsed results back through callbacks.
 * Most public static methods fill a string map of form fields, often adding the user, role or
 * sub-union id read from SharedpreferencesUtil, and pass it with an API path and a model class to
 * RequestUtil. RequestUtil wraps these in a Volley POST or GET request against BASE_URL and adds
 * it to the queue from VolleyUtil. MyResponseListener sends code 200 to onSuccess, sends other
 * codes to onFail, and logs the user out on 401 except for two paths. MyResponseErrorListener
 * handles transport errors: it may show a NetAlert whose button re-queues the same POST. No method
 * returns data; callers see results only later through the NetWorkCallBack they pass in.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.AppUtil;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.volley.VolleyErrorUtil;
import com.ixmelia.lib.util.volley.VolleyGetRequest;
import com.ixmelia.lib.util.volley.VolleyPostRequest;
import com.ixmelia.lib.util.volley.VolleyUtil;
import com.lannetia.shengxinhui.model.AdModel;
import com.lannetia.shengxinhui.model.CollectionModel;
import com.lannetia.shengxinhui.model.FansModel;
import com.lannetia.shengxinhui.model.GoodsInfoModel;
import com.lannetia.shengxinhui.model.GoodsModel;
import com.lannetia.shengxinhui.model.GroupModel;
import com.lannetia.shengxinhui.model.GuideMateriaModel;
import com.lannetia.shengxinhui.model.GuideMyClassModel;
import com.lannetia.shengxinhui.model.GuideNewbieModel;
import com.lannetia.shengxinhui.model.GuideParentingModel;
import com.lannetia.shengxinhui.model.HistoryModel;
import com.lannetia.shengxinhui.model.HomeActivityModel;
import com.lannetia.shengxinhui.model.HomeDataModel;
import com.lannetia.shengxinhui.model.LoginDataModel;
import com.lannetia.shengxinhui.model.LoginSMSModel;
import com.lannetia.shengxinhui.model.MainDataModel;
import com.lannetia.shengxinhui.model.MessageModel;
import com.lannetia.shengxinhui.model.MrbkModel;
import com.lannetia.shengxinhui.model.MyADPicModel;
import com.lannetia.shengxinhui.model.MyInfoModel;
import com.lannetia.shengxinhui.model.MyParentingModel;
import com.lannetia.shengxinhui.model.MyTutorModel;
import com.lannetia.shengxinhui.model.NewGoodsJsonModel;
import com.lannetia.shengxinhui.model.NewGoodsModel;
import com.lannetia.shengxinhui.model.NewSignModel;
import com.lannetia.shengxinhui.model.OrderModel;
import com.lannetia.shengxinhui.model.ProblemModel;
import com.lannetia.shengxinhui.model.ReferenceInfoModle;
import com.lannetia.shengxinhui.model.RollModel;
import com.lannetia.shengxinhui.model.SYDataModel;
import com.lannetia.shengxinhui.model.SearchHotModel;
import com.lannetia.shengxinhui.model.SearchWordModel;
import com.lannetia.shengxinhui.model.ShareFriendModel;
import com.lannetia.shengxinhui.model.ShouYiModel;
import com.lannetia.shengxinhui.model.ShowYiListModel;
import com.lannetia.shengxinhui.model.SignHistoryModel;
import com.lannetia.shengxinhui.model.SignModel;
import com.lannetia.shengxinhui.model.SignTodayModel;
import com.lannetia.shengxinhui.model.SplashModel;
import com.lannetia.shengxinhui.model.SwDetailModel;
import com.lannetia.shengxinhui.model.SwGongGaoModel;
import com.lannetia.shengxinhui.model.SwModel;
import com.lannetia.shengxinhui.model.SwShowModel;
import com.lannetia.shengxinhui.model.SwWdjdModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;
import com.lannetia.shengxinhui.model.TxModel;
import com.lannetia.shengxinhui.model.UpDateModel;
import com.lannetia.shengxinhui.model.XuanPinModel;
import com.lannetia.shengxinhui.model.homerollisplayModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接口路由
 */

public class NetWorkRoute {

    /**
     * Every API path is appended to this text as-is, so "wd/xx/ptgg" becomes BASE_URL followed
     * directly by wd/xx/ptgg. A path starting with a slash would therefore produce a double slash
     * after admin.
     */
    public static final String BASE_URL = "http://api.shop-service.example/admin/";
    public static final String BASE_WEB = "http://app.shop-service.example/";
    public static String TEST_BASE_URL = "http://203.0.113.26:8050";

    /**
     * Shared do-nothing callback used by addHisttoryData and readMessage, so their successes and
     * failures are dropped. A 401 still logs the user out and a network error can still show the
     * retry alert, because the listeners do that whatever callback they hold.
     */
    static NetWorkCallBack noCallBack = new NetWorkCallBack() {
        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onFail(String method, ErrorConnectModel error) {

        }
    };

    /**
     * Sends the fixed field type=1 to wd/client and asks for the LIST data type with
     * homerollisplayModel as the element class.
     */
    public static void gethomerollisplay(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        new RequestUtil<homerollisplayModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/client", homerollisplayModel.class, callBack);
    }

    /**
     * The map stays empty, so the path sygdpm alone identifies this request.
     */
    public static void gethomeroll(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        new RequestUtil<RollModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "sygdpm", RollModel.class, callBack);
    }

    /**
     * mobile is stored without the "" + conversion used elsewhere, so a null number stays null in
     * the map instead of becoming the text "null".
     */
    public static void getSMS(Context context, String mobile, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        new RequestUtil<LoginSMSModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "appGetYzm", LoginSMSModel.class, callBack);
    }


    /**
     * qdgg is one of the two paths that MyResponseListener exempts from the 401 logout, so an
     * unauthorized answer here only reaches onFail.
     */
    public static void getQdgg(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        new RequestUtil<SplashModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "qdgg", SplashModel.class, callBack);
    }

    /**
     * mbLogin is the other path exempt from the 401 logout; no fields are sent, so the server
     * decides from the request alone.
     */
    public static void mbLogin(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        new RequestUtil<LoginSMSModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "mbLogin", LoginSMSModel.class, callBack);
    }

    public static void upDateVersion(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The platform is sent as the fixed string "Android" so qzsj can answer with this
        // platform's version data.
        map.put("type", "Android");
        new RequestUtil<UpDateModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "qzsj", UpDateModel.class, callBack);
    }

    public static void getAdData(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The role id is read from stored preferences on every call, so the request always carries
        // the role saved most recently.
        map.put("roleId", SharedpreferencesUtil.getRoleID(context));
        new RequestUtil<AdModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "sy/tcgg/tcgg", AdModel.class, callBack);
    }

    /**
     * @param loginType 0 验证码登录 1 密码登录 2 微信登录
     */
    public static void login(Context context, int loginType, String account, String pwd, NetWorkCallBack callBack) {
        // Exactly one branch picks the fields and the path: 0 sends mobile and yzm to
        // appLoginOfDx, and 1 sends username and password to appLogin. Any other loginType leaves
        // both the map and apiName empty, so the POST goes to BASE_URL itself with no fields.
        HashMap<String, String> map = new HashMap<>();
        String apiName = "";
        if (loginType == 0) {
            map.put("mobile", account);
            map.put("yzm", pwd);
            apiName = "appLoginOfDx";
        } else if (loginType == 1) {
            map.put("username", account);
            map.put("password", pwd);
            apiName = "appLogin";
        } else if (loginType == 2) {
            // For WeChat login the account argument carries the code and pwd is not read at all.
            map.put("code", account);
            apiName = "wechatLogin";
        }
        new RequestUtil<LoginDataModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, apiName, LoginDataModel.class, callBack);
    }

    public static void savaJPushRegistrationId(Context context, String userId, String registrationId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from the caller rather than from preferences, and it is sent under the
        // lower-case key userid.
        map.put("userid", userId);
        map.put("registrationId", registrationId);
        new RequestUtil<LoginSMSModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "ptsz/tzgl/getRegistrationId", LoginSMSModel.class, callBack);
    }

    /**
     * 助理
     */
    public static void getZhuLiData(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // "" + turns whatever getUserID returns into a String; a null result would be sent as the
        // four letters "null", not left out.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        new RequestUtil<GroupModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/znzl/getInfo", GroupModel.class, callBack);
    }

    //选品
    public static void getXuanPinList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Lists the current user's picks; the id from preferences scopes the list to the user
        // logged in now.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        new RequestUtil<XuanPinModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/xpwh/list", XuanPinModel.class, callBack);
    }

    public static void deleteXuanPin(Context context, String _id, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Deletion is keyed only by the pick's _id; no user id is sent with it.
        map.put("_id", "" + _id);
        new RequestUtil<XuanPinModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xpwh/del", XuanPinModel.class, callBack);
    }

    public static void getSkuGroup(Context context, String skuId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Sends both the user id and the SKU id, so the answer concerns this SKU for this user
        // only.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("skuId", "" + skuId);
        new RequestUtil<XuanPinModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/xpwh/skuGroups", XuanPinModel.class, callBack);
    }

    public static void addXuanPin(Context context, String skuId, String skuName, String imgUrl, String materialUrl, String price, String couponPrice, String groups, NetWorkCallBack callBack) {
        // Every argument goes through "" +, so a null argument is sent as "null" instead of being
        // omitted; for example, a null couponPrice yields couponPrice=null in the body.
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("skuId", "" + skuId);
        map.put("skuName", "" + skuName);
        map.put("imgUrl", "" + imgUrl);
        map.put("materialUrl", "" + materialUrl);
        map.put("price", "" + price);
        map.put("couponPrice", "" + couponPrice);
        map.put("groups", "" + groups);

        new RequestUtil<XuanPinModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/xpwh/add", XuanPinModel.class, callBack);
    }

    /**
     * 开通助理
     */
    public static void getKaiTongZhuLiData(Context context, String name, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The name argument is sent under the key id, not under a name key.
        map.put("id", "" + name);
        new RequestUtil<GroupModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/znzl/qkt", GroupModel.class, callBack);
    }

    /**
     * 开通助理后的第一次调用
     */
    public static void getQInfo(Context context, String mId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Posts the given mId as id to wd/znzl/getQInfo and parses the result as GroupModel.
        map.put("id", "" + mId);
        new RequestUtil<GroupModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/znzl/getQInfo", GroupModel.class, callBack);
    }

    /**
     * 编辑群
     *
     * @param id              选品库在群的id
     * @param robotNickname   机器人昵称
     * @param robotWelcome    机器人欢迎语
     * @param skuOpen         选品库是否开放
     */
    public static void editGroup(Context context, String id, String robotNickname,
                                 String robotWelcome, String skuOpen, NetWorkCallBack callBack) {
        // id is stored raw, so a null id stays null, while the other three fields are converted
        // and would read "null".
        HashMap<String, String> map = new HashMap<>();
        //原始id
        map.put("id", id);
        map.put("robotNickname", "" + robotNickname);
        map.put("robotWelcome", "" + robotWelcome);
        map.put("skuOpen", "" + skuOpen);
        new RequestUtil<GroupModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/znzl/updateQInfo", GroupModel.class, callBack);
    }

    /**
     * 注册
     */
    public static void register(Context context, String mobile, String yzm, String referral_code, String password, NetWorkCallBack callBack) {
        // All four values are stored raw, without "" +; logUrl masks yzm and password when the map
        // is logged.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("yzm", yzm);
        map.put("referral_code", referral_code);
        map.put("password", password);
        new RequestUtil<LoginSMSModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "appZhuce", LoginSMSModel.class, callBack);
    }

    /**
     * 扫码二维码获得推荐人信息
     */
    public static void getReferencesInfo(Context context, String referral_code, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the referral code is sent; the reply is parsed as ReferenceInfoModle.
        map.put("referral_code", referral_code);
        new RequestUtil<ReferenceInfoModle>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "appSaoMaZhuce", ReferenceInfoModle.class, callBack);
    }

    /**
     * 忘记密码
     */
    public static void forget(Context context, String mobile, String yzm, String password, NetWorkCallBack callBack) {
        // Same field names as register minus referral_code, sent to appWjmm; yzm and password are
        // masked in the log.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("yzm", yzm);
        map.put("password", password);
        new RequestUtil<LoginSMSModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "appWjmm", LoginSMSModel.class, callBack);
    }

    public static void getSYData(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // An empty stored role id falls back to role 1: "" sends role_id=1 and "3" sends
        // role_id=3. isEmpty is called directly, so getRoleID must not return null here.
        String roleID = SharedpreferencesUtil.getRoleID(context);
        if (roleID.isEmpty()) {
            map.put("role_id", "1");
        } else {
            map.put("role_id", roleID);
        }
        new RequestUtil<SYDataModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "sy", SYDataModel.class, callBack);
    }

    public static void getSYZL(Context context, String url, NetWorkCallBack callBack) {
        // The link goes under url together with the stored role id and sub-union id, and the reply
        // is parsed as TurnUrlModel.
        HashMap<String, String> map = new HashMap<>();
        map.put("url", "" + url);
        map.put("roleId", "" + SharedpreferencesUtil.getRoleID(context));
        map.put("subUnionId", "" + SharedpreferencesUtil.getSubUnionId(context));
        new RequestUtil<TurnUrlModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "syzl", TurnUrlModel.class, callBack);
    }

    public static void getUrlZL(Context context, String url, NetWorkCallBack callBack) {
        // Unlike getSYZL, the link goes under link_url and no role id is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("link_url", "" + url);
        map.put("subUnionId", "" + SharedpreferencesUtil.getSubUnionId(context));

        new RequestUtil<TurnUrlModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "urlzl", TurnUrlModel.class, callBack);
    }

    public static void getHomeActivity(Context context, String hdId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The activity id is sent under the key url, next to the stored sub-union id.
        map.put("url", "" + hdId);
        map.put("subUnionId", "" + SharedpreferencesUtil.getSubUnionId(context));

        new RequestUtil<HomeActivityModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "syhd", HomeActivityModel.class, callBack);
    }

    public static void getSYZLTeach(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // No fields; asks for the LIST data type of TurnUrlModel from ptsz/xtsz/zljc.
        new RequestUtil<TurnUrlModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "ptsz/xtsz/zljc", TurnUrlModel.class, callBack);
    }

    public static void getGoodsInfo(Context context, String goodsIds, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The ids string is passed through unchanged under skuIds, and the role id goes under the
        // key rolesid.
        map.put("skuIds", "" + goodsIds);
        map.put("rolesid", "" + SharedpreferencesUtil.getRoleID(context));
        map.put("subUnionId", "" + SharedpreferencesUtil.getSubUnionId(context));
        new RequestUtil<GoodsInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "web/web/spxx", GoodsInfoModel.class, callBack);
    }

    public static void getSYSPDataList(Context context, int page, int pageSize, String categoryId, String subUnionId, String linkType, String id, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);
        // eliteId is sent only when categoryId is non-empty and linkType is "1" or "8".
        // Integer.parseInt normalises it, so "007" is sent as 7, while "abc" throws
        // NumberFormatException before any request is queued.
        if (!TextUtils.isEmpty(categoryId) && (TextUtils.equals("1", linkType) || TextUtils.equals("8", linkType)))
            map.put("eliteId", "" + Integer.parseInt(categoryId));

        // subUnionId and linkType are stored unconverted, so null arguments stay null in the map.
        map.put("subUnionId", subUnionId);
        map.put("linkType", linkType);
        // id is added only for linkType "4" or "5" and a non-empty id: linkType "4" with id "55"
        // sends id=55, while linkType "1" with the same id leaves it out.
        if (!TextUtils.isEmpty(id) && (TextUtils.equals("4", linkType) || TextUtils.equals("5", linkType))) {
            map.put("id", id);
        }
        new RequestUtil<NewGoodsModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "sysp", NewGoodsModel.class, callBack);
    }

    public static void getSxyxPDataList(Context context, int page, int pageSize, int owner, int coupon,
                                        int sort, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The int arguments are turned into decimal strings, so page 2 and pageSize 20 send page=2
        // and limit=20.
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);
        map.put("owner", owner + "");
        map.put("coupon", coupon + "");
        map.put("sort", sort + "");

        map.put("roleId", SharedpreferencesUtil.getRoleID(context));
        new RequestUtil<MainDataModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "sxyx", MainDataModel.class, callBack);
    }

    public static void getHomeData(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // source is the fixed value 3 for every home-page request.
        map.put("source", "3");
        new RequestUtil<HomeDataModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "index", HomeDataModel.class, callBack);
    }

    public static void getGuideNewbie(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // This GET carries its parameter in the path rather than in the map. The role id is
        // concatenated without URL encoding, so it must already be URL-safe.
        String url = "xsgl/xskt?roleId=" + SharedpreferencesUtil.getRoleID(context);
        new RequestUtil<GuideNewbieModel>().getRequest(context, VolleyGetRequest.DataType.LIST, map, url, GuideNewbieModel.class, callBack);
    }

    public static void getGuideParenting(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The same path yezqInfo is called by GET here and by POST, with fields, in
        // getGuideParentingInfo.
        new RequestUtil<GuideParentingModel>().getRequest(context, VolleyGetRequest.DataType.LIST, map, "yezqInfo", GuideParentingModel.class, callBack);
    }

    public static void getGuideParentingInfo(String id, Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // id is stored raw, so a null id stays null, while subUnionId goes through "" +.
        map.put("id", id);
        map.put("subUnionId", "" + SharedpreferencesUtil.getSubUnionId(context));
        new RequestUtil<MyParentingModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "yezqInfo", MyParentingModel.class, callBack);
    }

    public static void getGuideMyClass(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // A GET with an empty map; the reply is parsed as a LIST of GuideMyClassModel.
        new RequestUtil<GuideMyClassModel>().getRequest(context, VolleyGetRequest.DataType.LIST, map, "xsgl/wdxy/query", GuideMyClassModel.class, callBack);
    }

    public static void updateRead(Context context, String id, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The id is appended unencoded to the query string, so "12" requests xsgl/wdxy/upt?id=12.
        String url = "xsgl/wdxy/upt?id=" + id;

        new RequestUtil<GuideMyClassModel>().getRequest(context, VolleyGetRequest.DataType.LIST, map, url, GuideMyClassModel.class, callBack);
    }

    public static void qsj(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // Reuses GuideMyClassModel as the element class for a GET to xsgl/xskt/qsj.
        new RequestUtil<GuideMyClassModel>().getRequest(context, VolleyGetRequest.DataType.LIST, map, "xsgl/xskt/qsj", GuideMyClassModel.class, callBack);
    }

    public static void getSearchHotWords(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // A GET with no parameters that returns the LIST of SearchHotModel for sy/rmss.
        new RequestUtil<SearchHotModel>().getRequest(context, VolleyGetRequest.DataType.LIST, map, "sy/rmss", SearchHotModel.class, callBack);
    }

    public static void searchDataListByWord(Context context, int page, int pageSize, String keyWords, String sort,
                                            String sortName, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));//用户id
        map.put("page", "" + page);//当前页
        map.put("limit", "" + pageSize);//当前页大小
        map.put("keyword", "" + keyWords);//关键字
        // sort and sortName are stored raw, so null values stay null; the other four fields are
        // converted.
        map.put("sort", sort);
        map.put("sortName", sortName);
        new RequestUtil<NewGoodsJsonModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "sy/spss", NewGoodsJsonModel.class, callBack);
    }

    public static void getSecondList(Context context, String categoryId, int page, int pageSize,
                                     int isOnsale, int isActivity, int sort, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));//用户id
        map.put("roleId", "" + SharedpreferencesUtil.getRoleID(context));
        map.put("page", "" + page);//当前页
        map.put("limit", "" + pageSize);//当前页大小
        map.put("id", "" + categoryId);//商品id
        // owner is "1" only when isOnsale is 1 and otherwise the empty string, so isOnsale 2 sends
        // owner="" and not "2". isCoupon follows the same rule with isActivity.
        map.put("owner", "" + (isOnsale == 1 ? "1" : ""));//1是上架2是下架
        map.put("isCoupon", "" + (isActivity == 1 ? "1" : ""));//是否有活动0 无活动 1有活动
        map.put("sort", "" + sort);//0 默认  1 优惠券金额大到小 2 优惠券金额小到大 3佣金金额大到小  4佣金金额小到大
        new RequestUtil<NewGoodsJsonModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "sy/fl/fl", NewGoodsJsonModel.class, callBack);
    }

    public static void getSecondGGList(Context context, String linkType, int page, int pageSize, String url,
                                       int activitySort, String activityId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        map.put("linkType", "" + linkType);//linkType
        map.put("roleId", "" + SharedpreferencesUtil.getRoleID(context));
        map.put("page", "" + page);//当前页
        map.put("limit", "" + pageSize);//当前页大小
        map.put("url", "" + url);//商品subUnionId
        map.put("sort", "" + activitySort);//0 默认 1 佣金金额大到小 2 佣金金额小到大 3销量大到小  4销量小到大
        // The same activityId is sent twice, under skuIds and under id.
        map.put("skuIds", "" + activityId);//物料id
        map.put("id", "" + activityId);//物料id
        new RequestUtil<NewGoodsJsonModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "ejcd/ejym/ejym", NewGoodsJsonModel.class, callBack);
    }

    /**
     * Posts to the same path as getSecondGGList, but without id, with sort as a string, and with
     * the reply parsed as MrbkModel.
     */
    public static void getAdSecondList(Context context, String skuIds, String linkType, int page, int pageSize, String url, String sort, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        map.put("linkType", "" + linkType);//linkType
        map.put("roleId", "" + SharedpreferencesUtil.getRoleID(context));
        map.put("page", "" + page);//当前页
        map.put("limit", "" + pageSize);//当前页大小
        map.put("url", "" + url);//商品subUnionId
        map.put("sort", "" + sort);//0 默认 1 佣金金额大到小 2 佣金金额小到大 3销量大到小  4销量小到大
        map.put("skuIds", "" + skuIds);//物料id
        new RequestUtil<MrbkModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "ejcd/ejym/ejym", MrbkModel.class, callBack);
    }

    public static void getSearchHistoryWords(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the user id is sent; the reply is a LIST of SearchWordModel.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<SearchWordModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/ssls", SearchWordModel.class, callBack);
    }

    public static void addSearchHistoryWrod(Context context, String keyword, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the keyword is sent, under contents; the user id is not included.
        map.put("contents", "" + keyword);

        new RequestUtil<SearchWordModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/sslsAdd", SearchWordModel.class, callBack);
    }

    public static void deleteSearchHistoryWrod(Context context, String idList, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // idList is forwarded as the caller built it, so this method does not fix its format.
        map.put("idList", "" + idList);

        new RequestUtil<SearchWordModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/sslsDelete", SearchWordModel.class, callBack);
    }

    public static void deleteAllSearchHistoryWrod(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Keyed by user id alone, so the whole history of the current user is targeted.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<SearchWordModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/sslsDeleteAll", SearchWordModel.class, callBack);
    }

    public static void getMyInfo(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The user id is sent under userId, whereas several other calls use the key mbId for the
        // same value.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wdxx", MyInfoModel.class, callBack);
    }

    //我的导师
    public static void getMyTutor(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // No fields; the reply is parsed as MyTutorModel.
        new RequestUtil<MyTutorModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/zsds/zsds", MyTutorModel.class, callBack);
    }

    //在线客服
    public static void getOnlineService(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // Uses MyTutorModel as the reply class as well, with no fields sent.
        new RequestUtil<MyTutorModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/zxkf/zxkf", MyTutorModel.class, callBack);
    }

    public static void bindWX(Context context, String code, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // Sends the WeChat authorisation code with the user id to wd/grsz/grszWxBd.
        map.put("code", "" + code);

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/grszWxBd", MyInfoModel.class, callBack);
    }

    public static void unbindWX(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        // Only the user id is needed to unbind.
        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/grszWxJb", MyInfoModel.class, callBack);
    }

    public static void sendFeedback(Context context, String content, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // The feedback text goes under content together with the user id.
        map.put("content", "" + content);

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/yjfktj", MyInfoModel.class, callBack);
    }

    public static void getFeedbackList(Context context, String status, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the user id is placed in the map; the reply is read as a LIST of MyInfoModel.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/grsz/yjfklb", MyInfoModel.class, callBack);
    }

    public static void setNickName(Context context, String nickname, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // Sends the new nickname with the user id to wd/grsz/xgnc.
        map.put("nickname", "" + nickname);

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/xgnc", MyInfoModel.class, callBack);
    }

    public static void bindZFB(Context context, String zfbName, String zfbNumber, String mobile, String yzm, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("zfbName", "" + zfbName);
        map.put("zfbNumber", "" + zfbNumber);
        map.put("mobile", "" + mobile);
        // yzm is masked to *** by logUrl, while the account fields are logged in clear.
        map.put("yzm", "" + yzm);

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/zfbBd", MyInfoModel.class, callBack);
    }

    public static void shopTxZfb(Context context, String name, String zfbNumber, String money, String type, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("name", "" + name);
        // The account number is sent under the key alipay, and mobile is always the empty string.
        map.put("alipay", "" + zfbNumber);
        map.put("money", "" + money);
        map.put("mobile", "");
        map.put("type", "" + type);

        new RequestUtil<LoginSMSModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/tx/tx", LoginSMSModel.class, callBack);
    }

    public static void shopTxwa(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // No fields; the reply is parsed as TxModel.
        new RequestUtil<TxModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/tx/txwa", TxModel.class, callBack);
    }

    public static void setPhoneNum(Context context, String pwd, String mobile, String yzm, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // The password passes through MyCommonUtils.signPasswordByJava before it is stored, and
        // logUrl masks it under the key password anyway.
        map.put("password", "" + MyCommonUtils.signPasswordByJava(pwd));
        map.put("mobile", "" + mobile);
        map.put("yzm", "" + yzm);

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/xgsjh", MyInfoModel.class, callBack);
    }

    public static void setOrderHide(Context context, String status, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // status is sent under isOrderHide.
        map.put("isOrderHide", "" + status);

        new RequestUtil<MyInfoModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/grsz/ddys", MyInfoModel.class, callBack);
    }

    public static void getHisttoryDataList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The reply is parsed as a LIST of HistoryModel, the same class used by the add and delete
        // history calls.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<HistoryModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/lljl", HistoryModel.class, callBack);
    }

    public static void getProblemList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // No fields; the reply is a LIST of ProblemModel.
        new RequestUtil<ProblemModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/cjwt/cjwt", ProblemModel.class, callBack);
    }

    public static void getSharePicList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // The three values read from UserInfo.getInstance().user require that user to be loaded; a
        // null user throws before anything is queued.
        map.put("referralCode", "" + UserInfo.getInstance().user.getReferralCode());
        map.put("imgUrl", "" + UserInfo.getInstance().user.getImageUri());
        map.put("nickname", "" + UserInfo.getInstance().user.getNickname());

        new RequestUtil<ShareFriendModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/yqhy/yqhy", ShareFriendModel.class, callBack);
    }

    public static void getCreatGroupData(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        // Reuses ProblemModel as the reply class for a LIST from xsgl/xskt/jqsj.
        new RequestUtil<ProblemModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "xsgl/xskt/jqsj", ProblemModel.class, callBack);
    }

    public static void addHisttoryData(Context context, String goodsId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("goodsId", "" + goodsId);

        // Uses noCallBack, so callers learn nothing about the outcome of adding a history entry.
        new RequestUtil<HistoryModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/lljlAdd", HistoryModel.class, noCallBack);
    }

    public static void deleteHisttoryDataList(Context context, String list, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // idList is forwarded unchanged together with the user id.
        map.put("idList", "" + list);

        new RequestUtil<HistoryModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/lljlDelete", HistoryModel.class, callBack);
    }

    public static void deleteHisttoryDataAll(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Keyed only by the user id, so all history of the current user is targeted.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<HistoryModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/lljlDeleteAll", HistoryModel.class, callBack);
    }


    public static void myCollectDataList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        // The reply is a LIST of CollectionModel for the current user.
        new RequestUtil<CollectionModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/wdsc", CollectionModel.class, callBack);
    }

    public static void addCollectData(Context context, String goodsId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("goodsId", "" + goodsId);

        // Sends user id and goods id to wd/wdscAdd, parsing the LIST reply with HistoryModel
        // rather than CollectionModel.
        new RequestUtil<HistoryModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/wdscAdd", HistoryModel.class, callBack);
    }

    public static void deleteCollectData(Context context, String list, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // idList is forwarded as the caller built it, next to the user id.
        map.put("idList", "" + list);

        new RequestUtil<CollectionModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/wdscDelete", CollectionModel.class, callBack);
    }

    public static void deleteCollectDataAll(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Keyed only by the user id, so every collected item of the current user is targeted.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<CollectionModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/wdscDeleteAll", CollectionModel.class, callBack);
    }


    public static void getOrderDataList(Context context, int page, int pageSize, String source, String type, String status, String payDate, String startDate, String endDate, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The same stored id is sent twice, under mbId and under userId.
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);
        map.put("subUnionId", "" + source);
        map.put("type", "" + type);//订单模块  0为全部  1为已结算  2为待结算  3为失效
        // user_level is stored without "" +, so a null level stays null, and UserInfo's user must
        // be loaded or this line throws.
        map.put("user_level", UserInfo.getInstance().user.getUserLevel());
        map.put("validCode", "" + status);//状态 -1全部 -2失效订单 -3失效订单会拆分为下面7个状态 内部参数，不提供给客户端
        map.put("payMonth", "" + payDate);//月份 格式yyyyMM 2018年3月－＞ 201803
        map.put("orderTimeStar", "" + startDate);//起始时间 格式：yyyy-MM-DD 2018-11-01 1:00:00
        map.put("orderTimeEnd", "" + endDate);//截取时间 格式：yyyy-MM-DD 2018-11-07 23:59:59

        new RequestUtil<OrderModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/dd/wddd", OrderModel.class, callBack);
    }

    //信息
    public static void getAnnouncementList(Context context, int page, int pageSize, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        map.put("page", "" + page);
        map.put("limit", "" + pageSize);
        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/ptgg", MessageModel.class, callBack);
    }

    /**
     * The arguments map to the keys qzfType, zfzType and sousuo, in that order.
     */
    public static void getFansList(Context context, String position, String status, String search, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("userLevel", "" + SharedpreferencesUtil.getUserLevel(context));
        map.put("qzfType", "" + position);
        map.put("zfzType", "" + status);
        map.put("sousuo", "" + search);

        new RequestUtil<FansModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/fs/fs", FansModel.class, callBack);
    }

    public static void getXttzList(Context context, int page, int pageSize, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Pages through wd/xx/xttz with the user id; page and limit are sent as decimal strings.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);

        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/xttz", MessageModel.class, callBack);
    }

    public static void getJltzList(Context context, int page, int pageSize, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Same fields as getXttzList, sent to wd/xx/jltz instead.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);

        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/jltz", MessageModel.class, callBack);
    }

    public static void getUnReadNum(Context context, String status, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // status is sent under type.
        map.put("type", "" + status);

        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/tzsl", MessageModel.class, callBack);
    }


    public static void setAllReaded(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the user id is sent, so the read marking applies to that user as a whole.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/qbyd", MessageModel.class, callBack);
    }

    public static void deleteAllMessage(Context context, String status, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // status is sent under type, as in getUnReadNum.
        map.put("type", "" + status);

        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/qbsc", MessageModel.class, callBack);
    }

    public static void deleteMessage(Context context, String id, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Deletes one message by its id; no user id is sent.
        map.put("id", "" + id);

        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/dtsc", MessageModel.class, callBack);
    }

    public static void readMessage(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);

        // Uses noCallBack, so a failed read marking is silent apart from the shared 401 and
        // network handling.
        new RequestUtil<MessageModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/xx/dtyd", MessageModel.class, noCallBack);
    }

    public static void loginOut(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // An empty POST whose reply is parsed as NewGoodsModel. A 401 here also triggers the local
        // logout in MyResponseListener.
        new RequestUtil<NewGoodsModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "appLogout", NewGoodsModel.class, callBack);
    }

    public static void getMyADPic(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The role id goes under the snake-case key role_id here, but under roleId in other calls.
        map.put("role_id", "" + SharedpreferencesUtil.getRoleID(context));

        new RequestUtil<MyADPicModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd", MyADPicModel.class, callBack);
    }

    //世外
    public static void getMySW(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // No fields; the reply is parsed as SwShowModel.
        new RequestUtil<SwShowModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/showSwzq", SwShowModel.class, callBack);
    }

    //商家
    public static void getMyShop(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // Shares SwShowModel with getMySW but posts to wd/showSp.
        new RequestUtil<SwShowModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/showSp", SwShowModel.class, callBack);
    }

    public static void getGuideMateria(Context context, int page, int limit, String type, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // This GET builds its query into the path with no encoding: page 2, limit 10 and type "1"
        // give xsgl/scfx?mbId=<id>&page=2&limit=10&type=1, so type must already be URL-safe.
        String url = "xsgl/scfx?mbId=" + SharedpreferencesUtil.getUserID(context)
                + "&page=" + page
                + "&limit=" + limit
                + "&type=" + type;
        new RequestUtil<GuideMateriaModel>().getRequest(context, VolleyGetRequest.DataType.JSON, map, url, GuideMateriaModel.class, callBack);
    }

    public static void getGuideMateriaImg(Context context, String id, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // The id argument is sent under the key imageUrl.
        map.put("imageUrl", "" + id);

        new RequestUtil<GuideMateriaModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "xsgl/scfx/img", GuideMateriaModel.class, callBack);
    }

    public static void guideMateriaLike(Context context, String id, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // Sends user id and item id to xsgl/scfx/like, with the reply parsed as GuideMateriaModel.
        map.put("id", "" + id);

        new RequestUtil<GuideMateriaModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "xsgl/scfx/like", GuideMateriaModel.class, callBack);
    }

    public static void getGoods(Context context, String sort, int page, int pageSize, String contentId, String title, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();

        // Only page and limit go into the map for goods.
        map.put("page", "" + page);
        map.put("limit", "" + pageSize);

        new RequestUtil<GoodsModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "goods", GoodsModel.class, callBack);
    }

    public static void getShowYi(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the user id is sent; the reply is a single ShouYiModel.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<ShouYiModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/shouyi/shouyi", ShouYiModel.class, callBack);
    }


    public static void getSwShowYi(Context context, int page, int limit, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Pages with page and limit next to the user id; the reply is parsed as ShowYiListModel.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("page", "" + page);
        map.put("limit", "" + limit);

        new RequestUtil<ShowYiListModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/shouyi/swzqsy", ShowYiListModel.class, callBack);
    }


    public static void getYgsymx(Context context, String type, String beginTime, String endTime, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("type", "" + type);
        // beginTime is sent under the key starTime.
        map.put("starTime", "" + beginTime);
        map.put("endTime", "" + endTime);

        new RequestUtil<ShowYiListModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/shouyi/ygsymx", ShowYiListModel.class, callBack);
    }


    public static void getTxjlList(Context context, int page, int limit, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        // moneyType is fixed at "0" for every request.
        map.put("moneyType", "0");

        new RequestUtil<ShowYiListModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/shouyi/txjl", ShowYiListModel.class, callBack);
    }


    public static void getSymxList(Context context, String type, int page, int limit, String date, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // type is sent under status and date under dateTime.
        map.put("status", "" + type);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("dateTime", "" + date);

        new RequestUtil<ShowYiListModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/shouyi/symx", ShowYiListModel.class, callBack);
    }


    public static void getSyFansList(Context context, String roleId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + roleId);

        // Posts to wd/fs/fssy and reads a LIST of ShowYiListModel.
        new RequestUtil<ShowYiListModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/fs/fssy", ShowYiListModel.class, callBack);
    }

    //世外公告
    public static void getSwGongGaoList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the user id is sent; the reply is a LIST of SwGongGaoModel.
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        new RequestUtil<SwGongGaoModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/swzq/getNoticeList", SwGongGaoModel.class, callBack);
    }


    //世外我的旧版
    public static void getSwWdjdList(Context context, int type, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // The int type is sent as a decimal string under status.
        map.put("status", "" + type);

        new RequestUtil<SwWdjdModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/swzq/myTaskList", SwWdjdModel.class, callBack);
    }

    //世外根据不同版块获取K列表
    public static void getSwMoneyList(Context context, int swType, int classifyId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // A classifyId of 0 leaves type out: 0 sends only mbId and area, while 5 also sends
        // type=5.
        if (classifyId != 0)
            map.put("type", "" + classifyId); //版块id
        map.put("area", "" + swType); //世外版块

        new RequestUtil<SwModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/swzq/getMoneyList", SwModel.class, callBack);
    }

    public static void getSwMemberInfo(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));

        // The reply class is the nested MyInfoModel.User, which must extend BaseModel to meet
        // RequestUtil's bound.
        new RequestUtil<MyInfoModel.User>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/getMemberInfo", MyInfoModel.User.class, callBack);
    }

    public static void getSwMoneyInfo(Context context, String detailId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // detailId is sent under moneyId.
        map.put("moneyId", "" + detailId);

        new RequestUtil<SwDetailModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/getMoneyInfo", SwDetailModel.class, callBack);
    }

    public static void getSwTaskInfo(Context context, String taskId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // Here the id goes under taskId, whereas acceptTask sends its id under moneyId.
        map.put("taskId", "" + taskId);

        new RequestUtil<SwDetailModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/getTaskInfo", SwDetailModel.class, callBack);
    }

    public static void acceptTask(Context context, String taskId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // The taskId argument is sent under the key moneyId.
        map.put("moneyId", "" + taskId);

        new RequestUtil<SwDetailModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/acceptTask", SwDetailModel.class, callBack);
    }

    public static void getCaptcha(Context context, String phoneNum, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // Sends the phone number under mobile with the user id to wd/swzq/getCaptcha.
        map.put("mobile", "" + phoneNum);

        new RequestUtil<SwDetailModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/getCaptcha", SwDetailModel.class, callBack);
    }

    public static void startTask(Context context, String taskId, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // Sends the task id under taskId, matching getSwTaskInfo.
        map.put("taskId", "" + taskId);

        new RequestUtil<SwDetailModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/startTask", SwDetailModel.class, callBack);
    }

    public static void shareQrCode(Context context, String path, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbId", "" + SharedpreferencesUtil.getUserID(context));
        // The path argument is sent under the key url.
        map.put("url", "" + path);

        new RequestUtil<SwDetailModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/swzq/shareQrCode", SwDetailModel.class, callBack);
    }

    public static void getSignList(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        // Posts to the same path as getQdld, but parses the reply as SignModel instead of
        // NewSignModel.
        new RequestUtil<SignModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/qdld/getQdld", SignModel.class, callBack);
    }

    public static void sign(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        // The reply is read as a LIST of SignTodayModel.
        new RequestUtil<SignTodayModel>().postRequest(context, VolleyPostRequest.DataType.LIST, map, "wd/qdld/qdld", SignTodayModel.class, callBack);
    }

    public static void repairsign(String datetime, Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));
        // datetime is stored raw, so a null date stays null in the map.
        map.put("day", datetime);
        Log.e("RepairSign", SharedpreferencesUtil.getUserID(context) + "--" + datetime);
        new RequestUtil<SignModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/qdld/bq", SignModel.class, callBack);
    }

    public static void getQdld(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        // Same path and fields as getSignList, parsed as NewSignModel.
        new RequestUtil<NewSignModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/qdld/getQdld", NewSignModel.class, callBack);
    }

    public static void signhistory(Context context, NetWorkCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedpreferencesUtil.getUserID(context));

        // Only the user id is sent; the reply is parsed as SignHistoryModel.
        new RequestUtil<SignHistoryModel>().postRequest(context, VolleyPostRequest.DataType.JSON, map, "wd/qdld/lsqd", SignHistoryModel.class, callBack);
    }

    private static String checkString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private static HashMap<String, String> getParams(Context context, String interfaceName, String url) {

        HashMap<String, String> map = new HashMap<>();
        LogUtil.logError("valueStr = " + url);
        map.put("place", "android");
        map.put("version", AppUtil.getVersionName(context));
        return map;
    }

    private static String mapToJson(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Bounding T to BaseModel lets the listeners call getCode and setApiName on any reply. Each
     * call builds new listener objects, so no state is shared between requests. Both listeners
     * later cast the context to Activity, on 401 and on network errors, so callers should pass an
     * Activity.
     */
    private static class RequestUtil<T extends BaseModel> {

        public void postRequest(Context context, VolleyPostRequest.DataType dataType, final HashMap<String, String> map, final String APIName, Class<T> cls,
                                NetWorkCallBack callBack) {

            // The error listener is built before the request so it can be handed the request
            // afterwards for the retry button.
            MyResponseErrorListener listener = new MyResponseErrorListener(context, APIName, callBack);//错误回调

            // The full URL is BASE_URL + APIName; the anonymous subclass supplies the map as the
            // request's parameters.
            VolleyPostRequest postRequest = new VolleyPostRequest<T>(dataType, BASE_URL + APIName, cls, new MyResponseListener(context, APIName, callBack), listener, context) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Logs the fields each time getParams is called, with password and yzm masked.
                    logUrl(map);
                    return map;
                }
            };
            // Volley's response cache is turned off, so every call reaches the server.
            postRequest.setShouldCache(false);

            // The request is set before it is queued, so the retry handler already holds it when
            // an error comes back.
            listener.setRequst(postRequest);
            VolleyUtil.getQueue(context).add(postRequest);
        }

        public void getRequest(Context context, VolleyGetRequest.DataType dataType, HashMap<String, String> map, String APIName, Class<T> cls,
                               NetWorkCallBack callBack) {
            // No setRequst call exists on this path, so for GET requests the retry button's
            // handler has no request to re-queue.
            VolleyGetRequest getRequest = new VolleyGetRequest<T>(dataType, BASE_URL + APIName, cls, new MyResponseListener(context, APIName, callBack),
                    new MyResponseErrorListener(context, APIName, callBack), context);
            // Caching is off here too, so repeated GETs are never answered from Volley's cache.
            getRequest.setShouldCache(false);
            VolleyUtil.getQueue(context).add(getRequest);
        }
    }



    private static void logUrl(HashMap<String, String> map) {
        String key; // 键
        String value; // 值
        // Walks the map in HashMap order, which is not insertion order, to build a key=value list
        // joined by &.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (it.hasNext()) {
            // The counter only stops a & from being written before the first pair.
            if (i != 0) buffer.append("&");
            Map.Entry<String, String> entry = it.next();
            key = entry.getKey();
            // A null value is logged as the text null, so URLEncoder is never handed null.
            value = (null == entry.getValue()) ? "null" : entry.getValue();
            // 密码和验证码不写入日志
            if ("password".equals(key) || "yzm".equals(key)) value = "***";
            buffer.append(key);
            buffer.append("=");
            try {
                // URLEncoder leaves * unchanged, so masked values still read ***; a space becomes
                // + in the log.
                buffer.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch is not reached in
                // practice; if it were, the pair would be logged as key= with no value.
                e.printStackTrace();
            }
            i++;
        }
        // For a map holding type=1 and password=abc, the log reads params=> followed by
        // type=1&password=*** in whatever order the HashMap gives.
        LogUtil.logDebug("params=>" + buffer);
    }

    /**
     * Handles replies that Volley parsed into T, routing them by the code field rather than by
     * HTTP status.
     */
    public static class MyResponseListener<T extends BaseModel> implements Response.Listener<T> {

        NetWorkCallBack callBack;
        String method;
        Context context;

        public MyResponseListener(Context context, String method, NetWorkCallBack callBack) {
            this.callBack = callBack;
            this.method = method;
            this.context = context;
        }

        @Override
        public void onResponse(T response) {
            // Only code 200 counts as success; apiName is stamped first, so the callback sees
            // which path produced the object, just as onFail gets it through method.
            if (response.getCode() == 200) {
                response.setApiName(method);

                callBack.onSuccess(response);
            } else {
                // A 401 on any path other than qdgg or mbLogin calls onFail first and then logs
                // out and opens login; for qdgg and mbLogin it only calls onFail.
                if (response.getCode() == 401 && !TextUtils.equals(method, "qdgg") && !TextUtils.equals(method, "mbLogin")) {
                    callBack.onFail(method, new ErrorConnectModel(response));
                    // The cast needs the context to be an Activity; any other Context throws
                    // ClassCastException here, after onFail has already run.
                    LoginUtil.loginOut((Activity) context);
                    LoginUtil.goLogin(context);


                } else {
                    // Codes other than 200 and 401, and a 401 on the exempt paths, reach the
                    // callback wrapped in ErrorConnectModel.
                    callBack.onFail(method, new ErrorConnectModel(response));
                }
            }
        }
    }

    /**
     * Handles transport-level failures from Volley. For POSTs it holds the request so the user can
     * retry from the NetAlert.
     */
    public static class MyResponseErrorListener<T extends BaseModel> implements Response.ErrorListener {

        NetWorkCallBack callBack;
        String method;
        Context context;
        /**
         * Stays null for GET requests, because only postRequest calls setRequst.
         */
        VolleyPostRequest<T> postRequest;
        NetAlert netAlert;

        public MyResponseErrorListener(Context context, String method, NetWorkCallBack callBack) {
            this.context = context;
            this.callBack = callBack;
            this.method = method;
            // A NetAlert is built with each request's listener, even if the request never fails.
            this.netAlert = new NetAlert(context);
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            LogUtil.logError("onErrorResponse error = " + volleyError);

            // The button handler adds the same request object to the queue again. A retry that
            // succeeds then calls onSuccess after onFail has already run for the first failure.
            netAlert.setOnBtnClickListene(new NetAlert.OnBtnClickListener() {
                @Override
                public void onClick() {
                    if (postRequest != null) {
                        VolleyUtil.getQueue(context).add(postRequest);
                    }
                }
            });

            // Matches on the error's string form, which starts with the class name, so
            // com.android.volley.TimeoutError passes, while a ServerError passes only if its
            // message contains one of the words. The alert is skipped if the Activity is
            // finishing.
            if ((volleyError.toString().contains("TimeoutError") || volleyError.toString().contains("NoConnectionError") ||
                    volleyError.toString().contains("NetworkError")) && !((Activity) context).isFinishing()) {
                netAlert.show();
            }
            // onFail is called for every error, whether or not the alert was shown.
            callBack.onFail(method, VolleyErrorUtil.disposeErrorModel(volleyError));
        }

        /**
         * Called by RequestUtil.postRequest before queuing; the stored request is what the retry
         * button re-adds.
         */
        public void setRequst(VolleyPostRequest<T> postRequest) {
            this.postRequest = postRequest;
        }
    }
}
