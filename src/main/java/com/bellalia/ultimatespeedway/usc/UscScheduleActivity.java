/*
 * Fetches the event schedule for the track chosen by the enter-mode intent extra and shows it as a
 * list. onCreate reads the mode, InitializeView picks the header and logo artwork, and
 * DownloadUscSchedule runs the fetch. doInBackground picks the track ID, calls WebServicesClient
 * and converts the XML reply to JSON text. onPostExecute, on the UI thread, flattens that JSON
 * into rows for UscScheduleListAdapter: a month header when the month changes, a date row, then
 * one row per division event. Rows and the month tracking live in fields shared by the parsing
 * steps.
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
import com.bellalia.ultimatespeedway.adapters.UscScheduleListAdapter;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.webservices.WebServicesClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class UscScheduleActivity extends Activity {

	private Context mContext;

	private UscScheduleListAdapter uscScheduleListAdapter;
	/**
	 * Display rows in order. Each map holds one key: a month heading, an event date, or one
	 * division event.
	 */
	private ArrayList<HashMap<String, String>> listHashMap;
	private Button mHeaderBtn;
	private ProgressBar mProgressView;
	private ImageView mLogoIv;
	/**
	 * Both InitializeView and doInBackground compare this with the Constants values. If it matches
	 * none, the artwork stays as laid out, no fetch runs, and no list is built.
	 */
	private String mEnterModeString = "";

	/**
	 * Element names of the XML reply, as they appear as JSON keys after XML.toJSONObject.
	 */
	private String USC_EVENT_CALENDAR_ARRAY = "ArrayOfEventCalendar";
	private String USC_EVENT_CALENDAR = "EventCalendar";
	private String USC_EVENT_ID = "EventId";
	private String USC_EVENT_DATE = "EventDate";
	private String USC_DIVISION_EVENT_LIST = "DivisionEventList";
	private String USC_STRING = "string";

	/**
	 * Track IDs passed to getUscSchedule, one for each enter mode.
	 */
	private String USC_SCHEDULE_TRACKID = "198";
	private String VALVOLINE_SCHEDULE_TRACKID = "4";
	private String HITECHOIL_SCHEDULE_TRACKID = "398";
	private String CLAYPERVIEW_SCHEDULE_TRACKID = "3";
	private String MURRAYBRIDGE_SCHEDULE_TRACKID="18";

	private String eventMonth = "";

	/**
	 * Holds only the month name, not the year, and is compared ignoring case. A header is added
	 * only when an event's month differs from this value.
	 */
	private String lastHeaderMonth = "";

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc_schedule);
		Intent in = getIntent();
		listHashMap = new ArrayList<HashMap<String, String>>();
		mEnterModeString = in.getStringExtra(Constants.SCHEDULE_ENTER_MODE);
		InitializeView();
		// Runs after InitializeView because onPreExecute and onPostExecute use mProgressView,
		// which is found there.
		new DownloadUscSchedule().execute();

		mHeaderBtn.setOnTouchListener(new OnTopNavBtnTouchListener());
	}

	// Goes home when the touch is released over the right compound drawable
	private class OnTopNavBtnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// getCompoundDrawables returns left, top, right and bottom in that order, so index 2
			// is the right drawable.
			final int DRAWABLE_RIGHT = 2;

			if (event.getAction() == MotionEvent.ACTION_UP) {

				// A release counts when its screen X is at or past the button's right edge minus
				// the drawable width. For example, a right edge at 1080 and a 96-pixel drawable
				// accept any X from 984 up.
				if (event.getRawX() >= (mHeaderBtn.getRight() - mHeaderBtn
						.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
						.width())) {

					Intent homeIntent = new Intent(mContext,
							HomeActivity.class);
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(homeIntent);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
					return true;
				}
			}
			// Returning false for other touches leaves them to the button's normal handling.
			return false;
		}
	}

	private void InitializeView() {
		mContext = this;
		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Franklin Gothic Heavy Italic.ttf");
		mProgressView = (ProgressBar) findViewById(R.id.progress_view);

		mLogoIv = (ImageView) findViewById(R.id.usc_logo);

		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		mHeaderBtn.setTypeface(typeface);
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.header_text_size));

		if (mEnterModeString.equals(Constants.USC)) {
			mHeaderBtn.setBackgroundResource(R.drawable.schedule_btn_bg);
			mLogoIv.setBackgroundResource(R.drawable.usc_logo);
		} else if (mEnterModeString.equals(Constants.VALVOLINE)) {
			mHeaderBtn.setBackgroundResource(R.drawable.raceway_bg);
			mLogoIv.setBackgroundResource(R.drawable.raceway_logo);
		} else if (mEnterModeString.equals(Constants.HI_TECH_OIL)) {
			mHeaderBtn.setBackgroundResource(R.drawable.speedway_bg);
			mLogoIv.setBackgroundResource(R.drawable.speedway_logo);
		} else if (mEnterModeString.equals(Constants.CLAY_PER_VIEW)) {
			mHeaderBtn.setBackgroundResource(R.drawable.cpv_bg);
			mLogoIv.setBackgroundResource(R.drawable.cpv_logo);
		} 
		else if (mEnterModeString.equalsIgnoreCase(Constants.MURRAYBRIDGE)){
			
			mHeaderBtn.setBackgroundResource(R.drawable.murraybridge_btn_bg_s);
			
			mLogoIv.setBackgroundResource(R.drawable.murray_new_logo);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	public String[] getMonthNames() {
		// Month names are matched as substrings of each event date string to build headings.
		return getResources().getStringArray(R.array.month_names);
	}

	public String[] getYears() {
		return getResources().getStringArray(R.array.years);
	}

	private class DownloadUscSchedule extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params) {

			WebServicesClient webServicesClient = new WebServicesClient();
			// Stays null when the mode matches no track, so null is returned and the list is not
			// built.
			String usc_schedule_str = null;
			if (mEnterModeString.equals(Constants.USC)) {
				usc_schedule_str = webServicesClient.getUscSchedule(mContext,
						USC_SCHEDULE_TRACKID, Constants.USC);
			} else if (mEnterModeString.equals(Constants.VALVOLINE)) {
				usc_schedule_str = webServicesClient.getUscSchedule(mContext,
						VALVOLINE_SCHEDULE_TRACKID, Constants.VALVOLINE);
			} else if (mEnterModeString.equals(Constants.HI_TECH_OIL)) {
				usc_schedule_str = webServicesClient.getUscSchedule(mContext,
						HITECHOIL_SCHEDULE_TRACKID, Constants.HI_TECH_OIL);
			} else if (mEnterModeString.equals(Constants.CLAY_PER_VIEW)) {
				usc_schedule_str = webServicesClient.getUscSchedule(mContext,
						CLAYPERVIEW_SCHEDULE_TRACKID, Constants.CLAY_PER_VIEW);
			} 
			else if (mEnterModeString.equals(Constants.MURRAYBRIDGE)) {
				usc_schedule_str = webServicesClient.getUscSchedule(mContext,
						MURRAYBRIDGE_SCHEDULE_TRACKID, Constants.MURRAYBRIDGE);
			}

			JSONObject jObj = null;
			if (usc_schedule_str != null) {
				try {
					Log.i("ULTIMATE_SPEEDWAY", usc_schedule_str);
					// XML.toJSONObject turns repeated sibling elements into a JSONArray and a
					// single one into a plain value, so onPostExecute handles both shapes.
					jObj = XML.toJSONObject(usc_schedule_str);
				} catch (JSONException e) {
					Log.e("JSON exception", e.getMessage());
					e.printStackTrace();
				}
			}
			// Returns JSON text, which onPostExecute parses again; null means no reply or a failed
			// conversion.
			return jObj != null ? jObj.toString() : null;
		}

		@Override
		protected void onPostExecute(String result) {
			// With a null result no list is built, but the progress bar below is still hidden.
			if (result != null) {
				try {
					JSONObject jobj = new JSONObject(result);
					JSONObject calendarJson = jobj
							.getJSONObject(USC_EVENT_CALENDAR_ARRAY);
					// optJSONObject gives null when EventCalendar is an array, so the instanceof
					// test sends several events to the else branch and exactly one event to this
					// branch.
					Object calendarJsonObject = calendarJson
							.optJSONObject(USC_EVENT_CALENDAR);

					if (calendarJsonObject instanceof JSONObject) {
						JSONObject obj = calendarJson
								.getJSONObject(USC_EVENT_CALENDAR);

						Log.i("ULTIMATE_SPEEDWAY", USC_EVENT_ID
								+ obj.getString(USC_EVENT_ID));
						Log.i("ULTIMATE_SPEEDWAY", USC_EVENT_DATE
								+ obj.getString(USC_EVENT_DATE));

						// Getting the Month wise string from the date

						String eventDate = obj.getString(USC_EVENT_DATE);
						// Both arrays are read from resources; a date matching no month name gets
						// no header but still gets its date row.
						String[] monthNames = getMonthNames();
						String[] years = getYears();

						// The first month name found in the date wins. Because lastHeaderMonth is
						// updated on the first year match, an event adds at most one header. For
						// example, "5 March 2016" yields "March 2016" when both values are in the
						// arrays.
						for (int i = 0; i < monthNames.length; i++) {
							if (eventDate.contains(monthNames[i])) {
								eventMonth = monthNames[i];
								for (int z = 0; z < years.length; z++) {
									if (eventDate.contains(years[z])
											&& !lastHeaderMonth
													.equalsIgnoreCase(eventMonth)) {
										lastHeaderMonth = eventMonth;
										String monthHeading = lastHeaderMonth + " "
												+ years[z];
										HashMap<String, String> hashMap = new HashMap<String, String>();
										hashMap.put(
												Constants.KEY_USC_SCHEDULE_MONTH,
												monthHeading);
										listHashMap.add(hashMap);
									}
								}
								break;
							}
						}

						// The date row comes after any header and is added even when no month or
						// year matched.
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put(Constants.KEY_USC_SCHEDULE_DATE,
								obj.getString(USC_EVENT_DATE));
						listHashMap.add(hashMap);

						Log.i("ULTIMATE_SPEEDWAY", USC_DIVISION_EVENT_LIST
								+ obj.getJSONObject(USC_DIVISION_EVENT_LIST));
						// If DivisionEventList is not an object, getJSONObject throws. The catch
						// below then ends parsing, and the header and date rows already added are
						// still shown.
						JSONObject divisionEventList = obj
								.getJSONObject(USC_DIVISION_EVENT_LIST);

						// Several string children convert to an array. A single child stays a
						// plain string, even one holding "[".
						if (divisionEventList.optJSONArray(USC_STRING) != null) {
							JSONArray sJsonArray = divisionEventList
									.getJSONArray(USC_STRING);
							for (int k = 0; k < sJsonArray.length(); k++) {
								Log.i("ULTIMATE_SPEEDWAY", USC_STRING + k
										+ sJsonArray.get(k));
								HashMap<String, String> hashMaps = new HashMap<String, String>();
								hashMaps.put(Constants.KEY_USC_SCHEDULE_EVENT,
										sJsonArray.get(k).toString());
								listHashMap.add(hashMaps);
							}
						} else {
							HashMap<String, String> hashMaps = new HashMap<String, String>();
							hashMaps.put(Constants.KEY_USC_SCHEDULE_EVENT,
									divisionEventList.getString(USC_STRING));
							listHashMap.add(hashMaps);
							Log.i("ULTIMATE_SPEEDWAY", USC_STRING
									+ divisionEventList.getString(USC_STRING));
						}
					} else {

						// Events are processed in reply order, so headings group only consecutive
						// events of the same month.
						JSONArray jsonArray = calendarJson
								.getJSONArray(USC_EVENT_CALENDAR);

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject obj = jsonArray.getJSONObject(i);
							Log.i("ULTIMATE_SPEEDWAY", USC_EVENT_ID
									+ obj.getString(USC_EVENT_ID));
							Log.i("ULTIMATE_SPEEDWAY", USC_EVENT_DATE
									+ obj.getString(USC_EVENT_DATE));

							// Getting the Month wise string from the date

							String eventDate = obj.getString(USC_EVENT_DATE);
							String[] monthNames = getMonthNames();
							String[] years = getYears();

							// Same month matching as the single-event branch. Because
							// lastHeaderMonth persists across events, dates of 2 March, 9 March
							// and 6 April give a March header, two dated groups, then an April
							// header.
							for (int j = 0; j < monthNames.length; j++) {
								if (eventDate.contains(monthNames[j])) {
									eventMonth = monthNames[j];
									for (int k = 0; k < years.length; k++) {
										if (eventDate.contains(years[k])
												&& !lastHeaderMonth
														.equalsIgnoreCase(eventMonth)) {
											lastHeaderMonth = eventMonth;
											String monthHeading = lastHeaderMonth + " "
													+ years[k];
											HashMap<String, String> monthMap = new HashMap<String, String>();
											monthMap.put(
													Constants.KEY_USC_SCHEDULE_MONTH,
													monthHeading);
											listHashMap.add(monthMap);
										}
									}
									break;
								}
							}

							HashMap<String, String> hashMap = new HashMap<String, String>();
							hashMap.put(Constants.KEY_USC_SCHEDULE_DATE,
									obj.getString(USC_EVENT_DATE));
							listHashMap.add(hashMap);

							Log.e("month name", obj.getString(USC_EVENT_DATE));
							
							Log.i("ULTIMATE_SPEEDWAY", USC_DIVISION_EVENT_LIST
									+ obj.opt(USC_DIVISION_EVENT_LIST));
							// An empty DivisionEventList converts to "", so that event keeps
							// only its date row and the next event is read.
							JSONObject divisionEventList = obj
									.optJSONObject(USC_DIVISION_EVENT_LIST);
							if (divisionEventList == null) {
								continue;
							}

							if (divisionEventList.optJSONArray(USC_STRING) != null) {
								JSONArray sJsonArray = divisionEventList
										.getJSONArray(USC_STRING);
								for (int k = 0; k < sJsonArray.length(); k++) {
									Log.i("ULTIMATE_SPEEDWAY", USC_STRING + k
											+ sJsonArray.get(k));
									HashMap<String, String> hashMaps = new HashMap<String, String>();
									hashMaps.put(
											Constants.KEY_USC_SCHEDULE_EVENT,
											sJsonArray.get(k).toString());
									listHashMap.add(hashMaps);
								}
							} else {
								HashMap<String, String> hashMaps = new HashMap<String, String>();
								hashMaps.put(Constants.KEY_USC_SCHEDULE_EVENT,
										divisionEventList.getString(USC_STRING));
								listHashMap.add(hashMaps);
								Log.i("ULTIMATE_SPEEDWAY", USC_STRING
										+ divisionEventList.getString(USC_STRING));
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.i("ULTIMATE_SPEEDWAY",
						"listHashMaps" + String.valueOf(listHashMap));
				// The adapter gets the same list object that was filled above, in its final row
				// order.
				mListView = (ListView) findViewById(R.id.usclistview);
				uscScheduleListAdapter = new UscScheduleListAdapter(
						UscScheduleActivity.this, listHashMap);
				mListView.setAdapter(uscScheduleListAdapter);

			}
			// Runs on both paths, so the bar never stays visible after the task ends.
			mProgressView.setVisibility(View.GONE);
		}

	}
}
