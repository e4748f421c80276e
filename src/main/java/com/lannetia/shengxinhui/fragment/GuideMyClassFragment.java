/*
 * Lazily loaded list of class entries from NetWorkRoute.getGuideMyClass, fetched in one request
 * that carries no page or filter. The response replaces the adapter contents through
 * mAdapter.refreshData instead of loadListData. refreshData is empty, so calls to it fetch
 * nothing.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.GuideMyClassHolder;
import com.lannetia.shengxinhui.model.GuideMyClassModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragmet_guide_list)
public class GuideMyClassFragment extends BaseLazyListFragment<GuideMyClassHolder, GuideMyClassModel.Data>
		implements NetWorkCallBack {


	@Override
	protected void initListData() {
		showLoadingDialog();
		NetWorkRoute.getGuideMyClass(mContext, this);
	}

	@Override
	protected void initWidgetActions() {
		super.initWidgetActions();
	}



	@Override
	public void onSuccess(Object result) {
		stopLoad(true);
		GuideMyClassModel myClassModel = (GuideMyClassModel) result;
		// Puts the response list into the adapter directly, bypassing the base class's
		// loadListData.
		mAdapter.refreshData(myClassModel.getData());
	}

	@Override
	public void onFail(String error, ErrorConnectModel errorConnectModel) {
		stopLoad(false);
	}

	@Override
	public int getItemLayoutID() {
		return R.layout.item_guide_myclass;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(View view) {

	}



	@Override
	public void refreshData() {

	}


}
