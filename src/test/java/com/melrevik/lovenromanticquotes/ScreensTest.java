/*
 * Robolectric tests of the secondary screens: where each options-menu item leads, the HTML that
 * Help, WhatsNew and PlzRate show, and the MoreApps app wall. PlzRate and MoreApps must both
 * return to the main screen when closed.
 */
package com.melrevik.lovenromanticquotes;

import static com.melrevik.lovenromanticquotes.QuoteScreenTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void onlyManifestActivitiesStart() {
		// With checkActivities on, startActivity throws when an intent matches no activity in the
		// manifest, so every screen opened here must be declared there.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/**
	 * Takes the next intent the screen started; if nothing was started, getComponent is called on
	 * null and throws.
	 */
	private static String opened(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** The page that the WebView shows: loadData's markup becomes a data: URL, cut at its first '#'. */
	private static String page(Activity screen, int webView) {
		ShadowWebView web = shadowOf((WebView) screen.findViewById(webView));
		// The shadow records loadData and loadDataWithBaseURL separately, so whichever one the
		// screen used is read. WhatsNew uses the second, whose markup is kept whole.
		return web.getLastLoadData() != null ? web.getLastLoadData().data.split("#")[0] : web.getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void optionsMenuOpensHomeFavoritesHelpAndAbout() {
		LoveAndRomanticQuotes screen = launch();
		Menu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		// items and screens pair by index, so R.id.about must start WhatsNew.
		int[] items = { R.id.home, R.id.favorites, R.id.help, R.id.about };
		Class<?>[] screens = { LoveAndRomanticQuotes.class, Favorite.class, Help.class, WhatsNew.class };
		for (int i = 0; i < items.length; i++) {
			// onOptionsItemSelected must return true, marking each item as handled.
			assertTrue(screen.onOptionsItemSelected(menu.findItem(items[i])));
			assertEquals(screens[i].getName(), opened(screen));
		}
	}

	@Test
	public void helpShowsTheHelpPage() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertTrue(page(help, R.id.help_text).contains("<h3 align='center'>Navigation</h3>"));
	}

	@Test
	public void whatsNewShowsVersionAndDeveloper() {
		WhatsNew about = Robolectric.buildActivity(WhatsNew.class).setup().get();
		assertTrue(page(about, R.id.about_text).contains("<b>Version: </b>1.8"));
	}

	@Test
	public void rateRequestLinksToTheStoreAndCloseOpensTheMainScreen() {
		PlzRate rate = Robolectric.buildActivity(PlzRate.class).setup().get();
		// The rate page must carry the store link built from this app's package name.
		assertTrue(page(rate, R.id.about_text).contains("market://details?id=com.melrevik.lovenromanticquotes"));
		rate.findViewById(R.id.close).performClick();
		assertEquals(LoveAndRomanticQuotes.class.getName(), opened(rate));
	}

	@Test
	public void moreAppsLoadsTheAppWallWithJavaScriptAndCloseOpensTheMainScreen() {
		MoreApps more = Robolectric.buildActivity(MoreApps.class).setup().get();
		WebView wall = more.findViewById(R.id.about_text);
		// MoreApps loads a URL rather than markup, so the last loaded URL is checked, and the wall
		// needs JavaScript turned on.
		assertTrue(shadowOf(wall).getLastLoadedUrl().contains("show_app_wall"));
		assertTrue(wall.getSettings().getJavaScriptEnabled());
		more.findViewById(R.id.close).performClick();
		assertEquals(LoveAndRomanticQuotes.class.getName(), opened(more));
	}
}
