/*
 * Lets a user create a group: it loads the group record from the server, shows the assigned group
 * number and naming instructions, collects two images from the gallery or camera plus the text
 * typed in et_wx_num, and posts them as a multipart form. initWidgetActions wires the image grid,
 * the photo-source sheet and the buttons, then starts the record request, whose answer fills
 * problemModel in onSuccess. Picker results return through onActivityResult, which appends each
 * accepted image to both selectList (the upload source) and pic_list (the grid's source). submit
 * reads problemModel and selectList on a background thread, so the record must have loaded before
 * posting.
 */
package com.lannetia.shengxinhui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.lannetia.shengxinhui.model.GuideMyClassModel;
import com.lannetia.shengxinhui.model.PicLocalMedia;
import com.lannetia.shengxinhui.model.ProblemModel;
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

@ContentView(R.layout.activity_creat_group)
public class CreatGroupActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener {
    private UploadImageAdapter adapter;
    /**
     * Cap on images: the pickers turn it into a per-call limit of maxSelectNum + 1 -
     * adapter.getItemCount(), and both the post button and upDataSubmitBtnStatus need pic_list to
     * hold at least 2 entries.
     */
    private int maxSelectNum = 2;
    /**
     * The pictures to upload: every new pick is added, a deleted one is removed; cleared in initData.
     */
    private static List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Media type passed to both openGallery and openCamera, so only images can be picked.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Filled in onSuccess with the two example image addresses; it is cleared first so a repeated
     * success does not stack entries.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Display list handed to the adapter; onActivityResult grows it, and its size drives the
     * two-image checks before posting.
     */
    private List<PicLocalMedia> pic_list = new ArrayList<>();
    /**
     * Static, like selectList, so it is shared across instances; addImageModel inserts into it by
     * index.
     */
    private static List<PicLocalMedia> net_list = new ArrayList<>();
    private int themeId;
    ArrayList<String> imagesUris = new ArrayList<>();

    @Override
    protected void initData() {
        data = (GuideMyClassModel.Data) getIntent().getSerializableExtra("data");
        themeId = R.style.picture_default_style;
        // selectList is static, so it is cleared here to drop images left by an earlier instance
        // of this screen; pic_list is per instance and starts empty.
        selectList.clear();
        httpService = new HttpService(this);
    }

    @ViewInject(R.id.recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_post)
    TextView btn_upload;
    @ViewInject(R.id.photo_layout)
    View photo_layout;
    @ViewInject(R.id.tv_go_album)
    View tv_go_album;
    @ViewInject(R.id.tv_go_camera)
    View tv_go_camera;
    @ViewInject(R.id.tv_photo_cancel)
    View tv_photo_cancel;
    @ViewInject(R.id.et_wx_num)
    EditText et_wx_num;
    @ViewInject(R.id.tv_text1)
    TextView tv_text1;
    @ViewInject(R.id.tv_text2)
    TextView tv_text2;
    @ViewInject(R.id.tv_text3)
    TextView tv_text3;
    GuideMyClassModel.Data data;
    ProblemModel problemModel;
    HttpService httpService;
    @Override
    protected void initWidgetActions() {
        // Three columns per row in the image grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(CreatGroupActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The add-tile listener only reveals photo_layout; the pickers themselves open from that
        // sheet's buttons in onClick.
        adapter = new UploadImageAdapter(this, onAddPicClickListener);
        adapter.setList(pic_list);
        adapter.setOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // imagesUris is rebuilt from pic_list at each tap, so an adapter position indexes
                // both lists alike, after a delete too.
                imagesUris.clear();
                for (PicLocalMedia localMedia : pic_list) {
                    imagesUris.add(localMedia.getPath());
                }
                LogUtil.logError("path = " + imagesUris.get(position));
                PhotoViewer.INSTANCE.setData(imagesUris)
                        .setCurrentPage(position)
                        .setImgContainer(recyclerView)
                        .setShowImageViewInterface((imageView, url) -> Glide.with(CreatGroupActivity.this).load(url).into(imageView))
                        .start(CreatGroupActivity.this);
            }
        });
        photo_layout.setOnClickListener(this);
        tv_go_camera.setOnClickListener(this);
        tv_go_album.setOnClickListener(this);
        tv_photo_cancel.setOnClickListener(this);
        // The adapter gets the same cap that the pickers use when computing their limit.
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Starts the group-record request with this activity as callback; the answer arrives in
        // onSuccess or onFail.
        getData();
        tv_text3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_text3.getPaint().setAntiAlias(true);//抗锯齿
        tv_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (problemModel == null) return; // the examples come with the group record
                showPhoto();
            }
        });
        et_wx_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks on every edit so the post button follows the typed text.
                upDataSubmitBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fewer than two picked images, or no group record loaded, silently ignores the
                // tap, whatever the button state is.
                if (pic_list.size() < 2 || problemModel == null) {
                    return;
                }
                submit();
            }
        });

    }

    /**
     * Inserts at the given index, so positon must lie between 0 and net_list.size(), or
     * ArrayList.add throws IndexOutOfBoundsException.
     */
    public static void addImageModel(int positon, PicLocalMedia picLocalMedia) {
        net_list.add(positon, picLocalMedia);
    }

    /**
     * Removes the first selectList entry whose path equals removePath; the break right after the
     * removal stops the for-each before its iterator is used again, which could otherwise throw
     * ConcurrentModificationException. If nothing matches, the list is left unchanged.
     */
    public static void removeLocalPic(String removePath) {
        for (LocalMedia localMedia : selectList) {
            if (removePath.equals(localMedia.getPath())) {
                selectList.remove(localMedia);
                break;
            }
        }
    }

    /**
     * Shows the loading dialog, then builds and sends the form on a new thread so file reading and
     * the network call stay off the UI thread. Every outcome hides the dialog on the UI thread,
     * and only a response code of 200 closes the screen.
     */
    private void submit() {
        showLoadingDialog();

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Form fields are the stored user id, the loaded group record's id and the trimmed
                // et_wx_num text.
                Map<String, Object> params = new HashMap<>();
                params.put("mbId", SharedpreferencesUtil.getUserID(CreatGroupActivity.this));
                params.put("id", problemModel.getId());
                params.put("uWeixin", et_wx_num.getText().toString().trim());
                // One form part per selectList entry, in pick order; the bytes come from the
                // compressed file, which the pickers request through compress(true).
                FormFile[] files = new FormFile[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    // For example, a path of /a/b.jpg becomes ab.jpg as the part's file name.
                    String imagePath = localMedia.getPath().replaceAll("/", ""); //替换路径里的斜杠
                    File file = new File(localMedia.getCompressPath());//压缩后的本地路径
                    byte[] data = PictrueUtil.File2Bytes(file);
                    files[i] = new FormFile(imagePath, data, "files", "multipart/form-data");

                }
                // Each part uses the field name files. The callbacks below route every UI change
                // through runOnUiThread, since they are not assumed to run on the UI thread.
                httpService.postHttpImageRequest("http://api.example/app-admin/xsgl/xskt/submit", params, files, new HttpService.HttpCallBackListener() {
                    @Override
                    public void onFinish(String respond) {
                        LogUtil.logError("图片 response = " + respond);
                        Gson gson = new Gson();
                        // The body is parsed as BaseModel; any code other than 200 shows the
                        // server's msg and keeps the screen open for another attempt.
                        BaseModel uploadImageModel = gson.fromJson(respond, BaseModel.class);
                        if (uploadImageModel.getCode() == 200) {//上传成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertUtil.showToast(CreatGroupActivity.this, "上传成功");
                                    hideLoadingDialog();
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    AlertUtil.showToast(CreatGroupActivity.this, uploadImageModel.getMsg());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A transport error leaves the screen open with a failure toast and the
                        // picks intact.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                AlertUtil.showToast(CreatGroupActivity.this, "上传失败");
                            }
                        });
                        e.printStackTrace();
                    }
                });
            }
        };
        thread.start();
    }

    /*
     * 查看讲解示例
     * */
    private void showPhoto() {
        // Passes the whole group record to CheckPicActivity under the key data.
        Intent intent = new Intent(this, CheckPicActivity.class);
        intent.putExtra("data", problemModel);
        startActivity(intent);
    }

    private void getData() {
        NetWorkRoute.getCreatGroupData(this, this);
    }

    @Override
    public void onSuccess(Object object) {
        hideLoadingDialog();
        problemModel = (ProblemModel) object;
        imageUrls.clear();
        // Each example image address is the same base address as the submit endpoint followed by
        // an image id from the record.
        imageUrls.add("http://api.example/app-admin/" + problemModel.getImg1Id());
        imageUrls.add("http://api.example/app-admin/" + problemModel.getImg2Id());

        SpannableString spannableString2 = new SpannableString("2.为您分配的微信群编号  " + problemModel.getGroupsNo());
        // Colours only the trailing group number: the span runs from length minus groupsNo length
        // to the end, so a 3-character number ending a 20-character string is red on positions 17
        // to 20.
        spannableString2.setSpan(new ForegroundColorSpan(Color.RED), spannableString2.length() - problemModel.getGroupsNo().length(), spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text1.setText(spannableString2);
        // Builds the first instruction from the record's required member count, quoted group name
        // and group number, with the red span computed the same way.
        SpannableString spannableString1 = new SpannableString("1.建一个" + problemModel.getGroupsNum() + "人以上的群，群名称改成为 " + "\"" + problemModel.getGroupsName() + "\" " + problemModel.getGroupsNo());
        spannableString1.setSpan(new ForegroundColorSpan(Color.RED), spannableString1.length() - problemModel.getGroupsNo().length(), spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text2.setText(spannableString1);

    }

    @Override
    public void onFail(String msg, ErrorConnectModel errorConnectModel) {
        // Shows the connection error message; problemModel stays null, so the post button and the
        // example link both do nothing.
        AlertUtil.showToast(CreatGroupActivity.this, errorConnectModel.getMsg());
    }

    private UploadImageAdapter.onAddPicClickListener onAddPicClickListener = new UploadImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            photo_layout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 结果回调
                    List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : picked) {
                        Log.i("图片-----》", localMedia.getPath());
                        // add turns true when pic_list is empty or when any existing entry has a
                        // different path; if pic_list holds only an entry with this same path, add
                        // stays false and the pick is dropped.
                        boolean add = false;
                        for (PicLocalMedia mediaModel : pic_list) {
                            if (!localMedia.getPath().equals(mediaModel.getPath())) {
                                add = true;
                            }
                        }
                        if (pic_list.size() == 0) {
                            add = true;
                        }
                        if (add) {
                            // Each accepted pick goes into selectList, which submit reads, and
                            // into pic_list, which the grid shows.
                            selectList.add(localMedia);
                            PicLocalMedia selectLocalMedia = new PicLocalMedia();
                            selectLocalMedia.setPath(localMedia.getPath());
                            pic_list.add(selectLocalMedia);
                        }
                    }
                    // The grid and the post button are refreshed once, after the whole batch.
                    adapter.setList(pic_list);
                    adapter.notifyDataSetChanged();
                    upDataSubmitBtnStatus();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With fewer than two images it returns without touching the button, so the button keeps its
     * earlier state. Otherwise it turns the button red and enables it only when et_wx_num has text
     * and the adapter count is not 1.
     */
    private void upDataSubmitBtnStatus() {
        if (pic_list.size() < 2) {
            return;
        }
        if (!TextUtils.isEmpty(et_wx_num.getText().toString()) && adapter.getItemCount() != 1) {
            btn_upload.setBackgroundResource(R.drawable.bg_new_red_r);
            btn_upload.setEnabled(true);
        } else {
            btn_upload.setBackgroundResource(R.drawable.bg_red_white_radiu);
            btn_upload.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch hides the source sheet; a tap on photo_layout itself or on cancel only
        // dismisses it.
        if (view == photo_layout) {
            photo_layout.setVisibility(View.GONE);
        } else if (view == tv_go_camera) {
            photo_layout.setVisibility(View.GONE);
            openCamera();
        } else if (view == tv_go_album) {
            photo_layout.setVisibility(View.GONE);
            openAlumb();
        } else if (view == tv_photo_cancel) {
            photo_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The limit shrinks as the grid fills: with maxSelectNum 2 and an adapter count of 2, one more
     * image may be picked. Results return to onActivityResult under CHOOSE_REQUEST.
     */
    private void openAlumb() {
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum + 1 - adapter.getItemCount())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)//是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uses the same settings and request code as openAlumb, so camera shots go through the same
     * onActivityResult branch.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum + 1 - adapter.getItemCount())
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)  //是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)  //开启相机拍照按钮声音
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

}
