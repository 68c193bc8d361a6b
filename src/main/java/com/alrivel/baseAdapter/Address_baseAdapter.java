/*
 * Shows saved addresses as cards, one per AddressList entry, and opens the address edit screen for
 * the tapped card. getView inflates the card only when the list passes no recycled view, and keeps
 * the four text fields in an Address_ViewHolder stored as the view's tag. A reused card gets its
 * text and tap listener set again on each bind, so a tap always carries the entry the card now
 * shows.
 */
package com.alrivel.baseAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feipiao.R;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Edit_Address;
import com.alrivel.model.AddressList;
import com.alrivel_util.ActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Address_baseAdapter extends BaseAdapter {
	private Context context;
	private List<AddressList> data;
	private Intent intent;

	public Address_baseAdapter(Context context, List<AddressList> data) {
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
		// The id is the position itself, so it follows the slot and not the address when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Address_ViewHolder holder = null;
		// view 대용 > ViewHolder 만들기
		if (convertView == null) {
			holder = new Address_ViewHolder();
			convertView = View.inflate(context, R.layout.card_list_item, null);
			holder.line1 = (TextView) convertView.findViewById(R.id.line1);
			holder.line2_1 = (TextView) convertView.findViewById(R.id.line2_1);
			holder.line3_1 = (TextView) convertView.findViewById(R.id.line3_1);
			holder.line4_1 = (TextView) convertView.findViewById(R.id.line4_1);
			// 把holder装入convertView中
			convertView.setTag(holder);
		} else {
			// Only the inflate branch above sets this tag, so a reused card always carries an
			// Address_ViewHolder.
			holder = (Address_ViewHolder) convertView.getTag();
		}
		try {
			// The click listener captures this final local; binding the card to another row
			// replaces the listener with one holding that row's entry.
			final AddressList address = data.get(position);
			// 给区域内容设置值
			holder.line1.setText(address.getName());
			holder.line2_1.setText(address.getMobile());
			holder.line3_1.setText(address.getEmail());
			holder.line4_1.setText(address.getAddr());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					// The whole AddressList goes under the key "address"; the map only takes
					// Serializable values, so the model must stay Serializable for this to
					// compile.
					data.put("address",address );
					ActivityUtil.getInstance().startActivity(Fourth_Third_Menu_Edit_Address.class, data,context);

				}
			});

		} catch (Exception e) {
			// Any exception while binding is printed and swallowed, and the card is returned as it
			// stands.
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * 优化 地址list的布局
	 */
	class Address_ViewHolder {

		/**
		 * The four fields hold, in order, the name, mobile, email and address lines of the card.
		 */
		TextView line1;
		TextView line2_1;
		TextView line3_1;
		TextView line4_1;
	}

}
