/*
 * Fragment with no members, so it supplies no view of its own.
 */
package com.alrivel.first_menu;

import android.annotation.SuppressLint;
import android.app.Fragment;

@SuppressLint("NewApi")
public class MainTab03 extends Fragment{
}
