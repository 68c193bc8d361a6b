package com.alrivel.fourthPage.second_menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.alrivel.main.FragmentMainActivity;
import com.alrivel_util.DataCleanManager;

/**
 * Settings screen that shows the external cache size, clears caches on request and logs the user
 * out. Logging out empties the whole "test" preferences file, which holds the user name, id and
 * token that other screens read. It then opens the main activity with a mainpage extra of 3 and
 * closes this screen.
 */
public class Fourth_Second_Menu_Set extends Activity implements OnClickListener{

	private ImageButton fourth_second_menu_set_img_back;
//清除缓存
	private TableRow fourth_second_menu_tablerow_set;
	/**
	 * Shows the cache size computed by getfoldersize, or 0KB after clearing.
	 */
	private TextView fourth_second_menu_set_tv;
	private Intent intent;
	private Button fourth_second_menu_login_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_set);
		initview();
	}
	private void initview() {
		fourth_second_menu_set_img_back=(ImageButton) findViewById(R.id.fourth_second_menu_set_img_back);
		fourth_second_menu_set_img_back.setOnClickListener(this);
		fourth_second_menu_tablerow_set=(TableRow) findViewById(R.id.fourth_second_menu_tablerow_set);
		fourth_second_menu_tablerow_set.setOnClickListener(this);
		fourth_second_menu_set_tv=(TextView) findViewById(R.id.fourth_second_menu_set_tv);
		fourth_second_menu_login_btn=(Button) findViewById(R.id.fourth_second_menu_login_btn);
		fourth_second_menu_login_btn.setOnClickListener(this);
		getfoldersize();
	}
	/**
	 * The int cast truncates the result to whole megabytes: 3,500,000 bytes is about 3.3 MB and
	 * shows 3MB, and anything under 1,048,576 bytes shows 0MB. A failure only prints a stack trace
	 * and leaves the label as laid out.
	 */
	private void getfoldersize(){
		try {
			//获取文件大小
			int sizes=(int) (DataCleanManager.getFolderSize(getExternalCacheDir())/1024/1024);
			//在清理缓存框体中设置缓存大小。
			fourth_second_menu_set_tv.setText(sizes+"MB");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_login_btn:
			//退出
			SharedPreferences sharedPreferences=getSharedPreferences("test", Context.MODE_PRIVATE);
			Editor editor = sharedPreferences.edit();
			// clear removes every key in the file, not just the login ones, and commit writes it
			// synchronously, before the main activity is started.
			editor.clear();
			editor.commit();
			Toast.makeText(Fourth_Second_Menu_Set.this, "退出成功", Toast.LENGTH_SHORT).show();
			intent=new Intent();
			intent.putExtra("mainpage", 3);
			intent.setClass(Fourth_Second_Menu_Set.this, FragmentMainActivity.class);
			startActivity(intent);
            // Finishing removes this screen, so Back does not return to settings after logout.
            finish();
			break;
		case R.id.fourth_second_menu_set_img_back:
			finish();
			break;
		case R.id.fourth_second_menu_tablerow_set:
			// Both caches are cleared, and the label is then set directly instead of being
			// recomputed by getfoldersize.
			DataCleanManager.cleanInternalCache(Fourth_Second_Menu_Set.this);
			//显示的大小来自外部缓存，一并清理
			DataCleanManager.cleanExternalCache(Fourth_Second_Menu_Set.this);
			Toast.makeText(Fourth_Second_Menu_Set.this, "清理完毕", Toast.LENGTH_SHORT).show();
			fourth_second_menu_set_tv.setText("0KB");
			break;

		default:
			break;
		}
	}
}
