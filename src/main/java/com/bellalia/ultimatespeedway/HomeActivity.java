/*
 * Home screen that, on creation, copies a bundled raw video into external storage and then wires
 * six buttons to one click handler. Four buttons open in-app track screens and two open web pages
 * in a browser. Every branch plays the same slide-in animation and stores a mode string in the
 * shared static Constants.type. Other screens read that string later: UscScheduleListAdapter, for
 * example, picks month-row backgrounds from it, so the value left here decides their styling.
 */
package com.bellalia.ultimatespeedway;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.bellalia.ultimatespeedway.hitechoils.HiTechOilsActivity;
import com.bellalia.ultimatespeedway.murraybridge.MurrayBridgeActivity;
import com.bellalia.ultimatespeedway.usc.UscActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.valvoline.ValvolineActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HomeActivity extends Activity implements View.OnClickListener {

	private Button mUscIv;
	private Button mValvolineIv;
	private Button mClayperviewIv;
	private Button mHitechoilsIv;
	private ImageButton murraybridgeIv;
	private ImageButton speedway_TicketIv;
	/**
	 * Browser targets for the two web buttons; each is parsed with Uri.parse only when its button
	 * is clicked.
	 */
	private String mClayPerViewString = "http://www.clayperview.com";
	private String mSpeedWayTicketString = "https://www.speedwaytickets.com.au";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// The target file sits under the external storage root, and FileOutputStream creates or
		// truncates it, so every launch rewrites the copy.
		String videoPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/sample.mp4";
		try {
			BufferedOutputStream videoWriter = new BufferedOutputStream(
					new FileOutputStream(videoPath));
			BufferedInputStream videoReader = new BufferedInputStream(
					this.getResources().openRawResource(R.raw.sample));
			// Copies in chunks of up to 32768 bytes, and read returns -1 at end of stream, which
			// ends the loop. A 100,000-byte video takes at least four passes: three full buffers
			// (98,304 bytes) and a last one of 1,696.
			byte[] buff = new byte[32768];
			int len;
			while ((len = videoReader.read(buff)) > 0) {
				videoWriter.write(buff, 0, len);
			}
			// flush before close pushes the buffered tail out to the file.
			videoWriter.flush();
			videoWriter.close();
			videoReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Must come after setContentView, because findViewById looks up views in the layout set
		// above.
		InitializeView();
	}

	/**
	 * init view
	 */
	private void InitializeView() {
		mUscIv = (Button) findViewById(R.id.uscIv);
		mValvolineIv = (Button) findViewById(R.id.valvolineIv);
		mClayperviewIv = (Button) findViewById(R.id.clayperviewIv);
		mHitechoilsIv = (Button) findViewById(R.id.hitechoilsIv);
		murraybridgeIv = (ImageButton) findViewById(R.id.murraybridgeIv);
		speedway_TicketIv = (ImageButton) findViewById(R.id.speedway_TicketIv);

		mUscIv.setOnClickListener(this);
		mValvolineIv.setOnClickListener(this);
		mClayperviewIv.setOnClickListener(this);
		mHitechoilsIv.setOnClickListener(this);
		murraybridgeIv.setOnClickListener(this);
		speedway_TicketIv.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		int viewId = view.getId();

		// Each case launches its target and calls overridePendingTransition right after
		// startActivity, so the custom animation applies to that launch. It then stores the mode
		// string.
		switch (viewId) {

		case R.id.uscIv:
			Intent intenUscActivity = new Intent(this, UscActivity.class);
			startActivity(intenUscActivity);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			// This is set after startActivity, but the launch only proceeds once this handler
			// returns, so the new screen already sees this value.
			Constants.type = "usc";
			break;

		case R.id.valvolineIv:
			Intent intentValvolineActivity = new Intent(this,
					ValvolineActivity.class);
			startActivity(intentValvolineActivity);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			// The spelling "volvoline" must stay as is, because UscScheduleListAdapter compares
			// against this exact text.
			Constants.type = "volvoline";
			break;

		case R.id.hitechoilsIv:
			Intent intentHiTechOilsActivity = new Intent(this,
					HiTechOilsActivity.class);
			startActivity(intentHiTechOilsActivity);
			overridePendingTransition(R.anim.right_side_in,
					R.anim.right_side_out);
			Constants.type = "hitechoils";
			break;

		case R.id.murraybridgeIv:
			 Intent murraybridgeActivity = new
			 Intent(this,MurrayBridgeActivity.class);
			 startActivity(murraybridgeActivity);
			 overridePendingTransition(R.anim.right_side_in,
			 R.anim.right_side_out);
			 Constants.type = "murraybridge";
			break;

		// Opens the page through ACTION_VIEW in whatever app handles the link. The mode string
		// stored here matches none of the schedule adapter's checks, so month rows keep their
		// layout's own background.
		case R.id.clayperviewIv:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(mClayPerViewString));
			startActivity(browserIntent);
			overridePendingTransition(
					R.anim.right_side_in, R.anim.right_side_out);
			Constants.type = "clayperview";
			break;
			
		case R.id.speedway_TicketIv:
			Intent browserTicketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(mSpeedWayTicketString));
			startActivity(browserTicketIntent);
			overridePendingTransition(
					R.anim.right_side_in, R.anim.right_side_out);
			// There is no break here, so control falls into default, which only breaks; the effect
			// is the same as breaking.
			Constants.type = "clayperview";
		default:
			break;
		}

	}

}
