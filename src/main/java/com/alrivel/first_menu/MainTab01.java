/*
 * Home tab fragment. It inflates its layout, sends its tappable views to onClick, and starts a
 * worker thread that fetches two JSON documents. The worker keeps the index JSON in the static
 * result and the ad JSON in result1, then posts message 0 to handler on success or 1 on any
 * exception. On message 0, handler fills the featured-product views, binds three lists and builds
 * the ad carousel with its dot indicators; on message 1 it shows a toast. onClick opens other
 * screens by view id, and the featured-product tap parses result again to find a group id.
 */
package com.alrivel.first_menu;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.baseAdapter.Main01_baseAdapter;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Contact;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Login;
import com.alrivel.main.Constant;
import com.alrivel.main.ImgAdapter;
import com.alrivel.main.MyGallery;
import com.alrivel.model.AD;
import com.alrivel.model.ADList;
import com.alrivel.model.AppIndexMain;
import com.alrivel.model.AppIndexMain_product;
import com.alrivel.secondPage.second_menu.Product_Details;
import com.alrivel.secondPage.second_menu.Product_Hotel;
import com.alrivel.secondPage.second_menu.Product_MainPage;
import com.alrivel.secondPage.second_menu.Product_PlaneAddHotel1;
import com.alrivel.secondPage.second_menu.Product_Search;
import com.alrivel.secondPage.second_menu.Second_Second_Menu_Intour;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HandlerLeak is suppressed because handler is an anonymous inner Handler that holds a reference
 * to this fragment.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class MainTab01 extends Fragment implements View.OnClickListener {

    private EditText main_tab_01_edt;
    private ListView main_tab_01_listView1, main_tab_01_listView2,
            main_tab_01_listView3;
    private ImageView main_tab_01_hotel, main_tab_01_planeaddhotel,
            main_tab_01_tour, main_tab_01_img_bird, main_tab_01_img_bird_phone;
    private RelativeLayout main_tab_01_rl;
    private ImageView main_tab_01_img;
    private TextView main_tab_01_tv3, main_tab_01_tv4, main_tab_01_tv5,
            main_tab_01_tv6;
    private Intent intent;
    private TextView main_tab_01_tv11, main_tab_01_tv12, main_tab_01_tv13;
    // Ad carousel; it gets its adapter and selection listener only when ad data arrives, in
    // picture.
    private MyGallery gallery = null;
    // Index of the dot that is now highlighted. It starts at 0 and is updated on each selection,
    // so the previous dot can be switched back to the plain drawable.
    private int preSelImgIndex = 0;
    // One dot per ad, in ad order, created by InitFocusIndicatorContainer; onItemSelected indexes
    // it with the selection modulo the ad count.
    private ArrayList<ImageView> portImg;
    private LinearLayout ll_focus_indicator_container = null;
    private ArrayList<String> imgList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main_tab_01, container, false);
        main_tab_01_listView1 = (ListView) view
                .findViewById(R.id.main_tab_01_listView1);
        main_tab_01_listView2 = (ListView) view
                .findViewById(R.id.main_tab_01_listView2);
        main_tab_01_listView3 = (ListView) view
                .findViewById(R.id.main_tab_01_listView3);

        main_tab_01_hotel = (ImageView) view
                .findViewById(R.id.main_tab_01_hotel);
        main_tab_01_planeaddhotel = (ImageView) view
                .findViewById(R.id.main_tab_01_planeaddhotel);
        main_tab_01_tour = (ImageView) view.findViewById(R.id.main_tab_01_tour);
        main_tab_01_img_bird = (ImageView) view
                .findViewById(R.id.main_tab_01_img_bird);
        main_tab_01_img_bird_phone = (ImageView) view
                .findViewById(R.id.main_tab_01_img_bird_phone);

        main_tab_01_tv11 = (TextView) view.findViewById(R.id.main_tab_01_tv11);
        main_tab_01_tv12 = (TextView) view.findViewById(R.id.main_tab_01_tv12);
        main_tab_01_tv13 = (TextView) view.findViewById(R.id.main_tab_01_tv13);

        main_tab_01_img = (ImageView) view.findViewById(R.id.main_tab_01_img);
        main_tab_01_tv3 = (TextView) view.findViewById(R.id.main_tab_01_tv3);
        main_tab_01_tv4 = (TextView) view.findViewById(R.id.main_tab_01_tv4);
        main_tab_01_tv5 = (TextView) view.findViewById(R.id.main_tab_01_tv5);
        main_tab_01_tv6 = (TextView) view.findViewById(R.id.main_tab_01_tv6);

        main_tab_01_edt = (EditText) view.findViewById(R.id.main_tab_01_edt);
        main_tab_01_edt.setOnClickListener(this);

        main_tab_01_hotel.setOnClickListener(this);
        main_tab_01_planeaddhotel.setOnClickListener(this);
        main_tab_01_tour.setOnClickListener(this);

        main_tab_01_img_bird.setOnClickListener(this);
        main_tab_01_img_bird_phone.setOnClickListener(this);

        main_tab_01_tv11.setOnClickListener(this);
        main_tab_01_tv12.setOnClickListener(this);
        main_tab_01_tv13.setOnClickListener(this);

        main_tab_01_rl = (RelativeLayout) view
                .findViewById(R.id.main_tab_01_rl);
        main_tab_01_rl.setOnClickListener(this);
        ll_focus_indicator_container = (LinearLayout) view
                .findViewById(R.id.ll_focus_indicator_container);
        gallery = (MyGallery) view.findViewById(R.id.gallery);

        // params must exist before the thread starts because the worker passes it to both
        // requests; nothing is added to it here.
        params = new ArrayList<NameValuePair>();
        // The network work runs off the calling thread; the view is returned right away and filled
        // in later when handler receives its message.
        new Thread(getJson).start();
        return view;
    }

    // Static, so every instance shares it and it outlives this fragment; it holds the index JSON
    // read by hot_product, season_hot_sell and the featured-product tap.
    public static String result;
    // Ad JSON, parsed only in handleMessage when building the carousel.
    private String result1;
    private List<NameValuePair> params;
    private String myurl = "http://203.0.113.10:8080/api/AppIndexMain?";
    private String myurl1 = "http://203.0.113.10:8080/api/AppIndexAd?";
    private Runnable getJson = new Runnable() {
        @Override
        public void run() {
            try {
                // The index data is fetched before the ad data. If either call throws, message 1
                // is sent, and handleMessage shows that loading failed.
                result = GetJsonUtil.GetJson(myurl, params);
                Log.e("TAG", result);
                result1 = GetJsonUtil.GetJson(myurl1, params);
                System.out.println("11111111111111111111");
                // Sent only after both fetches have returned, so handleMessage can rely on result
                // and result1 being set together.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                handler.sendEmptyMessage(1);
            }
        }
    };

    // A Handler built with no Looper argument binds to the looper of the thread that creates the
    // fragment, so the worker's messages are handled there and may update views.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // hot_product runs first, so if it throws, the lists and carousel are skipped; the
                // exception is only printed and no toast is shown.
                try {
                    hot_product();
                    season_hot_sell();
                    Gson gson = new Gson();
                    AD a = gson.fromJson(result1, AD.class);
                    // The ad list has to be non-empty, because the selection listener in picture
                    // takes the index modulo its size.
                    if (a != null && a.getAdInfo().size() > 0) {
                        picture(a.getAdInfo());
                        System.out.println(a.getAdInfo());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }

    //以下为轮播图功能
    private void picture(List<ADList> imgList) {
        InitFocusIndicatorContainer(imgList);

        gallery.setAdapter(new ImgAdapter(this.getActivity(), imgList));
        gallery.setFocusable(true);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int selIndex, long id)
            {
                // Maps any gallery position to an ad index. For example, with 4 ads, selIndex 9
                // gives 1: the dot at preSelImgIndex is reset and dot 1 is highlighted.
                int i = selIndex % imgList.size();
                portImg.get(preSelImgIndex)
                        .setImageResource(R.drawable.ic_focus);
                portImg.get(i)
                        .setImageResource(R.drawable.ic_focus_select);
                preSelImgIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // Adds one 24×24 px dot with 5 px padding per ad to the indicator container, each with its
    // list index as its id and each starting in the unselected drawable.
    private void InitFocusIndicatorContainer(List<ADList> imgList) {
        portImg = new ArrayList<ImageView>();
        for (int i = 0; i < imgList.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setId(i);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            dot.setLayoutParams(new LinearLayout.LayoutParams(24, 24));
            dot.setPadding(5, 5, 5, 5);
            dot.setImageResource(R.drawable.ic_focus);
            portImg.add(dot);
            ll_focus_indicator_container.addView(dot);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_tab_01_img_bird:
            intent = new Intent();
            intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_edt://搜索框
            // 得到InputMethodManager的实例
            View view = getActivity().getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            intent = new Intent();
            intent.setClass(getActivity(), Product_Search.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_img_bird_phone:
            intent = new Intent();
            intent.setClass(getActivity(), Fourth_Second_Menu_Contact.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_hotel:
            intent = new Intent();
            intent.setClass(getActivity(), Product_Hotel.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_planeaddhotel:
            intent = new Intent();
            intent.setClass(getActivity(), Product_PlaneAddHotel1.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_tour:
            intent = new Intent();
            intent.setClass(getActivity(), Second_Second_Menu_Intour.class);
            startActivity(intent);
            break;
        // Featured-product tap: it opens the detail screen with the extra "aaaa" set to "3" and
        // "product1" set to a group id taken from result.
        case R.id.main_tab_01_rl:
            intent = new Intent();
            intent.putExtra("aaaa", "3");
            String Group_id = null;
            Gson gson = new Gson();
            AppIndexMain main = gson.fromJson(result, AppIndexMain.class);
            // Nothing to open before the index data has arrived.
            if (main == null) {
                break;
            }
            // The loop keeps overwriting Group_id, so with several hot products the last one's id
            // is sent. This matches the last product shown by hot_product. An empty list leaves it
            // null, and null is still put in the extra.
            for (AppIndexMain_product list : main.getHot_product()) {
                System.out.println("" + list.getGroup_id());
                Group_id = list.getGroup_id();
                System.out.println("" + Group_id);
            }

            intent.putExtra("product1", Group_id);
            intent.setClass(getActivity(), Product_Details.class);
            startActivity(intent);
            break;
        // The three text links open the same screen and differ only in the "main" extra: "1", "2"
        // or "3".
        case R.id.main_tab_01_tv11:
            intent = new Intent();
            intent.putExtra("main", "1");
            intent.setClass(getActivity(), Product_MainPage.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_tv12:
            intent = new Intent();
            intent.putExtra("main", "2");
            intent.setClass(getActivity(), Product_MainPage.class);
            startActivity(intent);
            break;
        case R.id.main_tab_01_tv13:
            intent = new Intent();
            intent.putExtra("main", "3");
            intent.setClass(getActivity(), Product_MainPage.class);
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    // Parses result again and writes each hot product into the same views, so after the loop they
    // show the last product's name, prices, sales count and image. Prices get a ￥ prefix, the
    // count is shown as 已销售N单, and the image URL is a fixed host joined to group_image.
    private void hot_product() {
        Gson gson = new Gson();
        AppIndexMain main = gson.fromJson(result, AppIndexMain.class);
        for (AppIndexMain_product list : main.getHot_product()) {

            System.out.println("" + list.getGoods_name());
            String Goods_name = list.getGoods_name();
            main_tab_01_tv3.setText(Goods_name);

            System.out.println("" + list.getMarket_price());
            String Market_price = list.getMarket_price();
            main_tab_01_tv6.setText("￥" + Market_price);

            System.out.println("" + list.getShop_price());
            String Shop_price = list.getShop_price();
            main_tab_01_tv4.setText("￥" + Shop_price);

            System.out.println("" + list.getNum());
            String Num = list.getNum();
            main_tab_01_tv5.setText("已销售" + Num + "单");

            System.out.println("" + list.getGroup_image());
            String Group_image = list.getGroup_image();
            Constant.imageLoader("http://img01.travel-shop.example//" + Group_image, main_tab_01_img);

        }
        System.out.println(main.getHot_product().size());
        Log.e("TAG", result);
    }

    // Binds the season_hot_sell, n_product and s_product lists from one parse of result to
    // listView1, listView2 and listView3, in that order, each through its own Main01_baseAdapter.
    private void season_hot_sell() {
        Gson gson = new Gson();
        AppIndexMain main = gson.fromJson(result, AppIndexMain.class);
        Main01_baseAdapter main1 = new Main01_baseAdapter(getActivity(),
                main.getSeason_hot_sell());
        Main01_baseAdapter main2 = new Main01_baseAdapter(getActivity(),
                main.getN_product());
        Main01_baseAdapter main3 = new Main01_baseAdapter(getActivity(),
                main.getS_product());
        main_tab_01_listView1.setAdapter(main1);
        main_tab_01_listView2.setAdapter(main2);
        main_tab_01_listView3.setAdapter(main3);
        System.out.println(main.getSeason_hot_sell().size());
        System.out.println(main.getN_product().size());
        System.out.println(main.getS_product().size());

        Log.e("TAG", result);
    }

}
