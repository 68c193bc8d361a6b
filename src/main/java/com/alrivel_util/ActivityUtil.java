/*
 * One shared instance copies every map entry into an Intent as a Serializable extra and starts the
 * activity from the given context.
 */
package com.alrivel_util;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/** Starts an activity with each entry of the map as an extra. */
public class ActivityUtil {
	/**
	 * Created eagerly when the class loads; it holds no state.
	 */
	private static final ActivityUtil instance = new ActivityUtil();

	public static ActivityUtil getInstance() {
		return instance;
	}

	public void startActivity(Class<?> cls, Map<String, Serializable> data, Context context) {
		Intent intent = new Intent(context, cls);
		for (Map.Entry<String, Serializable> entry : data.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		context.startActivity(intent);
	}
}
