/*
 * Shows a remote live-timing web page inside an in-app WebView, under a header button that returns
 * to the home screen. InitializeView wires the views after the layout is set. A private
 * WebViewClient keeps every link inside the WebView and hides the progress bar once a page
 * finishes loading. The back key steps back through the WebView's page history before it leaves
 * the activity.
 */
package com.bellalia.ultimatespeedway.valvoline;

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

public class ValvolineLiveTimingActivity extends Activity implements
		OnClickListener {
	/**
	 * Shared by InitializeView, the client and onKeyDown, so onKeyDown relies on onCreate having
	 * already assigned it.
	 */
	private WebView webView;
	private Context mContext;
	private ProgressBar mProgressView;
	private Button mHeaderBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valvoline_live_timing);
		InitializeView();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * Must run after setContentView, because every findViewById here looks up views in that
	 * layout.
	 */
	private void InitializeView() {
		mContext = this;
		Typeface type = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Franklin Gothic Heavy Italic.ttf");
		mProgressView = (ProgressBar) findViewById(R.id.progress_view);
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(type);
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.header_text_size));
		mHeaderBtn.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.vavolineLiveTimingwebview);
		// The custom client keeps navigation in this view and controls when the progress bar
		// disappears.
		webView.setWebViewClient(new LiveTimingWebview());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl("http://www.race-monitor.com/");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.headerBtn) {
			Intent home = new Intent(mContext, HomeActivity.class);
			// NEW_TASK together with CLEAR_TASK drops the current back stack, so pressing back on
			// the home screen does not return here.
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(home);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);

		}
	}

	private class LiveTimingWebview extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			// Nothing in this class makes the progress view visible again, so it disappears after
			// the first page finishes loading.
			mProgressView.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps followed links in this WebView instead
			// of handing them to an external browser.
			view.loadUrl(url);
			return true;
		}
	}

	// On back pressed, the webview navigates back through the pages the
	// user has visited.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back presses with page history are consumed; other keys, and back on the first
		// page, get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
