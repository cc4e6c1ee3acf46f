/*
 * Activity whose onCreate only calls the base implementation and sets no layout.
 */
package com.bellalia.ultimatespeedway.usc;

import android.app.Activity;
import android.os.Bundle;

public class UscResultSelectedActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
