package apistub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrivel.main.FragmentMainActivity;
import com.example.feipiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (mvn -q test -Dtest=Launch): the API stand-in on a free port, and FragmentMainActivity
 * under Robolectric pointed at it; once the home tab has loaded, prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer(0);
		System.setProperty("feipiao.api", server.url());
		Activity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
		TextView hot = main.findViewById(R.id.main_tab_01_tv3);
		for (int i = 0; i < 500 && hot.getText().length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("==== " + main.getTitle() + " ====");
		print(main.getWindow().getDecorView());
		server.stop();
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		} else if (view.getContentDescription() != null) {
			System.out.println("(" + view.getContentDescription() + ")");
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount() && i < 10; i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
