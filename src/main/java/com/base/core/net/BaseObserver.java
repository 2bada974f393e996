/*
 * Turns the stream from RxHelper.handleResult into onSuccess and onFailure calls. It registers
 * each subscription with the screen's RxManager, so the subscription is disposed when the screen
 * is.
 */
package com.base.core.net;

import android.widget.Toast;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseCore;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Delivers a handleResult() chain: onSuccess(data), or onFailure(msg, code) for server, HTTP, network
 * and parse errors, then onComplete. The default onFailure shows msg unless isShow is false.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final RxManager rxManager;
    private final boolean isShow;

    public BaseObserver(RxManager rxManager) {
        this(rxManager, true);
    }

    public BaseObserver(RxManager rxManager, boolean isShow) {
        this.rxManager = rxManager;
        this.isShow = isShow;
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(String msg, int code) {
        // BaseCore.app is checked because the toast needs a context, which may not be set yet.
        if (isShow && BaseCore.app != null && EmptyUtils.isNotEmpty(msg)) {
            Toast.makeText(BaseCore.app, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With a null rxManager the subscription is not disposed by any screen.
        if (rxManager != null) rxManager.add(d);
    }

    @Override
    public void onNext(T t) {
        // The NULL_DATA placeholder is turned back into null, so subclasses see a null data field
        // as null.
        onSuccess(t == RxHelper.NULL_DATA ? null : t);
    }

    @Override
    public void onError(Throwable e) {
        // of() maps any throwable to a code and message. onComplete is then called by hand,
        // because RxJava never calls it after onError, so an override of onComplete runs as the
        // last step in both cases.
        RxHelper.ApiException ex = RxHelper.ApiException.of(e);
        onFailure(ex.getMessage(), ex.code);
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
