/*
 * Robolectric tests of the schedule, news and standings screens, which load their lists over HTTP
 * from the local service that WebService.use starts for a data file. The JVM proxy settings route
 * the app's requests to that service. Each test opens a screen from a menu row and waits with
 * awaitDownload until the progress view is no longer visible. It then compares the list rows
 * joined by newlines. Separate tests cover an unknown enter mode, a refused connection and the
 * header's home icon.
 */
package com.bellalia.ultimatespeedway;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.bellalia.ultimatespeedway.usc.UscScheduleActivity;
import com.bellalia.ultimatespeedway.usc.UscSelectedNewsActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;
import java.net.ServerSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Schedule, news and standings, fetched from the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

	/**
	 * Runs before every test, restoring the default data file and the proxy port that a test may
	 * have changed.
	 */
	@Before
	public void serviceData() throws Exception {
		WebService.use("stubs/service-data.txt");
	}

	/** Opens the screen a menu row starts, and waits for its list. */
	private static Activity row(int homeButton, int list, int position) throws Exception {
		// A fresh home screen is launched for every screen opened this way.
		Activity menu = Screens.follow(Screens.tap(Screens.launch(), homeButton));
		Activity screen = Screens.follow(Screens.tapRow(menu, list, position));
		// awaitDownload polls at most 500 times, 20 ms apart, so a list still loading after about
		// 10 seconds is read as it stands.
		Screens.awaitDownload(screen);
		return screen;
	}

	@Test
	public void uscScheduleListsTheSeriesRoundsByMonth() throws Exception {
		Activity schedule = row(R.id.uscIv, R.id.usclistview, 0);
		// Rows come out flattened: a month header, then each date, then that day's event and race
		// rows.
		assertEquals("January 2027\nSaturday 9 January 2027\nUSC Round 1 - Sprintcars\nWingless Sprints\n"
				+ "Saturday 23 January 2027\nUSC Round 2 - Sprintcars\n"
				+ "February 2027\nSaturday 20 February 2027\nUSC Round 3 - Sprintcars\nLimited Sprints\n",
				Screens.rows(schedule, R.id.usclistview));
	}

	@Test
	public void trackScheduleListsThatTracksEvents() throws Exception {
		Activity schedule = row(R.id.valvolineIv, R.id.usclistview, 0);
		assertEquals("January 2027\nSaturday 2 January 2027\nSprintcars\nModifieds\nJunior Sedans\n"
				+ "Saturday 9 January 2027\nUSC Round 1 - Sprintcars\nWingless Sprints\n"
				+ "February 2027\nSaturday 6 February 2027\nSprintcars\nStreet Stocks\n",
				Screens.rows(schedule, R.id.usclistview));
	}

	@Test
	public void loneEventsRacesAndDriversAreListed() throws Exception {
		// A second data file starts its own service process, and the proxy port is pointed at it
		// for the rest of this test.
		WebService.use("src/test/resources/lone-entries.txt");
		Activity schedule = row(R.id.valvolineIv, R.id.usclistview, 0);
		assertEquals("April 2027\nSunday 4 April 2027\nSprintcars [410]\n", Screens.rows(schedule, R.id.usclistview));
		schedule = row(R.id.hitechoilsIv, R.id.usclistview, 0);
		assertEquals("April 2027\nSaturday 3 April 2027\nMay 2027\nSaturday 1 May 2027\nSprintcars\nModifieds\n",
				Screens.rows(schedule, R.id.usclistview));
		Activity standings = row(R.id.uscIv, R.id.usclistview, 3);
		assertEquals("Victoria\n1 Adam Knox 310\n", Screens.rows(standings, R.id.usclistview));
	}

	@Test
	public void anUnknownEnterModeAsksForNothing() throws Exception {
		// The screen is opened directly with an enter mode it does not recognise.
		Activity schedule = Screens.open(UscScheduleActivity.class,
				new Intent().putExtra(Constants.SCHEDULE_ENTER_MODE, "elsewhere"));
		Screens.awaitDownload(schedule);
		// The spinner must end hidden, and the list must never get an adapter.
		assertEquals(View.GONE, schedule.findViewById(R.id.progress_view).getVisibility());
		assertNull(((ListView) schedule.findViewById(R.id.usclistview)).getAdapter());
	}

	@Test
	public void aFailedStandingsDownloadStopsTheSpinner() throws Exception {
		// Binding to port 0 picks a free port; closing it leaves a port with no listener, so the
		// proxied request is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		Activity standings = row(R.id.uscIv, R.id.usclistview, 3);
		// The spinner must be hidden even though the download failed.
		assertEquals(View.GONE, standings.findViewById(R.id.progress_view).getVisibility());
	}

	@Test
	public void uscNewsOpensTheTappedStory() throws Exception {
		Activity news = row(R.id.uscIv, R.id.usclistview, 2);
		assertEquals("Rain & wind fail to stop Round 2 : USC Media\nRound 1 goes to the wire : USC Media\n"
				+ "Series calendar released : USC Media\n", Screens.rows(news, R.id.usclistview));
		ListView list = (ListView) news.findViewById(R.id.usclistview);
		// The second row's view is clicked directly, and the story screen is built from the intent
		// it queued.
		list.getAdapter().getView(1, null, list).performClick();
		Activity story = Screens.follow(shadowOf(news).getNextStartedActivity());
		assertTrue(story instanceof UscSelectedNewsActivity);
		assertEquals("Round 1 goes to the wire : USC Media",
				((TextView) story.findViewById(R.id.news_headline)).getText().toString());
		assertEquals("The first round of the series was decided on the last lap.",
				((TextView) story.findViewById(R.id.news_desciption)).getText().toString());
	}

	@Test
	public void trackNewsListsThatTracksNews() throws Exception {
		Activity news = row(R.id.hitechoilsIv, R.id.usclistview, 2);
		assertEquals("Modifieds headline February : Speedway Media\n"
				+ "Super sedans star on opening night : Speedway Media\n", Screens.rows(news, R.id.usclistview));
	}

	@Test
	public void standingsListEachAssociationsDriversByPlace() throws Exception {
		Activity standings = row(R.id.uscIv, R.id.usclistview, 3);
		assertEquals("Queensland\n1 Kyle Burke 455\n2 Sam Walsh 412\n3 Ben Moss 398\n"
				+ "New South Wales\n1 Nick Dunn 421\n2 Luke Hart 380\n"
				+ "South Australia\n1 Josh Reid 390\n2 Matt Cole 366\n", Screens.rows(standings, R.id.usclistview));
	}

	@Test
	public void releasingOnTheHeadersHomeIconGoesHome() throws Exception {
		// Positions 0, 2 and 3 are the USC schedule, news and standings screens.
		int[] rows = { 0, 2, 3 };
		for (int position : rows) {
			Activity screen = row(R.id.uscIv, R.id.usclistview, position);
			Button header = (Button) screen.findViewById(R.id.headerBtn);
			// Index 2 of the compound drawables is the right icon; with getRight 300 and an icon
			// 40 wide, x is 259, just outside the icon, and the release starts nothing.
			release(header, header.getRight() - header.getCompoundDrawables()[2].getBounds().width() - 1);
			assertNull(shadowOf(screen).getNextStartedActivity());
			// At getRight minus 1, x lies inside the icon, so the release must start home.
			release(header, header.getRight() - 1);
			Intent home = shadowOf(screen).getNextStartedActivity();
			assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
		}
	}

	/**
	 * Sends only an ACTION_UP at height 1, so the header must act on the release alone.
	 */
	private static void release(View view, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
	}
}
