package com.stone.dudufreightshipper.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * Base screen: sets the layout of getContentView(), binds the views, then runs initView.
 * Subscriptions are disposed of and EventBus subscribers unregistered when it is destroyed; the
 * bound views stay bound, as subclasses use them after super.onDestroy().
 */
public abstract class BasePresenterActivity extends AppCompatActivity implements BasePresenterView {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getContentView();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
    }

    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
        super.onDestroy();
    }
}
