/*
 * Shows driver standings fetched as XML from a web service, grouped under a heading per
 * association. onCreate builds the views and starts DownloadUscStandings, which shows the spinner,
 * fetches the feed and converts it to JSON text on a worker thread, then, back on the main thread,
 * flattens it into listHashMap and binds that list to UscStandingsListAdapter. elementsOf evens
 * out the converter's object-or-array shape so both loops can index entries. Releasing a touch
 * over the header button's right-hand drawable returns to the home screen with the task cleared.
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
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.adapters.UscStandingsListAdapter;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.webservices.WebServicesClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class UscStandingsActivity extends Activity {

	private Context mContext;
	private UscStandingsListAdapter uscStandingsListAdapter;
	private ListView mListView;
	private Button mHeaderBtn;
	
	public ProgressBar mProgressView;
	
	/**
	 * These keys must equal the feed's element names character for character, because
	 * XML.toJSONObject names each JSON key after its tag, so USC_ASSOCIATION is used exactly as
	 * spelled.
	 */
	private String USC_ARRAY_OF_DRIVER_STANDINGS = "ArrayOfDriverStandings";
    private String USC_DRIVER_STANDINGS = "DriverStandings";
    private String USC_STANDINGS = "Standings";
    private String USC_STANDING = "Standing";
    private String USC_ASSOCIATION = "Assoication";
    private String USC_PLACE = "Place";
    private String USC_DRIVER_NAME = "DriverName";
    private String USC_TOTAL_POINTS = "TotalPoints";
    
    /**
     * Rows in display order: a map holding only KEY_USC_STANDINGS_HEADING starts an association,
     * and maps holding only KEY_USC_STANDINGS_TEXT follow, one per driver.
     */
    private ArrayList<HashMap<String, String>> listHashMap;
    
	
	
	/**
	 * Created here, before onCreate, so the list exists by the time onPostExecute appends to it.
	 */
	public UscStandingsActivity(){
		listHashMap = new ArrayList<HashMap<String,String>>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc_standings);
		// This has to run before execute(), because execute() calls onPreExecute at once and that
		// uses mProgressView, and the listener below needs mHeaderBtn.
		InitializeView();
		
		new DownloadUscStandings().execute();
		
		mHeaderBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
			    // Returns true only when the drawable was hit, so the event is consumed; any other
			    // touch returns false and the button handles it as usual.
			    boolean isTakeAction = false;

			    // Down and move events are ignored. For example, with getRight() at 1080 and a
			    // right drawable 96 pixels wide, a release at raw X 984 or more opens home.
			    if (event.getAction() == MotionEvent.ACTION_UP) {

			        // touch released over the right-hand drawable
			        if (event.getRawX() >= mHeaderBtn.getRight() - mHeaderBtn.getCompoundDrawables()[2].getBounds().width()) {

			            // your action for drawableRight

			            Intent intent = new Intent(mContext,HomeActivity.class);
						// NEW_TASK with CLEAR_TASK empties the back stack, so HomeActivity becomes
						// the root and Back from it does not come back here.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						overridePendingTransition(R.anim.left_in, R.anim.left_out);
			            isTakeAction = true;
			        }
			    }

			    return isTakeAction;
			
			}
		});
		
		
	}
	
	private void InitializeView(){
		// mContext is set here and is later used by the touch listener and by the background
		// download.
		mContext = this;
		
		Typeface mTypeFace = Typeface.createFromAsset(mContext.getAssets(),"fonts/Franklin Gothic Heavy Italic.ttf");
		mProgressView = (ProgressBar) findViewById(R.id.progress_view);
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.header_text_size));
		mHeaderBtn.setTypeface(mTypeFace);
	}
	
	
	/**
	 * onPreExecute and onPostExecute run on the main thread, and doInBackground on a worker; the
	 * string it returns is handed to onPostExecute.
	 */
	private class DownloadUscStandings extends AsyncTask<Void, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params) {
			WebServicesClient webServicesClient = new WebServicesClient();
			String aResponse = webServicesClient.getUscStandings(mContext);
			if (aResponse == null) {
				return null;
			}
			Log.i(Constants.APP_NAME, aResponse);
			
			JSONObject jsonObj = null;
			try {
				// If conversion throws, jsonObj stays null and the task returns null below.
				jsonObj = XML.toJSONObject(aResponse);
			} catch (JSONException e) {
				Log.e("JSON exception", e.getMessage());
				e.printStackTrace();
			}
			
			// Null marks a failed download or conversion, and onPostExecute then only hides the
			// spinner.
			return jsonObj != null ? jsonObj.toString() : null;
		}
		

		@Override
		protected void onPostExecute(String result) {
			// A null result skips building the list and the adapter; the spinner is still hidden
			// at the end.
			if(result != null){
			
			try {
	                            // The converted root looks like
	                            // {"ArrayOfDriverStandings":{"DriverStandings":...}}, where
	                            // DriverStandings is an object for one entry and an array for
	                            // several.
	                            JSONObject resultJsonObj = new JSONObject(result);
								JSONObject responseJsonObj = resultJsonObj.
										getJSONObject(USC_ARRAY_OF_DRIVER_STANDINGS);
	            				JSONArray driverStandingsJsonArray = elementsOf(responseJsonObj,
	            						USC_DRIVER_STANDINGS);
	            				
	            				for(int i=0;i<driverStandingsJsonArray.length();i++){
	            					JSONObject standingsJsonObject = driverStandingsJsonArray.
	            							getJSONObject(i);
		            					
		            				
		            				// Each entry has its own try, so a bad entry is skipped and
		            				// the later ones are still read; rows added before the
		            				// failure, even its heading, stay in the list.
		            				try{
		            					// The converter turns an empty Standings element into the
		            					// string "", and such entries get neither a heading nor
		            					// rows.
		            					if(!standingsJsonObject.getString(USC_STANDINGS).
		            							equals("")){
		            						
		            						JSONObject standingsObject = standingsJsonObject.
		            								getJSONObject(USC_STANDINGS);
		            					
		            						// A Standing that occurs only once is read as a list
		            						// of one.
		            						JSONArray standingArray = elementsOf(standingsObject,
		            								USC_STANDING);
		            					
		            						HashMap<String, String> hashMap = new HashMap<String, String>();
		            						// The heading is added before the driver loop, so it
		            						// sits directly above its own drivers.
		            						hashMap.put(Constants.KEY_USC_STANDINGS_HEADING, 
		            								standingsJsonObject.getString(USC_ASSOCIATION));
		            						listHashMap.add(hashMap);
		            					

		            					for(int j=0;j<standingArray.length();j++){
		            						HashMap<String, String> hashMap1 = new HashMap<String, String>();
		            						JSONObject driverInfoJsonObject = standingArray.
		            								getJSONObject(j);
	            							// Builds one display line from place, name and points
	            							// separated by spaces, e.g. Place 1, DriverName
	            							// "Driver A", TotalPoints 120 gives "1 Driver A 120";
	            							// getString also turns converted numbers back into
	            							// text.
	            							hashMap1.put(Constants.KEY_USC_STANDINGS_TEXT, 
	            									driverInfoJsonObject.getString(USC_PLACE)+" "+
	            									driverInfoJsonObject.getString(USC_DRIVER_NAME)+" "+
	            									driverInfoJsonObject.getString(USC_TOTAL_POINTS));
	            										listHashMap.add(hashMap1);
	            								}
		            					
	            					}
	            				}catch(Exception e){
	            					e.printStackTrace();
	            				}
	            	}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// This runs even when parsing stopped early in the outer catch, so the list shows
			// whatever rows were appended before the exception.
			mListView = (ListView) findViewById(R.id.usclistview);
			uscStandingsListAdapter = new UscStandingsListAdapter(UscStandingsActivity.this, listHashMap);
			mListView.setAdapter(uscStandingsListAdapter);
			}
			// The spinner is hidden on both paths, whether the download succeeded or not.
			mProgressView.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * The elements under key as an array: XML.toJSONObject gives an object for a lone element and
	 * an array for repeated ones.
	 */
	private static JSONArray elementsOf(JSONObject parent, String key) throws JSONException {
		JSONArray elements = parent.optJSONArray(key);
		// optJSONArray returns null when the value is a single object, which is then wrapped into
		// an array of length one; a missing key makes getJSONObject throw JSONException.
		return elements != null ? elements : new JSONArray().put(parent.getJSONObject(key));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the closing screen slides out with the left
		// animations.
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	
}
