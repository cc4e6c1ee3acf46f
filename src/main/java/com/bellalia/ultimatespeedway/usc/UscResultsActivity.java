/*
 * Shows one of three result pages bundled as HTML assets in a WebView, chosen by the "type" intent
 * extra, with a header reading "RESULTS - " plus that type. onCreate passes the extra to
 * InitializeView, which styles the header, sets up the WebView and loads the page. ResultWebview
 * keeps link clicks inside the WebView and hides the progress bar when a page finishes. The header
 * button returns to HomeActivity, and onKeyDown walks back through the WebView history first.
 */
package com.bellalia.ultimatespeedway.usc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;

public class UscResultsActivity extends Activity implements View.OnClickListener {

	private Button mHeaderBtn;
	private WebView webView;
	private Context mContext;
	private ProgressBar mProgressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc_result);
		// Without extras no setup runs, so webView stays null and the header gets no click
		// listener. InitializeView calls methods on type, so a non-null "type" is needed whenever
		// extras are present.
		if (this.getIntent().getExtras() != null) {
			Bundle extras = this.getIntent().getExtras();
			String type = extras.getString("type");
			InitializeView(type);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * mContext is set here and later used by onClick to build the home intent.
	 */
	private void InitializeView(String type) {
		mContext = this;
		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Franklin Gothic Heavy Italic.ttf");
		mProgressView = (ProgressBar) findViewById(R.id.progress_view);
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(typeface);
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.header_text_size));
		mHeaderBtn.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.usc_webview);
		// ResultWebview hides the progress bar once a page finishes and loads clicked links in
		// this same view.
		webView.setWebViewClient(new ResultWebview());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setBuiltInZoomControls(true);
		// Matching ignores case, so "QLD" and "qld" both pick this page. setAllCaps makes the
		// header show "RESULTS - QLD" either way, and any type other than qld or nsw falls through
		// to the last page.
		if (type.equalsIgnoreCase("qld")) {
			webView.loadUrl("file:///android_asset/hitechoil_result.html");
			mHeaderBtn.setAllCaps(true);
			mHeaderBtn.setText("RESULTS - " + type);
		} else if (type.equalsIgnoreCase("nsw")) {
			mHeaderBtn.setAllCaps(true);
			mHeaderBtn.setText("RESULTS - " + type);
			webView.loadUrl("file:///android_asset/volvoline_result.html");
		} else {
			mHeaderBtn.setAllCaps(true);
			mHeaderBtn.setText("RESULTS - " + type);
			webView.loadUrl("file:///android_asset/murray_results.html");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerBtn:
			Intent homeIntent = new Intent(mContext, HomeActivity.class);
			// CLEAR_TASK together with NEW_TASK removes every activity in the task, so
			// HomeActivity is left alone and back from it does not come back here.
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(homeIntent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		}
	}

	private class ResultWebview extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Nothing in this class shows the bar again, so it stays hidden for every later link
			// load.
			mProgressView.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation inside this WebView, which
			// builds the history that onKeyDown steps back through.
			view.loadUrl(url);
			return true;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first. Only with no history left, or with no page set
		// up for want of extras, does normal back handling, and its slide animation, run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
