/*
 * Lets the user submit a WeChat number plus exactly two picked images in one multipart upload.
 * initData reads the record id from the intent and clears the shared selection. initWidgetActions
 * builds the image grid, starts the group data request and sets placeholder text, and onSuccess
 * later rewrites the instruction texts with clickable copy links taken from the GroupModel. Picked
 * images are tracked twice: pic_list feeds the grid and the submit-button check, while the static
 * selectList holds the LocalMedia whose compressed files are uploaded. submit builds the request
 * on a worker thread and returns to the UI thread for every outcome.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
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
import com.lannetia.shengxinhui.model.GroupModel;
import com.lannetia.shengxinhui.model.GuideMyClassModel;
import com.lannetia.shengxinhui.model.PicLocalMedia;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.FullyGridLayoutManager;
import com.lannetia.shengxinhui.util.MyCommonUtils;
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

/**
 * 开通助力
 */
@ContentView(R.layout.activity_open_zhuli)
public class OpenZhuLiActivity extends BaseActivity implements NetWorkCallBack {
    /**
     * Also passed to the adapter as its limit and used to size each picker request.
     */
    private int maxSelectNum = 2;// 图片最大可选数量
    private int chooseMode = PictureMimeType.ofImage();
    private UploadImageAdapter adapter;
    private int themeId;
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Static, so it is shared with the static removeLocalPic and outlives one activity; initData
     * clears it each time the screen starts, while pic_list is per instance.
     */
    private static List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Static list that addImageModel inserts into by position.
     */
    private static List<PicLocalMedia> net_list = new ArrayList<>();
    /**
     * Display paths for the grid; the adapter is handed this same list, and submission needs its
     * size to be exactly 2.
     */
    private List<PicLocalMedia> pic_list = new ArrayList();
    @ViewInject(R.id.recycler)
    RecyclerView recyclerView;
    GuideMyClassModel.Data data;
    @ViewInject(R.id.tv_zhuli_1)
    TextView tv_text1;
    @ViewInject(R.id.tv_zhuli_2_2)
    TextView tv_text2;
    @ViewInject(R.id.tv_zhuli_3)
    TextView tv_text3;
    @ViewInject(R.id.tv_zhuli_7)
    TextView tv_text7;
    @ViewInject(R.id.et_wx_num)
    EditText et_wx_num;
    String id;
    ArrayList<String> imagesUris = new ArrayList<>();
    @ViewInject(R.id.tv_post)
    TextView btn_upload;
    HttpService httpService;

    @Override
    protected void initData() {
        // Sent back as the "id" field on submit and also used to fetch the group data;
        // getStringExtra gives null if the caller omitted it.
        id = getIntent().getStringExtra("id");
        selectList.clear();
        themeId = R.style.picture_default_style;
        httpService = new HttpService(this);
    }

    @Override
    protected void initWidgetActions() {
        // Three columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new UploadImageAdapter(this, onAddPicClickListener);
        adapter.setList(pic_list);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Rebuilt from pic_list on each tap so the viewer pages follow the grid order and
                // the tapped position opens the same image.
                imagesUris.clear();
                for (PicLocalMedia m : pic_list) {
                    imagesUris.add(m.getPath());

                }
                LogUtil.logError("path = " + imagesUris.get(position));
                PhotoViewer.INSTANCE.setData(imagesUris)
                        .setCurrentPage(position)
                        .setImgContainer(recyclerView)
                        .setShowImageViewInterface((iv, url) -> Glide.with(OpenZhuLiActivity.this).load(url).into(iv))
                        .start(OpenZhuLiActivity.this);
            }
        });
        // The request starts before displayText runs; when onSuccess arrives it overwrites
        // tv_text1 again.
        getData();

        et_wx_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checked on every edit so the button follows the field; onActivityResult
                // re-checks it after picks.
                upDataSubmitBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });


        displayText();
    }

    private UploadImageAdapter.onAddPicClickListener onAddPicClickListener = new UploadImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            PictureSelector.create(OpenZhuLiActivity.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum +1 - adapter.getItemCount())// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true).synOrAsy(true)
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or
                    // false
                    .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    // true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    // true or false
                    .openClickSound(true)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩 int
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }
    };

    /**
     * Inserts at the given index of net_list, so position must be between 0 and its size or add
     * throws IndexOutOfBoundsException.
     */
    public static void addImageModel(int position, PicLocalMedia model) {
        net_list.add(position, model);
    }

    /**
     * Removes the first LocalMedia with an equal path; path must not be null. The break matters
     * because continuing a for-each after removing from the list would throw
     * ConcurrentModificationException.
     */
    public static void removeLocalPic(String path) {
        for (LocalMedia media : selectList) {
            if (path.equals(media.getPath())) {
                selectList.remove(media);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are handled only on RESULT_OK, and super is called only in that case.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回五种path
                    // 1.media.getPath(); 原图path
                    // 2.media.getCutPath();裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    // 5.如果同时开启裁剪和压缩，则取压缩路径为准
                    for (LocalMedia media : picked) {
                        Log.i("图片-----》", media.getPath());
                        // isAdd turns true as soon as any existing grid entry has a different
                        // path, and an empty grid always accepts, so a pick is skipped only when
                        // every existing entry has exactly its path, e.g. grid {a} and pick a.
                        boolean isAdd = false;
                        for (PicLocalMedia p_media : pic_list) {
                            if (!media.getPath().equals(p_media.getPath())) {
                                isAdd = true;
                            }
                        }
                        if (pic_list.size() == 0) {
                            isAdd = true;
                        }

                        if (isAdd) {
                            // Each accepted pick goes to both lists: selectList keeps the
                            // LocalMedia for its compressed file, and pic_list keeps only the
                            // original path for display.
                            selectList.add(media);
                            PicLocalMedia localMedia = new PicLocalMedia();
                            localMedia.setPath(media.getPath());
                            pic_list.add(localMedia);
                        }
                    }

                    // Refreshes the grid, then re-checks the button because the image count may
                    // now be 2.
                    adapter.setList(pic_list);
                    adapter.notifyDataSetChanged();
                    upDataSubmitBtnStatus();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void submit() {
        // Shown on the UI thread before the worker starts; each callback path below hides it.
        showLoadingDialog();

        // File reads and the network call run off the main thread; UI changes are posted back
        // through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Map<String, Object> param = new HashMap<>();
                param.put("mbId", SharedpreferencesUtil.getUserID(OpenZhuLiActivity.this));
                param.put("id", id);
                // The field text is read here on the worker thread and trimmed, while the enable
                // check only required it to be non-empty.
                param.put("uWeixin", et_wx_num.getText().toString().trim());
                // One form part per selectList entry, all under field name "files". The file name
                // is the original path with slashes removed, e.g. "/sdcard/a.jpg" becomes
                // "sdcarda.jpg", while the bytes come from the compressed file.
                FormFile[] files = new FormFile[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    String fileName = media.getPath().replaceAll("/", "");
                    files[i] = new FormFile(fileName, PictrueUtil.File2Bytes(new File(media.getCompressPath())), "files", "multipart/form-data");
                }

                httpService.postHttpImageRequest("http://api.backend.example/admin/wd/znzl/submit",
                        param,
                        files,
                        new HttpService.HttpCallBackListener() {
                            @Override
                            public void onFinish(String response) {
                                LogUtil.logError("图片 response = " + response);
                                Gson gson = new Gson();
                                // Success is decided only by a parsed code of 200; any other code
                                // gives the failure toast and keeps the screen open.
                                BaseModel result = gson.fromJson(response, BaseModel.class);
                                if (result.getCode() == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertUtil.showToast(OpenZhuLiActivity.this, "上传成功");
                                            hideLoadingDialog();
                                            // On success the activity closes right after the
                                            // toast.
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoadingDialog();
                                            AlertUtil.showToast(OpenZhuLiActivity.this, "上传失败");
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // A transport error shows the same failure toast as a non-200 code
                                // and leaves the form as it was.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingDialog();
                                        AlertUtil.showToast(OpenZhuLiActivity.this, "上传失败");
                                    }
                                });

                                e.printStackTrace();
                            }
                        });

            }
        }.start();


    }


    /**
     * Reachable only through the span built in onSuccess, so groupModel has been set by the time
     * this runs; the model travels as the "data" extra with type "group".
     */
    private void showPhoto() {
        Intent intent = new Intent(this, CheckPicActivity.class);
        intent.putExtra("type", "group");
        intent.putExtra("data", groupModel);
        startActivity(intent);
    }

    GroupModel groupModel;

    private void getData() {
        // The result returns through this activity's onSuccess or onFail.
        NetWorkRoute.getKaiTongZhuLiData(this, id, this);
    }

    @Override
    public void onSuccess(Object data) {
        hideLoadingDialog();
        groupModel = (GroupModel) data;


        // Cleared first so a repeated response leaves exactly the two image addresses.
        imageUrls.clear();
        imageUrls.add("http://api.backend.example/admin/" + groupModel.getImg1Id());
        imageUrls.add("http://api.backend.example/admin/" + groupModel.getImg2Id());

        // The text ends in the five-character copy label "复制群名称"; the spans using length() - 5 to
        // length() make that tail bold, red, underlined and clickable.
        String text1 = "1.新拉或者有一个超 " + groupModel.getRobot_num() + "人的微信推广群，群名称修改为：" + groupModel.getGroupsName() + "  复制群名称";
        SpannableString spannableString = new SpannableString(text1);
        // Indices 10 to 13 are a fixed range, bolded and colored red whatever the width of the
        // robot count.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 10, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Context context = this;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                MyCommonUtils.copySucces(context, groupModel.getGroupsName());
            }
        }, spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
        tv_text1.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_text1.setText(spannableString);

        // The wx number is formatted into the string resource, and the resource's last five
        // characters become its copy link.
        String text2 = getResources().getString(R.string.zhuli_text_2_2, groupModel.getWx_number());
        SpannableString spannableString1 = new SpannableString(text2);
        spannableString1.setSpan(new UnderlineSpan(), spannableString1.length() - 5, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                MyCommonUtils.copySucces(context, groupModel.getWx_number());
            }
        }, spannableString1.length() - 5, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text2.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spannableString1.length() - 5, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.RED), spannableString1.length() - 5, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors the number itself on the assumption that the resource places it at offset 7; a
        // 9-character number covers indices 7 up to 16, exclusive.
        spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 7, 7 + groupModel.getWx_number().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text2.setText(spannableString1);

        // Built from the layout's own text; its last five characters open showPhoto.
        SpannableString spannableString3 = new SpannableString(tv_text3.getText());
        spannableString3.setSpan(new UnderlineSpan(), spannableString3.length() - 5, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text3.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtil.logError("======");
                showPhoto();
            }
        }, spannableString3.length() - 5, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spannableString3.length() - 5, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new ForegroundColorSpan(Color.RED), spannableString3.length() - 5, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text3.setText(spannableString3);


        SpannableString spannableString7 = new SpannableString(tv_text7.getText());
        // The last 44 characters of the layout text are bolded red; the text must be at least 44
        // long or setSpan gets a negative start and throws.
        spannableString7.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spannableString7.length() - 44, spannableString7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString7.setSpan(new ForegroundColorSpan(Color.RED), spannableString7.length() - 44, spannableString7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text7.setText(spannableString7);

    }

    /**
     * Nothing happens on failure, so the texts keep what displayText and the layout set.
     */
    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {

    }

    private void upDataSubmitBtnStatus() {
        // Submission needs a non-empty field and exactly two grid images; one image with text
        // filled in, or two images with an empty field, keeps the button disabled.
        if (TextUtils.isEmpty(et_wx_num.getText().toString()) || pic_list.size() != 2) {
            btn_upload.setBackgroundResource(R.drawable.bg_red_white_radiu);
            btn_upload.setEnabled(false);
        } else {
            btn_upload.setBackgroundResource(R.drawable.bg_new_red_r);
            btn_upload.setEnabled(true);
        }
    }


    /**
     * Placeholder version of the first instruction with only its last five characters red, shown
     * until onSuccess replaces it.
     */
    private void displayText() {
        String text1 = getString(R.string.zhuli_text_1);
        SpannableString spannableString = new SpannableString(text1);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text1.setText(spannableString);
    }
}
