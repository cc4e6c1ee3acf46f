/*
 * Shows the USC menu. A six-entry list built in onCreate drives onItemClick by row position, and a
 * row of buttons opens home, Facebook, Instagram and YouTube. Entries that fetch data check
 * connectivity first and show a toast when offline. A Facebook UiLifecycleHelper is created in
 * onCreate, and each lifecycle callback and activity result is forwarded to it, so it must exist
 * before any of them runs. urlEncode is a standalone static helper.
 */
package com.bellalia.ultimatespeedway.usc;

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
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.utilities.NetworkStatus;
import com.bellalia.ultimatespeedway.utilities.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * USC Overview Screen. All the subcategory for USC can be viewed on this page
 * like Schedule, Results, News, Standings, Watch Live,About US etc.
 */
public class UscActivity extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private Context mContext;
	/**
	 * Labels in list order. Each index is the position onItemClick switches on, so reordering
	 * entries changes which screen a row opens.
	 */
	private ArrayList<String> mUscArrayList = new ArrayList<String>();
	private ListView mUscLv;
	private Button mHomeButton, mFacebookButton, mInstagramButton,
			mYoutubeButton;
	private NetworkStatus networkStatus;
	private Utils mUtils;

	private String mWatchLiveUriString = "http://WWW.CLAYPERVIEW.COM";
	private UiLifecycleHelper uiHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc);
		// Created with no session callback. It tracks Facebook dialog state across the lifecycle
		// methods forwarded below.
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);

		// Add items in Array List
		mUscArrayList.add("SCHEDULE");
		mUscArrayList.add("RESULTS");
		mUscArrayList.add("NEWS");
		mUscArrayList.add("STANDINGS");
		mUscArrayList.add("ABOUT THE USC");
		mUscArrayList.add("WATCH LIVE");

		// Runs after the list is filled because the adapter built there receives this same list.
		InitializeView();

	}

	/**
	 * Initialize Views
	 */
	private void InitializeView() {
		mContext = this;
		networkStatus = new NetworkStatus();
		mUtils = new Utils();
		mUscLv = (ListView) findViewById(R.id.usclistview);
		mUscLv.setAdapter(new UscListAdapter(this, mUscArrayList,
				Constants.USC));
		mUscLv.setOnItemClickListener(this);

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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 3 need a connection and show the no-connectivity toast otherwise;
		// position 4 opens About with no check.
		switch (position) {
		case 0:
			if (networkStatus.isOnline(mContext)) {
				Intent scheduleIntent = new Intent(mContext,
						UscScheduleActivity.class);
				// Tells the schedule screen which series to load; the news screen gets the same
				// value under its own key below.
				scheduleIntent.putExtra(Constants.SCHEDULE_ENTER_MODE,
						Constants.USC);
				startActivity(scheduleIntent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 1:
			if (networkStatus.isOnline(mContext)) {
				Intent resultIntent = new Intent(mContext,
						Usc_results_sub_cat_Activity.class);

				startActivity(resultIntent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 2:
			if (networkStatus.isOnline(mContext)) {
				Intent newsIntent = new Intent(mContext,
						UscNewsActivity.class);
				// UscNewsActivity reads this extra in onCreate and needs it set, since it picks
				// its news domain and styling from it.
				newsIntent.putExtra(Constants.NEWS_ENTER_MODE, Constants.USC);
				startActivity(newsIntent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 3:
			if (networkStatus.isOnline(mContext)) {
				Intent standingsIntent = new Intent(mContext,
						UscStandingsActivity.class);
				startActivity(standingsIntent);
				overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext,
						getString(R.string.no_internet_connectivity));
			}
			break;
		case 4:
			Intent aboutIntent = new Intent(mContext, AboutUscActivity.class);
			startActivity(aboutIntent);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			break;
		case 5:
			// Position 5, the WATCH LIVE row, only shows a coming-soon toast.
			mUtils.showShortToastMessage(mContext,
					getString(R.string.coming_soon));
			break;
		case 6:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(mWatchLiveUriString));
			startActivity(browserIntent);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);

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
			// Runs the back handling, which plays the left slide animation, then finishes the
			// activity.
			onBackPressed();
			this.finish();
			break;
		case R.id.fb_btn:
		try {
			startActivity(Utils.newFacebookIntent(getPackageManager(),
					"https://www.facebook.com/Ultimate-Sprintcar-Championship-889109974490032/"));
		} catch (Exception e) {
			mUtils.showShortToastMessage(mContext, "Error");
			e.printStackTrace();
		}
		break;
	case R.id.instagram_btn:
		String scheme = "http://instagram.com/_u/ultimatesprintcar";
		String path = "https://instagram.com/ultimatesprintcar";
		String instagramPackage = "com.instagram.android";
		try {
			// Throws if the Instagram app is not installed, which sends control to the catch block
			// and the web profile URL.
			mContext.getPackageManager().getPackageInfo(instagramPackage,
					0);
			Intent instagramIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(scheme));
			// Restricting the intent to the Instagram package makes the profile open in the app
			// rather than in a chooser.
			instagramIntent.setPackage(instagramPackage);
			mContext.startActivity(instagramIntent);
		} catch (Exception e) {

			Intent instagramIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(path));
			mContext.startActivity(instagramIntent);
		}

		
		break;
	case R.id.you_tube_btn:
		String url = "https://www.youtube.com/user/SydneySpeedway";
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// With the YouTube package set, a missing app raises ActivityNotFoundException, and
			// the catch retries with an unrestricted view intent that a browser can handle.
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
	 * Encodes a string as form-urlencoded UTF-8; for example "a b&c" becomes "a+b%26c". UTF-8 is
	 * always available, so the checked exception is rethrown unchecked.
	 */
	public static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.wtf("tag", "UTF-8 should always be supported", e);
			throw new RuntimeException("URLEncoder.encode() failed for " + s);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results returning to this activity are handed to the helper so it can finish a pending
		// Facebook dialog and report success or failure by toast.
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
					public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
						Toast.makeText(getApplicationContext(), "Done!!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle forward comes after the matching super call, keeping the helper in step
		// with this activity.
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
