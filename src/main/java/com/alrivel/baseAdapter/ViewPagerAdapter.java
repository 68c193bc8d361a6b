/*
 * Lists orders as cards that show the product name, the order number, the order time and an
 * order-status label on the card's button, and opens the order details screen when a card is
 * tapped. ViewPagerAdapter1 and ViewPagerAdapter2 follow the same flow over the same
 * AppOrderGetList model. They differ in layout and in which field they label: pay status there,
 * code-send status in ViewPagerAdapter2. A card is inflated once and its widgets are kept in a
 * ViewHolder stored as the view's tag, and every bind rewrites the text and the tap listener.
 */
package com.alrivel.baseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.feipiao.R;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Details;
import com.alrivel.model.AppOrderGetList;
import com.alrivel_util.ActivityUtil;
import com.alrivel_util.TimeStamp2Date;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends BaseAdapter {

	private Context context;
	private List<AppOrderGetList> data;

	public ViewPagerAdapter(Context context, List<AppOrderGetList> data) {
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
		// The id is the position, so it names a slot rather than an order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();// 创建ViewHolder对象
			convertView = View.inflate(context, R.layout.lay1_card, null);

			holder.lay1_card_line1 = (TextView) convertView
					.findViewById(R.id.lay1_card_line1);// 找控件
			holder.lay1_card_line2 = (TextView) convertView
					.findViewById(R.id.lay1_card_line2);
			holder.lay1_card_line2_1 = (TextView) convertView
					.findViewById(R.id.lay1_card_line2_1);
			holder.lay1_card_line3 = (TextView) convertView
					.findViewById(R.id.lay1_card_line3);
			holder.lay1_card_line3_1 = (TextView) convertView
					.findViewById(R.id.lay1_card_line3_1);

			holder.lay1_card_btn = (Button) convertView
					.findViewById(R.id.lay1_card_btn);
			// 把holder装入convertView中
			convertView.setTag(holder);
		} else {
			// The tag always holds a ViewHolder, because only the inflate branch above sets it.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The click listener captures this final local, so a reused card gets a listener
			// holding the order it now shows.
			final AppOrderGetList list = data.get(position);// 对一个控件设置数值
			holder.lay1_card_line1.setText(list.getProductName());// 产品名字
			holder.lay1_card_line2_1.setText(list.getOrderSn());
			// TimeStamp2Date formats the order time with pattern yyyy-MM-dd HH:mm, so the card
			// shows date then 24-hour time down to minutes.
			String OrderTime = TimeStamp2Date.TimeStamp2Date1(
					list.getOrderTime(), "yyyy-MM-dd HH:mm");
			holder.lay1_card_line3_1.setText(OrderTime);

			String orderStatus = list.getOrderStatus();
			// Only "0" to "4" set a label; any other value clears it. A null status throws before
			// the click listener below is replaced.
			if (orderStatus.equals("0")) {
				holder.lay1_card_btn.setText("未确认");
			} else if (orderStatus.equals("1")) {
				holder.lay1_card_btn.setText("已确认");
			} else if (orderStatus.equals("2")) {
				holder.lay1_card_btn.setText("已取消");
			} else if (orderStatus.equals("3")) {
				holder.lay1_card_btn.setText("无效");
			} else if (orderStatus.equals("4")) {
				holder.lay1_card_btn.setText("退货");
			} else {
				// Clearing the text matters for recycled cards, which would otherwise keep the
				// previous order's status label.
				holder.lay1_card_btn.setText("");
			}

			// 点击某一列跳转到对应的
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// The whole order goes under the key "list"; all three order adapters use this
					// key for the same details screen.
					data.put("list", list);

					ActivityUtil.getInstance().startActivity(
							Fourth_Third_Menu_Details.class, data, context);
				}
			});

		} catch (Exception e) {
			// Exceptions while binding are printed and swallowed, and the card is returned as it
			// stands.
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		TextView lay1_card_line1;
		TextView lay1_card_line2;
		TextView lay1_card_line2_1;
		TextView lay1_card_line3;
		TextView lay1_card_line3_1;
		/**
		 * Shows the order-status label; the tap handler is set on the whole card view, not on this
		 * button.
		 */
		Button lay1_card_btn;
	}

}
