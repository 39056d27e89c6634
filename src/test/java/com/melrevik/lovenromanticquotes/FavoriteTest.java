/*
 * Robolectric tests of the favorites screen. Each test first stars quotes on the main screen, as a
 * user would, then opens Favorite and checks paging, removal and the saved favposition. They use
 * QuoteScreenTest's launch, quote and prefs helpers and depend on the bundled database's order, so
 * QUOTE_4 and QUOTE_5 must match its fourth and fifth quotes.
 */
package com.melrevik.lovenromanticquotes;

import static com.melrevik.lovenromanticquotes.QuoteScreenTest.QUOTE_2;
import static com.melrevik.lovenromanticquotes.QuoteScreenTest.launch;
import static com.melrevik.lovenromanticquotes.QuoteScreenTest.prefs;
import static com.melrevik.lovenromanticquotes.QuoteScreenTest.quote;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
	static final String QUOTE_4 = "O my Luve is like a red, red rose, that's newly sprung in June. - Robert Burns";
	static final String QUOTE_5 = "The course of true love never did run smooth. - William Shakespeare";

	/** Marks the quotes as favorites with the main screen's star, as a user does. */
	private static void starQuotes(int... quoteIds) {
		LoveAndRomanticQuotes main = launch();
		// A fresh main screen shows quote 1, so ids must come in ascending order. For 2, 4, 5 it
		// clicks next once and stars, clicks next twice and stars, then clicks next once and
		// stars. A lower id after a higher one would get no next clicks and would star the current
		// quote again.
		int shown = 1;
		for (int id : quoteIds) {
			for (; shown < id; shown++) {
				main.findViewById(R.id.next).performClick();
			}
			main.findViewById(R.id.favorite).performClick();
		}
	}

	private static Favorite open() {
		return Robolectric.buildActivity(Favorite.class).setup().get();
	}

	@Test
	public void pagesThroughFavoritesAndRemovingOneShowsTheNext() {
		starQuotes(2, 4, 5);
		Favorite screen = open();
		assertEquals(QUOTE_2, quote(screen));

		screen.findViewById(R.id.next).performClick();
		assertEquals(QUOTE_4, quote(screen));
		// Removing the middle favorite of three shows the one that followed it, not the one
		// before.
		screen.findViewById(R.id.favorite).performClick();
		assertEquals(QUOTE_5, quote(screen));
		// At the last favorite next does not move, so QUOTE_5 stays on screen.
		screen.findViewById(R.id.next).performClick();
		assertEquals(QUOTE_5, quote(screen));

		screen.findViewById(R.id.prev).performClick();
		screen.findViewById(R.id.prev).performClick();
		assertEquals(QUOTE_2, quote(screen));
	}

	@Test
	public void savedPositionIsClampedAndRemovingTheLastShowsTheOneBeforeThenNone() {
		starQuotes(2, 4);
		// Index 5 lies past the two favorites, and the screen must clamp it to the last, index 1,
		// which shows QUOTE_4.
		prefs().edit().putString("favposition", "5").commit();
		Favorite screen = open();
		assertEquals(QUOTE_4, quote(screen));

		screen.findViewById(R.id.favorite).performClick();
		assertEquals(QUOTE_2, quote(screen));
		// favposition is a zero-based string. Removing index 1 of two leaves index 0, which is
		// QUOTE_2.
		assertEquals("0", prefs().getString("favposition", null));

		screen.findViewById(R.id.favorite).performClick();
		assertEquals("No Favorite Found", quote(screen));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.next).getVisibility());
		Favorite reopened = open();
		assertEquals("No Favorite Found", quote(reopened));
		assertEquals(View.INVISIBLE, reopened.findViewById(R.id.favorite).getVisibility());
	}
}
