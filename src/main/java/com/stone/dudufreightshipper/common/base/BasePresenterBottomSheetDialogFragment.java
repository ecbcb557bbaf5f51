/*
 * A bottom sheet dialog that presenters can hand their RxJava subscriptions to; it keeps them in
 * one CompositeDisposable until the dialog is destroyed.
 */
package com.stone.dudufreightshipper.common.base;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base bottom sheet dialog: keeps its subscriptions until it is destroyed.
 */
public class BasePresenterBottomSheetDialogFragment extends BottomSheetDialogFragment implements BasePresenterView {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public FragmentActivity getCurrentActivity() {
        // Returns null while the dialog is not attached to an activity, as Fragment.getActivity
        // does.
        return getActivity();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // clear() disposes every held subscription but leaves the container usable, so a later
        // addDisposable still takes the new subscription.
        disposables.clear();
        super.onDestroy();
    }
}
