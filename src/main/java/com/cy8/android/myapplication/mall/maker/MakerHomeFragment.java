/*
 * Supplies the activity_maker_bind layout to BaseFragment; it sets up no views, data or listeners
 * of its own.
 */
package com.cy8.android.myapplication.mall.maker;

import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.R;

public class MakerHomeFragment extends BaseFragment {
    @Override
    public void initUi() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_maker_bind;
    }
}
