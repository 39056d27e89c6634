/*
 * Robolectric tests of the main quote screen against the bundled quote database, with empty
 * preferences in each test. They cover the first quote and the banner, the prev/next limits and
 * the saved position, swipes, the favorite star, the screens opened on certain launches, and a
 * fresh copy of the database when dbVersion changes. Other test classes share its static launch,
 * quote and prefs helpers and its quote constants.
 */
package com.melrevik.lovenromanticquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreenTest {
	static final String QUOTE_1 = "Love looks not with the eyes, but with the mind. - William Shakespeare";
	static final String QUOTE_2 = "Doubt thou the stars are fire; doubt that the sun doth move; doubt truth to be a liar; but never doubt I love. - William Shakespeare";
	static final String QUOTE_6 = "Every morning with you is the best part of the day.";

	/**
	 * setup() runs create, start and resume, so the quote is already loaded and any activity
	 * started during launch is already queued.
	 */
	static LoveAndRomanticQuotes launch() {
		return Robolectric.buildActivity(LoveAndRomanticQuotes.class).setup().get();
	}

	static String quote(Activity screen) {
		return ((TextView) screen.findViewById(R.id.quote_text)).getText().toString();
	}

	static SharedPreferences prefs() {
		// The screen keeps position, favposition and dbVersion here as strings; Robolectric resets
		// them between tests, not between launches within a test.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstLaunchShowsQuoteOneOfTheBundledDatabaseUnderTheBanner() {
		LoveAndRomanticQuotes screen = launch();

		assertEquals(QUOTE_1, quote(screen));
		// The ad banner must be inserted as the first child of mainLine.
		assertTrue(((LinearLayout) screen.findViewById(R.id.mainLine)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void browsingStopsAtBothEndsAndTheNextLaunchResumesThere() {
		LoveAndRomanticQuotes screen = launch();
		screen.findViewById(R.id.prev).performClick();
		assertEquals(QUOTE_1, quote(screen));

		// Six next clicks from quote 1 would reach a seventh quote, but the screen stops at quote
		// 6 and saves position "6". Saved positions here are one-based, unlike favposition.
		for (int i = 0; i < 6; i++) {
			screen.findViewById(R.id.next).performClick();
		}
		assertEquals(QUOTE_6, quote(screen));
		assertEquals("6", prefs().getString("position", null));
		// A new launch reads the saved position back, so it resumes on QUOTE_6.
		assertEquals(QUOTE_6, quote(launch()));
	}

	@Test
	public void swipesMoveBetweenQuotes() {
		LoveAndRomanticQuotes screen = launch();
		// A leftward swipe from x 400 to x 100 moves forward, and a rightward one moves back.
		swipe(screen, 400, 100);
		assertEquals(QUOTE_2, quote(screen));
		swipe(screen, 100, 400);
		assertEquals(QUOTE_1, quote(screen));
	}

	/**
	 * Sends a down, a move halfway and an up, 100 ms apart end to end, all at y 300 to the scroll
	 * view. The test depends on the screen reading 300 px of horizontal travel in that time as a
	 * swipe.
	 */
	private static void swipe(Activity screen, float fromX, float toX) {
		View scroll = screen.findViewById(R.id.scroll);
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void starTogglesTheShownQuoteAsFavorite() {
		LoveAndRomanticQuotes screen = launch();
		View star = screen.findViewById(R.id.favorite);

		star.performClick();
		assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
		// getCreatedFromResId tells which drawable the star's background was made from, star or
		// star_blank.
		assertEquals(R.drawable.star, shadowOf(star.getBackground()).getCreatedFromResId());

		star.performClick();
		assertEquals("Deleted from favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_blank, shadowOf(star.getBackground()).getCreatedFromResId());
	}

	@Test
	public void fourthLaunchOpensWhatsNewAndSixthOpensPlzRateOnce() {
		// All seven launches share the same preferences, so a launch count carries over between
		// them. Only the fourth launch starts WhatsNew and only the sixth starts PlzRate; the
		// seventh shows the rate request is not repeated.
		for (int launchNumber = 1; launchNumber <= 7; launchNumber++) {
			// getNextStartedActivity removes the next queued intent, or gives null when launch
			// started nothing.
			Intent opened = shadowOf(launch()).getNextStartedActivity();
			if (launchNumber == 4) {
				assertEquals(WhatsNew.class.getName(), opened.getComponent().getClassName());
			} else if (launchNumber == 6) {
				assertEquals(PlzRate.class.getName(), opened.getComponent().getClassName());
			} else {
				assertNull(opened);
			}
		}
	}

	@Test
	public void newVersionCopiesTheBundledDatabaseAgainAndKeepsFavorites() {
		LoveAndRomanticQuotes screen = launch();
		screen.findViewById(R.id.favorite).performClick();
		DbAdapter quotes = new DbAdapter(screen).open();
		quotes.updateData(1, "edited");
		assertEquals("edited", quote(launch()));

		// The edit made above survives a plain relaunch, which shows the bundled file is not
		// copied on every launch. Changing dbVersion to 17 forces a recopy: the text returns to
		// QUOTE_1 and "18" is stored. The star stays set because favorites live in their own
		// database.
		prefs().edit().putString("dbVersion", "17").commit();
		screen = launch();

		assertEquals(QUOTE_1, quote(screen));
		assertEquals("18", prefs().getString("dbVersion", null));
		assertEquals(R.drawable.star, shadowOf(screen.findViewById(R.id.favorite).getBackground()).getCreatedFromResId());
	}
}
