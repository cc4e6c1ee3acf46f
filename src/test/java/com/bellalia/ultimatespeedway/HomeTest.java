/*
 * Robolectric tests of the home screen, started from the launcher entry. Starting it copies the
 * bundled sample video to external storage and shows six labelled buttons. The four track buttons
 * start their menu screens and record the chosen section in the static Constants.type. The two web
 * buttons start ACTION_VIEW intents for their sites.
 */
package com.bellalia.ultimatespeedway;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageButton;
import com.bellalia.ultimatespeedway.hitechoils.HiTechOilsActivity;
import com.bellalia.ultimatespeedway.murraybridge.MurrayBridgeActivity;
import com.bellalia.ultimatespeedway.usc.UscActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;
import com.bellalia.ultimatespeedway.valvoline.ValvolineActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startCopiesTheVideoAndShowsSixButtons() throws Exception {
		HomeActivity home = Screens.launch();
		File copy = new File(Environment.getExternalStorageDirectory(), "Android/data/sample.mp4");
		// The copy must be exactly as long as the raw resource's available byte count, so a
		// truncated copy fails.
		assertEquals(home.getResources().openRawResource(R.raw.sample).available(), copy.length());
		assertEquals("USC", ((Button) home.findViewById(R.id.uscIv)).getText());
		assertEquals("VALVOLINE RACEWAY", ((Button) home.findViewById(R.id.valvolineIv)).getText());
		assertEquals("HI-TEC OILS SPEEDWAY", ((Button) home.findViewById(R.id.hitechoilsIv)).getText());
		assertEquals("CLAY PER VIEW", ((Button) home.findViewById(R.id.clayperviewIv)).getText());
		assertEquals("MURRAY BRIDGE", ((ImageButton) home.findViewById(R.id.murraybridgeIv)).getContentDescription());
		assertEquals("SPEEDWAY TICKETS", ((ImageButton) home.findViewById(R.id.speedway_TicketIv)).getContentDescription());
	}

	@Test
	public void trackButtonsOpenTheirMenusAndRecordTheSection() throws Exception {
		// Each row holds the button id, the screen it must start and the value it must leave in
		// Constants.type.
		Object[][] buttons = { { R.id.uscIv, UscActivity.class, "usc" },
				{ R.id.valvolineIv, ValvolineActivity.class, "volvoline" },
				{ R.id.hitechoilsIv, HiTechOilsActivity.class, "hitechoils" },
				{ R.id.murraybridgeIv, MurrayBridgeActivity.class, "murraybridge" } };
		HomeActivity home = Screens.launch();
		for (Object[] button : buttons) {
			// tap returns the next started intent from the activity's queue, so each button is
			// checked on the intent its own click produced.
			Intent intent = Screens.tap(home, (Integer) button[0]);
			assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
			// Constants.type is static and is overwritten by every tap, so it is read right after
			// the tap that set it.
			assertEquals(button[2], Constants.type);
			// Building the started screen shows its intent is enough to start it.
			assertNotNull(Screens.follow(intent));
		}
	}

	@Test
	public void webButtonsOpenTheirSites() {
		HomeActivity home = Screens.launch();
		Intent site = Screens.tap(home, R.id.clayperviewIv);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.clayperview.com", site.getDataString());
		// This button records its section too, even though it opens a site rather than a menu.
		assertEquals("clayperview", Constants.type);
		assertEquals("https://www.speedwaytickets.com.au",
				Screens.tap(home, R.id.speedway_TicketIv).getDataString());
	}
}
