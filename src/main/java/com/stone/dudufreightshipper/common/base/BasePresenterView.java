package com.stone.dudufreightshipper.common.base;

import io.reactivex.disposables.Disposable;

/**
 * A screen a presenter works for: it keeps the presenter's subscriptions and disposes of them
 * when it is destroyed.
 */
public interface BasePresenterView {

    void addDisposable(Disposable disposable);
}
