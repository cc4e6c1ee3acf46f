/*
 * Shows a seven-row menu for this series, with social-media buttons beneath it. onItemClick maps
 * each row position to a screen. Schedule, results and news first check connectivity and pass an
 * entry-mode or type extra to shared usc screens; live timing opens HiTechOilLiveTimingActivity;
 * watch live, tickets and find us open web addresses in another app. onClick sends the home button
 * back and tries each social app first, falling back to its web address when the app is missing. A
 * Facebook UiLifecycleHelper is created in onCreate and fed the lifecycle callbacks and activity
 * results.
 */
package com.bellalia.ultimatespeedway.hitechoils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class HiTechOilsActivity extends Activity implements OnItemClickListener, OnClickListener{
	private ListView mHiTechOilsLv;
	/**
	 * Labels in display order. Each onItemClick case number is the index of its label here, so
	 * positions 0 to 6 map to SCHEDULE through FIND US.
	 */
	private ArrayList<String> mHiTechOilsArrayList = new ArrayList<String>();
	private Context mContext;
	private Utils mUtils;
	private NetworkStatus networkStatus;
	private Button mFacebookButton, mHomeButton, mYoutubeButton,	mInstagramButton;
	/**
	 * Facebook SDK helper that must see this activity's onCreate, onResume, onPause,
	 * onSaveInstanceState, onDestroy and onActivityResult, which the overrides below forward to
	 * it.
	 */
	private UiLifecycleHelper uiHelper;
	private String mWatchLiveUriString = "http://WWW.CLAYPERVIEW.COM";
	private String mFindUs = "https://www.google.com.au/maps/place/Example+Speedway/?hl=en";
	private String mPricingUriString = "http://speedway-venue.example/tickets.asp";
	private String mTicketsUriString = "http://tickets.speedway-venue.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hitechoil);
		// Built with a null status callback and handed the saved state at once, so it is ready
		// before any button can start a Facebook flow.
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);

		mHiTechOilsArrayList.add("SCHEDULE");
		mHiTechOilsArrayList.add("RESULTS");
		mHiTechOilsArrayList.add("NEWS");
		mHiTechOilsArrayList.add("LIVE TIMING");
		mHiTechOilsArrayList.add("WATCH LIVE");
		mHiTechOilsArrayList.add("TICKETS");
		mHiTechOilsArrayList.add("FIND US");

		InitializeView();
	}

	private void InitializeView() {
		mContext = this;
		networkStatus = new NetworkStatus();
		mUtils = new Utils();
		mHiTechOilsLv = (ListView)findViewById(R.id.usclistview);
		// The mode constant is the only argument that differs from ClayPerViewActivity, which
		// passes CLAY_PER_VIEW to the same adapter.
		mHiTechOilsLv.setAdapter(new UscListAdapter(this, mHiTechOilsArrayList, Constants.HI_TECH_OIL));
		mHiTechOilsLv.setOnItemClickListener(this);
		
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0: //SCHEDULE
			// Only the first three rows require a connection. Their screens start only when
			// isOnline reports true; otherwise a toast explains why nothing opened.
			if (networkStatus.isOnline(mContext)) {
				Intent intent =new Intent(mContext,  UscScheduleActivity.class);
				intent.putExtra(Constants.SCHEDULE_ENTER_MODE, Constants.HI_TECH_OIL);
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));
			}
			break;
		case 1://Results
			if (networkStatus.isOnline(mContext)) {
				Intent intent = new Intent(mContext, UscResultsActivity.class);
				// The results screen receives a plain "type" extra rather than an entry-mode
				// constant like the schedule and news rows.
				intent.putExtra("type", "qld");
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			}else {
				mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));
			}
			break;
		case 2://NEWS
			if (networkStatus.isOnline(mContext)) {
				Intent intent = new Intent(mContext, UscNewsActivity.class);
				intent.putExtra(Constants.NEWS_ENTER_MODE, Constants.HI_TECH_OIL);
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			}else {
				mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));
			}
			break;
		case 3: //Live Timing
			// No connectivity check here; HiTechOilLiveTimingActivity loads its page itself once
			// it is started.
			Intent liveTimingIntent = new Intent(mContext, HiTechOilLiveTimingActivity.class);
			startActivity(liveTimingIntent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			break;
		case 4: // WATCH LIVE
			Intent watchlivebrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWatchLiveUriString));
			startActivity(watchlivebrowserIntent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);			
			break;
		case 5: //TICKETS
			Intent ticketsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTicketsUriString));
			startActivity(ticketsIntent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			break;
		case 6:
			Intent findUs = new Intent(Intent.ACTION_VIEW, Uri.parse(mFindUs));
			startActivity(findUs);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			break;
		case 7: //MAIN MENU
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
		
		// onBackPressed closes this screen with the left-slide animation, the same as the device
		// back key.
		case R.id.home_btn: //HOME BUTTON
			onBackPressed();
			finish();
			break;
		case R.id.fb_btn: //FACEBOOK BUTTON
				try {
					// Utils.newFacebookIntent builds the intent. Any exception while building or
					// starting it ends in a short "Error" toast instead of a crash.
					startActivity(Utils.newFacebookIntent(getPackageManager(), "https://www.facebook.com/examplespeedway/"));
				}catch (Exception e) {
					mUtils.showShortToastMessage(mContext, "Error");
					e.printStackTrace();
				}
			break;
			
		case R.id.instagram_btn: //INSTAGRAM BUTTON
			String scheme = "http://instagram.com/_u/examplespeedway";
			String path = "https://instagram.com/examplespeedway";
			String instagramPackage= "com.instagram.android";
			try{
				// getPackageInfo throws when the Instagram app is not installed, which jumps to
				// the catch and opens the https profile address in any app that can show it. A
				// failure to start the app itself lands there too.
				mContext.getPackageManager().getPackageInfo(instagramPackage, 0 );
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(scheme));
				instagramIntent.setPackage(instagramPackage);
				mContext.startActivity(instagramIntent);
			}catch(Exception e){
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(path));
				mContext.startActivity(instagramIntent);
			}
			
			break;
		case R.id.you_tube_btn: //YOUTUBE BUTTON
			String url = "https://www.youtube.com/user/ExampleSpeedway";
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Restricting the intent to the YouTube package makes startActivity throw
				// ActivityNotFoundException when that app is absent. The catch then retries
				// without a package, so a browser can open the same address.
				i.setPackage("com.google.android.youtube");
				i.setData(Uri.parse(url));
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		default:
			break;
		}
	}

	/**
	 * Encodes text for a URL query with UTF-8; for example, "a b&c" becomes "a+b%26c". Every Java
	 * platform must support UTF-8, so the checked exception is wrapped in a RuntimeException
	 * rather than declared.
	 */
	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.wtf("tag", "UTF-8 should always be supported", e);
			throw new RuntimeException("URLEncoder.encode() failed for " + text);
		}
	}
	
	@Override
	protected void onActivityResult ( int requestCode , int resultCode , Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the helper match the result to a pending Facebook dialog call and report it through
		// this callback, which only shows an error toast or a done toast.
		uiHelper.onActivityResult(requestCode , resultCode, data, new FacebookDialog.Callback() {
			
			@Override
			public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {				
				Toast.makeText(getApplicationContext(), "Error Occured\nMost Common Errors:\n1. Device not connected to Internet\n2.Faceboook APP Id is not changed in Strings.xml", Toast.LENGTH_LONG).show();
				
			}
			
			@Override
			public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
				Toast.makeText(getApplicationContext(), "Done!!", Toast.LENGTH_SHORT).show();
				
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState( Bundle outState) {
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
