package com.alrivel.main;

import android.app.Application;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The application: sets up Universal Image Loader before any screen shows a picture. */
public class Constant extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static void imageLoader(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
