/*
 * Binds Product entries to tour-product rows that show the group name, shop and market prices, a
 * sales count and a thumbnail, and opens the product details screen when a row is tapped. A row
 * view is inflated only when none is recycled, and its five widgets are kept in a ViewHolder
 * stored as the view's tag. On each bind the thumbnail URL is built from the group image path plus
 * a size suffix, then passed with the cached ImageView to Constant.imageLoader.
 * Product_MainPage_Adapter follows the same layout and steps for AppIndexMain_product entries.
 */
package com.alrivel.baseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feipiao.R;
import com.alrivel.main.Constant;
import com.alrivel.model.Product;
import com.alrivel.secondPage.second_menu.Product_Details;
import com.alrivel_util.ActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBaseAdapter extends BaseAdapter {
	private Context context;
	private List<Product> data;

	public ProductBaseAdapter(Context context, List<Product> data) {
		super();
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A reply without its list (a refused login, say) shows no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names a slot and not a product.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.second_third_menu_product_intour_listitem, null);
			holder.second_third_listitem_tv3=(TextView) convertView.findViewById(R.id.second_third_listitem_tv3);
			holder.second_third_listitem_tv4=(TextView) convertView.findViewById(R.id.second_third_listitem_tv4);
			holder.second_third_listitem_tv5=(TextView) convertView.findViewById(R.id.second_third_listitem_tv5);
			holder.second_third_listitem_tv6=(TextView) convertView.findViewById(R.id.second_third_listitem_tv6);
			holder.image = (ImageView) convertView.findViewById(R.id.second_third_listitem_img);
			convertView.setTag(holder);
		}else{
			// Only the inflate branch sets this tag, so a recycled view always holds this
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The click listener captures this final local, so a reused row gets a new listener
			// holding the product it now shows.
			final Product product = data.get(position);
			// tv3 takes the group name, tv4 the shop price and tv6 the market price, and each
			// price gets a yuan sign in front.
			holder.second_third_listitem_tv3.setText(product.getGroup_name());
			holder.second_third_listitem_tv4.setText("￥"+product.getShop_price());
			holder.second_third_listitem_tv6.setText("￥"+product.getMarket_price());
			// The sales line wraps the count in fixed text, so a num of 12 reads 已销售12单.
			holder.second_third_listitem_tv5.setText("已销售"+product.getNum()+"单");
			String groupImage = product.getGroup_image();
			// Prints the raw image path to standard output on every bind.
			System.out.println(groupImage);
			
			// Only the .jpg extension gets the size suffix. For example, "a/b.jpg" becomes
			// "a/b_269x174.jpg". A product without an image gets no URL.
			String thumbImage = groupImage == null ? null : groupImage.replaceAll("\\.jpg$", "_269x174.jpg");
			String imgUrl = thumbImage == null ? null : "http://img01.ticket-images.example/"+ thumbImage;
			Constant.imageLoader(imgUrl,holder.image);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// The Product goes under "product" with "aaaa" set to "2"; the two home-page
					// product adapters send "product1" and "1", so the details screen gets
					// different keys depending on which list opened it.
					data.put("product",product);
					data.put("aaaa", "2");//传过去的页面
					ActivityUtil.getInstance().startActivity(Product_Details.class,
							data, context);
				}
			});
		} catch (Exception e) {
			// Exceptions while binding are printed and swallowed, and the row is returned as it
			// stands.
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder{
		TextView second_third_listitem_tv3;
		TextView second_third_listitem_tv4;
		TextView second_third_listitem_tv5;
		TextView second_third_listitem_tv6;
		ImageView image;
	}
}
