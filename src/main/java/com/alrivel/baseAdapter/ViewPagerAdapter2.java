/*
 * Lists orders on lay3_card cards with the product name, the order number, the formatted order
 * time and a code-send status line, and opens the order details screen when a card is tapped.
 * Unlike the other two order adapters, it puts its status label in a fourth text line rather than
 * on a button. A card view is inflated only when none is recycled, and its six widgets are kept in
 * a ViewHolder stored as the tag. Each bind rewrites the text and the tap listener from the
 * current AppOrderGetList.
 */
package com.alrivel.baseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class ViewPagerAdapter2 extends BaseAdapter {

	private Context context;
	private List<AppOrderGetList> data;

	public ViewPagerAdapter2(Context context, List<AppOrderGetList> data) {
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
		// The id is the position, so it names a slot, not an order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// view 대용 ViewHolder 만들기
		if (convertView == null) {
			holder = new ViewHolder();// 创建ViewHolder对象
			convertView = View.inflate(context, R.layout.lay3_card, null);

			holder.lay3_card_line1 = (TextView) convertView
					.findViewById(R.id.lay3_card_line1);// 找控件
			holder.lay3_card_line2 = (TextView) convertView
					.findViewById(R.id.lay3_card_line2);
			holder.lay3_card_line2_1 = (TextView) convertView
					.findViewById(R.id.lay3_card_line2_1);
			holder.lay3_card_line3 = (TextView) convertView
					.findViewById(R.id.lay3_card_line3);
			holder.lay3_card_line3_1 = (TextView) convertView
					.findViewById(R.id.lay3_card_line3_1);

			holder.lay3_card_line4 = (TextView) convertView
					.findViewById(R.id.lay3_card_line4);
			// 把holder装入convertView中
			convertView.setTag(holder);
		} else {
			// Only the inflate branch sets this tag, so a recycled card always holds this
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The click listener captures this final local, so each tap opens the order the card
			// currently shows.
			final AppOrderGetList list = data.get(position);// 对一个控件设置数值
			holder.lay3_card_line1.setText(list.getProductName());// 产品名字
			holder.lay3_card_line2_1.setText(list.getOrderSn());
			String OrderTime = TimeStamp2Date.TimeStamp2Date1(
					list.getOrderTime(), "yyyy-MM-dd HH:mm");
			// TimeStamp2Date formats the time with pattern yyyy-MM-dd HH:mm, which gives the date
			// and then the 24-hour time to the minute.
			holder.lay3_card_line3_1.setText(OrderTime);

			String sendcode = list.getSendCode();
			// Codes "1" to "5" have labels; any other value, "0" included, clears it. A null code
			// throws before the listener below is set.
			if (sendcode.equals("1")) {
				holder.lay3_card_line4.setText("发码成功");
			} else if (sendcode.equals("2")) {
				holder.lay3_card_line4.setText("发码失败");
			} else if (sendcode.equals("3")) {
				holder.lay3_card_line4.setText("产品不发码");
			} else if (sendcode.equals("4")) {
				holder.lay3_card_line4.setText("手机没有设置");
			} else if (sendcode.equals("5")) {
				holder.lay3_card_line4.setText("二维码没有设置");
			} else {
				// The clear keeps a recycled card from showing the send-code label of the order it
				// held before.
				holder.lay3_card_line4.setText("");
			}
			// 点击某一列跳转到对应的

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// The order goes under "list", the key that all three order adapters use for
					// the details screen.
					data.put("list", list);
					ActivityUtil.getInstance().startActivity(Fourth_Third_Menu_Details.class, data,context);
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
		TextView lay3_card_line1;
		TextView lay3_card_line2;
		TextView lay3_card_line2_1;
		TextView lay3_card_line3;
		TextView lay3_card_line3_1;
		/**
		 * Receives the send-code label set in getView.
		 */
		TextView lay3_card_line4;
	}

}
