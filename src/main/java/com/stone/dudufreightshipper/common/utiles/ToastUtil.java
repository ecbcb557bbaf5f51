/*
 * Shows short or custom-length toasts from any thread by emitting the message through
 * Observable.just and observing it on the Android main thread, where the toast is made with the
 * application context. The int overloads take a string resource id instead of text. A null String
 * message makes Observable.just throw NullPointerException on the caller's thread, before anything
 * is posted.
 */
package com.stone.dudufreightshipper.common.utiles;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.Toast;

import com.stone.dudufreightshipper.CoalPullingApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToastUtil {
	
	/**
	 * Errors raised while showing the toast are only logged.
	 */
	@SuppressLint("CheckResult")
	public static void show(String msg, int duration) {
		Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
			Toast.makeText(CoalPullingApplication.getInstance(), msg, duration).show();
		}, e -> {
			Log.d("TAG", "", e);
		});
	}
	
	@SuppressLint("CheckResult")
	public static void show(int msg, int duration) {
		Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
			Toast.makeText(CoalPullingApplication.getInstance(), msg, duration).show();
		}, e -> {
			Log.d("TAG", "", e);
		});
	}
	
	@SuppressLint("CheckResult")
	public static void show(String msg) {
		// This overload passes no error consumer, so a failure goes to RxJava's global error
		// handling instead of the log.
		Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
			Toast.makeText(CoalPullingApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
		});
	}
	
	/**
	 * msg is a string resource id, shown for Toast.LENGTH_SHORT.
	 */
	@SuppressLint("CheckResult")
    public static void show(int msg) {
	    Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
           Toast.makeText(CoalPullingApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }, e -> {
           Log.d("TAG", "", e);
        });
    }

}
