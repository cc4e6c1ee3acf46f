/*
 * Shows the Clay-Per-View menu. onCreate fills a fixed list of seven labels, InitializeView binds
 * them to the list view through UscListAdapter with the CLAY_PER_VIEW mode, and onItemClick maps
 * each tapped row position to an action. Only the schedule row checks connectivity before starting
 * another screen. The watch-live row hands a web address to whatever app handles it, the main-menu
 * row goes back, and the other rows show a coming-soon toast.
 */
package com.bellalia.ultimatespeedway.clayperview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.adapters.UscListAdapter;
import com.bellalia.ultimatespeedway.usc.UscScheduleActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.utilities.NetworkStatus;
import com.bellalia.ultimatespeedway.utilities.Utils;

import java.util.ArrayList;

public class ClayPerViewActivity extends Activity implements OnItemClickListener{

	private ListView mClayPerViewLv;
	/**
	 * Row labels in display order. onItemClick relies on this order, so position 0 is SCHEDULE and
	 * position 6 is NEXT EVENT; reordering or inserting a label shifts which case each row
	 * reaches.
	 */
	private ArrayList<String> mClayPerViewArrayList = new ArrayList<String>();
	private Context mContext;
	private String mWatchLiveUriString = "http://WWW.CLAYPERVIEW.COM";
	private Utils mUtils;


	private NetworkStatus networkStatus;//to check internet connectivity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clayperview);
		mContext = this;
		networkStatus = new NetworkStatus();
		
		mClayPerViewArrayList.add("SCHEDULE");
		mClayPerViewArrayList.add("LIVE TIMING");
		mClayPerViewArrayList.add("WATCH LIVE");
		mClayPerViewArrayList.add("VIDEO ON DEMAND");
		mClayPerViewArrayList.add("SEARCH VIDEO");
		mClayPerViewArrayList.add("MAIN MENU");
		mClayPerViewArrayList.add("NEXT EVENT");

		// Runs after the labels are added, so the adapter receives the complete list.
		InitializeView();
	}

	private void InitializeView() {
		mUtils = new Utils();
		mClayPerViewLv = (ListView)findViewById(R.id.usclistview);
		mClayPerViewLv.setAdapter(new UscListAdapter(this, mClayPerViewArrayList, Constants.CLAY_PER_VIEW));
		mClayPerViewLv.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {	
		switch (position) {
		case 0: //SCHEDULE
			if (networkStatus.isOnline(mContext)) {
				Intent intent =new Intent(mContext,  UscScheduleActivity.class);
				// Marks the launch with the CLAY_PER_VIEW mode; HiTechOilsActivity starts the same
				// schedule screen with HI_TECH_OIL instead.
				intent.putExtra(Constants.SCHEDULE_ENTER_MODE, Constants.CLAY_PER_VIEW);
				startActivity(intent);
				overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			} else {
				mUtils.showShortToastMessage(mContext, getString(R.string.no_internet_connectivity));
			}
			break;
		case 1: // Live Timing
			mUtils.showShortToastMessage(mContext, getString(R.string.coming_soon));
			break;
		case 2: // WATCH LIVE
			// ACTION_VIEW with an http address lets the system pick the app, usually a browser,
			// rather than opening a screen of this app.
			Intent watchlivebrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWatchLiveUriString));
			startActivity(watchlivebrowserIntent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
			break;
		case 3: // VIDEO ON DEMAND
			mUtils.showShortToastMessage(mContext, getString(R.string.coming_soon));
			break;
		case 4: //SEARCH VIDEO
			mUtils.showShortToastMessage(mContext, getString(R.string.coming_soon));
			break;
		case 5: //MAIN MENU
			// onBackPressed closes this screen and plays the left-slide exit animation, the same
			// as the device back key.
			onBackPressed();
			finish();
			break;
			
		case 6: //NEXT EVENT
			mUtils.showShortToastMessage(mContext, getString(R.string.coming_soon));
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
}
