/*
 * Lists orders on lay2_card cards with the product name, the order number, the formatted order
 * time and a pay-status label on the card's button. Tapping a card opens the same order details
 * screen that ViewPagerAdapter opens. New views are inflated once, and their widgets are kept in a
 * ViewHolder stored as the tag. Each getView then copies one AppOrderGetList into those widgets
 * and sets a fresh tap listener.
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

public class ViewPagerAdapter1 extends BaseAdapter {

	private Context context;
	private List<AppOrderGetList> data;

	public ViewPagerAdapter1(Context context, List<AppOrderGetList> data) {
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
		// The id is the position, so it does not stay with an order when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// view 대용 >ViewHolder 만들기
		if (convertView == null) {
			holder = new ViewHolder();// 创建ViewHolder对象
			convertView = View.inflate(context, R.layout.lay2_card, null);

			holder.lay2_card_line1 = (TextView) convertView
					.findViewById(R.id.lay2_card_line1);// 找控件
			holder.lay2_card_line2 = (TextView) convertView
					.findViewById(R.id.lay2_card_line2);
			holder.lay2_card_line2_1 = (TextView) convertView
					.findViewById(R.id.lay2_card_line2_1);
			holder.lay2_card_line3 = (TextView) convertView
					.findViewById(R.id.lay2_card_line3);
			holder.lay2_card_line3_1 = (TextView) convertView
					.findViewById(R.id.lay2_card_line3_1);

			holder.lay2_card_btn = (Button) convertView
					.findViewById(R.id.lay2_card_btn);
			// 把holder装入convertView中
			convertView.setTag(holder);
		} else {
			// Only the inflate branch above sets this tag, so a recycled view always holds a
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The listener below captures this final local, and a re-bind replaces it with one
			// holding the new order.
			final AppOrderGetList list = data.get(position);
			// 对一个控件设置数值
			holder.lay2_card_line1.setText(list.getProductName());// 产品名字
			holder.lay2_card_line2_1.setText(list.getOrderSn());
			// converttimestamp

			String OrderTime = TimeStamp2Date.TimeStamp2Date1(
					list.getOrderTime(), "yyyy-MM-dd HH:mm");
			// The time string comes from TimeStamp2Date with pattern yyyy-MM-dd HH:mm, which gives
			// the date and then the 24-hour time to the minute.
			holder.lay2_card_line3_1.setText(OrderTime);

			String paystatus = list.getPayStatus();
			// Only "0", "1" and "2" set a label; any other value clears it. A null pay status
			// throws before the listener below is replaced.
			if (paystatus.equals("0")) {
				holder.lay2_card_btn.setText("未付款");
			} else if (paystatus.equals("1")) {
				holder.lay2_card_btn.setText("付款中");
			} else if (paystatus.equals("2")) {
				holder.lay2_card_btn.setText("已付款");
			} else {
				// A recycled card must have its label cleared, or it would still show the pay
				// status of the order bound to it before.
				holder.lay2_card_btn.setText("");
			}

			// 点击某一列跳转到对应的
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// The order goes under "list", the same key the other order adapters use for
					// the details screen.
					data.put("list", list);
					ActivityUtil.getInstance().startActivity(Fourth_Third_Menu_Details.class,data, context);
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
		TextView lay2_card_line1;
		TextView lay2_card_line2;
		TextView lay2_card_line2_1;
		TextView lay2_card_line3;
		TextView lay2_card_line3_1;
		/**
		 * Holds the pay-status label; taps are caught by the listener on the whole card view.
		 */
		Button lay2_card_btn;
	}

}
