/*
 * Collects a name, an 11-character mobile number, an SMS captcha and a set of pictures, then posts
 * them as one multipart request for the task whose id arrives in the launching intent. Gallery
 * picks come back through onActivityResult, which appends them to pic_list for display and to the
 * static selectList that submit uploads. Every text change and every pick reruns
 * upDataSubmitBtnStatus, so the upload button is enabled only while all inputs pass. Tapping the
 * code view requests a captcha, and a SwDetailModel reply starts a handler-driven countdown held
 * in the static time field. The static helpers let outside callers edit net_list and selectList
 * without an instance.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.u2351963737.vky.R;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.ixmelia.lib.LogUtil;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.activity.BaseActivity;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.ixmelia.lib.util.FormFile;
import com.ixmelia.lib.util.HttpService;
import com.lannetia.shengxinhui.adapter.UploadImageAdapter;
import com.lannetia.shengxinhui.model.PicLocalMedia;
import com.lannetia.shengxinhui.model.SwDetailModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.FullyGridLayoutManager;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.PictrueUtil;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sw_upload_data)
public class SwUoloadDataActivity extends BaseActivity implements View.OnClickListener, NetWorkCallBack, TextWatcher {
    @ViewInject(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Cap handed to the adapter through setSelectMax and also used to size each picker request.
     */
    private int maxSelectNum = 9;
    /**
     * Task id read from the intent extra "id" in initData and sent as taskId in submit; it is null
     * if the extra is absent.
     */
    String id;
    private int themeId;
    private int chooseMode = PictureMimeType.ofImage();

    @ViewInject(R.id.tv_error)
    TextView tv_error;

    @ViewInject(R.id.et_name)
    EditText et_name;

    /**
     * Static so the static helpers below can reach it; cleared in initData.
     */
    private static List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Only removeId and addImageModel touch this list, and initData does not clear it, so, being
     * static, its entries carry over between instances of this activity.
     */
    private static List<PicLocalMedia> net_list = new ArrayList<>();

    @ViewInject(R.id.et_mobile)
    EditText et_mobile;

    @ViewInject(R.id.et_code)
    EditText et_code;

    @ViewInject(R.id.tv_code)
    TextView tv_code;

    @ViewInject(R.id.btn_upload)
    TextView btn_upload;

    public static final int RESULT_CLOSE = 100;

    private UploadImageAdapter adapter;
    HttpService httpService;
    /**
     * Reused buffer of paths for the photo viewer, refilled on every item tap.
     */
    ArrayList<String> imagesUris = new ArrayList<>();
    /**
     * Entries shown by the adapter, one per distinct path; onActivityResult appends to it and
     * checks new picks against it by path.
     */
    private List<PicLocalMedia> pic_list = new ArrayList<>();
    /**
     * Launched by the adapter's add action; the chosen media come back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private UploadImageAdapter.onAddPicClickListener onAddPicClickListener = new UploadImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(SwUoloadDataActivity.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式
                    .maxSelectNum(maxSelectNum + 1 - adapter.getItemCount())// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)//是否可预览图片 true or false
                    .previewVideo(true)//是否可预览视频 true or false
                    .enablePreviewAudio(true)//是否可播放音频 true or false
                    .isCamera(true)//是否显示拍照按钮 true or false
                    .isZoomAnim(true)//图片列表点击 缩放效果
                    .enableCrop(false)//是否裁剪 true or false
                    .compress(true)//是否压缩 true or false
                    .synOrAsy(true)//压缩图片同步or异步 true同步 false异步
                    .glideOverride(160, 160)//int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)//是否显示uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(true)//是否圆形裁剪 true or false
                    .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(true)//是否开启点击声音 true or false
                    .minimumCompressSize(100)//小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void initData() {
        // Theme applied to the picker in onAddPicClick.
        themeId = R.style.picture_default_style;
        httpService = new HttpService(this);
        // selectList is static, so without this, entries left by an earlier instance would be
        // uploaded again by submit.
        selectList.clear();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initWidgetActions() {
        tv_code.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        // Three-column grid for the picture thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(SwUoloadDataActivity.this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new UploadImageAdapter(SwUoloadDataActivity.this, onAddPicClickListener);
        adapter.setList(pic_list);
        adapter.setSelectMax(maxSelectNum);
        adapter.setOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Rebuilt from pic_list at each tap, so the viewer's pages line up with the adapter
                // positions after a delete too.
                imagesUris.clear();
                for (PicLocalMedia model : pic_list) {
                    imagesUris.add(model.getPath());
                }
                LogUtil.logError("path = " + imagesUris.get(position));
                // Opens the full-screen viewer at the tapped page, with the list as the image
                // container and Glide loading each path into the viewer's image views.
                PhotoViewer.INSTANCE.setData(imagesUris)
                        .setCurrentPage(position)
                        .setImgContainer(recyclerView)
                        .setShowImageViewInterface((view, url) ->
                                Glide.with(SwUoloadDataActivity.this).load(url).into(view))
                        .start(SwUoloadDataActivity.this);
            }
        });
        recyclerView.setAdapter(adapter);
        // One watcher serves all three fields, and onTextChanged recomputes the whole form state
        // whichever field changed.
        et_code.addTextChangedListener(this);
        et_mobile.addTextChangedListener(this);
        et_name.addTextChangedListener(this);
    }

    /**
     * Returns the ids of every net_list entry except those equal to id, joined by commas, and
     * removes the last matching entry from net_list. With ids a, b, c and id b it returns "a,c"
     * and leaves a and c in the list; if no other entries remain it returns "". Each entry's id
     * must be non-null, since equals is called on it.
     */
    public static String removeId(String id) {
        PicLocalMedia picLocalMedia = null;
        String result_id = "";
        for (PicLocalMedia model : net_list) {
            if (model.id.equals(id)) {
                picLocalMedia = model;
            }else {
                result_id += model.id + ",";
            }
        }
        if (picLocalMedia != null) {
            net_list.remove(picLocalMedia);
        }
        return TextUtils.isEmpty(result_id) ? "" : result_id.substring(0, result_id.length() - 1);
    }

    /**
     * Inserts into the static net_list; index must lie from 0 to the list's size, or List.add
     * throws IndexOutOfBoundsException.
     */
    public static void addImageModel(int index, PicLocalMedia model) {
        net_list.add(index, model);
    }

    /**
     * Drops the first selectList entry whose path equals path, so submit no longer uploads it. The
     * break right after remove is needed, because continuing a for-each loop over a list that was
     * just changed throws ConcurrentModificationException. path must be non-null.
     */
    public static void removeLocalPic(String path) {
        for (LocalMedia localMedia : selectList) {
            if (path.equals(localMedia.getPath())) {
                selectList.remove(localMedia);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled; the picked items are then read from data.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Every new pick is added to selectList, which submit uploads.
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : picked) {
                    Log.i("图片-----》", localMedia.getPath());
                    // Becomes false if an existing entry has the same path.
                    boolean is_needAdd = true;
                    // Each pick is compared with every shown entry, including ones added earlier
                    // in this same loop, so a path repeated within one pick is added only once.
                    for (PicLocalMedia model : pic_list) {
                        if (localMedia.getPath().equals(model.getPath())) {
                            is_needAdd = false;
                        }
                    }
                    // Adding to both lists at once keeps selectList and pic_list in step for new
                    // picks.
                    if (is_needAdd) {
                        selectList.add(localMedia);
                        PicLocalMedia model = new PicLocalMedia();
                        model.setPath(localMedia.getPath());
                        pic_list.add(model);
                    }
                }
                // Rebinds and refreshes the grid, then rechecks the upload button, since that rule
                // depends on the adapter's item count.
                adapter.setList(pic_list);
                adapter.notifyDataSetChanged();
                upDataSubmitBtnStatus();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void submit() {
        // The dialog stays up until one of the callbacks below hides it.
        showLoadingDialog();
        // Builds the request and calls postHttpImageRequest from a new thread rather than from the
        // UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Map<String, Object> param = new HashMap<>();
                // mbId is the stored user id and the other text fields are the trimmed form
                // inputs, with other fixed at "1".
                param.put("mbId", SharedpreferencesUtil.getUserID(SwUoloadDataActivity.this));
                param.put("taskId", id);
                param.put("name",et_name.getText().toString().trim());
                param.put("mobile",et_mobile.getText().toString().trim());
                param.put("captcha",et_code.getText().toString().trim());
                param.put("other", "1");

                // One FormFile per selectList entry, all sent under the form field name files.
                FormFile[] files = new FormFile[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    // Slashes are stripped from the full path to form the file name, e.g.
                    // /storage/a/b.jpg becomes storageab.jpg.
                    String fileName = media.getPath().replaceAll("/", "");
                    files[i] = new FormFile(fileName, PictrueUtil.File2Bytes(new File(media.getCompressPath())),
                            "files", "multipart/form-data");
                }
                httpService.postHttpImageRequest("http://api.app.example/xyy-admin/wd/swzq/submitTask",
                        param, files, new HttpService.HttpCallBackListener() {
                    @Override
                    public void onFinish(String response) {
                        LogUtil.logError("图片 response = " + response);
                        // Only code 200 counts as success; any other code shows the server's msg
                        // in a toast.
                        BaseModel result = new Gson().fromJson(response, BaseModel.class);
                        if (result.getCode() == 200) {
                            // The callbacks switch to the UI thread before touching the dialog,
                            // toasts or the activity result.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertUtil.showToast(SwUoloadDataActivity.this, "上传成功");
                                    hideLoadingDialog();
                                    // Hands RESULT_OK with the extra res=close back to the caller
                                    // before closing.
                                    setResult(RESULT_OK, new Intent().putExtra("res", "close"));
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    AlertUtil.showToast(SwUoloadDataActivity.this, result.getMsg());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                AlertUtil.showToast(SwUoloadDataActivity.this, "上传失败");
                            }
                        });
                        e.printStackTrace();
                    }
                });
            }
        }.start();
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity, and taps on any other view are ignored.
        if (v == btn_upload) {
            submit();
        } else if (v == tv_code) {
            getCode();
        }
    }

    private void getCode() {
        showLoadingDialog();
        // Sends the trimmed mobile number; the reply arrives in onSuccess or onFail, and both of
        // them hide the dialog.
        NetWorkRoute.getCaptcha(SwUoloadDataActivity.this, et_mobile.getText().toString().trim(), this);
    }

    @Override
    public void onSuccess(Object response) {
        hideLoadingDialog();
        // Only a SwDetailModel reply starts the 60-second countdown.
        if (response instanceof SwDetailModel) {
            handler.sendEmptyMessage(TIME_LIMIT);
            AlertUtil.showToast(this, "验证码已发送");
        }
    }

    @Override
    public void onFail(String response, ErrorConnectModel error) {
        hideLoadingDialog();
        // Shows the error message in tv_error; no countdown starts on failure.
        tv_error.setText(error.getMsg() + "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        upDataSubmitBtnStatus();
        // The code view appears only once the raw mobile text is exactly 11 characters long.
        if (et_mobile.getText().toString().length() == 11) {
            tv_code.setVisibility(View.VISIBLE);
        } else {
            tv_code.setVisibility(View.GONE);
        }
        // time is 60 only while no countdown is running, so typing never re-enables the code view
        // in the middle of a countdown.
        if (time == 60) {
            tv_code.setEnabled(true);
        }
        // Non-empty fields are drawn bold and empty ones regular.
        if (et_code.length() > 0) {
            et_code.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            et_code.setTypeface(Typeface.DEFAULT);
        }
        if (et_name.length() > 0) {
            et_name.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            et_name.setTypeface(Typeface.DEFAULT);
        }
        if (et_mobile.length() > 0) {
            et_mobile.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            et_mobile.setTypeface(Typeface.DEFAULT);
        }
    }

    private void upDataSubmitBtnStatus() {
        String name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString();
        String code = et_code.getText().toString();

        // All four conditions must hold: non-empty name and code, an 11-character mobile and an
        // adapter count other than 1. Otherwise the button is disabled and shows the other
        // background.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code) && (mobile.length() == 11)
                && adapter.getItemCount() != 1) {
            btn_upload.setBackgroundResource(R.drawable.ic_item_bg_jd);
            btn_upload.setEnabled(true);
        } else {
            btn_upload.setBackgroundResource(R.drawable.bg_red_white_radiu);
            btn_upload.setEnabled(false);
        }
    }


    /**
     * Message code for each countdown tick.
     */
    protected static final int TIME_LIMIT = 0;
    /**
     * Seconds left in the countdown; static, so it is shared by all instances, and 60 means idle.
     */
    private static int time = 60;
    /**
     * Each tick either shows the remaining seconds and schedules the next tick a second later, or,
     * at 0, ends the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_LIMIT) {
                // To end, time is reset to 60, and the code view is re-enabled only if the trimmed
                // mobile still has 11 characters.
                if (time == 0) {
                    time = 60;
                    tv_code.setText("重新获取");
                    tv_code.setEnabled(et_mobile.getText().toString().trim().length() == 11);
                } else {
                    tv_code.setEnabled(false);
                    // The & is replaced by the count, so time 60 shows 重新获取(60s). The labels run
                    // from 60 down to 1, and the tick after 1 finds 0 and ends the countdown.
                    tv_code.setText("重新获取(&s)".replace("&", "" + time));
                    time--;
                    sendEmptyMessageDelayed(TIME_LIMIT, 1000);
                }
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the handler stops touching views after destroy, and the
        // static time is reset so the next instance starts idle.
        handler.removeMessages(TIME_LIMIT);
        time = 60;
    }
}
