/*
 * Category tab: it shows a fixed list of seven service categories, each a title with an icon, and
 * opens the matching screen when a row is tapped. The list is built once in onCreateView from two
 * parallel static arrays, and the search field and contact icon go through onClick to their own
 * screens.
 */
package com.alrivel.first_menu;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.feipiao.R;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Contact;
import com.alrivel.secondPage.second_menu.Product_Fill_Post;
import com.alrivel.secondPage.second_menu.Product_Hotel;
import com.alrivel.secondPage.second_menu.Product_PlaneAddHotel1;
import com.alrivel.secondPage.second_menu.Product_Restaurant;
import com.alrivel.secondPage.second_menu.Product_Search;
import com.alrivel.secondPage.second_menu.Product_Theme_Tour;
import com.alrivel.secondPage.second_menu.Product_Ticket;
import com.alrivel.secondPage.second_menu.Second_Second_Menu_Intour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class MainTab02 extends Fragment implements View.OnClickListener {

    private EditText main_tab_02_edt;
    private ListView main_tab_02_listView1;
    private ImageView main_tab_02_img_bird_phone;
    private Intent intent;

    /**
     * Row titles in display order; a title's index chooses both its icon in picture and its branch
     * in onItemClick.
     */
    private static final String[] data = { "酒店", "门票", "餐饮", "机+酒", "主题游",
            "国内游", "补差价" };
    /**
     * Drawable ids paired by index with data; it needs at least data.length entries because the
     * loop in maintab02list is bounded by data's length.
     */
    private static final int[] picture = { R.drawable.icon_hotellll,
            R.drawable.icon_ticket, R.drawable.icon_dinner,R.drawable.icon_plane,R.drawable.icon_motif,
            R.drawable.icon_travel, R.drawable.icon_spread };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main_tab_02, container, false);

        main_tab_02_edt = (EditText) view.findViewById(R.id.main_tab_02_edt);
        main_tab_02_edt.setOnClickListener(this);
        main_tab_02_listView1 = (ListView) view
                .findViewById(R.id.main_tab_02_listView1);
        main_tab_02_img_bird_phone = (ImageView) view
                .findViewById(R.id.main_tab_02_img_bird_phone);
        main_tab_02_img_bird_phone.setOnClickListener(this);
        // Built here, after the ListView has been found, so the adapter and item listener attach
        // to the inflated view.
        maintab02list();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_tab_02_edt://搜索框
            intent = new Intent();
            intent.setClass(getActivity(), Product_Search.class);
            startActivity(intent);
            break;
        case R.id.main_tab_02_img_bird_phone:
            intent = new Intent();
            intent.setClass(getActivity(), Fourth_Second_Menu_Contact.class);
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    private void maintab02list() {
        // One map per row, keyed "itemTitle" and "itempicture"; these keys have to match the from
        // array passed to SimpleAdapter below.
        List<Map<String, Object>> listitem = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < data.length; i++) {
            Map<String, Object> listi = new HashMap<String, Object>();
            listi.put("itemTitle", data[i]);
            listi.put("itempicture", picture[i]);
            listitem.add(listi);

        }

        // SimpleAdapter pairs the from keys with the to ids by position: the title goes to the
        // TextView, and the Integer drawable id is set on the ImageView as an image resource.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), listitem,
                R.layout.main_tab_02_listitem, new String[] { "itemTitle",
                        "itempicture" }, new int[] {
                        R.id.main_tab_02_listitem_first_tv,
                        R.id.main_tab_02_listitem_first_img });
        main_tab_02_listView1.setAdapter(adapter);
        main_tab_02_listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // position runs 0 to 6, in the order of data. Reordering data means
                // reordering these branches too. A position with no branch does nothing.
                if (position == 0) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Product_Hotel.class);
                    startActivity(intent);
                } else if (position == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Product_Ticket.class);
                    startActivity(intent);
                } else if (position == 2) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Product_Restaurant.class);
                    startActivity(intent);
                } else if (position == 3) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Product_PlaneAddHotel1.class);
                    startActivity(intent);
                } else if (position == 4) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Product_Theme_Tour.class);
                    startActivity(intent);
                } else if (position == 5) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Second_Second_Menu_Intour.class);
                    startActivity(intent);
                } else if (position == 6) {
                    intent = new Intent();
                    intent.setClass(getActivity(), Product_Fill_Post.class);
                    startActivity(intent);
                }
            }
        });

    }

}
