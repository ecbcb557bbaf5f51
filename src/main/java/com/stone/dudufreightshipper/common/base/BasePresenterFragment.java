/*
 * A base fragment that ties a presenter's subscriptions and, for IEventBus implementers, its
 * EventBus registration to the fragment's life. Registration happens when a view is created, and
 * both are released in onDestroy. So a fragment whose view is destroyed and re-created while the
 * instance lives stays registered the whole time.
 */
package com.stone.dudufreightshipper.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment: subclasses inflate and bind their own view; initView runs once it exists.
 * Subscriptions are disposed of and EventBus subscribers unregistered when it is destroyed.
 */
public abstract class BasePresenterFragment extends Fragment implements BasePresenterView {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void initView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run more than once for one instance when its view is re-created, and
        // registering an already registered subscriber makes EventBus throw, hence the
        // isRegistered check.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs only after the view exists and after registration, so subclasses can touch
        // their views here.
        initView();
    }

    public FragmentActivity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView means events can still reach the
        // fragment while it has no view.
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
        super.onDestroy();
    }
}
