/*
 * Shows a live-timing web page inside a WebView, under a header button that jumps back to the home
 * screen. InitializeView styles the header and sets up the WebView with the private
 * LivetimingWebview client. That client keeps every followed link inside the view and hides the
 * progress bar once a page finishes. onKeyDown lets the back key step through the page history
 * before leaving the screen.
 */
package com.bellalia.ultimatespeedway.hitechoils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;

public class HiTechOilLiveTimingActivity extends Activity implements OnClickListener{

	private WebView webView;
	private Context mContext;
	private ProgressBar mProgressView;
	private Button mHeaderBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hi_tech_oil_live_timing);
		InitializeView();
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}


	private void InitializeView() {
		mContext = this;
		Typeface new_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Franklin Gothic Heavy Italic.ttf");
		mProgressView = (ProgressBar) findViewById(R.id.progress_view);
		mHeaderBtn = (Button)findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(new_font);
		// getDimension already returns pixels scaled for the screen density, so the size is
		// applied in raw pixels to avoid scaling it a second time.
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.getResources().getDimension(R.dimen.header_text_size));
		mHeaderBtn.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.hiTechLiveTimingWebview);
		// Set before loadUrl so that the first page load already reports to this client and can
		// hide the progress bar.
		webView.setWebViewClient(new LivetimingWebview());
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.loadUrl("http://www.race-monitor.com/");
	}

	@Override
	public void onClick(View v) {
		//Header Button
		switch (v.getId()) {
		case R.id.headerBtn: //Header Button
			Intent intentUsc =new Intent(mContext,  HomeActivity.class);
			// NEW_TASK together with CLEAR_TASK discards the activities in the task, so
			// HomeActivity becomes the only screen and back from it does not return here.
			intentUsc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intentUsc);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}


	private class LivetimingWebview extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every finished page. Nothing in this class makes the bar visible again,
			// so it stays hidden after the first load completes.
			mProgressView.setVisibility(View.GONE);

		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation inside this WebView, which
			// also builds the history that onKeyDown walks back through.
			view.loadUrl(url);
			return true;
		}
	}
}
