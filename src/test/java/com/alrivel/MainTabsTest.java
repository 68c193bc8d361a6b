/*
 * Robolectric tests for the main activity's bottom tabs and the screens each tab opens. Tabs are
 * chosen by clicking the bottom bar or by a mainpage extra, and tab() commits pending fragment
 * transactions before looking up the fragment in id_content. Most checks tap a view and compare
 * the class named by the intent from next(); the home tab also waits for loaded products and
 * carousel dots, and the fourth tab is checked once logged out and once with a user name stored.
 */
package com.alrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivel.first_menu.MainTab01;
import com.alrivel.first_menu.MainTab02;
import com.alrivel.first_menu.MainTab04;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Address;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Contact;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Login;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Passenger;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Personal;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Set;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_ViewPager;
import com.alrivel.main.FragmentMainActivity;
import com.alrivel.model.ADList;
import com.alrivel.model.AppIndexMain_product;
import com.alrivel.secondPage.second_menu.Product_Details;
import com.alrivel.secondPage.second_menu.Product_Fill_Post;
import com.alrivel.secondPage.second_menu.Product_Hotel;
import com.alrivel.secondPage.second_menu.Product_MainPage;
import com.alrivel.secondPage.second_menu.Product_PlaneAddHotel1;
import com.alrivel.secondPage.second_menu.Product_Restaurant;
import com.alrivel.secondPage.second_menu.Product_Search;
import com.alrivel.secondPage.second_menu.Product_Theme_Tour;
import com.alrivel.secondPage.second_menu.Product_Ticket;
import com.alrivel.secondPage.second_menu.Second_Second_Menu_Intour;
import com.example.feipiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends ShopTestBase {

	/**
	 * Fragment commits run later, so pending ones are executed first; otherwise the lookup could
	 * return the previous tab.
	 */
	private static Fragment tab(Activity activity) {
		activity.getFragmentManager().executePendingTransactions();
		return activity.getFragmentManager().findFragmentById(R.id.id_content);
	}

	/**
	 * Only the target class is compared, not the extras the intent carries.
	 */
	private static void assertOpens(Activity activity, int id, Class<?> screen) {
		activity.findViewById(id).performClick();
		assertEquals(screen.getName(), next().getComponent().getClassName());
	}

	@Test
	public void launcherOpensOnHomeAndTheBottomBarSwitchesTabs() {
		FragmentMainActivity main = start(FragmentMainActivity.class);
		assertTrue(tab(main) instanceof MainTab01);
		main.findViewById(R.id.ly_tab_bottom_second).performClick();
		assertTrue(tab(main) instanceof MainTab02);
		main.findViewById(R.id.ly_tab_bottom_fourth).performClick();
		assertTrue(tab(main) instanceof MainTab04);
		assertTrue(main.findViewById(R.id.ly_tab_bottom_fourth).isSelected());
		main.findViewById(R.id.ly_tab_bottom_first).performClick();
		assertTrue(tab(main) instanceof MainTab01);
		// The mainpage extra 3 opens straight on the fourth tab without any click.
		assertTrue(tab(start(FragmentMainActivity.class, new Intent().putExtra("mainpage", 3))) instanceof MainTab04);
	}

	@Test
	public void homeShowsTheStandInsProductsAndEachTapOpensItsScreen() throws Exception {
		// Offline, the home tab says that loading failed, and its hot product opens nothing.
		offline();
		// result is static, so it outlives each activity; it is cleared before the offline start.
		MainTab01.result = null;
		FragmentMainActivity down = start(FragmentMainActivity.class);
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		down.findViewById(R.id.main_tab_01_rl).performClick();
		// A null from next() shows the tap started no screen.
		assertNull(next());
		online();

		FragmentMainActivity main = start(FragmentMainActivity.class);
		TextView name = main.findViewById(R.id.main_tab_01_tv3);
		// The hot product's name is filled only after loading, so its presence marks the end of
		// the wait.
		waitFor(() -> name.getText().length() > 0);
		assertEquals("三亚亚龙湾海景酒店", name.getText().toString());
		assertEquals("￥688", ((TextView) main.findViewById(R.id.main_tab_01_tv4)).getText().toString());
		assertEquals("￥998", ((TextView) main.findViewById(R.id.main_tab_01_tv6)).getText().toString());
		assertEquals("已销售126单", ((TextView) main.findViewById(R.id.main_tab_01_tv5)).getText().toString());
		// Expected names of the two rows in each of the three home lists; only the second row of
		// each is checked.
		String[][] lists = { { "云南丽江大理六日游", "桂林漓江山水四日游" }, { "北京故宫长城三日游", "九寨沟黄龙五日游" },
				{ "厦门鼓浪屿海鲜大餐", "黄山温泉两日游" } };
		int[] ids = { R.id.main_tab_01_listView1, R.id.main_tab_01_listView2, R.id.main_tab_01_listView3 };
		for (int i = 0; i < 3; i++) {
			ListView list = main.findViewById(ids[i]);
			assertEquals(2, list.getAdapter().getCount());
			View row = list.getAdapter().getView(1, null, list);
			// Row text carries a trailing newline after the product name.
			assertEquals(lists[i][1] + "\n",
					((TextView) row.findViewById(R.id.main_tab_01_listitem_tv_product_name)).getText().toString());
			row.performClick();
			Intent details = next();
			assertEquals(Product_Details.class.getName(), details.getComponent().getClassName());
			// Rows from the lists send aaaa 1 with the whole product object; the hot product at
			// the end sends aaaa 3 with only its id as text.
			assertEquals("1", details.getStringExtra("aaaa"));
			assertEquals(lists[i][1], ((AppIndexMain_product) details.getSerializableExtra("product1")).getGoods_name());
		}
		// The carousel's three dots are in place by the time the products have loaded.
		assertEquals(3, ((LinearLayout) main.findViewById(R.id.ll_focus_indicator_container)).getChildCount());

		assertOpens(main, R.id.main_tab_01_img_bird, Fourth_Second_Menu_Login.class);
		assertOpens(main, R.id.main_tab_01_edt, Product_Search.class);
		assertOpens(main, R.id.main_tab_01_img_bird_phone, Fourth_Second_Menu_Contact.class);
		assertOpens(main, R.id.main_tab_01_hotel, Product_Hotel.class);
		assertOpens(main, R.id.main_tab_01_planeaddhotel, Product_PlaneAddHotel1.class);
		assertOpens(main, R.id.main_tab_01_tour, Second_Second_Menu_Intour.class);
		int[] sections = { R.id.main_tab_01_tv11, R.id.main_tab_01_tv12, R.id.main_tab_01_tv13 };
		for (int i = 0; i < 3; i++) {
			main.findViewById(sections[i]).performClick();
			Intent section = next();
			assertEquals(Product_MainPage.class.getName(), section.getComponent().getClassName());
			// Section taps pass main as text, "1" to "3" in on-screen order.
			assertEquals(String.valueOf(i + 1), section.getStringExtra("main"));
		}
		main.findViewById(R.id.main_tab_01_rl).performClick();
		Intent hot = next();
		assertEquals(Product_Details.class.getName(), hot.getComponent().getClassName());
		assertEquals("3", hot.getStringExtra("aaaa"));
		assertEquals("101", hot.getStringExtra("product1"));
	}

	@Test
	public void carouselDotsFollowTheSelectionWrappingRoundTheAds() throws Exception {
		FragmentMainActivity main = start(FragmentMainActivity.class);
		LinearLayout dots = main.findViewById(R.id.ll_focus_indicator_container);
		// Waits until one dot per ad is built; the gallery adapter is then read past the third ad.
		waitFor(() -> dots.getChildCount() == 3);
		Gallery gallery = main.findViewById(R.id.gallery);
		// Position 4 over three ads wraps to 4 mod 3 = 1, the second ad, whose image ends in
		// /2.jpg.
		assertTrue(((ADList) gallery.getAdapter().getItem(4)).getAd_image().endsWith("/2.jpg"));
		// The selection listener is called directly, first with 4 then with 5, instead of
		// scrolling the gallery.
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 4, 4);
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 5, 5);
		// Position 5 wraps to 5 mod 3 = 2, so only the third dot is selected and the dot set by
		// position 4 is cleared.
		int[] expected = { R.drawable.ic_focus, R.drawable.ic_focus, R.drawable.ic_focus_select };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void serviceRowsSearchAndPhoneOpenTheirScreens() {
		// mainpage 1 opens the second tab; tab() is called for its pending-transaction flush, so
		// the list exists.
		FragmentMainActivity main = start(FragmentMainActivity.class, new Intent().putExtra("mainpage", 1));
		tab(main);
		ListView list = main.findViewById(R.id.main_tab_02_listView1);
		// Screens in the order of the service list's rows, position 0 to 6.
		Class<?>[] screens = { Product_Hotel.class, Product_Ticket.class, Product_Restaurant.class,
				Product_PlaneAddHotel1.class, Product_Theme_Tour.class, Second_Second_Menu_Intour.class, Product_Fill_Post.class };
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("酒店", ((TextView) first.findViewById(R.id.main_tab_02_listitem_first_tv)).getText().toString());
		// The row icon is compared by the drawable resource it was built from.
		assertEquals(R.drawable.icon_hotellll,
				shadowOf(((ImageView) first.findViewById(R.id.main_tab_02_listitem_first_img)).getDrawable()).getCreatedFromResId());
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
		assertOpens(main, R.id.main_tab_02_edt, Product_Search.class);
		assertOpens(main, R.id.main_tab_02_img_bird_phone, Fourth_Second_Menu_Contact.class);
	}

	@Test
	public void meTabAsksForLoginUntilSomeoneIsLoggedIn() {
		FragmentMainActivity main = start(FragmentMainActivity.class, new Intent().putExtra("mainpage", 3));
		tab(main);
		assertEquals("请点击登录", ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
		// Logged out, every entry that needs an account opens the login screen instead.
		for (int id : new int[] { R.id.tv_login, R.id.fourth_tablerow_first, R.id.fourth_middle_imgbtn1, R.id.fourth_middle_imgbtn2,
				R.id.fourth_middle_imgbtn3, R.id.fourth_tablerow_second, R.id.fourth_tablerow_fifth }) {
			assertOpens(main, id, Fourth_Second_Menu_Login.class);
		}
		// Contact and settings open whether or not anyone is logged in.
		assertOpens(main, R.id.fourth_tablerow_third, Fourth_Second_Menu_Contact.class);
		assertOpens(main, R.id.fourth_tablerow_fourth, Fourth_Second_Menu_Set.class);

		// Only userName is stored; the tab shows it and treats the user as logged in.
		prefs().edit().putString("userName", "test").commit();
		// A new activity is started so the tab is built after the name is stored.
		main = start(FragmentMainActivity.class, new Intent().putExtra("mainpage", 3));
		tab(main);
		assertEquals("test", ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
		assertOpens(main, R.id.tv_login, Fourth_Second_Menu_Personal.class);
		assertOpens(main, R.id.fourth_tablerow_first, Fourth_Second_Menu_Personal.class);
		int[] pages = { R.id.fourth_middle_imgbtn1, R.id.fourth_middle_imgbtn2, R.id.fourth_middle_imgbtn3 };
		for (int i = 0; i < 3; i++) {
			main.findViewById(pages[i]).performClick();
			Intent orders = next();
			assertEquals(Fourth_Second_Menu_ViewPager.class.getName(), orders.getComponent().getClassName());
			// The three order buttons pass page 0, 1 and 2 in order; the order screen shows that
			// page first.
			assertEquals(i, orders.getIntExtra("page", -1));
		}
		assertOpens(main, R.id.fourth_tablerow_second, Fourth_Second_Menu_Address.class);
		assertOpens(main, R.id.fourth_tablerow_fifth, Fourth_Second_Menu_Passenger.class);
		assertOpens(main, R.id.fourth_tablerow_third, Fourth_Second_Menu_Contact.class);
		assertOpens(main, R.id.fourth_tablerow_fourth, Fourth_Second_Menu_Set.class);
	}
}
