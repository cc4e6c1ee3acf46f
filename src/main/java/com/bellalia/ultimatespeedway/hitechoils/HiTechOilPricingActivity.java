/*
 * Shows a pricing web page in a WebView under a styled header button. The button returns to the
 * home screen and clears the task, so HomeActivity is the only screen left.
 */
package com.bellalia.ultimatespeedway.hitechoils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;

public class HiTechOilPricingActivity extends Activity implements OnClickListener{

	private Context mContext;
	private Button mHeaderBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hi_tech_oil_pricing);
		InitializeView();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);

	}

	private void InitializeView() {
		mContext = this;
		Typeface new_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/framdit.ttf");
		mHeaderBtn = (Button)findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(new_font);
		// Pixel units because getDimension already scales the value for the screen density.
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.getResources().getDimension(R.dimen.header_text_size));
		// Adds bold on top of the font set above. It must come after setTypeface(new_font), which
		// would otherwise replace the bold typeface.
		mHeaderBtn.setTypeface(mHeaderBtn.getTypeface(), Typeface.BOLD);
		mHeaderBtn.setOnClickListener(this);

		WebView myWebView = (WebView) findViewById(R.id.hiTechPricing);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// No WebViewClient is set, so links tapped on this page are handed to the system rather
		// than loaded in this view, and back leaves the screen instead of going back a page.
		myWebView.loadUrl("http://speedway-venue.example/tickets.asp");
	}

	@Override
	public void onClick(View v) {
		//Header Button
		switch (v.getId()) {
		case R.id.headerBtn: //Header Button
			Intent intentUsc =new Intent(mContext,  HomeActivity.class);
			intentUsc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intentUsc);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
			
		default:
			break;
		}
	}
}
