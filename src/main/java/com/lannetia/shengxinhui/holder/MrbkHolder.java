/*
 * Binds one MrbkModel.Data post to a card and wires its share, goods, long-press and picture
 * actions. The card shows the post's text, prices, a main picture, a three-column picture grid and
 * a goods area. upDate stores the context and item and rebuilds the picture lists from the item's
 * attachments, and then loadRv builds a fresh grid adapter from them. Share, goods and picture
 * taps first check the gq flag. When gq equals "1" they show a dialog saying the goods are all
 * snapped up, and stop. Otherwise share fetches goods info and opens a share panel, and the goods
 * area records history and opens a detail page.
 */
package com.lannetia.shengxinhui.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.u2351963737.vky.R;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.holder.BaseHolder;
import com.ixmelia.lib.model.BaseModel;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.activity.WebActivity;
import com.lannetia.shengxinhui.adapter.GridMrbkAdapter;
import com.lannetia.shengxinhui.model.GoodsInfoModel;
import com.lannetia.shengxinhui.model.MrbkModel;
import com.lannetia.shengxinhui.model.SwDetailModel;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.MyCommonUtils;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.ShareUtil;
import com.lannetia.shengxinhui.util.SharedpreferencesUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MrbkHolder extends BaseHolder {
    private Context mContext;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvDate;
    private ImageView ivShare;
    private TextView tvText;
    private ImageView ivPic;
    private TextView ivContent;
    private LinearLayout llGoods;
    /**
     * Item from the latest upDate. The click listeners set in the constructor read it, so they
     * depend on upDate having run first.
     */
    MrbkModel.Data data;

    private RecyclerView rv_pics;
    GridMrbkAdapter adapter;
    /**
     * Full picture URLs for the photo viewer. They are kept at the same indexes as tempList, so a
     * grid position opens the matching picture.
     */
    private ArrayList<String> imagesUris = new ArrayList<>();
    List<SwDetailModel.Attaches> tempList = new ArrayList<>();
    private TextView tvprice;
    private TextView tvprice_old;
    private TextView tvcommission;

    public MrbkHolder(View view) {
        super(view);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvName = view.findViewById(R.id.tv_name);
        tvDate = view.findViewById(R.id.tv_date);
        ivShare = view.findViewById(R.id.iv_share);
        tvText = view.findViewById(R.id.tv_text);
        ivPic = view.findViewById(R.id.iv_pic);
        ivContent = view.findViewById(R.id.iv_content);
        llGoods = view.findViewById(R.id.ll_goods);
        rv_pics = view.findViewById(R.id.rv_mrbk_pics);
        tvprice = view.findViewById(R.id.price);
        tvprice_old = view.findViewById(R.id.price_old);
        tvcommission = view.findViewById(R.id.commission);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cheakKong()){
                    getGoodsInfo();
                }
            }
        });
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the same gq check as cheakKong, written inline here.
                if (TextUtils.equals("1", data.getGq())) {
                    AlertUtil.showAlertFramenDialog((Activity) mContext, 0, "温馨提示", "好货已经抢光了～～", "", "知道了", true, new AlertUtil.AlertDialogBtnClickListener() {
                        @Override
                        public void clickNegative() {
                        }

                        @Override
                        public void clickPositive() {
                        }
                    });
                } else {
                    // Records the sku in history before opening the detail page. The page URL
                    // carries the stored token, role ID, sub union ID, sku ID and user ID, all
                    // read at click time.
                    NetWorkRoute.addHisttoryData(mContext, data.getSku_id());
                    WebActivity.openWeb(mContext, "https://app.mall-host.example/#/spxq?token=" + SharedpreferencesUtil.getToken(mContext) + "&rolesid=" + SharedpreferencesUtil.getRoleID(mContext) + "&subUnionId=" + SharedpreferencesUtil.getSubUnionId(mContext) + "&sbType=android&skuIds=" + data.getSku_id() + "&userId=" + SharedpreferencesUtil.getUserID(mContext), "详情");
                }
            }
        });

    }

    private void loadRv() {
        // A new layout manager and adapter are made on each bind, so the grid holds only the
        // current item's pictures.
        rv_pics.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new GridMrbkAdapter(mContext);
        adapter.addData(tempList);
        rv_pics.setAdapter(adapter);
        //监听
        adapter.setOnItemClickListener(new GridMrbkAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(GridMrbkAdapter.GridViewHolder holder, SwDetailModel.Attaches detail, int position) {

                // For a sold-out item, cheakKong shows its dialog and the viewer is not opened.
                if (cheakKong()) {
                    return;
                }

                // Opens the viewer at the tapped grid position over imagesUris and loads each page
                // with Glide. start needs mContext to be an AppCompatActivity.
                PhotoViewer.INSTANCE
                        .setData(imagesUris)
                        .setCurrentPage(position)
                        .setImgContainer(rv_pics)
                        .setShowImageViewInterface((imageView, url) -> {
                            Glide.with(mContext).load(url).into(imageView);
                        })
                        .start((AppCompatActivity) mContext);
            }
        });
    }

    @Override
    public void upDate(Context context, BaseModel model, int position) {
        this.mContext = context;
        data = (MrbkModel.Data) model;
        tvDate.setText(data.getBegin_time());
        tvText.setText(data.getCopy());
        tvprice_old.setText(data.getPrice());
        // setFlags replaces all paint flags with strike-through alone, and it runs again on each
        // bind.
        tvprice_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvprice.setText(data.getLowestPrice());
        tvcommission.setText("预估佣金\u00A5" + data.getCommission());

        // A long press copies the current text. Returning true consumes the press, so no normal
        // click follows.
        tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MyCommonUtils.copySucces(context, tvText.getText().toString());
                return true;
            }
        });
        // Clearing both lists first stops a reused holder from appending this item's pictures
        // after the last item's pictures.
        tempList.clear();
        imagesUris.clear();
        for (int i = 0; i < data.getFj().size(); i++) {
            SwDetailModel.Attaches attaches = new SwDetailModel.Attaches();
            attaches.setAttachUri(data.getFj().get(i).getAttach_uri());
            // Each attachment also gets the item's gq value as its num.
            attaches.setNum(data.getGq());
            tempList.add(attaches);
            // The grid's list gets the bare attach_uri, while the viewer gets that uri appended to
            // the fixed base path.
            imagesUris.add("http://api.mall-host.example/shop-admin/" + data.getFj().get(i).getAttach_uri());
        }
        // The main picture is the first attachment, so fj must hold at least one entry or get(0)
        // throws. RoundedCorners(10) is measured in pixels, not dp.
        Glide.with(context).load("http://api.mall-host.example/shop-admin/" + data.getFj().get(0).getAttach_uri()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(ivPic);
        ivContent.setText(data.getGoods_name());
        loadRv();

    }

    /**
     * Returns true and shows the sold-out dialog when gq is exactly "1". Returns false for null or
     * any other value. Both dialog buttons do nothing.
     */
    private boolean cheakKong() {
        if (TextUtils.equals("1", data.getGq())) {

            AlertUtil.showAlertFramenDialog((Activity) mContext, 0, "温馨提示", "好货已经抢光了～～", "", "知道了", true, new AlertUtil.AlertDialogBtnClickListener() {
                @Override
                public void clickNegative() {
                }

                @Override
                public void clickPositive() {

                }
            });
            return true;
        } else {
            return false;
        }

    }


    private void getGoodsInfo() {
        // The name is read before the request is sent. The shared JSON therefore uses this item's
        // name even if the holder is rebound before the reply arrives.
        String name = data.getGoods_name();
        NetWorkRoute.getGoodsInfo(mContext, data.getSku_id(), new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                GoodsInfoModel goodsInfoModel = (GoodsInfoModel)object;
                // Only the name is escaped, by JSONObject.quote, so a quote mark in the name comes
                // out backslash-escaped. The other values are placed between literal quotes as
                // they are.
                String json = "{\"skuName\":" + JSONObject.quote(name) + ",\"images\":\"" + goodsInfoModel.getImageInfo() + "\",\"lowestPrice\":\"" + goodsInfoModel.getLowestPrice() + "\",\"price\":\"" + goodsInfoModel.getPrice() + "\",\"commission\":\"" + goodsInfoModel.getCommission() + "\",\"shortURL\":\"" + goodsInfoModel.getShortURL() + "\"}";
                // Wraps the goods object as {"action":"share","content":{...}} and passes it to
                // ShareUtil under the type goods.
                String content = "{\"action\":\"share\",\"content\":" + json + "}";
                ShareUtil util = new ShareUtil(mContext,"goods",content);
                util.show();
            }

            // A failed request shows nothing and opens no share panel.
            @Override
            public void onFail(String error, ErrorConnectModel errorConnectModel) {

            }
        });
    }
}
