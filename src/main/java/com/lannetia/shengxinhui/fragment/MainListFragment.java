/*
 * Declares a list fragment of MainHolder rows over BaseModel whose hooks do nothing and whose item
 * layout id is 0, so it requests and shows no data of its own.
 */
package com.lannetia.shengxinhui.fragment;

import android.view.View;

import com.ixmelia.lib.fragment.BaseListFragment;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.holder.MainHolder;

public class MainListFragment extends BaseListFragment<MainHolder,BaseModel> {

    @Override
    public int getItemLayoutID() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initListData() {

    }
}
