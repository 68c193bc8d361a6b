/*
 * Uses the same row layout as ProductBaseAdapter, fed with AppIndexMain_product entries from the
 * home page and, unlike Main01_baseAdapter, with no cap on the row count. Each row shows the goods
 * name, shop and market prices, a sales count and a size-suffixed thumbnail loaded through
 * Constant.imageLoader. Tapping a row opens the product details screen. A view is inflated only
 * when none is recycled, and from then on its ViewHolder tag supplies the five widgets.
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
import com.alrivel.model.AppIndexMain_product;
import com.alrivel.secondPage.second_menu.Product_Details;
import com.alrivel_util.ActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Product_MainPage_Adapter extends BaseAdapter {
	private Context context;
	private List<AppIndexMain_product> data1;

	public Product_MainPage_Adapter(Context context,List<AppIndexMain_product> data1) {
		super();
		this.context = context;
		this.data1 = data1;
	}

	@Override
	public int getCount() {
		// A reply without its list shows no rows.
		return data1 == null ? 0 : data1.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects a position below getCount, as the list control passes.
		return data1.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it does not follow a product when the list changes.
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
			// Only the inflate branch above sets the tag, so a reused view always holds a
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The listener below captures this final local, and binding the row again replaces it
			// with one holding the new product.
			final AppIndexMain_product product = data1.get(position);
			// Unlike ProductBaseAdapter, the first line shows the goods name rather than the group
			// name.
			holder.second_third_listitem_tv3.setText(product.getGoods_name());
			holder.second_third_listitem_tv4.setText("￥"+product.getShop_price());
			holder.second_third_listitem_tv6.setText("￥"+product.getMarket_price());
			// The sales text wraps the count in fixed words, so a num of 3 shows 已销售3单.
			holder.second_third_listitem_tv5.setText("已销售"+product.getNum()+"单");
			String groupImage = product.getGroup_image();
			// Prints the raw image path to standard output on every bind.
			System.out.println(groupImage);
			
			// Only the .jpg extension gets the size suffix. For example, "x/y.jpg" becomes
			// "x/y_269x174.jpg". A product without an image gets no URL.
			String thumbImage = groupImage == null ? null : groupImage.replaceAll("\\.jpg$", "_269x174.jpg");
			String imgUrl = thumbImage == null ? null : "http://img01.ticket-images.example/"+ thumbImage;
			// The host prefix and size suffix match ProductBaseAdapter, so the same image path
			// gives the same thumbnail URL in both lists.
			Constant.imageLoader(imgUrl,holder.image);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// The extras use the "product1" and "1" pair that Main01_baseAdapter also
					// sends, so the details screen gets the same keys from both home-page lists.
					data.put("product1",product );
					data.put("aaaa","1");//给下一个页面 传值
					ActivityUtil.getInstance().startActivity(Product_Details.class,data, context);
					
				}
			});
		} catch (Exception e) {
			// Binding exceptions are printed and swallowed, and the row is returned as it stands.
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
