/*
 * Paged list of guide material items filtered by a type chosen on MateriaTabView ("" for all, "1"
 * or "2" for the other two tabs), with a floating scroll-to-top button. It also saves images on
 * request. A MaterialSaveBigmapEvent from the bus is stored, storage permissions are requested
 * with code 100, and the system result is routed through AndPermission to the listener, which
 * saves the stored bitmap. A ShowLoadingEvent shows or hides the loading dialog. Bus registration
 * happens on the first list load and is undone in onDestroy.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.event.BaseEvent;
import com.lannetia.shengxinhui.event.MaterialSaveBigmapEvent;
import com.lannetia.shengxinhui.event.ShowLoadingEvent;
import com.lannetia.shengxinhui.holder.GuideMaterialHolder;
import com.lannetia.shengxinhui.model.GuideMateriaModel;
import com.lannetia.shengxinhui.tab.MateriaTabView;
import com.lannetia.shengxinhui.util.AlertUtil;
import com.lannetia.shengxinhui.util.NetWorkRoute;
import com.lannetia.shengxinhui.util.SaveImageUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_materia)
public class GuideMaterialFragment extends BaseLazyListFragment<GuideMaterialHolder, GuideMateriaModel.Data>
		implements NetWorkCallBack {

	@ViewInject(R.id.iv_yx_scroll_to_top)
	View iv_yx_scroll_to_top;
	@ViewInject(R.id.materia_tab_view)
	MateriaTabView materia_tab_view;
	/**
	 * This filter is sent with every request.
	 */
	String type = "";
	List<GuideMateriaModel.Data> allList = new ArrayList<>();
	List<GuideMateriaModel.Data> xrfqList = new ArrayList<>();
	List<GuideMateriaModel.Data> hbfxList = new ArrayList<>();



	@Override
	protected void initData() {

	}

	@Override
	protected void initView(View view) {

	}

	@Override
	public int getItemLayoutID() {
		return R.layout.item_guide_materia;
	}

	@Override
	protected void initListData() {
		showLoadingDialog();
		// initListData can run more than once, and greenrobot EventBus rejects a second register
		// of the same subscriber, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Same request as refreshData, sharing the base class's page and limit with the current
		// type.
		NetWorkRoute.getGuideMateria(mContext, page,limit,type,this);
	}

	@Override
	protected void initWidgetActions() {
		super.initWidgetActions();
		materia_tab_view.setOnClickItemListener(new MateriaTabView.OnClickItemListener() {
			@Override
			public void onClick(int id) {
				// An id matching none of the three keeps the current type but still reloads page
				// 1.
				if (id == R.id.tv_all) {
					type="";
				} else if (id == R.id.tv_xrfq) {
					type="1";
				} else if (id == R.id.tv_hbfx) {
					type="2";
				}
				page = 1;
				refreshData();
			}
		});

		mRefreshLayout.setEnableLoadMore(true); //设置加载更多可用
		iv_yx_scroll_to_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps during a load-more are ignored, leaving the list where it is.
				if (mRefreshLayout.isLoading()) {
					return;
				}
				mPtrrv.scrollToPosition(0);
				iv_yx_scroll_to_top.setVisibility(View.GONE);
			}
		});
		mPtrrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The cast assumes the RecyclerView uses a LinearLayoutManager; any other manager
				// throws ClassCastException here.
				int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
						.findFirstVisibleItemPosition();
				// Visibility changes only when scrolling stops: hidden when item 0 is first
				// visible, shown otherwise, e.g. first visible position 7 shows the button.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (firstVisiblePosition == 0) {
						iv_yx_scroll_to_top.setVisibility(View.GONE);
					} else {
						iv_yx_scroll_to_top.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	public void refreshData() {
		showLoadingDialog();
		// Jumps to the top and hides the button before the reload, so the button never shows over
		// a list that is being replaced.
		mPtrrv.scrollToPosition(0);
		iv_yx_scroll_to_top.setVisibility(View.GONE);
		NetWorkRoute.getGuideMateria(mContext, page,limit,type,this);
	}


	@Override
	public void onSuccess(Object result) {
		hideLoadingDialog();
		stopLoad(true);
		mRefreshLayout.finishLoadMore();
		GuideMateriaModel materiaModel = (GuideMateriaModel) result;
		// allList is replaced by this response's items, not added to.
		allList = materiaModel.getList();
		// Load-more stays on only while the response reports another page.
		mRefreshLayout.setEnableLoadMore(materiaModel.getHasNextPage());
		loadListData(allList);
	}

	public void onEvent(BaseEvent e) {
		if (e instanceof ShowLoadingEvent) {
			if (((ShowLoadingEvent) e).bShow) {
				showLoadingDialog();
			} else {
				hideLoadingDialog();
			}
		} else if (e instanceof MaterialSaveBigmapEvent) {
			// Kept until the permission result arrives; a newer save request overwrites one that
			// has not been answered yet.
			saveBigmapEvent = (MaterialSaveBigmapEvent) e;
			initPermission();
		}
	}

	@Override
	public void onFail(String error, ErrorConnectModel errorConnectModel) {
		stopLoad(false);
		hideLoadingDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * The pending save request, read when request 100 is granted.
	 */
	private MaterialSaveBigmapEvent saveBigmapEvent;

	private PermissionListener listener = new PermissionListener() {
		@Override
		public void onSucceed(int requestCode, List<String> grantedPermissions) {

			// Only code 100, the storage request from initPermission, triggers a save; other codes
			// do nothing.
			switch (requestCode) {
				case 100: {
					// Skips the save if no event has been stored yet; the toast follows the save
					// call.
					if (saveBigmapEvent != null) {
						SaveImageUtils.saveImageToGallery(saveBigmapEvent.saveContext, saveBigmapEvent.savaBitmap,
								saveBigmapEvent.savaName);
						AlertUtil.showToast(mContext, "图片已保存");
					}

					break;
				}
				default:
					break;
			}

		}

		@Override
		public void onFailed(int requestCode, List<String> deniedPermissions) {
			// Only permissions denied for good open the settings dialog (request code 103); an
			// ordinary denial does nothing.
			if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
				AndPermission.defaultSettingDialog(getActivity(), 103).setTitle("权限申请失败")
						.setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
						.setPositiveButton("好，去设置").show();
			}
		}
	};

	private void initPermission() {
		// Asks for external storage read and write under code 100, which the listener's onSucceed
		// matches.
		AndPermission.with(this).requestCode(100)
				.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
				.send();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The system result has to be forwarded here, or the listener is never called and no image
		// is saved.
		AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
	}
}
