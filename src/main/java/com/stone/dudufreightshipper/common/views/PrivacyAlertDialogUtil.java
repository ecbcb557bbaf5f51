package com.stone.dudufreightshipper.common.views;

import android.content.Context;

import com.stone.dudufreightshipper.common.utiles.dialog.AlertDialogUtil;

import io.reactivex.functions.Consumer;

/**
 * The confirm dialogs about the account and its data.
 */
public class PrivacyAlertDialogUtil {

    /**
     * Asks before the account is deleted: sure runs on 确定, cancel on 取消.
     */
    public void showCancellation(Context context, Consumer<String> sure, Consumer<String> cancel) {
        new AlertDialogUtil().show(context, "注销账号", "注销后账号将无法恢复，确定要注销吗？", sure, cancel);
    }
}
