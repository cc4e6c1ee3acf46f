/*
 * Shows a menu of sections for this speedway and sends each tap to a matching screen or external
 * view. onCreate fills the list with seven labels before InitializeView gives them to the adapter,
 * so a row's position picks its branch in the item listener. Schedule, results and news open only
 * when the device is online, while live timing and the web addresses open without that check. The
 * bottom buttons open the venue's social pages and prefer the installed app where one exists. A
 * Facebook UiLifecycleHelper is created in onCreate and is passed every lifecycle callback and
 * activity result after that.
 */
package com.bellalia.ultimatespeedway.murraybridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import java.util.ArrayList;

public class MurrayBridgeActivity extends Activity implements View.OnClickListener{

	
	private ListView mMurrayBridgeLv;
	private Button mHomeButton, mYoutubeButton, mFacebookButton, mInstagramButton;
	/**
	 * Menu labels in display order; the order must match the case numbers in the item listener,
	 * where position 0 is SCHEDULE and position 6 is FIND US.
	 */
	private ArrayList<String> mMurrayBridgeArrayList = new ArrayList<String>();
	private Context mContext;
	private NetworkStatus networkStatus;
	private Utils mUtils;
	
	/**
	 * Addresses opened with ACTION_VIEW intents from the list rows, so whichever installed app
	 * handles them shows the page.
	 */
	private String mWatchLiveUriString = "http://WWW.CLAYPERVIEW.COM" ;
	private String  mFindUs = "https://www.google.com.au/maps/place/Murray+Bridge+Speedway/@-35.1175682,139.2900037,17z/data=!3m1!4b1!4m5!3m4!1s0x6ab774a57399e9e5:0x47efa4657e50276c!8m2!3d-35.1175682!4d139.2921977?hl=en";
	private String mTicketString = "https://murraybridge.speedwaytickets.com.au";
	private String mPricingUriString = "http://valvolineraceway.com.au/tickets.asp";
	
	//FACEBOOK APP
	private UiLifecycleHelper uiHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_murray_bridge);
		// The helper is created here because onResume, onPause, onSaveInstanceState, onDestroy and
		// onActivityResult all call it without a null check.
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);
		mMurrayBridgeArrayList.add("SCHEDULE");
		mMurrayBridgeArrayList.add("RESULTS");
		mMurrayBridgeArrayList.add("NEWS");
		mMurrayBridgeArrayList.add("LIVE TIMING");
		mMurrayBridgeArrayList.add("WATCH LIVE");
		mMurrayBridgeArrayList.add("TICKETS");
		mMurrayBridgeArrayList.add("FIND US");
		// InitializeView hands mMurrayBridgeArrayList to the adapter, so it has to run after the
		// labels are added.
		InitializeView();

	}

	private void InitializeView() {
		
		// The row and button handlers run only after this method returns, so they can rely on
		// mContext, for example in the toasts.
		mContext = this;
		networkStatus = new NetworkStatus();
		mUtils = new Utils();
		mMurrayBridgeLv = (ListView) findViewById(R.id.murraybridgelistview);
		mMurrayBridgeLv.setAdapter(new UscListAdapter(this, mMurrayBridgeArrayList, Constants.MURRAYBRIDGE));
		mMurrayBridgeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position is the row's index in mMurrayBridgeArrayList; tapping the fourth
					// row, "LIVE TIMING", gives 3 and opens the in-app timing screen.
					switch (position) {
					case 0:
						// Offline, only a short toast with the no-connectivity string appears and
						// no screen opens.
						if (networkStatus.isOnline(mContext)) {
							Intent mScheduleIntent = new Intent(mContext, UscScheduleActivity.class);
							// The extra tells the shared schedule screen which venue to show; the
							// news screen gets the same kind of extra, while the results screen
							// gets a fixed "type" value.
							mScheduleIntent.putExtra(Constants.SCHEDULE_ENTER_MODE, Constants.MURRAYBRIDGE);
							startActivity(mScheduleIntent);
							overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
						} else
							mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));
						break;
					case 1:
						if (networkStatus.isOnline(mContext)) {
							Intent mResultIntent = new Intent(mContext, UscResultsActivity.class);
							mResultIntent.putExtra("type", "sa");
							startActivity(mResultIntent);
							overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
						} else
							mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));
						break;
					case 2:
						if (networkStatus.isOnline(mContext)) {
							Intent mNewsIntent = new Intent(mContext, UscNewsActivity.class);
							mNewsIntent.putExtra(Constants.NEWS_ENTER_MODE, Constants.MURRAYBRIDGE);
							startActivity(mNewsIntent);
							overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
						} else
							mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));	
						break;
					case 3:
						// Unlike the first three rows, live timing is not checked with isOnline
						// before it opens.
						Intent mLiveTiminngIntent = new Intent(mContext, MurrayBridgeLiveTimingActivity.class);
						startActivity(mLiveTiminngIntent);
						overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
						break;
					case 4:
						// Each web row uses the right-slide transition, like the screens opened
						// inside the app.
						Intent WatchLiveintent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWatchLiveUriString));
						startActivity(WatchLiveintent);
						overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
					break;
					
					case 5:
						Intent TicketsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTicketString));
						startActivity(TicketsIntent);
						overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
					break;
					
					case 6:
						Intent FindUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mFindUs));
						startActivity(FindUsIntent);
						overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
					break;
					
					
					case 7:
						MurrayBridgeActivity.this.onBackPressed();
						MurrayBridgeActivity.this.finish();
					break;
					
					default:
						mUtils.showShortToastMessage(mContext, "Something went wrong!");
						break;
					}

				}
		});
		
		 // All four buttons use this activity as their listener, and onClick tells them apart by
		 // view id.
		 mHomeButton = (Button)findViewById(R.id.home_btn);
		 mFacebookButton = (Button)findViewById(R.id.fb_btn);
		 mInstagramButton = (Button)findViewById(R.id.instagram_btn);
		 mYoutubeButton = (Button)findViewById(R.id.you_tube_btn);
		 
		 mHomeButton.setOnClickListener(this);
		 mFacebookButton.setOnClickListener(this);
	     mYoutubeButton .setOnClickListener(this);
	     mInstagramButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		 case R.id.home_btn:
			 // The overridden onBackPressed adds the left-slide transition, and finish then closes
			 // this screen.
			 onBackPressed();
			 finish();
			 break;
		 case R.id.fb_btn:
				try {
					// Any exception thrown while building or starting the Facebook intent is
					// caught here and shows a short "Error" toast instead.
					startActivity(Utils.newFacebookIntent(getPackageManager(),"https://www.facebook.com/MurrayBridgeSpeedway/"));
				} catch (Exception e1) {
					mUtils.showShortToastMessage(mContext, "Error");
					e1.printStackTrace();
				}
			 break;
		 case R.id.instagram_btn:
			 String url = "https://www.instagram.com/murraybridgespeedway";
				String path = "https://www.instagram.com/murraybridgespeedway";
				String instagramPackage = "com.instagram.android";

				// Open in the Instagram app when installed, otherwise in the browser
				try {
					// getPackageInfo throws when the Instagram package is not installed, which
					// sends control to the catch. There the same address opens without a package,
					// so another app such as a browser can handle it. An exception from
					// startActivity with the package set also ends up in the catch.
					mContext.getPackageManager().getPackageInfo(instagramPackage, 0);
					Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
					instagramIntent.setPackage(instagramPackage);
					mContext.startActivity(instagramIntent);
				} catch (Exception e) {
					Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					mContext.startActivity(instagramIntent);
				}
		    	 
			 break;
		 case R.id.you_tube_btn:
			 // This button opens the Twitter profile. The intent is first tied to the Twitter app,
			 // and if that app is missing, ActivityNotFoundException leads to a plain view intent
			 // for the same address.
			 String twitterUrl = "https://twitter.com/MBSpeedwaySA";
			 try {
			 Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
			 twitterIntent.setPackage("com.twitter.android");
			 twitterIntent.setData(Uri.parse(twitterUrl));
			 startActivity(twitterIntent);
			 } catch (ActivityNotFoundException e) {
			 Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
			 twitterIntent.setData(Uri.parse(twitterUrl));
			 startActivity(twitterIntent);
			 }
			 break;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is set after super so that going back slides left, the reverse of the
		// right slide used when screens open.
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from Facebook dialogs go to the helper, which calls onError or onComplete, and
		// each of those shows a toast.
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
			@Override
			public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
				Toast.makeText(getApplicationContext(),"Error Occured\nMost Common Errors:\n1. Device not connected to Internet\n" + "2.Faceboook APP Id is not changed in Strings.xml",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
				Toast.makeText(getApplicationContext(),"Done!!",Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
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
