/*
 * Robolectric tests for the account screens: login, profile, order lists and details, addresses,
 * passengers, contact and settings. Each test starts screens with the ShopTestBase helpers, clicks
 * views and types text, then checks toasts, the intents that next() hands back, SharedPreferences
 * from prefs() and adapter rows. Replies that arrive later are awaited with waitFor conditions,
 * and steps between offline() and online() check each screen's failure path. Screens kept in an
 * ActivityController are paused and resumed to make them show data changed elsewhere.
 */
package com.alrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Address;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Contact;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Login;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Passenger;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Personal;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Set;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_ViewPager;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Add_Address;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Add_Passenger;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Cancel;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Details;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Edit_Address;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Edit_Passenger;
import com.alrivel.fourthPage.third_menu.Fourth_third_Menu_AboutAs;
import com.alrivel.main.FragmentMainActivity;
import com.alrivel_util.GetJsonUtil;
import com.example.feipiao.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ShopTestBase {

	/**
	 * Reads the text of a TextView found under parent; EditText extends TextView, so it also reads
	 * input fields and adapter rows.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the field's text directly, without key events, as if the user had typed it.
	 */
	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The lambda can only capture effectively final locals, so the intent goes into a one-slot
	 * array; keeping the value that ended the wait avoids calling next() once more after it.
	 */
	private static Intent started() throws InterruptedException {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next()) != null);
		return started[0];
	}

	@Test
	public void loginStoresTheUserAndReturnsToTheMeTabAndAWrongPasswordStoresNothing() throws Exception {
		Fourth_Second_Menu_Login login = start(Fourth_Second_Menu_Login.class);
		type(login, R.id.fourth_second_menu_user_edt, "test");
		type(login, R.id.fourth_second_menu_pwd_edt, "654321");
		login.findViewById(R.id.fourth_second_menu_login_btn).performClick();
		// The wrong password only toasts; waitFor allows for the reply arriving after the click.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// An empty preference store shows the failed attempt wrote no key.
		assertTrue(prefs().getAll().isEmpty());

		// The same login screen is reused; only the password changes before the second click.
		type(login, R.id.fourth_second_menu_pwd_edt, "123456");
		login.findViewById(R.id.fourth_second_menu_login_btn).performClick();
		Intent main = started();
		assertEquals(FragmentMainActivity.class.getName(), main.getComponent().getClassName());
		// mainpage 3 selects the fourth tab, the one holding the user's name.
		assertEquals(3, main.getIntExtra("mainpage", 0));
		assertTrue(login.isFinishing());
		assertEquals("1", prefs().getString("userId", ""));
		assertTrue(prefs().getString("token", "").length() > 0);
		FragmentMainActivity me = start(FragmentMainActivity.class, main);
		// Commits the tab fragment so tv_login exists before it is read.
		me.getFragmentManager().executePendingTransactions();
		assertEquals("test", text(me.getWindow().getDecorView(), R.id.tv_login));
	}

	@Test
	public void profileShowsTheUserAndSavesEdits() throws Exception {
		login();
		Fourth_Second_Menu_Personal profile = start(Fourth_Second_Menu_Personal.class);
		// The profile fills in after start, so the test waits until the name field is set before
		// reading the others.
		waitFor(() -> text(profile.getWindow().getDecorView(), R.id.fourth_second_personal_name_edt).equals("张三"));
		assertEquals("13800000000", text(profile.getWindow().getDecorView(), R.id.fourth_second_personal_mobile_edt));
		type(profile, R.id.fourth_second_personal_email_edt, "zs@example.com");
		profile.findViewById(R.id.fourth_second_personal_menu_tv_save).performClick();
		waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A new profile screen showing the edited email proves the save outlived the first screen.
		Fourth_Second_Menu_Personal again = start(Fourth_Second_Menu_Personal.class);
		waitFor(() -> text(again.getWindow().getDecorView(), R.id.fourth_second_personal_email_edt).equals("zs@example.com"));
		again.findViewById(R.id.fourth_second_menu_personal_img_back).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void myOrdersShowThreePagesAndAnUnpaidOrderCanBeCancelled() throws Exception {
		login();
		// Built through a controller, not start(), so later pause().resume() calls can make the
		// same screen refresh; the page extra 1 opens the second page.
		ActivityController<Fourth_Second_Menu_ViewPager> controller = Robolectric.buildActivity(Fourth_Second_Menu_ViewPager.class,
				new Intent(RuntimeEnvironment.getApplication(), Fourth_Second_Menu_ViewPager.class).putExtra("page", 1)).setup();
		Fourth_Second_Menu_ViewPager orders = controller.get();
		ViewFlipper pages = orders.findViewById(R.id.vPager);
		assertEquals(1, pages.getDisplayedChild());
		// Tapping the third header flips to page 2 at once, with no wait.
		orders.findViewById(R.id.text3).performClick();
		assertEquals(2, pages.getDisplayedChild());
		ListView[] lists = { orders.findViewById(R.id.card_listView1), orders.findViewById(R.id.card_listView2),
				orders.findViewById(R.id.card_listView3) };
		// Only the third list's adapter is waited for; the first two are read straight after it.
		waitFor(() -> lists[2].getAdapter() != null);
		assertEquals("杭州西湖游船门票", text(lists[0].getAdapter().getView(0, null, lists[0]), R.id.lay1_card_line1));
		assertEquals("已确认", text(lists[0].getAdapter().getView(0, null, lists[0]), R.id.lay1_card_btn));
		// 1764554400 seconds: December 1st, 2025, in any time zone but the far west's.
		assertTrue(text(lists[0].getAdapter().getView(0, null, lists[0]), R.id.lay1_card_line3_1).startsWith("2025-1"));
		assertEquals("已付款", text(lists[1].getAdapter().getView(0, null, lists[1]), R.id.lay2_card_btn));
		assertEquals("发码成功", text(lists[2].getAdapter().getView(0, null, lists[2]), R.id.lay3_card_line4));

		// The paid order's details, and a cancel that is refused.
		lists[2].getAdapter().getView(0, null, lists[2]).performClick();
		// Kept so the same order's details can be reopened offline below.
		Intent paid = next();
		Fourth_Third_Menu_Details details = start(Fourth_Third_Menu_Details.class, paid);
		waitFor(() -> text(details.getWindow().getDecorView(), R.id.fourth_third_menu_details_tv6).equals("杭州西湖游船门票"));
		assertEquals("20261201100000001", text(details.getWindow().getDecorView(), R.id.fourth_third_menu_details_tv3));
		assertEquals("2", text(details.getWindow().getDecorView(), R.id.fourth_third_menu_details2_tv2_1));
		details.findViewById(R.id.fourth_third_menu_details_btn).performClick();
		// Cancelling an already paid order is refused and the cancel screen closes itself.
		Fourth_Third_Menu_Cancel refused = start(Fourth_Third_Menu_Cancel.class, next());
		waitFor(() -> refused.isFinishing());
		assertEquals("取消订单失败", ShadowToast.getTextOfLatestToast());

		// Offline, the details say that loading failed, and the cancel screen says so and closes.
		offline();
		start(Fourth_Third_Menu_Details.class, paid);
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		// Clears the earlier identical toast, so the one awaited below must come from the offline
		// cancel.
		ShadowToast.reset();
		// Started without an order intent; offline it still closes with the failure toast.
		Fourth_Third_Menu_Cancel unreached = start(Fourth_Third_Menu_Cancel.class);
		waitFor(() -> unreached.isFinishing());
		assertEquals("取消订单失败", ShadowToast.getTextOfLatestToast());
		online();

		// A new, unpaid order is listed and can be cancelled.
		JSONObject order = new JSONObject().put("userId", "1").put("token", prefs().getString("token", ""))
				.put("productId", "106").put("goodsNum", "1");
		GetJsonUtil.GetJson("http://203.0.113.10:8080/api/AppOrderCreate?",
				Arrays.asList(new BasicNameValuePair("orderParamInfo", order.toString())));
		// Pausing and resuming the list screen makes it pick up the new order as the second row.
		controller.pause().resume();
		waitFor(() -> lists[0].getAdapter().getCount() == 2);
		View unpaid = lists[0].getAdapter().getView(1, null, lists[0]);
		assertEquals("未确认", text(unpaid, R.id.lay1_card_btn));
		// Its code is not sent yet ("0"): a row recycled from the sent order shows no code status.
		View recycled = lists[2].getAdapter().getView(0, null, lists[2]);
		assertEquals("", text(lists[2].getAdapter().getView(1, recycled, lists[2]), R.id.lay3_card_line4));
		// Clicking the unpaid row, then its details' button, leads to the cancel screen for that
		// order.
		unpaid.performClick();
		start(Fourth_Third_Menu_Details.class, next()).findViewById(R.id.fourth_third_menu_details_btn).performClick();
		Fourth_Third_Menu_Cancel cancel = start(Fourth_Third_Menu_Cancel.class, next());
		waitFor(() -> cancel.isFinishing());
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		// After another refresh the same row reports the order as cancelled.
		waitFor(() -> text(lists[0].getAdapter().getView(1, null, lists[0]), R.id.lay1_card_btn).equals("已取消"));
		orders.findViewById(R.id.fourth_second_menu_viewpager_img_back).performClick();
		assertTrue(orders.isFinishing());
	}

	/** Offline, the tap on id says action + "失败" and the screen stays; online, it is done and closes. */
	private void failsOfflineThenDone(android.app.Activity screen, int id, String action) throws Exception {
		offline();
		screen.findViewById(id).performClick();
		waitFor(() -> (action + "失败").equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		online();
		// The identical tap is repeated once the connection is back.
		screen.findViewById(id).performClick();
		waitFor(() -> screen.isFinishing());
		assertEquals(action + "成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addressesAreListedAddedEditedAndDeleted() throws Exception {
		// A stale login is refused: the list stays empty and says that loading failed.
		prefs().edit().putString("userId", "1").putString("token", "stale").commit();
		// This first screen is left open; a fresh one is built after login() for the rest of the
		// test.
		ListView refused = start(Fourth_Second_Menu_Address.class).findViewById(R.id.card_listView);
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, refused.getAdapter().getCount());
		login();
		// Held in a controller so pause().resume() can refresh the list after each add, edit and
		// delete.
		ActivityController<Fourth_Second_Menu_Address> controller = Robolectric.buildActivity(Fourth_Second_Menu_Address.class).setup();
		Fourth_Second_Menu_Address list = controller.get();
		ListView rows = list.findViewById(R.id.card_listView);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals("杭州市西湖区文三路1号", text(rows.getAdapter().getView(0, null, rows), R.id.line4_1));

		list.findViewById(R.id.fourth_second_Address_menu_tv_address).performClick();
		Fourth_Third_Menu_Add_Address add = start(Fourth_Third_Menu_Add_Address.class, next());
		type(add, R.id.fourth_second_menu_add_address_edt_name, "李四");
		type(add, R.id.fourth_second_menu_add_address_edt_mobile, "13900000000");
		type(add, R.id.fourth_second_menu_add_address_edt_email, "lisi@example.com");
		type(add, R.id.fourth_second_menu_add_address_edt_address, "南京市玄武区中山路2号");
		// The add screen's save button shares its id with the list's add button.
		add.findViewById(R.id.fourth_second_Address_menu_tv_address).performClick();
		waitFor(() -> add.isFinishing());
		// The list only shows the new address after a refresh.
		controller.pause().resume();
		waitFor(() -> rows.getAdapter().getCount() == 2);
		View added = rows.getAdapter().getView(1, null, rows);
		assertEquals("李四", text(added, R.id.line1));

		added.performClick();
		// Reused at the delete step to open a second editor on the same address.
		Intent edit = next();
		Fourth_Third_Menu_Edit_Address editor = start(Fourth_Third_Menu_Edit_Address.class, edit);
		// The editor opens prefilled from the clicked row's address.
		assertEquals("13900000000", text(editor.getWindow().getDecorView(), R.id.fourth_second_menu_edit_address_edt_mobile));
		type(editor, R.id.fourth_second_menu_edit_address_edt_addr, "南京市鼓楼区3号");
		failsOfflineThenDone(editor, R.id.fourth_second_Address_menu_tv_address, "保存");
		controller.pause().resume();
		waitFor(() -> text(rows.getAdapter().getView(1, null, rows), R.id.line4_1).equals("南京市鼓楼区3号"));

		// A second editor on the same intent removes the address, leaving the single row there was
		// at the start.
		failsOfflineThenDone(start(Fourth_Third_Menu_Edit_Address.class, edit), R.id.fourth_second_menu_login_btn_delete, "删除");
		controller.pause().resume();
		waitFor(() -> rows.getAdapter().getCount() == 1);
		list.findViewById(R.id.fourth_second_menu_address_img_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void passengersRowsOpenTheirScreensWhichClose() {
		// The passenger list needs no login and no wait: its four rows are ready as soon as it
		// starts.
		Fourth_Second_Menu_Passenger passengers = start(Fourth_Second_Menu_Passenger.class);
		ListView list = passengers.findViewById(R.id.passenger_listView);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("1", text(list.getAdapter().getView(1, null, list), R.id.passenger_line2_1));
		// Position 1 goes through the ListView's item click listener, unlike the row clicks in the
		// order test.
		list.performItemClick(null, 1, 1);
		Fourth_Third_Menu_Edit_Passenger edit = start(Fourth_Third_Menu_Edit_Passenger.class, next());
		edit.findViewById(R.id.fourth_second_menu_edit_passenger_img_back).performClick();
		assertTrue(edit.isFinishing());
		passengers.findViewById(R.id.fourth_second_passenger_menu_tv_add).performClick();
		Fourth_Third_Menu_Add_Passenger add = start(Fourth_Third_Menu_Add_Passenger.class, next());
		add.findViewById(R.id.fourth_second_menu_add_passenger_img_back).performClick();
		assertTrue(add.isFinishing());
		passengers.findViewById(R.id.fourth_second_menu_passenger_img_back).performClick();
		assertTrue(passengers.isFinishing());
	}

	@Test
	public void contactOpensAboutUsAndThePhonePopupCloses() {
		Fourth_Second_Menu_Contact contact = start(Fourth_Second_Menu_Contact.class);
		contact.findViewById(R.id.fourth_second_menu_contact_tablerow_about).performClick();
		Fourth_third_Menu_AboutAs about = start(Fourth_third_Menu_AboutAs.class, next());
		about.findViewById(R.id.fourth_third_menu_aboutas_img_back).performClick();
		assertTrue(about.isFinishing());
		contact.findViewById(R.id.fourth_second_menu_contact_tablerow_phone).performClick();
		// The popup is fetched through the application's shadow, which tracks the latest one
		// shown.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The view with id third inside the popup dismisses it.
		popup.getContentView().findViewById(R.id.third).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void settingsShowAndClearTheCacheAndLogOut() throws Exception {
		login();
		File external = RuntimeEnvironment.getApplication().getExternalCacheDir();
		try (RandomAccessFile big = new RandomAccessFile(new File(external, "big"), "rw")) {
			// Sets a 3 MiB length without writing data, so the external cache alone holds 3 * 1024
			// * 1024 = 3145728 bytes.
			big.setLength(3 * 1024 * 1024);
		}
		// An empty file inside a subdirectory of the internal cache adds no bytes but tests that
		// clearing removes nested folders.
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dir/cached");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		Fourth_Second_Menu_Set set = start(Fourth_Second_Menu_Set.class);
		// 3145728 bytes from the external file plus 0 from the internal one are shown as 3MB.
		assertEquals("3MB", text(set.getWindow().getDecorView(), R.id.fourth_second_menu_set_tv));
		set.findViewById(R.id.fourth_second_menu_tablerow_set).performClick();
		assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
		// The nested directory is gone, not just the file inside it.
		assertFalse(cached.getParentFile().exists());

		// The logout button shares the login screen's button id.
		set.findViewById(R.id.fourth_second_menu_login_btn).performClick();
		// Logging out leaves no preference at all, not even the user id or token.
		assertTrue(prefs().getAll().isEmpty());
		Intent main = next();
		assertEquals(3, main.getIntExtra("mainpage", 0));
		FragmentMainActivity me = start(FragmentMainActivity.class, main);
		me.getFragmentManager().executePendingTransactions();
		// The restarted fourth tab shows the logged-out prompt again.
		assertEquals("请点击登录", text(me.getWindow().getDecorView(), R.id.tv_login));
		assertTrue(set.isFinishing());
	}
}
