/*
 * Shows a live timing web page in a WebView, with a progress bar visible until a page finishes
 * loading. InitializeView sets the header font and text size, turns on JavaScript, overview mode
 * and zoom, and then loads the start address. The nested client keeps link navigation inside the
 * same WebView and hides the progress bar.
 */
package com.bellalia.ultimatespeedway.murraybridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bellalia.ultimatespeedway.R;

public class MurrayBridgeLiveTimingActivity extends Activity {

	private WebView webView;
	private ProgressBar mProgressView;
	private Context mContext;
    private Button mHeaderBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_murray_bridge_live_timing);
		InitializeView();
	}
	private void InitializeView() {
		mContext = this;
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/Franklin Gothic Heavy Italic.ttf");

		mProgressView = (ProgressBar) findViewById(R.id.progress_view);
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
        mHeaderBtn.setTypeface(typeface);
        // getDimension returns pixels, so the unit passed is COMPLEX_UNIT_PX, which stops the size
        // from being scaled a second time.
        mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.header_text_size));
		
		webView = (WebView) findViewById(R.id.murrayLiveTimingwebview);
		// The client is set before loadUrl so that the first page's onPageFinished reaches it and
		// hides the progress bar.
		webView.setWebViewClient(new LivetimingWebview());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl("http://www.race-monitor.com/");
	}
	
	private class LivetimingWebview extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Once hidden, the bar stays hidden for later pages, because nothing here makes it
			// visible again.
			mProgressView.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the address in the same view and returning true keeps every link inside this
			// screen rather than handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}

}
