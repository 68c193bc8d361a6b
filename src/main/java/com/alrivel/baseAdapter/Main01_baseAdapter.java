/*
 * Binds home-page products to list rows that show an image, a price and a name, and opens the
 * product details screen when a row is tapped. A row view is inflated once, its three widgets are
 * kept in a ViewHolder stored as the tag, and later calls reuse them. The image comes from the
 * Universal Image Loader singleton, with the URL built by putting a fixed image host in front of
 * the product's group image path. Unlike ProductBaseAdapter, no size suffix is added to that path.
 */
package com.alrivel.baseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feipiao.R;
import com.alrivel.model.AppIndexMain_product;
import com.alrivel.secondPage.second_menu.Product_Details;
import com.alrivel_util.ActivityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main01_baseAdapter extends BaseAdapter {
	private Context context;
	private List<AppIndexMain_product> data1;

	public Main01_baseAdapter(Context context, List<AppIndexMain_product> data1) {
		super();
		this.context = context;
		this.data1 = data1;
	}

	@Override
	public int getCount() {
		// The home page shows the first two products at most; the section title opens them all.
		return data1 == null ? 0 : Math.min(2, data1.size());
	}

	@Override
	public Object getItem(int position) {
		// This indexes the full list, not only the first two rows that getCount exposes; callers
		// should pass a position below getCount.
		return data1.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it does not stay with a product when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		//view 大用 > ViewHolder 만들기
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(context,R.layout.main_tab_01_listitem,null);
			holder.main_tab_01_listitem_img_product = (ImageView) convertView.findViewById(R.id.main_tab_01_listitem_img_product);
			holder.main_tab_01_listitem_tv_price = (TextView) convertView.findViewById(R.id.main_tab_01_listitem_tv_price);
			holder.main_tab_01_listitem_tv_product_name = (TextView) convertView.findViewById(R.id.main_tab_01_listitem_tv_product_name);
			convertView.setTag(holder);
		}else{
			// Only the inflate branch sets the tag, so a recycled row always holds this
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			//imageloader.displayImage 에서 url 주소를 만들어준다.
			final AppIndexMain_product product1 = data1.get(position);
			// The price is a yuan sign followed by the shop price in its string form, with no
			// number formatting; a shop price of 25 shows as ￥25.
			holder.main_tab_01_listitem_tv_price.setText("￥"+product1.getShop_price());
			
			
			
			// The name text ends with a line break after the goods name.
			holder.main_tab_01_listitem_tv_product_name.setText(product1.getGoods_name()+"\n");
			// Prints the group id to standard output on every bind; the row does not show it.
			System.out.println(product1.getGroup_id());
			ImageLoader.getInstance().displayImage("http://img01.ticket-images.example/"+product1.getGroup_image(),holder.main_tab_01_listitem_img_product);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// Taps send the product under "product1" with "aaaa" set to "1", the same pair
					// Product_MainPage_Adapter sends; ProductBaseAdapter sends "product" and "2"
					// instead.
					data.put("product1",product1 );
					data.put("aaaa","1");//给跳过去的页面
					ActivityUtil.getInstance().startActivity(Product_Details.class,
							data, context);
						
				}
			});
		
		} catch (Exception e) {
			// Exceptions during binding are printed and swallowed, and the row is returned as far
			// as it got bound.
			e.printStackTrace();
		}
		
		
		return convertView;
	}

	class ViewHolder {
		ImageView main_tab_01_listitem_img_product;
		TextView main_tab_01_listitem_tv_price;
		TextView main_tab_01_listitem_tv_product_name;
	}
}
