/*
 * Robolectric tests of sharing the shown quote. The main screen's sms button leads to SelectSend,
 * and from there either to the device's messaging app or to FacebookPost, which logs in and posts
 * the quote. follow builds each next screen from the intent that was actually started, so the
 * extras the previous screen put on it carry the quote along.
 */
package com.melrevik.lovenromanticquotes;

import static com.melrevik.lovenromanticquotes.QuoteScreenTest.QUOTE_1;
import static com.melrevik.lovenromanticquotes.QuoteScreenTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
	/** Clicks the button and opens the screen that the click started, with its intent. */
	private static <T extends Activity> T follow(Activity from, int button, Class<T> expected) {
		from.findViewById(button).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Building from the captured intent hands its extras to the new screen; an empty intent
		// would leave it without the quote.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	@Test
	public void smsOpensTheMessagingAppWithTheShownQuote() {
		SelectSend select = follow(launch(), R.id.sms, SelectSend.class);
		select.findViewById(R.id.sms).performClick();

		Intent sms = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The bare sms: URI leaves the recipient for the user to pick; the quote travels in
		// sms_body.
		assertEquals("sms:", sms.getDataString());
		assertEquals(QUOTE_1, sms.getStringExtra("sms_body"));
	}

	@Test
	public void smsWithoutAMessagingAppToasts() {
		// With manifest checking on, no app answers the sms: intent, so SelectSend must catch the
		// failure and show a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SelectSend select = follow(launch(), R.id.sms, SelectSend.class);
		select.findViewById(R.id.sms).performClick();

		assertEquals("SMS application not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookLogsInPostsTheQuoteAndReturnsToTheMainScreen() throws InterruptedException {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SelectSend select = follow(launch(), R.id.sms, SelectSend.class);
		FacebookPost post = follow(select, R.id.facebook, FacebookPost.class);

		// The post is answered on another thread, so the loop sleeps 10 ms and then runs whatever
		// is queued on the main looper, up to 1000 times (about ten seconds), until the success
		// toast appears.
		for (int i = 0; i < 1000 && !"Posted to Facebook".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Posted to Facebook", ShadowToast.getTextOfLatestToast());
		assertEquals(LoveAndRomanticQuotes.class.getName(),
				shadowOf(post).getNextStartedActivity().getComponent().getClassName());
		// The request logs its message under the Facebook tag, so the first such entry must end
		// with the quote that was shown.
		assertTrue(ShadowLog.getLogsForTag("Facebook").get(0).msg.endsWith(QUOTE_1));
	}
}
