/*
 * Hosts one of four tab fragments in id_content and marks the matching bottom button as selected.
 * setTab does both steps for an index. The launch extra and the bottom-bar clicks both go through
 * setTab.
 */
package com.alrivel.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.feipiao.R;
import com.alrivel.first_menu.MainTab01;
import com.alrivel.first_menu.MainTab02;
import com.alrivel.first_menu.MainTab03;
import com.alrivel.first_menu.MainTab04;

/**
 * The launcher: the four tabs share id_content, and the bottom bar switches between them. The int
 * extra "mainpage" picks the tab it opens on.
 */
@SuppressLint("NewApi")
public class FragmentMainActivity extends Activity implements OnClickListener {
	private Fragment[] tabs = { new MainTab01(), new MainTab02(), new MainTab03(), new MainTab04() };
	private View[] bottoms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		// Slot 2 is null: the third tab has no bottom button here, so only the "mainpage" extra
		// can open it, and both loops skip the null.
		bottoms = new View[] { findViewById(R.id.ly_tab_bottom_first), findViewById(R.id.ly_tab_bottom_second),
				null, findViewById(R.id.ly_tab_bottom_fourth) };
		for (View bottom : bottoms) {
			if (bottom != null) {
				bottom.setOnClickListener(this);
			}
		}
		setTab(getIntent().getIntExtra("mainpage", 0));
	}

	private void setTab(int index) {
		for (int i = 0; i < bottoms.length; i++) {
			if (bottoms[i] != null) {
				bottoms[i].setSelected(i == index);
			}
		}
		// replace drops whatever fragment id_content held, so one tab is attached at a time; an
		// index outside 0 to 3 throws at tabs[index].
		getFragmentManager().beginTransaction().replace(R.id.id_content, tabs[index]).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_tab_bottom_first:
			setTab(0);
			break;
		case R.id.ly_tab_bottom_second:
			setTab(1);
			break;
		case R.id.ly_tab_bottom_fourth:
			setTab(3);
			break;
		default:
			break;
		}
	}
}
