/*
 * A raceway's menu screen. onCreate fills seven labels and then InitializeView binds them through
 * UscListAdapter, so the position onItemClick receives picks a screen or link by the order in
 * which the labels were added. The schedule, results and news entries first check connectivity and
 * show a toast when offline, while live timing and the web links start straight away. The four
 * buttons go back or open Facebook, Instagram or YouTube, trying each app before a plain view
 * intent. UiLifecycleHelper receives every lifecycle callback and activity result so Facebook
 * dialog outcomes reach the toasts in onActivityResult.
 */
package com.bellalia.ultimatespeedway.valvoline;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.adapters.UscListAdapter;
import com.bellalia.ultimatespeedway.usc.UscNewsActivity;
import com.bellalia.ultimatespeedway.usc.UscResultsActivity;
import com.bellalia.ultimatespeedway.usc.UscScheduleActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.utilities.NetworkStatus;
import com.bellalia.ultimatespeedway.utilities.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/* Menu screen for the raceway:
 schedule, results, news, live timing, watch live, tickets and find us  */

public class ValvolineActivity extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private Context mContext;

	// Components
	private ListView mValvolineRacewayLv;
	private Utils mUtils;
	private NetworkStatus networkStatus;
	// Array List
	private ArrayList<String> mValvolineRacewayArrayList = new ArrayList<String>();

	private Button mHomeButton, mFacebookButton, mYoutubeButton,
			mInstagramButton;

	private UiLifecycleHelper uiHelper;

	// Links opened in the browser
	private String mWatchLiveUriString = "http://WWW.CLAYPERVIEW.COM";
	private String mFindUs = "https://www.google.com.au/maps/place/Example+Track";
	private String mPricingUriString = "http://www.track-one.example/tickets.asp";
	private String mTicketsUriString = "http://tickets.track-one.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valvoline);

		// The helper is created with no status callback and is given the saved state right away,
		// the first of the forwarded lifecycle calls.
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);
		// The order of these adds fixes the positions onItemClick switches on, 0 for schedule
		// through 6 for find us, so reordering them means changing the cases too.
		mValvolineRacewayArrayList.add("SCHEDULE");
		mValvolineRacewayArrayList.add("RESULTS");
		mValvolineRacewayArrayList.add("NEWS");
		mValvolineRacewayArrayList.add("LIVE TIMING");
		mValvolineRacewayArrayList.add("WATCH LIVE");
		mValvolineRacewayArrayList.add("TICKETS");
		mValvolineRacewayArrayList.add("FIND US");

		// Called after the labels are added, so the adapter is built over the full list.
		InitializeView();
	}

	/* This is Method for Initialization Of Views */
	private void InitializeView() {

		mContext = this;
		networkStatus = new NetworkStatus();
		mUtils = new Utils();
		mValvolineRacewayLv = (ListView) findViewById(R.id.usclistview);
		// Passes the venue identifier along with the labels.
		mValvolineRacewayLv.setAdapter(new UscListAdapter(this,
				mValvolineRacewayArrayList, Constants.VALVOLINE));
		mValvolineRacewayLv.setOnItemClickListener(this);

		mHomeButton = (Button) findViewById(R.id.home_btn);
		mFacebookButton = (Button) findViewById(R.id.fb_btn);
		mInstagramButton = (Button) findViewById(R.id.instagram_btn);
		mYoutubeButton = (Button) findViewById(R.id.you_tube_btn);

		mHomeButton.setOnClickListener(this);
		mFacebookButton.setOnClickListener(this);
		mYoutubeButton.setOnClickListener(this);
		mInstagramButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		Intent intent = null;
		switch (position) {
		case 0:
			// Only the three data-backed screens check connectivity here; an offline tap just
			// shows the no-connectivity toast.
			if (networkStatus.isOnline(mContext)) {
				intent = new Intent(mContext, UscScheduleActivity.class);
				// Puts the VALVOLINE identifier under SCHEDULE_ENTER_MODE, the same pattern case 2
				// uses with NEWS_ENTER_MODE.
				intent.putExtra(Constants.SCHEDULE_ENTER_MODE,
						Constants.VALVOLINE);
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 1:
			if (networkStatus.isOnline(mContext)) {
				intent = new Intent(mContext, UscResultsActivity.class);
				// Results reuse UscResultsActivity with type nsw, the same extra the nsw button in
				// Usc_results_sub_cat_Activity sends.
				intent.putExtra("type", "nsw");
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 2:
			if (networkStatus.isOnline(mContext)) {
				intent = new Intent(mContext, UscNewsActivity.class);
				intent.putExtra(Constants.NEWS_ENTER_MODE, Constants.VALVOLINE);
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 3:
			intent = new Intent(mContext, ValvolineLiveTimingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			break;
		case 4:
			// ACTION_VIEW with a web address hands the link to whichever app handles it, usually a
			// browser.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWatchLiveUriString));
			startActivity(intent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			break;
			
		case 5:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(mTicketsUriString));
			startActivity(intent);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			break;

		case 6:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(mFindUs));
			startActivity(intent);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			break;

		case 7:
			onBackPressed();
			finish();
			break;

		default:
			mUtils.showShortToastMessage(mContext, "Something went wrong!");
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.home_btn:
			// onBackPressed finishes the activity with the left-slide animation from the override
			// below.
			onBackPressed();
			finish();
			break;

		case R.id.fb_btn:
			try {
				// Any exception while building or starting the Facebook intent shows an "Error"
				// toast.
				startActivity(Utils.newFacebookIntent(getPackageManager(),
						"https://www.facebook.com/example-track-page/"));
			} catch (Exception e) {
				mUtils.showShortToastMessage(mContext, "Error");
				e.printStackTrace();
			}
			break;

		case R.id.instagram_btn:
			String scheme = "http://instagram.com/_u/exampletrack";
			String path = "https://instagram.com/exampletrack";
			String instagramPackage = "com.instagram.android";

			try {
				// getPackageInfo throws when Instagram is not installed, sending control to the
				// catch, which opens the web profile without a target package; the catch also
				// covers the app intent failing to start.
				mContext.getPackageManager().getPackageInfo(instagramPackage, 0);
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(scheme));
				instagramIntent.setPackage(instagramPackage);
				mContext.startActivity(instagramIntent);
			} catch (Exception e) {
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(path));
				mContext.startActivity(instagramIntent);
			}
			break;

		case R.id.you_tube_btn:

			String url = "https://www.youtube.com/user/ExampleTrack";
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// setPackage limits the intent to the YouTube app; if it is missing, startActivity
				// throws ActivityNotFoundException and the catch opens the same URL with any
				// handler.
				intent.setPackage("com.google.android.youtube");
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Form-encodes s as UTF-8, e.g. "a b&c" becomes "a+b%26c"; the checked exception is rethrown
	 * unchecked, and since Java requires UTF-8 support the catch is not expected to run.
	 */
	public static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.wtf("tag", "UTF-8 should always be supported", e);
			throw new RuntimeException("URLEncoder.encode() failed for " + s);
		}
	}

	// FB PART
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to uiHelper, which reports a Facebook dialog outcome to onError or
		// onComplete, each of which shows a toast.
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						Toast.makeText(
								getApplicationContext(),
								"Error Occured\nMost Common Errors:\n1. Device not connected to Internet\n2.Faceboook APP Id is not changed in Strings.xml",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onComplete(FacebookDialog.PendingCall call,
							Bundle data) {
						Toast.makeText(getApplicationContext(), "Done!!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle method here calls super first and then the matching uiHelper method, so
		// the helper follows the same stages as the activity.
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

}
