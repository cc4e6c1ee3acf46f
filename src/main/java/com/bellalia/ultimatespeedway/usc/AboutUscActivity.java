/*
 * Shows the About USC screen. It loads three asset fonts, styles a header text, a detail text and
 * a header button with them, and wires that button to return to the home screen. Both Back and the
 * header button play the left slide animation.
 */
package com.bellalia.ultimatespeedway.usc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;

/**
 * About USC Activity. Shows a header and the detail text about the USC.
 */
public class AboutUscActivity extends Activity implements View.OnClickListener {
	private Button mHeaderBtn;
	private TextView aboutHeaderTv, aboutDetailTv;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_usc);
		InitializeView();

	}

	private void InitializeView() {
		mContext = this;
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/Franklin Gothic Heavy Regular.ttf");
		Typeface roboto = Typeface.createFromAsset(getAssets(),
				"fonts/framd.ttf");
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Franklin Gothic Heavy Italic.ttf");
		aboutHeaderTv = (TextView) findViewById(R.id.about_uscHeaderTv);
		aboutDetailTv = (TextView) findViewById(R.id.about_uscTv);
		aboutHeaderTv.setTypeface(custom_font);
		// The float overload sizes text in scaled pixels, so both text views get 18sp whatever the
		// screen density.
		aboutDetailTv.setTextSize(18f);
		aboutHeaderTv.setTextSize(18f);
		aboutDetailTv.setTypeface(roboto);
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(font);
		// getDimension already returns the dimension converted to pixels, so the size is passed in
		// raw pixel units to avoid scaling it a second time.
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.about_usc_header_text_size));
		mHeaderBtn.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.headerBtn:
			Intent aboutIntent = new Intent(mContext, HomeActivity.class);
			// Clearing the task makes HomeActivity the only activity in a fresh task, so Back from
			// home cannot return to this screen.
			aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(aboutIntent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		default:
			break;
		}
		
	}
}
