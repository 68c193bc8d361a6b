package com.alrivel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import apistub.ApiServer;

import com.alrivel_util.GetJsonUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the API stand-in on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ApiServer(0);
	}

	@Before
	public void online() {
		System.setProperty("feipiao.api", server.url());
	}

	/** Points the app at a port of this machine where nothing listens, so its requests fail. */
	protected static void offline() {
		System.setProperty("feipiao.api", "http://127.0.0.1:1");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Lets the app's request threads finish and their messages (delayed ones too) run, until done holds. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	protected static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
	}

	/** Logs the seeded user in at the stand-in and stores what the login screen stores. */
	protected static void login() throws Exception {
		JSONObject json = new JSONObject(GetJsonUtil.GetJson("http://203.0.113.10:8080/api/AppUserLogin?", Arrays.asList(
				new BasicNameValuePair("userName", "test"), new BasicNameValuePair("password", "123456"))));
		prefs().edit().putString("userName", json.getString("userName")).putString("userId", json.getString("userId"))
				.putString("token", json.getString("token")).commit();
	}
}
