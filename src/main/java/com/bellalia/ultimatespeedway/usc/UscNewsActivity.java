/*
 * Downloads a news list for one of four series, chosen by the entry-mode extra, and shows it in a
 * list. onCreate reads the mode and styles the header and logo from it, then starts
 * DownloadUscNews. That task fetches XML off the UI thread, converts it to JSON, writes the JSON
 * to a file and returns it as a string. onPostExecute then parses the entries into listHashMap and
 * attaches the adapter. Touching the header's right icon jumps back to the home screen.
 */
package com.bellalia.ultimatespeedway.usc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.adapters.UscNewsListAdapter;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.webservices.WebServicesClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * This class is used for displaying News. We call the news API and get the
 * latest news from the server as XML, which is converted to JSON. We are
 * using a domain Id to identify the news based on the entry mode (Usc,
 * Valvoline, Hi-Tech, Murray Bridge). The news list is populated through
 * UscNewsListAdapter.
 */
public class UscNewsActivity extends Activity {
	private Context mContext;
	private ListView mListView;
	private ProgressBar mProgressView;
	private Button mHeaderBtn;
	private ImageView mLogoIv;
	private UscNewsListAdapter uscNewsListAdapter;
	/**
	 * Filled by onPostExecute with one map per news entry, keyed by the Constants news keys, and
	 * handed to the list adapter.
	 */
	private ArrayList<HashMap<String, String>> listHashMap = new ArrayList<HashMap<String, String>>();
	private String USC_NEWS_LIST_ARRAY = "ArrayOfNewsList";
	private String USC_NEWS_LIST = "NewsList";
	private String USC_NEWS_STORY = "Story";
	private String USC_NEWS_HEADING = "Heading";
	private String USC_NEWS_AUTHOR = "Author";
	private String USC_NEWS_TEXT_VALUE = "NewsTextVal";
	private String USC_NEWS_ISAPPROVED = "IsApproved";
	private String USC_NEWS_ID = "NewsId";
	private String mEnterModeString = "";
	/**
	 * Passed to the news service unchanged as the USC domain; each mode below has its own domain
	 * string.
	 */
	private String USC_NEWS_DOMAIN_ID = "198:20";
	private String VALVOLINE_NEWS_DOMAIN_ID = "196";
	private String HIGH_TECH_OIL_NEWS_DOMAIN_ID = "197";
	private String MURRAY_BRIDGE_NEWS_DOMAIN_ID = "100";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc_news);
		Intent intent = getIntent();
		// Must be non-null, because InitializeView and the download both call equals on it, so a
		// missing extra throws.
		mEnterModeString = intent.getStringExtra(Constants.NEWS_ENTER_MODE);
		InitializeView();
		// Started after InitializeView so that the progress bar the task shows already exists.
		new DownloadUscNews().execute();
		mHeaderBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, final MotionEvent e) {
				boolean retvalue = false;
				if (e.getAction() == MotionEvent.ACTION_UP) {

					// Touch released on the right compound drawable of the header
					if ((e.getRawX() >= (mHeaderBtn.getRight() - mHeaderBtn
							.getCompoundDrawables()[2].getBounds().width()))) {
						Intent aboutIntent = new Intent(mContext,
								HomeActivity.class);
						aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(aboutIntent);
						overridePendingTransition(R.anim.left_in, R.anim.left_out);
						// Returning true consumes the touch; other touches return false so normal
						// button handling still runs.
						retvalue = true;
					}
				}
				return retvalue;
			}
		});

	}

	/**
	 * Initialize Views
	 */
	private void InitializeView() {
		mContext = this;
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Franklin Gothic Heavy Italic.ttf");
		mProgressView = (ProgressBar) findViewById(R.id.progress_view);
		mLogoIv = (ImageView) findViewById(R.id.usc_logo);
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(font);
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.header_text_size));

		// A mode matching none of the four constants leaves the layout's default header background
		// and logo.
		if (mEnterModeString.equals(Constants.USC)) {
			Log.e("UScNew", "yes" + mEnterModeString);
			mHeaderBtn.setBackgroundResource(R.drawable.schedule_btn_bg);
			mLogoIv.setBackgroundResource(R.drawable.usc_logo);
		} else if (mEnterModeString.equals(Constants.VALVOLINE)) {
			Log.e("UScNew", "yes" + mEnterModeString);
			mHeaderBtn.setBackgroundResource(R.drawable.raceway_bg);
			mLogoIv.setBackgroundResource(R.drawable.raceway_logo);
		} else if (mEnterModeString.equals(Constants.HI_TECH_OIL)) {
			Log.e("UScNew", "yes" + mEnterModeString);
			mHeaderBtn.setBackgroundResource(R.drawable.speedway_bg);
			mLogoIv.setBackgroundResource(R.drawable.speedway_logo);
		}
		else if (mEnterModeString.equals(Constants.MURRAYBRIDGE)) {
			Log.e("UScNew", "yes" + mEnterModeString);
			mHeaderBtn.setBackgroundResource(R.drawable.murraybridge_btn_bg_s);
			mLogoIv.setBackgroundResource(R.drawable.murray_new_logo);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * This class provides ability to perform background operations and publish
	 * results on the UI thread without having to manipulate threads and/or
	 * handlers.
	 * 
	 */
	private class DownloadUscNews extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressView.setVisibility(View.VISIBLE);

		}

		@Override
		protected String doInBackground(Void... params) {
			WebServicesClient webServicesClient = new WebServicesClient();
			String uscNewsResponse = null;
			// The same four modes select the domain; with any other mode the response stays null
			// and the task returns null.
			if (mEnterModeString.equals(Constants.USC)) {
				Log.e("UScNew", "yes" + mEnterModeString);
				uscNewsResponse = webServicesClient
						.getUscNews(mContext, USC_NEWS_DOMAIN_ID);
			} else if (mEnterModeString.equals(Constants.VALVOLINE)) {
				Log.e("UScNew", "yes" + mEnterModeString);
				uscNewsResponse = webServicesClient.getUscNews(mContext,
						VALVOLINE_NEWS_DOMAIN_ID);
			} else if (mEnterModeString.equals(Constants.HI_TECH_OIL)) {
				Log.e("UScNew", "yes" + mEnterModeString);
				uscNewsResponse = webServicesClient.getUscNews(mContext,
						HIGH_TECH_OIL_NEWS_DOMAIN_ID);
			} else if (mEnterModeString.equals(Constants.MURRAYBRIDGE)) {
				uscNewsResponse = webServicesClient.getUscNews(mContext,
						MURRAY_BRIDGE_NEWS_DOMAIN_ID);
			}

			JSONObject jsonObj = null;
			if (uscNewsResponse != null) {
				try {
					Log.i("ULTIMATE_SPEEDWAY", uscNewsResponse);
					Log.i("ULTIMATE_SPEEDWAY", uscNewsResponse);

					// org.json turns each XML element into a key. Repeated NewsList elements
					// become an array, while a single one becomes a plain object.
					jsonObj = XML.toJSONObject(uscNewsResponse);

					Log.d("JSON", "json" + jsonObj.toString());

				} catch (JSONException e) {
					Log.e("JSON exception", e.getMessage());
					e.printStackTrace();
				}
			}
			// Write File to SDCard. The text is taken before the file is opened, so a null result
			// leaves no stream open.
			try {
				// When conversion failed or no response came, jsonObj is null and this line throws
				// into the catch below, so no file is written.
				String json = jsonObj.toString();
				File myFile = new File("/sdcard/mysdfile.txt");
				myFile.createNewFile();
				FileOutputStream fOut = new FileOutputStream(myFile);
				OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
				myOutWriter.append(json);
				myOutWriter.close();
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// End Write File
			String response = null;
			// Returns the JSON as text so onPostExecute can rebuild it on the UI thread; null
			// means there is nothing to show.
			if (jsonObj != null) {
				response = jsonObj.toString();
				Log.d("JSON", "json" + jsonObj.toString());
			}
			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			if (response != null) {
				try {
					// Expects the converted root to hold ArrayOfNewsList with a NewsList array
					// inside. Any other shape, including a lone NewsList object, throws into the
					// catch, and the list is still shown empty.
					JSONObject jsonObject = new JSONObject(response);
					JSONObject newsListJson = jsonObject
							.getJSONObject(USC_NEWS_LIST_ARRAY);
					JSONArray jsonMainNode = newsListJson
							.getJSONArray(USC_NEWS_LIST);

					// Iterate through all the nodes and add to the HashMap
					for (int i = 0; i < jsonMainNode.length(); i++) {
						// getString throws when a key is missing, including the logged NewsTextVal
						// and IsApproved keys, which ends the loop. Maps added before that point
						// stay in the list.
						JSONObject jsonobject = jsonMainNode.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Constants.KEY_USC_NEWS_HEADING,
								jsonobject.getString(USC_NEWS_HEADING));
						map.put(Constants.KEY_USC_NEWS_AUTHOR,
								jsonobject.getString(USC_NEWS_AUTHOR));
						map.put(Constants.KEY_USC_NEWS_STORY,
								jsonobject.getString(USC_NEWS_STORY));
						map.put(Constants.KEY_USC_NEWS_ID,
								jsonobject.getString(USC_NEWS_ID));

						listHashMap.add(map);
						Log.i("ULTIMATE_SPEEDWAY", USC_NEWS_STORY
								+ jsonobject.getString(USC_NEWS_STORY));
						Log.i("ULTIMATE_SPEEDWAY", USC_NEWS_AUTHOR
								+ jsonobject.getString(USC_NEWS_AUTHOR));
						Log.i("ULTIMATE_SPEEDWAY",
								USC_NEWS_TEXT_VALUE
										+ jsonobject
												.getString(USC_NEWS_TEXT_VALUE));
						Log.i("ULTIMATE_SPEEDWAY",
								USC_NEWS_ISAPPROVED
										+ jsonobject
												.getString(USC_NEWS_ISAPPROVED));
						Log.i("ULTIMATE_SPEEDWAY", USC_NEWS_ID
								+ jsonobject.getString(USC_NEWS_ID));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("ULTIMATE_SPEEDWAY",
						"listHashMaps" + listHashMap);
				// The adapter is attached even after a parse failure, so the screen shows whatever
				// entries were read.
				mListView = (ListView) findViewById(R.id.usclistview);
				uscNewsListAdapter = new UscNewsListAdapter(
						UscNewsActivity.this, listHashMap);
				mListView.setAdapter(uscNewsListAdapter);

			}
			// Hidden on both paths, so a null response still clears the spinner.
			mProgressView.setVisibility(View.GONE);

		}
	}
}
