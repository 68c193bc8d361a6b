/*
 * Robolectric tests for the product screens, which read product data from the ApiServer that
 * ShopTestBase starts. Each test starts an activity with start, uses waitFor until the app's
 * request has come back, and then checks the title, the listed names and the Intent that a tap
 * launches, which next() reads. The expected names, prices and group ids follow the products that
 * ApiServer loads from stubs/shop.json, so any change to that data changes these assertions.
 * next() takes started Intents one at a time in the order they were started, so each tap that
 * opens a screen is read once before the next such tap.
 */
package com.alrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivel.main.FragmentMainActivity;
import com.alrivel.model.AppIndexMain_product;
import com.alrivel.model.Product;
import com.alrivel.secondPage.second_menu.Passenger_Information;
import com.alrivel.secondPage.second_menu.Product_Details;
import com.alrivel.secondPage.second_menu.Product_Hotel;
import com.alrivel.secondPage.second_menu.Product_Intour;
import com.alrivel.secondPage.second_menu.Product_MainPage;
import com.alrivel.secondPage.second_menu.Product_PlaneAddHotel1;
import com.alrivel.secondPage.second_menu.Product_Restaurant;
import com.alrivel.secondPage.second_menu.Product_Search;
import com.alrivel.secondPage.second_menu.Product_SearchList;
import com.alrivel.secondPage.second_menu.Product_Theme;
import com.alrivel.secondPage.second_menu.Product_Theme_Tour;
import com.alrivel.secondPage.second_menu.Product_Ticket;
import com.alrivel.secondPage.second_menu.Second_Second_Menu_Intour;
import com.example.feipiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProductsTest extends ShopTestBase {

	/**
	 * Several list screens share this header; the search and theme screens fill it from their
	 * intent extra, and the home-page sections fill it with their section name.
	 */
	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.product_tv1)).getText().toString();
	}

	/** The names of the products that a list screen shows, once its request has come back. */
	private static String names(Activity activity) throws InterruptedException {
		ListView list = activity.findViewById(R.id.product_listView1);
		// The adapter stays null until the request thread's result has run on the main looper. If
		// that never happens within waitFor's 400 rounds, the test fails there instead of here.
		waitFor(() -> list.getAdapter() != null);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built from the adapter with a null convertView instead of taken from the
			// ListView's children, so every row counts, whether it was laid out or not.
			TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.second_third_listitem_tv3);
			// Names are joined with commas and no spaces. An empty adapter gives "", which the 火星
			// search below relies on.
			names.append(names.length() > 0 ? "," : "").append(name.getText());
		}
		return names.toString();
	}

	@Test
	public void searchOpensTheTappedCityOrTheTypedKeyword() {
		Product_Search search = start(Product_Search.class);
		((GridView) search.findViewById(R.id.product_search_gridview1)).performItemClick(null, 1, 1);
		Intent city = next();
		assertEquals(Product_Intour.class.getName(), city.getComponent().getClassName());
		assertEquals("厦门", city.getStringExtra("names"));
		EditText keyword = search.findViewById(R.id.product_search_edt);
		keyword.setText("温泉");
		// Fires the keyboard action directly; the screen answers by starting Product_SearchList
		// with the typed text as the search extra.
		keyword.onEditorAction(5);
		Intent list = next();
		assertEquals(Product_SearchList.class.getName(), list.getComponent().getClassName());
		assertEquals("温泉", list.getStringExtra("search"));
		search.findViewById(R.id.product_search_tv_cancel).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void keywordListsShowWhatTheStandInFindsAndOpenDetails() throws Exception {
		assertEquals("三亚亚龙湾海景酒店,上海往返机票+外滩酒店,九寨沟黄龙五日游", names(start(Product_Hotel.class)));
		Product_Ticket ticket = start(Product_Ticket.class);
		assertEquals("门票", title(ticket));
		assertEquals("杭州西湖游船门票,南京常州恐龙园亲子游,北京故宫长城三日游", names(ticket));
		Product_Restaurant restaurant = start(Product_Restaurant.class);
		assertEquals("餐饮", title(restaurant));
		assertEquals("厦门鼓浪屿海鲜大餐,苏州园林船宴", names(restaurant));
		Product_PlaneAddHotel1 plane = start(Product_PlaneAddHotel1.class);
		assertEquals("机+酒", title(plane));
		assertEquals("上海往返机票+外滩酒店,西藏拉萨七日游,九寨沟黄龙五日游", names(plane));
		// The search extra is both the title and the keyword sent to AppProductSearch, which
		// matches group_name or tags. So 漂流 finds two products and 火星 finds none.
		Product_SearchList found = start(Product_SearchList.class, new Intent().putExtra("search", "漂流"));
		assertEquals("漂流", title(found));
		assertEquals("金华宁波漂流自驾游,桂林漓江山水四日游", names(found));
		assertEquals("", names(start(Product_SearchList.class, new Intent().putExtra("search", "火星"))));

		ListView list = found.findViewById(R.id.product_listView1);
		// Clicks the row view itself. A keyword list row sends aaaa "2" and a Product under
		// "product"; the second row here is group 113.
		list.getAdapter().getView(1, null, list).performClick();
		Intent details = next();
		assertEquals(Product_Details.class.getName(), details.getComponent().getClassName());
		assertEquals("2", details.getStringExtra("aaaa"));
		assertEquals("113", ((Product) details.getSerializableExtra("product")).getGroup_id());

		Product_Hotel hotel = start(Product_Hotel.class);
		hotel.findViewById(R.id.product_tv3_sort).performClick();
		// ShadowAlertDialog keeps the dialog shown last, which here is the sort chooser with four
		// options.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(4, dialog.getListView().getAdapter().getCount());
		// Choosing position 1 puts that option's text on the sort button.
		dialog.getListView().performItemClick(null, 1, 1);
		assertEquals("价格从低到高", ((TextView) hotel.findViewById(R.id.product_tv3_sort)).getText().toString());
	}

	@Test
	public void themeTourOpensProductThemeForTheTappedTheme() throws Exception {
		Product_Theme_Tour tours = start(Product_Theme_Tour.class);
		GridView grid = tours.findViewById(R.id.product_theme_tour_gridview);
		assertEquals("温泉", grid.getAdapter().getItem(1));
		grid.performItemClick(null, 1, 1);
		Intent theme = next();
		assertEquals(Product_Theme.class.getName(), theme.getComponent().getClassName());
		assertEquals("温泉", theme.getStringExtra("name"));
		// The captured Intent is reused, so Product_Theme gets exactly the name extra that the tap
		// sent.
		Product_Theme shown = start(Product_Theme.class, theme);
		assertEquals("温泉", title(shown));
		assertEquals("黄山温泉两日游", names(shown));
		tours.findViewById(R.id.product_theme_tour_img_back).performClick();
		assertTrue(tours.isFinishing());
	}

	@Test
	public void domesticToursOpenProductIntourForTheTappedDestination() throws Exception {
		Second_Second_Menu_Intour tours = start(Second_Second_Menu_Intour.class);
		((GridView) tours.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		Intent destination = next();
		assertEquals(Product_Intour.class.getName(), destination.getComponent().getClassName());
		assertEquals("海南", destination.getStringExtra("names"));
		// Intour with names 海南 lists one product. The Intent passes unchanged from the grid tap to
		// the screen it opens.
		assertEquals("三亚亚龙湾海景酒店", names(start(Product_Intour.class, destination)));
		tours.findViewById(R.id.second_second_menu_intour_img_back).performClick();
		assertTrue(tours.isFinishing());
	}

	@Test
	public void sectionListsShowTheirListOfTheHomePage() throws Exception {
		// Row i holds the title and names expected when main is i+1. They come from the home-page
		// lists that AppIndexMain returns.
		String[][] sections = { { "本季热门旅游", "云南丽江大理六日游,桂林漓江山水四日游" }, { "新品发售", "北京故宫长城三日游,九寨沟黄龙五日游" },
				{ "人气爆款", "厦门鼓浪屿海鲜大餐,黄山温泉两日游" } };
		for (int i = 0; i < 3; i++) {
			Product_MainPage page = start(Product_MainPage.class, new Intent().putExtra("main", String.valueOf(i + 1)));
			assertEquals(sections[i][0], title(page));
			assertEquals(sections[i][1], names(page));
		}
		Product_MainPage page = start(Product_MainPage.class, new Intent().putExtra("main", "3"));
		// The result is ignored; the call only waits for the list to load before its row is
		// tapped.
		names(page);
		ListView list = page.findViewById(R.id.product_listView1);
		list.getAdapter().getView(0, null, list).performClick();
		Intent details = next();
		// A home-page section row sends aaaa "1" and an AppIndexMain_product under "product1", not
		// the "2" and "product" that keyword list rows send.
		assertEquals("1", details.getStringExtra("aaaa"));
		assertEquals("102", ((AppIndexMain_product) details.getSerializableExtra("product1")).getGroup_id());
	}

	/**
	 * Checks the name and the price, shown with a ￥ prefix, then pays. Paying stores Shop_price
	 * and group_id in the test preferences and starts Passenger_Information, and back finishes the
	 * screen.
	 */
	private static void assertDetails(Intent intent, String name, String price, String groupId) {
		Product_Details details = start(Product_Details.class, intent);
		assertEquals(name, ((TextView) details.findViewById(R.id.main_product_details_tv_product_name)).getText().toString());
		assertEquals("￥" + price, ((TextView) details.findViewById(R.id.main_product_details_tv4)).getText().toString());
		details.findViewById(R.id.main_product_details_btn_payment).performClick();
		// prefs() opens the same preferences file that the app writes, so the stored price and
		// group id can be read here.
		assertEquals(price, prefs().getString("Shop_price", ""));
		assertEquals(groupId, prefs().getString("group_id", ""));
		assertEquals(Passenger_Information.class.getName(), next().getComponent().getClassName());
		details.findViewById(R.id.main_product_details_img_back).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void productDetailsShowEachKindOfProductAndPayStoresIt() throws Exception {
		Product_MainPage page = start(Product_MainPage.class, new Intent().putExtra("main", "1"));
		names(page);
		ListView list = page.findViewById(R.id.product_listView1);
		list.getAdapter().getView(1, null, list).performClick();
		// The second row of section 1 is group 113 at 1880, the same product that the 漂流 search
		// opened above.
		assertDetails(next(), "桂林漓江山水四日游", "1880", "113");

		// The destination extra 西藏 lists group 112 first, priced 5680.
		Product_Intour found = start(Product_Intour.class, new Intent().putExtra("names", "西藏"));
		names(found);
		list = found.findViewById(R.id.product_listView1);
		list.getAdapter().getView(0, null, list).performClick();
		assertDetails(next(), "西藏拉萨七日游", "5680", "112");

		FragmentMainActivity main = start(FragmentMainActivity.class);
		TextView hot = main.findViewById(R.id.main_tab_01_tv3);
		// The home tab's text appears only after its request returns, so the block is tapped only
		// after that. The tap opens the details of group 101, priced 688.
		waitFor(() -> hot.getText().length() > 0);
		main.findViewById(R.id.main_tab_01_rl).performClick();
		assertDetails(next(), "三亚亚龙湾海景酒店", "688", "101");
	}
}
