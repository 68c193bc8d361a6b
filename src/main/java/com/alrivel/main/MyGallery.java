/*
 * A Gallery with just the constructor used when a layout inflates it.
 */
package com.alrivel.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The carousel of main_tab_01. */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
