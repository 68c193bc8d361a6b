/*
 * Robolectric tests for the booking path: the fill-post grids, the passenger information form, the
 * passenger list screens and the payment confirmation. The form shows the price and group id held
 * in preferences, so passenger() writes both before starting it; a logged-in run then waits for
 * the order reply and the confirm-pay intent, while a logged-out run is sent to the login screen.
 */
package com.alrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Login;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Confirm_Pay;
import com.alrivel.secondPage.second_menu.Passenger_Information;
import com.alrivel.secondPage.second_menu.Passenger_Information_List;
import com.alrivel.secondPage.second_menu.Passenger_Information_List_Edit;
import com.alrivel.secondPage.second_menu.Product_Fill_Post;
import com.example.feipiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends ShopTestBase {

	/**
	 * Both keys are committed before the start; the price then shows prefixed with ￥.
	 */
	private static Passenger_Information passenger(String price, String groupId) {
		prefs().edit().putString("Shop_price", price).putString("group_id", groupId).commit();
		return start(Passenger_Information.class);
	}

	private static void fill(Passenger_Information passenger, int id, String text) {
		((EditText) passenger.findViewById(id)).setText(text);
	}

	private static void fillAll(Passenger_Information passenger) {
		fill(passenger, R.id.passenger_information_name, "张三");
		fill(passenger, R.id.passenger_information_mobile, "13800000000");
		fill(passenger, R.id.passenger_information_email, "zhangsan@example.com");
	}

	@Test
	public void fillPostGridsToastTheirWordsAndPayOpensPassengerInformation() {
		Product_Fill_Post post = start(Product_Fill_Post.class);
		GridView channels = post.findViewById(R.id.product_fill_post_gridview);
		// Eight channel cells and nine item cells; a tap on a cell toasts its words.
		assertEquals(8, channels.getAdapter().getCount());
		channels.performItemClick(null, 2, 2);
		assertEquals("您点击了淘宝", ShadowToast.getTextOfLatestToast());
		GridView items = post.findViewById(R.id.product_fill_post_gridview1);
		assertEquals(9, items.getAdapter().getCount());
		items.performItemClick(null, 1, 1);
		assertEquals("您点击了升级房型", ShadowToast.getTextOfLatestToast());
		post.findViewById(R.id.product_fill_post_btn_payment).performClick();
		assertEquals(Passenger_Information.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void passengerInformationCountsFromOneAndNamesWhatIsMissing() {
		Passenger_Information passenger = passenger("688", "101");
		assertEquals("￥688", ((TextView) passenger.findViewById(R.id.passenger_information_price)).getText().toString());
		TextView count = passenger.findViewById(R.id.passenger_information_tv2);
		// Deleting at 1 leaves 1; two adds and a delete then give 1 + 2 - 1 = 2.
		passenger.findViewById(R.id.passenger_information_btn_delete).performClick();
		assertEquals("1", count.getText().toString());
		passenger.findViewById(R.id.passenger_information_btn_add).performClick();
		passenger.findViewById(R.id.passenger_information_btn_add).performClick();
		passenger.findViewById(R.id.passenger_information_btn_delete).performClick();
		assertEquals("2", count.getText().toString());

		// Pay names the first empty field in the order name, mobile, email; each loop fills that
		// field with x so the next message appears.
		String[] missing = { "姓名不能为空", "电话号码不能为空", "邮箱不能为空" };
		int[] fields = { R.id.passenger_information_name, R.id.passenger_information_mobile, R.id.passenger_information_email };
		for (int i = 0; i < 3; i++) {
			passenger.findViewById(R.id.passenger_information_btn_pay).performClick();
			assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
			fill(passenger, fields[i], "x");
		}
		passenger.findViewById(R.id.passenger_information_btn_pay).performClick();
		// With every field filled but no login, pay asks to log in again and opens the login
		// screen.
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(Fourth_Second_Menu_Login.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void aLoggedInUserCreatesTheOrderAndARefusedOneIsToasted() throws Exception {
		login();
		// Price 1880 and group 113, with one extra passenger added before paying.
		Passenger_Information passenger = passenger("1880", "113");
		fillAll(passenger);
		passenger.findViewById(R.id.passenger_information_btn_add).performClick();
		passenger.findViewById(R.id.passenger_information_btn_pay).performClick();
		// The lambda stores the intent that ended the wait in a one-slot array, as it cannot
		// assign a local.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next()) != null);
		assertEquals(Fourth_Third_Menu_Confirm_Pay.class.getName(), started[0].getComponent().getClassName());
		// A created order leaves its order number in preferences.
		assertTrue(prefs().getString("OrderSn", "").length() > 0);

		// Group 999 at price 1 is refused by the order call and only a toast follows.
		Passenger_Information refused = passenger("1", "999");
		fillAll(refused);
		refused.findViewById(R.id.passenger_information_btn_pay).performClick();
		waitFor(() -> "订单创建失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void passengerListOpensFromTheOrderAndItsScreensClose() {
		Passenger_Information passenger = passenger("688", "101");
		// The rl row opens the passenger list; its add image opens the editor, and each back image
		// closes its screen.
		passenger.findViewById(R.id.passenger_information_rl).performClick();
		Intent list = next();
		assertEquals(Passenger_Information_List.class.getName(), list.getComponent().getClassName());
		Passenger_Information_List passengers = start(Passenger_Information_List.class, list);
		passengers.findViewById(R.id.passenger_information_list_img_add).performClick();
		Intent edit = next();
		assertEquals(Passenger_Information_List_Edit.class.getName(), edit.getComponent().getClassName());
		Passenger_Information_List_Edit editor = start(Passenger_Information_List_Edit.class, edit);
		editor.findViewById(R.id.passenger_information_list_edit_img_back).performClick();
		assertTrue(editor.isFinishing());
		passengers.findViewById(R.id.passenger_information_list_img_back).performClick();
		assertTrue(passengers.isFinishing());
	}

	@Test
	public void confirmPayShowsThePriceAndOpensThePayment() {
		// Only the price is stored; the confirm screen shows it prefixed with ￥.
		prefs().edit().putString("Shop_price", "1880").commit();
		Fourth_Third_Menu_Confirm_Pay pay = start(Fourth_Third_Menu_Confirm_Pay.class);
		assertEquals("￥1880", ((TextView) pay.findViewById(R.id.fourth_second_menu_confirm_pay_prices)).getText().toString());
		pay.findViewById(R.id.fourth_second_menu_confirm_pay_btn).performClick();
		// The pay button hands over to the payment demo activity.
		assertEquals(PayDemoActivity.class.getName(), next().getComponent().getClassName());
		pay.findViewById(R.id.fourth_second_menu_confirm_pay_img_back).performClick();
		assertTrue(pay.isFinishing());
	}
}
