/*
 * Gives each fragment its own RxManager and EventBus registration, both released in onDestroy. The
 * three ways a fragment can become visible all lead to the private visible() step.
 */
package com.base.core.ui;

import butterknife.ButterKnife;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments. onCreateView inflates getContentLayout() into rootView, binds the
 * ButterKnife views, registers for EventBus and runs initUi, initData and initListener. onVisible()
 * (after initImmersionBar()) runs whenever the fragment becomes visible: resumed, shown again after
 * hide(), or made the current ViewPager page; firstLoad() runs once before it when needLazyload().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Stays null when the host activity is not a BaseActivity.
     */
    protected BaseActivity mActivity;
    protected RxManager rxManager = new RxManager();
    protected View rootView;
    /**
     * Set once firstLoad() has run. It belongs to the instance, so a recreated view of the same
     * fragment does not lazy-load again, but a new instance does.
     */
    private boolean loaded;

    public abstract int getContentLayout();

    public abstract void initUi();

    public abstract void initData();

    public abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof BaseActivity) mActivity = (BaseActivity) getActivity();
        // Inflated without attaching, because the fragment manager adds rootView to the container
        // itself.
        rootView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, rootView);
        // Guarded because onCreateView runs again when the view is recreated, and EventBus throws
        // on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initUi();
        initData();
        initListener();
        return rootView;
    }

    public void initImmersionBar() {
    }

    public boolean needLazyload() {
        return false;
    }

    protected void firstLoad() {
    }

    protected void onVisible() {
    }

    private void visible() {
        // Skips calls that come before the view exists, such as a setUserVisibleHint from a
        // ViewPager adapter before the fragment is added.
        if (!isAdded() || rootView == null) return;
        // Example: a ViewPager page with needLazyload() true, first reached by a swipe, gets
        // firstLoad() and then onVisible(). Later swipes back to it only call onVisible().
        if (needLazyload() && !loaded) {
            loaded = true;
            firstLoad();
        }
        initImmersionBar();
        onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed, because a hidden fragment or an off-screen ViewPager page also
        // resumes but is not visible.
        if (!isHidden() && getUserVisibleHint()) visible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) visible();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is ignored here, and onResume makes
        // the call instead, so visible() runs once for that showing.
        if (isVisibleToUser && isResumed()) visible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
    }

    public void showMessage(String msg) {
        if (EmptyUtils.isNotEmpty(msg) && getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Subscriptions and events live until the fragment itself is destroyed, not just until its
        // view is torn down.
        EventBus.getDefault().unregister(this);
        rxManager.clear();
        super.onDestroy();
    }
}
