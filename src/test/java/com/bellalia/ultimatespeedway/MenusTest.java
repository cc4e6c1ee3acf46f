/*
 * Robolectric tests of the menu screens reached from the home buttons and of the screens they lead
 * to. Most tests start the app afresh through menu, tap a button or list row, and check the intent
 * the screen queued: its target class, its enter-mode extra or its data address. Network rows are
 * tested with the active network set to null. Social buttons are tested with packages and intent
 * handlers registered in the shadow package manager. Dialog results are tested by driving the
 * menu's private uiHelper field through reflection.
 */
package com.bellalia.ultimatespeedway;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.bellalia.ultimatespeedway.clayperview.ClayPerViewActivity;
import com.bellalia.ultimatespeedway.hitechoils.HiTechOilLiveTimingActivity;
import com.bellalia.ultimatespeedway.hitechoils.HiTechOilPricingActivity;
import com.bellalia.ultimatespeedway.murraybridge.MurrayBridgeLiveTimingActivity;
import com.bellalia.ultimatespeedway.usc.UscNewsActivity;
import com.bellalia.ultimatespeedway.usc.UscResultsActivity;
import com.bellalia.ultimatespeedway.usc.UscScheduleActivity;
import com.bellalia.ultimatespeedway.usc.UscStandingsActivity;
import com.bellalia.ultimatespeedway.usc.Usc_results_sub_cat_Activity;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.valvoline.ValvolineLiveTimingActivity;
import com.facebook.widget.FacebookDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Page that the web view of each track's live timing screen is expected to load.
	 */
	private static final String LIVE_TIMING = "http://www.race-monitor.com/";
	/**
	 * Address that the watch live row opens in each track menu and in the clay menu; its letter
	 * case is compared exactly.
	 */
	private static final String WATCH_LIVE = "http://WWW.CLAYPERVIEW.COM";

	/**
	 * home button, list, enter mode, results type, results page, live timing screen and its web
	 * view, tickets, find us
	 */
	private static final Object[][] TRACKS = {
			{ R.id.valvolineIv, R.id.usclistview, Constants.VALVOLINE, "nsw", "volvoline_result.html",
					ValvolineLiveTimingActivity.class, R.id.vavolineLiveTimingwebview, "http://tickets.track-one.example",
					"https://www.google.com.au/maps/place/Example+Track" },
			{ R.id.hitechoilsIv, R.id.usclistview, Constants.HI_TECH_OIL, "qld", "hitechoil_result.html",
					HiTechOilLiveTimingActivity.class, R.id.hiTechLiveTimingWebview, "http://tickets.speedway-venue.example",
					"https://www.google.com.au/maps/place/Example+Speedway/?hl=en" },
			{ R.id.murraybridgeIv, R.id.murraybridgelistview, Constants.MURRAYBRIDGE, "sa", "murray_results.html",
					MurrayBridgeLiveTimingActivity.class, R.id.murrayLiveTimingwebview, "https://murraybridge.speedwaytickets.com.au",
					"https://www.google.com.au/maps/place/Murray+Bridge+Speedway/" } };

	/**
	 * A new home screen is launched on each call and its button tapped, so the menu starts from
	 * the intent the home screen really sends.
	 */
	private static Activity menu(int homeButton) throws Exception {
		return Screens.follow(Screens.tap(Screens.launch(), homeButton));
	}

	/**
	 * Reads the last URL that the WebView's shadow recorded as loaded.
	 */
	private static String loadedUrl(Activity screen, int webViewId) {
		return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
	}

	/**
	 * Rows 0 to 5 are tapped in order; the row listing joins the first text of each row with
	 * newlines.
	 */
	@Test
	public void uscRowsOpenWhatTheyName() throws Exception {
		Activity usc = menu(R.id.uscIv);
		assertEquals("SCHEDULE\nRESULTS\nNEWS\nSTANDINGS\nABOUT THE USC\nWATCH LIVE\n",
				Screens.rows(usc, R.id.usclistview));
		// The schedule and news screens are shared by the menus; the enter-mode extra tells them
		// which section's data to show.
		Intent schedule = Screens.tapRow(usc, R.id.usclistview, 0);
		assertEquals(UscScheduleActivity.class.getName(), schedule.getComponent().getClassName());
		assertEquals("usc", schedule.getStringExtra(Constants.SCHEDULE_ENTER_MODE));
		assertEquals(Usc_results_sub_cat_Activity.class.getName(),
				Screens.tapRow(usc, R.id.usclistview, 1).getComponent().getClassName());
		Intent news = Screens.tapRow(usc, R.id.usclistview, 2);
		assertEquals(UscNewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("usc", news.getStringExtra(Constants.NEWS_ENTER_MODE));
		assertEquals(UscStandingsActivity.class.getName(),
				Screens.tapRow(usc, R.id.usclistview, 3).getComponent().getClassName());
		// The about row is followed into its screen to check that both texts come from the string
		// resources.
		Activity about = Screens.follow(Screens.tapRow(usc, R.id.usclistview, 4));
		assertEquals(about.getString(R.string.about_usc_header),
				((TextView) about.findViewById(R.id.about_uscHeaderTv)).getText().toString());
		assertEquals(about.getString(R.string.about_usc_text),
				((TextView) about.findViewById(R.id.about_uscTv)).getText().toString());
		// The watch live row starts nothing, so the queue is empty and tapRow gives null; the
		// coming soon toast is the only outcome.
		assertNull(Screens.tapRow(usc, R.id.usclistview, 5));
		assertEquals(usc.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void trackRowsOpenWhatTheyName() throws Exception {
		// The three track menus share one row layout, so the same seven positions are checked
		// against each TRACKS entry.
		for (Object[] track : TRACKS) {
			Activity menu = menu((Integer) track[0]);
			int list = (Integer) track[1];
			assertEquals("SCHEDULE\nRESULTS\nNEWS\nLIVE TIMING\nWATCH LIVE\nTICKETS\nFIND US\n", Screens.rows(menu, list));
			assertEquals(track[2], Screens.tapRow(menu, list, 0).getStringExtra(Constants.SCHEDULE_ENTER_MODE));
			Activity results = Screens.follow(Screens.tapRow(menu, list, 1));
			// Results are bundled pages read from the assets folder; for the second entry the page
			// is hitechoil_result.html and the header reads RESULTS - qld.
			assertEquals("file:///android_asset/" + track[4], loadedUrl(results, R.id.usc_webview));
			assertEquals("RESULTS - " + track[3], ((Button) results.findViewById(R.id.headerBtn)).getText());
			assertEquals(track[2], Screens.tapRow(menu, list, 2).getStringExtra(Constants.NEWS_ENTER_MODE));
			Intent liveTiming = Screens.tapRow(menu, list, 3);
			assertEquals(((Class<?>) track[5]).getName(), liveTiming.getComponent().getClassName());
			// The live timing screen is built from its intent so that its web view can be read.
			assertEquals(LIVE_TIMING, loadedUrl(Screens.follow(liveTiming), (Integer) track[6]));
			assertEquals(WATCH_LIVE, Screens.tapRow(menu, list, 4).getDataString());
			assertEquals(track[7], Screens.tapRow(menu, list, 5).getDataString());
			// Only the prefix is compared, so the map address may carry further path or query text
			// after it.
			assertTrue(Screens.tapRow(menu, list, 6).getDataString().startsWith((String) track[8]));
		}
	}

	/**
	 * The picker is reached through row 1 of the USC menu; regions and pages pair by index, so the
	 * first region button must load the first page.
	 */
	@Test
	public void uscRegionPickerOpensEachRegionsResults() throws Exception {
		Activity picker = Screens.follow(Screens.tapRow(menu(R.id.uscIv), R.id.usclistview, 1));
		int[] regions = { R.id.usc_qld, R.id.usc_nsw, R.id.usc_sa };
		String[] pages = { "hitechoil_result.html", "volvoline_result.html", "murray_results.html" };
		for (int i = 0; i < regions.length; i++) {
			Activity results = Screens.follow(Screens.tap(picker, regions[i]));
			assertEquals("file:///android_asset/" + pages[i], loadedUrl(results, R.id.usc_webview));
		}
	}

	@Test
	public void pricingPageLoadsTheTicketPrices() {
		// The pricing screen is opened directly, with no menu before it.
		Activity pricing = Screens.open(HiTechOilPricingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HiTechOilPricingActivity.class));
		assertEquals("http://speedway-venue.example/tickets.asp", loadedUrl(pricing, R.id.hiTechPricing));
	}

	@Test
	public void clayPerViewMenu() {
		Activity cpv = Screens.open(ClayPerViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ClayPerViewActivity.class));
		// Of these rows, 0 starts the schedule, 2 opens watch live and 5 closes the screen; the
		// other four only show a toast.
		assertEquals("SCHEDULE\nLIVE TIMING\nWATCH LIVE\nVIDEO ON DEMAND\nSEARCH VIDEO\nMAIN MENU\nNEXT EVENT\n",
				Screens.rows(cpv, R.id.usclistview));
		assertEquals(Constants.CLAY_PER_VIEW,
				Screens.tapRow(cpv, R.id.usclistview, 0).getStringExtra(Constants.SCHEDULE_ENTER_MODE));
		assertEquals(WATCH_LIVE, Screens.tapRow(cpv, R.id.usclistview, 2).getDataString());
		for (int comingSoon : new int[] { 1, 3, 4, 6 }) {
			// Every coming soon toast has the same text, so the toast record is cleared first to
			// make each check depend on its own tap.
			ShadowToast.reset();
			assertNull(Screens.tapRow(cpv, R.id.usclistview, comingSoon));
			assertEquals(cpv.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
		}
		// The main menu row closes this screen instead of starting another one.
		Screens.tapRow(cpv, R.id.usclistview, 5);
		assertTrue(cpv.isFinishing());
	}

	/** menu button, Facebook page, Instagram app and web addresses, video app, its page */
	private static final Object[][] SOCIAL = {
			{ R.id.uscIv, "https://www.facebook.com/Ultimate-Sprintcar-Championship-889109974490032/",
					"http://instagram.com/_u/ultimatesprintcar", "https://instagram.com/ultimatesprintcar",
					"com.google.android.youtube", "https://www.youtube.com/user/SydneySpeedway" },
			{ R.id.valvolineIv, "https://www.facebook.com/example-track-page/",
					"http://instagram.com/_u/exampletrack", "https://instagram.com/exampletrack",
					"com.google.android.youtube", "https://www.youtube.com/user/ExampleTrack" },
			{ R.id.hitechoilsIv, "https://www.facebook.com/examplespeedway/",
					"http://instagram.com/_u/examplespeedway", "https://instagram.com/examplespeedway",
					"com.google.android.youtube", "https://www.youtube.com/user/ExampleSpeedway" },
			{ R.id.murraybridgeIv, "https://www.facebook.com/MurrayBridgeSpeedway/",
					"https://www.instagram.com/murraybridgespeedway", "https://www.instagram.com/murraybridgespeedway",
					"com.twitter.android", "https://twitter.com/MBSpeedwaySA" } };

	/** Lets an ACTION_VIEW intent resolve, as an installed browser or app would. */
	private static void handled(String url, String appPackage) {
		// The intent is built the way the app builds it; a null package leaves it unpinned, as the
		// web fallbacks are.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(appPackage);
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new android.content.pm.ActivityInfo();
		handler.activityInfo.packageName = appPackage == null ? "browser" : appPackage;
		handler.activityInfo.name = "Viewer";
		// Registering a handler for this exact intent lets it resolve, which activity checking
		// requires before startActivity succeeds.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, handler);
	}

	/**
	 * Registers an installed package with the given enabled flag, so that getApplicationInfo finds
	 * it; newFacebookIntent switches to the app form only when enabled is true.
	 */
	private static void install(String appPackage, boolean enabled) {
		PackageInfo app = new PackageInfo();
		app.packageName = appPackage;
		app.applicationInfo = new android.content.pm.ApplicationInfo();
		app.applicationInfo.packageName = appPackage;
		app.applicationInfo.enabled = enabled;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	@Test
	public void socialButtonsFallBackToTheWebWithoutTheirApps() throws Exception {
		// With activity checking on, an intent with no registered handler makes startActivity
		// throw, so only the web addresses registered below can be started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Installed but disabled, the Facebook app must be passed over, which leaves the plain
		// page address.
		install("com.facebook.katana", false);
		for (Object[] menu : SOCIAL) {
			// Columns 1, 3 and 5 of SOCIAL hold the web addresses.
			for (int web : new int[] { 1, 3, 5 }) {
				handled((String) menu[web], null);
			}
			Activity screen = menu((Integer) menu[0]);
			assertEquals(menu[1], Screens.tap(screen, R.id.fb_btn).getDataString());
			Intent instagram = Screens.tap(screen, R.id.instagram_btn);
			assertEquals(menu[3], instagram.getDataString());
			// A null package shows that the intent is not pinned to an app.
			assertNull(instagram.getPackage());
			Intent video = Screens.tap(screen, R.id.you_tube_btn);
			assertEquals(menu[5], video.getDataString());
			assertNull(video.getPackage());
		}
	}

	@Test
	public void socialButtonsOpenTheirApps() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Both apps are enabled, so each button must pick its app form.
		install("com.facebook.katana", true);
		install("com.instagram.android", true);
		for (Object[] menu : SOCIAL) {
			// The Facebook page is registered only in the fb modal form that newFacebookIntent
			// builds for an enabled app.
			handled("fb://facewebmodal/f?href=" + menu[1], null);
			handled((String) menu[2], "com.instagram.android");
			// The video intent is pinned to the package in column 4, which differs for the last
			// menu.
			handled((String) menu[5], (String) menu[4]);
			Activity screen = menu((Integer) menu[0]);
			assertEquals("fb://facewebmodal/f?href=" + menu[1], Screens.tap(screen, R.id.fb_btn).getDataString());
			Intent instagram = Screens.tap(screen, R.id.instagram_btn);
			assertEquals(menu[2], instagram.getDataString());
			assertEquals("com.instagram.android", instagram.getPackage());
			assertEquals(menu[4], Screens.tap(screen, R.id.you_tube_btn).getPackage());
		}
	}

	/**
	 * The four home buttons whose menus carry the home button, the social buttons and the dialog
	 * handling.
	 */
	private static final int[] MENUS = { R.id.uscIv, R.id.valvolineIv, R.id.hitechoilsIv, R.id.murraybridgeIv };

	@Test
	public void menuRowsShowTheirTracksColours() throws Exception {
		// Each row holds the home button, the list id and the drawable a row shows when not
		// pressed; the last menu uses its own list and drawable.
		int[][] menus = { { R.id.uscIv, R.id.usclistview, R.drawable.usc_item_normal_state },
				{ R.id.valvolineIv, R.id.usclistview, R.drawable.vol_item_normal_state },
				{ R.id.hitechoilsIv, R.id.usclistview, R.drawable.hto_item_normal_state },
				{ R.id.murraybridgeIv, R.id.murraybridgelistview, R.drawable.murray_bridge_bg } };
		for (int[] menu : menus) {
			ListView list = (ListView) menu((Integer) menu[0]).findViewById(menu[1]);
			// A row built with no recycled view carries the state list background under test.
			Drawable row = list.getAdapter().getView(0, null, list).getBackground();
			// getCurrent gives the state list's child for its present state, and the shadow
			// records which resource that child was made from.
			assertEquals(menu[2], shadowOf(row.getCurrent()).getCreatedFromResId());
			// Setting the pressed state must switch the row to the shared selected_state drawable.
			row.setState(new int[] { android.R.attr.state_pressed });
			assertEquals(R.drawable.selected_state, shadowOf(row.getCurrent()).getCreatedFromResId());
		}
	}

	@Test
	public void homeButtonsAndTheBackKeyLeave() throws Exception {
		for (int button : MENUS) {
			Activity menu = menu(button);
			// The home button finishes the menu instead of starting the home screen.
			menu.findViewById(R.id.home_btn).performClick();
			assertTrue(menu.isFinishing());
		}
		// One results screen is reached from row 1 of a track menu, and the USC results screen is
		// opened directly.
		Activity[] results = { Screens.follow(Screens.tapRow(menu(R.id.valvolineIv), R.id.usclistview, 1)),
				Screens.open(UscResultsActivity.class,
						new Intent(RuntimeEnvironment.getApplication(), UscResultsActivity.class)) };
		for (Activity screen : results) {
			// A full press is sent, key down then key up, the way the hardware back key delivers
			// it.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void headerButtonsGoHome() throws Exception {
		Activity usc = menu(R.id.uscIv);
		// Row 1 of the USC menu opens the region picker, and the picker's first region button
		// opens a results screen.
		Activity picker = Screens.follow(Screens.tapRow(usc, R.id.usclistview, 1));
		// Six screens are checked: the picker, one region's results, about, two live timing
		// screens and pricing.
		Activity[] screens = { picker, Screens.follow(Screens.tap(picker, R.id.usc_qld)),
				Screens.follow(Screens.tapRow(usc, R.id.usclistview, 4)),
				Screens.follow(Screens.tapRow(menu(R.id.valvolineIv), R.id.usclistview, 3)),
				Screens.follow(Screens.tapRow(menu(R.id.hitechoilsIv), R.id.usclistview, 3)),
				Screens.open(HiTechOilPricingActivity.class,
						new Intent(RuntimeEnvironment.getApplication(), HiTechOilPricingActivity.class)) };
		for (Activity screen : screens) {
			Intent home = Screens.tap(screen, R.id.headerBtn);
			assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
			// The flags must match exactly, so adding or dropping either one fails; together they
			// start home as a new task with the old back stack cleared.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
		}
	}

	@Test
	public void networkRowsShowTheNoInternetMessageOffline() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network info, NetworkStatus.isOnline returns false on every screen.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Each row holds the home button, the list id and how many leading rows need the network;
		// for the USC menu, rows 0 to 3 must all refuse.
		Object[][] rows = { { R.id.uscIv, R.id.usclistview, 4 }, { R.id.valvolineIv, R.id.usclistview, 3 },
				{ R.id.hitechoilsIv, R.id.usclistview, 3 }, { R.id.murraybridgeIv, R.id.murraybridgelistview, 3 } };
		String offline = RuntimeEnvironment.getApplication().getString(R.string.no_internet_connectivity);
		for (Object[] menu : rows) {
			Activity screen = menu((Integer) menu[0]);
			for (int row = 0; row < (Integer) menu[2]; row++) {
				ShadowToast.reset();
				// An offline tap starts nothing and shows the no internet message.
				assertNull(Screens.tapRow(screen, (Integer) menu[1], row));
				assertEquals(offline, ShadowToast.getTextOfLatestToast());
			}
		}
		Activity cpv = Screens.open(ClayPerViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ClayPerViewActivity.class));
		assertNull(Screens.tapRow(cpv, R.id.usclistview, 0));
		assertEquals(offline, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookDialogOutcomesShowAsToasts() throws Exception {
		for (int button : MENUS) {
			Activity menu = menu(button);
			// A pending call is registered the way presenting a dialog would leave it, so the
			// menu's helper has a call to match the result against.
			FacebookDialog.PendingCall call = pending(menu);
			// A result with no data carries no call id, and the menu must report it as an error.
			result(menu, 7, null);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Occured"));
			// A fresh pending call is registered before the matching result is sent.
			call = pending(menu);
			// The call id extra matches the tracked call, so the result is taken as that dialog
			// finishing.
			result(menu, 7, new Intent().putExtra("com.facebook.platform.protocol.CALL_ID",
					call.getCallId().toString()));
			assertEquals("Done!!", ShadowToast.getTextOfLatestToast());
		}
	}

	/** A Facebook dialog the menu's helper waits on, as FacebookDialog.present leaves it. */
	private static FacebookDialog.PendingCall pending(Activity menu) {
		// Request code 7 is the same code the test passes to result.
		FacebookDialog.PendingCall call = new FacebookDialog.PendingCall(7);
		ReflectionHelpers.setField(call, "requestIntent", new Intent());
		// uiHelper is a private field of the menu activity, so both the field read and the
		// tracking call go through reflection.
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(menu, "uiHelper"), "trackPendingDialogCall",
				ClassParameter.from(FacebookDialog.PendingCall.class, call));
		return call;
	}

	private static void result(Activity menu, int requestCode, Intent data) {
		// onActivityResult is protected, so it is invoked by reflection on Activity; the result
		// code is always RESULT_OK, which leaves only the data to differ.
		ReflectionHelpers.callInstanceMethod(Activity.class, menu, "onActivityResult",
				ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
				ClassParameter.from(Intent.class, data));
	}
}
