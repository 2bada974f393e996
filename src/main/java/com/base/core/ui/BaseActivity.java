package com.base.core.ui;

import butterknife.ButterKnife;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.base.core.EmptyUtils;
import com.base.core.R;
import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's activities. onCreate puts getContentLayout() into fl_content under the title bar
 * base_title, binds the ButterKnife views, registers for EventBus and runs initImmersionBar, initUi,
 * initData and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity mActivity;
    public RxManager rxManager = new RxManager();
    public View llParent;
    protected TitleBar base_title;
    protected View fl_bar;
    protected FrameLayout fl_content;
    protected String TAG = getClass().getSimpleName();
    private SwipeBackLayout swipeBackLayout;

    public abstract int getContentLayout();

    public abstract void initUi();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (BaseCore.app == null) BaseCore.app = getApplicationContext();
        ActivityHandler.getInstance().add(this);
        setContentView(R.layout.core_activity_base);
        swipeBackLayout = findViewById(R.id.core_swipe_back);
        llParent = findViewById(R.id.ll_parent);
        fl_bar = findViewById(R.id.fl_bar);
        base_title = findViewById(R.id.base_title);
        fl_content = findViewById(R.id.fl_content);
        if (blackTitle()) base_title.setBlack();
        int layout = getContentLayout();
        if (layout != 0) getLayoutInflater().inflate(layout, fl_content, true);
        ButterKnife.bind(this, getWindow().getDecorView());
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initImmersionBar();
        initUi();
        initData();
        initListener();
    }

    /** Status bar coloured like the title bar, in the fl_bar placeholder. */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .statusBarColorInt(blackTitle() ? Color.BLACK : Color.WHITE)
                .statusBarDarkFont(!blackTitle() && setStatusbarGrey(), 0.2f)
                .init();
    }

    /** True gives a black title bar with white title and back icon. */
    public boolean blackTitle() {
        return false;
    }

    /** Transparent status bar with the content drawn under it; titleBar is padded by the status bar height. */
    public void TransparentBar(View titleBar) {
        fl_bar.setVisibility(View.GONE);
        ImmersionBar.with(this).transparentStatusBar().titleBar(titleBar).init();
    }

    /** Whether a light status bar should use dark icons. */
    public boolean setStatusbarGrey() {
        return true;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
    }

    public void showMessage(String msg) {
        if (EmptyUtils.isNotEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(String msg) {
        showMessage(msg);
    }

    public void startNewActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        rxManager.clear();
        ActivityHandler.getInstance().remove(this);
        super.onDestroy();
    }
}
