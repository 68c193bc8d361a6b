/*
 * Supplies the carousel's ImageViews and lets the Gallery scroll on by reporting Integer.MAX_VALUE
 * items and mapping each position back into the ad list with a modulo.
 */
package com.alrivel.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alrivel.model.ADList;

import java.util.List;

/** The carousel's pictures: positions past the ad count wrap round, so it scrolls on and on. */
@SuppressWarnings("deprecation")
public class ImgAdapter extends BaseAdapter {
	private Context context;
	private List<ADList> data;

	public ImgAdapter(Context context, List<ADList> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 ads, position 7 gives 7 % 3 = 1, the second ad.
		return data.get(position % data.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view when the Gallery offers one and sets scale and size only on new
		// ones; the picture is loaded into either.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		Constant.imageLoader(((ADList) getItem(position)).getAd_image(), imageView);
		return imageView;
	}
}
