package com.stone.dudufreightshipper.common.base;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the view a presenter works for.
 */
public class BasePresenter {

    private final BasePresenterView view;

    public BasePresenter(@NotNull BasePresenterView view) {
        this.view = view;
    }

    public BasePresenterView getView() {
        return view;
    }
}
