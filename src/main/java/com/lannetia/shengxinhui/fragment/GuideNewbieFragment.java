/*
 * Lazily loaded list of newbie guide entries from NetWorkRoute.getGuideNewbie, fetched in one
 * request that carries no page or filter. A success passes the items to the base class's
 * loadListData, and a failure only stops the loading state. refreshData is empty, so calls to it
 * fetch nothing.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import com.u2351963737.vky.R;
import com.ixmelia.lib.NetWorkCallBack;
import com.ixmelia.lib.fragment.BaseLazyListFragment;
import com.ixmelia.lib.util.ErrorConnectModel;
import com.lannetia.shengxinhui.holder.GuideNewbieHolder;
import com.lannetia.shengxinhui.model.GuideNewbieModel;
import com.lannetia.shengxinhui.util.NetWorkRoute;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragmet_guide_list)
public class GuideNewbieFragment extends BaseLazyListFragment<GuideNewbieHolder, GuideNewbieModel.Data>
		implements NetWorkCallBack {


	@Override
	protected void initListData() {
		showLoadingDialog();
		// Called from initListData only; no other method in this class reissues the request.
		NetWorkRoute.getGuideNewbie(mContext, this);
	}

	@Override
	protected void initWidgetActions() {
		super.initWidgetActions();
	}



	@Override
	public void onSuccess(Object result) {
		stopLoad(true);
		GuideNewbieModel materiaModel = (GuideNewbieModel) result;
		loadListData(materiaModel.getData());
	}

	@Override
	public void onFail(String error, ErrorConnectModel errorConnectModel) {
		stopLoad(false);
	}

	@Override
	public int getItemLayoutID() {
		return R.layout.item_guide_newbie;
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
