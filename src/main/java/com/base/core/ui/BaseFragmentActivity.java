package com.base.core.ui;

import androidx.fragment.app.Fragment;

import com.base.core.R;
import com.gyf.immersionbar.ImmersionBar;

/** An activity showing the single fragment from getFragment() in fl_content. */
public abstract class BaseFragmentActivity extends BaseActivity {

    public abstract Fragment getFragment();

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void initUi() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, getFragment()).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /** Dark (true) or light (false) status bar icons. */
    public void changeBarSyle(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark).init();
    }
}
