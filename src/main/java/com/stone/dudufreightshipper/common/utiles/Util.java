/*
 * Static helpers for activity title bars, JSON request bodies, input checks and number and date
 * formatting. The title-bar helpers look up fixed view ids in the given activity (top_title,
 * top_left, top_right_image, top_right_text, rel_ti), so they only work on layouts that contain
 * those views.
 */
package com.stone.dudufreightshipper.common.utiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * style handle
 */
public class Util {

	/**
	 * A missing title view is logged with a fresh exception to capture the caller's stack trace;
	 * nothing is thrown.
	 */
	public static void setTitleCompat(@NonNull Activity activity, @NonNull String title) {
		AppCompatTextView textView = activity.findViewById(R.id.top_title);
		if (textView == null) {
			Log.e("setTitleCompat", "text view in R.id.top_title is null, please checked", new Exception("error of top title."));
		} else {
			textView.setText(title);
		}
	}

	public static boolean isSupported(@NonNull String orderCode) {
		// Accepts "B3_" followed by exactly four digits and an optional trailing L: "B3_1234" and
		// "B3_1234L" match, while "B3_123" and "B3_1234X" do not.
		Pattern pattern = Pattern.compile("^B3_\\d{4}[L]?$");
		Matcher matcher = pattern.matcher(orderCode);
		return matcher.matches();
	}
	
	public static void setTopLeftClick(Activity activity) {
		// Each click on the top_left view closes the activity; errors in the click stream are only
		// logged.
		RxView.clicks(activity.findViewById(R.id.top_left)).subscribe(o -> {
			activity.finish();
		}, e -> {
			Log.e("TopBackClicked", "error", e);
		});
	}
	
	public static void setRightSearchVisible(Activity activity) {
		activity.findViewById(R.id.top_right_image).setVisibility(View.VISIBLE);
	}

	public static void setRightTextVisible(Activity activity, String menuName) {
		activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
		((AppCompatTextView)activity.findViewById(R.id.top_right_text)).setText(menuName);
	}
	
	public static void setRightTextVisible(Activity activity, String menuName, String colorString) {
		activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
		((AppCompatTextView)activity.findViewById(R.id.top_right_text)).setText(menuName);
		((AppCompatTextView)activity.findViewById(R.id.top_right_text)).setTextColor(Color.parseColor(colorString));
	}
	
	public static void setRightTextVisible(Activity activity, String menuName, String colorString, int textSize) {
		activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
		((AppCompatTextView)activity.findViewById(R.id.top_right_text)).setText(menuName);
		((AppCompatTextView)activity.findViewById(R.id.top_right_text)).setTextColor(Color.parseColor(colorString));
		((AppCompatTextView)activity.findViewById(R.id.top_right_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	public static void setTopColorF9(Activity activity) {
		// Paints the rel_ti bar with R.color.white.
		activity.findViewById(R.id.rel_ti).setBackgroundColor(activity.getResources().getColor(R.color.white));
	}

	public static RequestBody body(Map map) {
		if (map == null) {
			map = new HashMap();
		}
		Gson gson = new Gson();
		String data;
		try {
            // Writes "type":"b" into the caller's own map before serializing, so {"phone":"x"} is
            // sent as {"phone":"x","type":"b"}; a null map becomes {"type":"b"}.
            map.put("type", "b");
			data = gson.toJson(map);
		} catch (Exception e) {
			throw e;
		}
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
	}

	public static RequestBody body2(Map map) {
		if (map == null) {
			map = new HashMap();
		}
		Gson gson = new Gson();
		String data;
		try {
			// Same as body but sends the map unchanged; a null map becomes "{}".
			data = gson.toJson(map);
		} catch (Exception e) {
			throw e;
		}
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
	}

	public static void callPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// The dialled number comes from the shared config contact, not from the phone argument;
		// ACTION_DIAL only opens the dialer with the number filled in.
		Uri data = Uri.parse("tel:" + UserStaticBean.getCommonConfigBean().getContact());
		intent.setData(data);
		context.startActivity(intent);
	}

	public static boolean isMobileTrue(String no) {
		// Eleven characters starting with "1", then one character from the class, then nine
		// digits: "13812345678" matches, "12812345678" does not; a null argument throws
		// NullPointerException.
		String regex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
		return no.matches(regex);
	}

	public static String time(long mi) {
		// Formats in the device's default time zone with a new formatter on each call; time2 adds
		// 24-hour hours, minutes and seconds.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(mi));
	}

	public static String time2(long mi) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mi));
	}

	public static String getMoney(Double money) {
		// Always two decimals: 2.5 gives "2.50" and 3.456 gives "3.46".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(money);
	}

	public static boolean equalDouble(double a, double b) {
		// Treats values as equal when they differ by strictly less than 1e-6 either way, so 0.1 +
		// 0.2 equals 0.3 here though == says otherwise.
		return (a - b) > -0.000001 && (a - b) < 0.000001;
	}

}
