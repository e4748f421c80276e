/*
 * A dialog builds a WeChat share sheet for one of five payload kinds, chosen by a type string, and
 * parses the data string into the goods fields. A tap on a button posts a permission request
 * through EventBus, and the success callback sends the share through one of several methods.
 * onCreate must run before any share: it creates the static IWXAPI and binds the views that
 * onClick and the send methods use. Image shares go through files in the "shareData" folder of the
 * app's external files directory. Each file is either drawn from the layout or downloaded with
 * Glide, and is passed to WeChat as a FileProvider URI when both version checks pass, otherwise as
 * a plain path.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u2351963737.vky.R;
import com.ixmelia.lib.util.PhoneUtil;
import com.ixmelia.lib.util.RadiusBackgroundSpan;
import com.lannetia.shengxinhui.event.SharePermissionEvent;
import com.lannetia.shengxinhui.holder.GuideNewbieHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.FileUtil;

/**
 * The dialog listens to its own buttons and holds the state of one share. One init method fills
 * the goods fields in onCreate, and onClick and the send methods read them, so the fields stay
 * null when data is empty or the JSON lacks a key.
 */
public class ShareUtil extends Dialog implements View.OnClickListener {
  private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
  private String goodsUri;
  private String goodsName;
  private String goodsImage;
  private String goodsPrice;
  private String goodsOldPrice;

  private String goodsShortUrl;
  private String goodsContent;
  private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
  LinearLayout llCopy, llDown, llFriend, llQuan;
  TextView tvCannel;
  View viewShare;
  ImageView ivGoods, ivScan;
  TextView tvGoodsName, tvGoodsPrice;

  private String data;
  private String type;
  private String yezqurl;

  private Context context;
  /**
   * Scene stored by the "mb" path before registerApp. sendWxFriendWebPackage takes only an open
   * id, so it reads the scene from here.
   */
  int nShareType = 0;
  /**
   * Created with the looper of the thread that builds the dialog, so handleMessage can set ivGoods
   * there. When the download failed, msg.obj is null and the image is cleared.
   */
  private Handler mhandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ivGoods.setImageBitmap((Bitmap) msg.obj);
    }
  };
  /**
   * Started on its own thread from initGoodsShare, because getImage blocks on network I/O. The
   * bitmap is handed back through mhandler.
   */
  Runnable mrunnable = new Runnable() {
    @Override
    public void run() {
      Bitmap bmImg = getImage();
      Message message = new Message();
      message.obj = bmImg;
      mhandler.sendMessage(message);
    }
  };

  /**
   * Only this constructor sets context, type and data, which onCreate and every share path read.
   */
  public ShareUtil(Context context, String type, String data) {
    super(context, R.style.custom_dialog2);
    this.context = context;
    this.data = data;
    this.type = type;
  }

  public ShareUtil(Context context, int themeResId) {
    super(context, themeResId);
  }

  protected ShareUtil(Context context, boolean cancelable, OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_share_goods);
    // api is static, so each new dialog replaces the instance that all dialogs share.
    api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);

    // The window covers the whole screen, dims what lies behind it by 0.3, is pinned to the top
    // and has its decor padding removed, so the layout reaches the edges.
    Window window = this.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.dimAmount = 0.3f;
    window.setAttributes(params);
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setGravity(Gravity.TOP);

    llCopy = findViewById(R.id.ll_share_copy);
    llDown = findViewById(R.id.ll_share_down);
    llFriend = findViewById(R.id.ll_share_wx_friend);
    llQuan = findViewById(R.id.ll_share_quan);
    tvCannel = findViewById(R.id.tv_share_cannel);
    ivGoods = findViewById(R.id.iv_share_goods);
    ivScan = findViewById(R.id.iv_share_scan);
    tvGoodsName = findViewById(R.id.tv_share_name);
    tvGoodsPrice = findViewById(R.id.tv_share_price);
    viewShare = findViewById(R.id.view_share);


    tvCannel.setOnClickListener(this);
    llCopy.setOnClickListener(this);
    llDown.setOnClickListener(this);
    llFriend.setOnClickListener(this);
    llQuan.setOnClickListener(this);
    // "goods" keeps the rendered card (viewShare) and all buttons. "sw" keeps only the two WeChat
    // targets. "hd", "mb" and "yezq" hide the card and the download button. Any other type parses
    // nothing and leaves every view visible.
    if (type.equals("goods")) {
      initGoodsShare();
    } else if (type.equals("sw")) {
      viewShare.setVisibility(View.GONE);
      llCopy.setVisibility(View.GONE);
      llDown.setVisibility(View.GONE);
      initSwData();
    } else if (type.equals("hd")) {
      viewShare.setVisibility(View.GONE);
      llDown.setVisibility(View.GONE);
      initHdShare();
    } else if (type.equals("mb")) {
      viewShare.setVisibility(View.GONE);
      llDown.setVisibility(View.GONE);
      initMbShare();
    } else if (type.equals("yezq")) {
      viewShare.setVisibility(View.GONE);
      llDown.setVisibility(View.GONE);
      inityezqShare();
    }
  }
  /**
   * Registers the app id and sends a SendAuth request with the listed scopes. The share itself is
   * not sent here; the scene was already stored in nShareType for sendWxFriendWebPackage.
   */
  public void registerApp(){
    if (api == null) {
      api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
    }
    api.registerApp(WX_APP_ID);

    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
    req.state = "none";
    api.sendReq(req);
  }
  @Override
  public void onClick(View view) {
    // Looks up the same four button views that onCreate already bound.
    llCopy = findViewById(R.id.ll_share_copy);
    llDown = findViewById(R.id.ll_share_down);
    llFriend = findViewById(R.id.ll_share_wx_friend);
    llQuan = findViewById(R.id.ll_share_quan);
    switch (view.getId()) {
      case R.id.tv_share_cannel:
        dismiss();
        break;
      case R.id.ll_share_copy:
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        Log.e("Lumo",type);
        // "yezq" copies its own URL, yezqurl, and returns early, so the goods text below is never
        // built for it.
        if (type.equals("yezq")){
          cm.setText(goodsName+"\n"+goodsContent+"\n"+yezqurl);
          AlertUtil.showToast(context, "\u590d\u5236\u6210\u529f");
          return;
        }
        // This default text serves "goods". "hd" copies only goodsName, which already holds name,
        // copy text and link, and "mb" replaces the text with name, content and URL. The copy
        // button is hidden for "sw".
        String copyText = goodsName + "\n" + "\u4eac\u4e1c\u4ef7\uff1a" + goodsPrice + "\n" + "\u5238\u540e\u4ef7\uff1a" + goodsOldPrice + "\n" + "\u9886\u5238\u62a2\u8d2d\uff1a" + goodsShortUrl;
        if (type.equals("hd")) {
            copyText = goodsName;
        } else if (type.equals("mb")) {
            copyText = goodsName + "\n" +goodsContent+"\n" + goodsUri;
        }
        cm.setText(copyText);
        AlertUtil.showToast(context, "\u590d\u5236\u6210\u529f");
        break;
      case R.id.ll_share_down:
        // 100 marks a download. The values 0 and 1 passed below are the SDK's chat and moments
        // scenes and reach the send methods as req.scene.
        cheakPermission(100);
        break;
      case R.id.ll_share_wx_friend:
        if (type.equals("sw")||type.equals("yezq")) {
            cheakPermission(0);
        } else {
            cheakPermission(0);
        }
        break;
      case R.id.ll_share_quan:
          if (type.equals("sw")||type.equals("yezq")) {
              cheakPermission(1);
          } else {
              cheakPermission(1);
          }
        break;
    }
  }
  /**
   * Does not request permissions itself. It posts a SharePermissionEvent that carries a listener,
   * and whoever handles that event calls back with the result. context must be an Activity, or the
   * cast throws ClassCastException.
   */
  private void cheakPermission(int mTargetScene){
    Activity mActivity = (Activity) context;
    EventBus.getDefault().post(new SharePermissionEvent(new PermissionListener() {
      @Override
      public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

        // The callback acts only when it is given request code 100. It then dispatches on type,
        // using mTargetScene (100, 0 or 1) as the scene or as the save flag. Example: for "goods",
        // tapping download passes 100 and saves the card to the gallery, while tapping the friend
        // button passes 0 and calls sendWxFriend with "sharegoods".
        if (requestCode == 100) {
          if (TextUtils.equals(type, "hd")) {
            sendWxFriendImageByUrl(goodsUri, mTargetScene);
            return;
          } else if (TextUtils.equals(type, "yezq")) {
            // shareyezq opens a network stream for the thumbnail, so it runs off the main thread.
            new Thread(new Runnable() {
              @Override
              public void run() {
                shareyezq(mTargetScene);
              }
            }).start();
            return;
          }else if (TextUtils.equals(type, "mb")) {
            // The "mb" path sends nothing yet. It stores the scene and starts the auth request.
            nShareType = mTargetScene;
            registerApp();
            return;
          } else if (TextUtils.equals(type, "sw")) {
            sendWxFriendText(goodsName, mTargetScene);
            return;
          } else {
              if (mTargetScene == 100) {
                  // A name such as "<millis>_goods" differs from "sharegoods", so sharePic inserts
                  // the image into the gallery and deletes the private copy.
                  viewSaveToImage(context, viewShare, System.currentTimeMillis() + "_goods");
                  AlertUtil.showToast(context, "\u56fe\u7247\u5df2\u4fdd\u5b58");
              } else {
                  sendWxFriend(context, viewShare, "sharegoods", mTargetScene);
              }
          }

        }
      }

      @Override
      public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Only permanently denied permissions open the settings dialog, with request code 103.
        // Other denials do nothing.
        if( AndPermission.hasAlwaysDeniedPermission(mActivity,deniedPermissions)){
          AndPermission.defaultSettingDialog(mActivity,103)
            .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
            .setMessage("\u6211\u4eec\u9700\u8981\u7684\u4e00\u4e9b\u6743\u9650\u88ab\u60a8\u62d2\u7edd\u6216\u8005\u7cfb\u7edf\u53d1\u751f\u9519\u8bef\u7533\u8bf7\u5931\u8d25\uff0c\u8bf7\u60a8\u5230\u8bbe\u7f6e\u9875\u9762\u624b\u52a8\u6388\u6743\uff0c\u5426\u5219\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff01")
            .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
            .show();
        }
      }
    }));
  }
  /**
   * goodsUri is attach_uri with the fixed admin base prepended. goodsName joins h_name, copy and
   * h_url on separate lines. A missing key throws, and the fields already set stay as they are.
   */
  private void initHdShare() {
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      JSONObject obj = new JSONObject(data);
      JSONObject jsonObject = obj.getJSONObject("content");
      Log.e("call__android", "callAndroid: " + jsonObject.toString());
      goodsUri = "http://api.shop.example/admin/"+jsonObject.getString("attach_uri");
      goodsName = jsonObject.getString("h_name")+"\n"+jsonObject.getString("copy")+"\n"+jsonObject.getString("h_url");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps shareUrl, mdImg, tlTitle and mdTitle to goodsUri, goodsImage, goodsName and goodsContent,
   * which sendWxFriendWebPackage later sends as a webpage with thumbnail.
   */
  private void initMbShare() {
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      JSONObject obj = new JSONObject(data);
      JSONObject jsonObject = obj.getJSONObject("content");
      Log.e("call__android", "callAndroid: " + jsonObject.toString());
      goodsUri =jsonObject.getString("shareUrl");
      goodsImage = jsonObject.getString("mdImg");
      goodsName = jsonObject.getString("tlTitle");
      goodsContent = jsonObject.getString("mdTitle");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  private void inityezqShare() {
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      Log.e("Lumo",data);
      // data is "<quoted json>--<share url>" with escaped backslashes
      String[] split = data.replace("\\", "").split("--");
      yezqurl = split[1];
      Log.e("Lumo",split[0]);
      Log.e("Lumo",split[1]);
      // The substring drops the first and last characters, the quotes around the JSON.
      JSONObject obj = new JSONObject(split[0].substring(1,split[0].length()-1));
      JSONObject jsonObject = obj.getJSONObject("content");
      Log.e("call__android", "callAndroid: " + jsonObject.toString());
      goodsUri =jsonObject.getString("shareUrl");
      goodsImage = jsonObject.getString("imgUrl");
      goodsName = jsonObject.getString("title");
      goodsContent = jsonObject.getString("ftitle");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * For "sw" the raw data is the text to share; no JSON is parsed.
   */
  private void initSwData() {
    goodsName = data;
  }
  private void initGoodsShare() {
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      JSONObject obj = new JSONObject(data);
      JSONObject jsonObject = obj.getJSONObject("content");
      Log.e("call__android", "callAndroid: " + jsonObject.toString());
      goodsUri = jsonObject.getString("shortURL");
      goodsName = jsonObject.getString("skuName");
      goodsImage = jsonObject.getString("images");
      goodsPrice = jsonObject.getString("price");
      goodsOldPrice = jsonObject.getString("lowestPrice");
      goodsShortUrl = jsonObject.getString("shortURL");
      // The image starts downloading on a worker thread. The QR code below encodes shortURL, which
      // fills both goodsUri and goodsShortUrl.
      new Thread(mrunnable).start();
      ivScan.setImageBitmap(CoreUtil.createQRCodeBitmap(goodsUri));
      String title = "\u4eac\u4e1c  " + goodsName;
      SpannableString ss = new SpannableString(title);

      // the first two characters form a small rounded label
      GuideNewbieHolder.ColorClickSpan colorClickSpan = new GuideNewbieHolder.ColorClickSpan(context.getResources().getColor(com.just.agentweb.R.color.white)) {
        @Override
        public void onClick(View widget) {
        }
      };
      // The span is built with white from the resources and its onClick is empty. Like the two
      // spans that follow, it covers only characters 0 to 2, the label prefix of the title.
      ss.setSpan(colorClickSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
      ss.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(0xffe73937, PhoneUtil.dip2px(context, 2));
      ss.setSpan(radiusBackgroundSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvGoodsName.setText(ss);
      // The price line shows lowestPrice, not price.
      tvGoodsPrice.setText("" + goodsOldPrice);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  /**
   * Only some send methods create api when it is null. sendWxFriend, shareyezq,
   * sendWxFriendWebPackage and checkVersionValid depend on onCreate having set it.
   */
  private static IWXAPI api;
  /**
   * Thumbnails are scaled to exactly 150 by 150 pixels, so the aspect ratio is not kept.
   */
  private static final int THUMB_SIZE = 150;

  /**
   * Draws the view to "<imageName>.jpg" in shareData. When both version checks pass, dstPath
   * rebuilds that same path, for example "shareData/sharegoods.jpg", and a FileProvider URI
   * readable by the WeChat package replaces the raw path.
   */
  private void sendWxFriend(Context context, View view, String imageName, int mTargetScene) {
    String bitPath = ShareUtil.viewSaveToImage(context, view, imageName);
    File file = null;
    if (checkVersionValid() && checkAndroidNotBelowR()) {
      final String dir = context.getExternalFilesDir(null) + "/" + "shareData" + "/";
      String dstPath = dir + imageName + ".jpg";
      file = new File(dstPath);
      bitPath = getFileUri(context, file);
    } else {
      file = new File(bitPath);
    }
    // A missing file is only logged, and the request is still sent.
    if (!file.exists()) {
      Log.e("mei you ", "sendWxFriend: " + file);
    }
    Log.e("TAG", "sendWxFriend: " + bitPath);
    WXImageObject imageObject = new WXImageObject();
    imageObject.setImagePath(bitPath);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imageObject;
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("img");
    req.message = msg;
    req.scene = mTargetScene;
    api.sendReq(req);
  }


  /**
   * The link is yezqurl, not goodsUri. The thumbnail is fetched from goodsImage with blocking
   * network I/O; when that fails, the page is sent without a thumbnail.
   */
  public void shareyezq(int mScene) {
    String url = goodsImage;
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = yezqurl;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = goodsName;
    msg.description = goodsContent;

    Bitmap thumb = null;
    try {
      thumb = BitmapFactory.decodeStream(new URL(url).openStream());
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (thumb != null) {
      Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
      // The downloaded original is recycled once scaled; bmpToByteArray then recycles the scaled
      // copy.
      thumb.recycle();
      msg.thumbData = bmpToByteArray(thumbBmp, true);
    }
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The transaction is plain milliseconds, without the prefix that buildTransaction adds.
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = msg;
    req.scene = mScene;
    api.sendReq(req);
  }

  /**
   * Used for "sw". The same string fills both the text object and the description, and
   * mediaTagName is a fixed string.
   */
  public void sendWxFriendText(String textStr, int mTargetScene) {
    if (api == null) {
      api = WXAPIFactory.createWXAPI(context,  WX_APP_ID, false);
    }
    WXTextObject text = new WXTextObject();
    text.text = textStr;
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = text;
    msg.description = textStr;
    msg.mediaTagName = "\u6211\u662fmediaTagName\u554a";

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("text");
    req.message = msg;
    req.scene = mTargetScene;
    api.sendReq(req);
  }

  /**
   * Glide downloads goodsImage to its cache, and the file is copied to "sharefriend" in the
   * external files directory. The copy is decoded into a thumbnail and a webpage for goodsUri is
   * sent with scene nShareType and the given open id. Returning false lets Glide go on with its
   * normal handling. preload() starts the load without a target view.
   */
  public void sendWxFriendWebPackage(String openId) {
    Log.e("========","sendWxFriendWebPackage ");
    Glide.with(context).downloadOnly().load(goodsImage).listener(new RequestListener<File>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        Toast.makeText(context, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
        return false;
      }

      @Override
      public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

        File file = new File(context.getExternalFilesDir(null), "sharefriend");
        if (FileUtil.copy(resource.getAbsolutePath(), file.getAbsolutePath())) {
          context.sendBroadcast(new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.parse("file://" + file.getAbsolutePath())));
          WXWebpageObject webpage = new WXWebpageObject();
          webpage.webpageUrl = goodsUri;
          WXMediaMessage msg = new WXMediaMessage(webpage);
          msg.title = goodsName;
          msg.description = goodsContent;
          Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
          Log.e("========","sendWxFriendWebPackage "+bmp);
          Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
          bmp.recycle();
          msg.thumbData = bmpToByteArray(thumbBmp, true);
          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.transaction = buildTransaction("webpage");
          req.message = msg;
          req.scene = nShareType;
          req.userOpenId = openId;
          api.sendReq(req);
        } else {
          AlertUtil.showToast(context, "\u5206\u4eab\u5931\u8d25");
        }
        return false;
      }
    }).preload();
  }

  /**
   * Used for "hd" with goodsUri, which holds an image URL. The download is copied to
   * shareData/sharefriend.jpg and shared as an image, through a FileProvider URI or a plain path
   * as the version checks decide.
   */
  public void sendWxFriendImageByUrl(String imageUrl, int mTargetScene) {
    Log.e("", "sendWxFriendImageByUrl: " + imageUrl+mTargetScene);
    if (api == null) {
      api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
    }
    Glide.with(context).downloadOnly().load(imageUrl).listener(new RequestListener<File>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        Toast.makeText(context, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
        return false;
      }

      @Override
      public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        File file = new File(context.getExternalFilesDir(null), "/" + "shareData" + "/sharefriend.jpg");
        if (FileUtil.copy(resource.getAbsolutePath(), file.getAbsolutePath())) {
          context.sendBroadcast(new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.parse("file://" + file.getAbsolutePath())));
          String bitPath;
          if (checkVersionValid() && checkAndroidNotBelowR()) {
            bitPath = getFileUri(context, file);
          } else {
            bitPath = file.getAbsolutePath();
          }
          WXImageObject imageObject = new WXImageObject();
          imageObject.setImagePath(bitPath);
          WXMediaMessage msg = new WXMediaMessage();
          msg.mediaObject = imageObject;

          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.transaction = buildTransaction("img");
          req.message = msg;
          req.scene = mTargetScene;
          api.sendReq(req);
        } else {
          AlertUtil.showToast(context, "\u5206\u4eab\u5931\u8d25");
        }
        return false;
      }
    }).preload();
  }

  /**
   * bitPath is a file name inside shareData, not a full path. The bitmap is written as JPEG at
   * quality 100. mkdir creates only the last folder. Write errors are only printed, and the
   * request is still sent.
   */
  public void sendWxFriendByNativeFileName(Bitmap bitmap, String bitPath, int mTargetScene) {
    if (api == null) {
      api = WXAPIFactory.createWXAPI(context,  WX_APP_ID, false);
    }
    File file = new File(context.getExternalFilesDir(null), "shareData");
    if (!file.exists()) {
      file.mkdir();
    }
    File fileNew = new File(file, bitPath);
    Log.e("", "saveImageToGallery: " + fileNew.getAbsolutePath());
    try {
      FileOutputStream fos = new FileOutputStream(fileNew);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    String bitPathNew;
    if (checkVersionValid() && checkAndroidNotBelowR()) {
      bitPathNew = getFileUri(context, fileNew);
    } else {
      bitPathNew = fileNew.getAbsolutePath();
    }
    if (!fileNew.exists()) {
      Log.e("mei you ", "sendWxFriendByNativeFileName: " + fileNew);
    }
    Log.e("TAG", "sendWxFriendByNativeFileName: " + bitPathNew);
    WXImageObject imageObject = new WXImageObject();
    imageObject.setImagePath(bitPathNew);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imageObject;
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("img");
    req.message = msg;
    req.scene = mTargetScene;
    api.sendReq(req);
  }

  /**
   * Example: "img" gives "img" followed by the current millisecond count. null gives the count
   * alone.
   */
  private String buildTransaction(final String type) {
    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  /**
   * PNG ignores the quality of 100. With needRecycle true, bmp is unusable after the call.
   */
  public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
    if (needRecycle) {
      bmp.recycle();
    }
    byte[] result = output.toByteArray();
    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Any failure, such as a null or malformed goodsImage or a network error, is logged and returns
   * null. The call blocks, so it runs only off the main thread, as mrunnable does.
   */
  public Bitmap getImage() {
    Bitmap bitmap = null;
    try {
      URL url = new URL(goodsImage);
      InputStream is = url.openStream();
      bitmap = BitmapFactory.decodeStream(is);
      is.close();
    } catch (Exception e) {
      Log.i("mytag", "\u9519\u8bef");
    }
    return bitmap;
  }

  /**
   * Lays the view out at the given size, measures it at exactly that width and at most 10000
   * pixels high, then lays it out again at the measured size.
   */
  public static void layoutView(View v, int width, int height) {
    v.layout(0, 0, width, height);
    v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
  }

  /**
   * The view must already be laid out: a zero width or height makes createBitmap throw.
   */
  public static String viewSaveToImage(final Context context, View view, String imageName) {
    Log.e("ssh", "a");
    Bitmap bitmap = ShareUtil.loadBitmapFromView(view);
    view.destroyDrawingCache();
    return ShareUtil.sharePic(context, bitmap, imageName);
  }

  private static Bitmap loadBitmapFromView(View v) {
    int w = v.getWidth();
    int h = v.getHeight();
    // The bitmap is filled with white before drawing, so transparent parts come out white in the
    // JPEG.
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    c.drawColor(Color.WHITE);
    v.draw(c);
    return bmp;
  }

  private static String sharePic(Context context, Bitmap bitmap, String shareName) {
    // Every plain file already in shareData is deleted first, so earlier share images, including
    // sharefriend.jpg, disappear. Subfolders are left alone.
    File file = new File(context.getExternalFilesDir(null), "shareData");
    if (!file.exists()) {
      file.mkdirs();
    } else {
      for (File childFile : file.listFiles()) {
        if (childFile.isFile()) {
          childFile.delete();
        }
      }
    }
    File imageFile = new File(file, shareName + ".jpg");
    Log.e("TAG", "sharePic: " + imageFile);
    FileOutputStream output = null;
    try {
      output = new FileOutputStream(imageFile);
    } catch (FileNotFoundException e1) {
      e1.printStackTrace();
    }
    // A null bitmap returns an empty string and leaves the newly opened file empty.
    if (bitmap != null) {

      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
    } else {
      return "";
    }


    try {
      output.flush();
      output.close();
    } catch (IOException e1) {
      e1.printStackTrace();
    }
    // the goods share image stays private; anything else goes to the gallery
    if (TextUtils.equals("sharegoods",shareName)){
      return imageFile.getPath();
    }


    try {
      // The image is copied into MediaStore, and the private file is deleted only after
      // insertImage returns. When insertImage throws FileNotFoundException, the file stays.
      MediaStore.Images.Media.insertImage(
        context.getContentResolver(),
        imageFile.getPath(),
        shareName + ".jpg", null);
      imageFile.delete();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    String path = imageFile.getPath();
    context.sendBroadcast(new Intent(
      Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
      Uri.parse("file://" + path)));
    return path;
  }


  /**
   * The authority is the package name plus ".wechatShare", which must match a FileProvider
   * declared in the manifest. A null or missing file returns null.
   */
  public String getFileUri(Context context, File file) {
    if (file != null && file.exists()) {
      Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".wechatShare", file);
      context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
      return uri.toString();
    }
    return null;
  }

  /**
   * Compares the API level that the installed WeChat supports with a fixed threshold. It needs api
   * to be set.
   */
  public boolean checkVersionValid() {
    return api.getWXAppSupportAPI() >= 0x27000D00;
  }

  /**
   * Android R is API level 30.
   */
  public boolean checkAndroidNotBelowR() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }
}
