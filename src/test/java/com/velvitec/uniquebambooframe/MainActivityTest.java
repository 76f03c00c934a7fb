/*
 * Drives MainActivity under Robolectric and checks what it shows and starts: its twelve buttons,
 * its banner, the logged interstitial request, its menu's share, feedback and rating intents, the
 * about dialog and the back-key rating prompt. Intents are read from the shadow's started-activity
 * queue, and dialogs are answered through the latest alert dialog.
 */
package com.velvitec.uniquebambooframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * Finds the buttons relative to the banner: the banner's parent's first child is a scroll view
	 * whose first child holds them, so this depends on that layout order.
	 */
	Button button(int i) {
		ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.mAdView.getParent()).getChildAt(0);
		return (Button) ((ViewGroup) scroll.getChildAt(0)).getChildAt(i);
	}

	Intent clickMenu(int id) {
		// The share and feedback items start a chooser, which is why their callers unwrap
		// EXTRA_INTENT.
		shadowOf(activity).clickMenuItem(id);
		return shadowOf(activity).getNextStartedActivity();
	}

	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idles the main looper so that the button's click handling and any dismissal have run
		// before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsButtonsBannerAndRequestsInterstitial() {
		assertEquals(12, ((ViewGroup) button(0).getParent()).getChildCount());
		for (int i = 0; i < 12; i++) {
			assertTrue(button(i).getText().length() > 0);
		}
		assertEquals("Ad banner (stand-in)", ((TextView) activity.mAdView.getChildAt(0)).getText().toString());
		// The interstitial's loadAd logs once under this tag, so exactly one entry means exactly
		// one request at launch.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void bambooButtonOpensEditorWithFrame() {
		button(0).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		BambooMain editor = Robolectric.buildActivity(BambooMain.class, started).setup().get();
		ImageView frame = editor.findViewById(R.id.frame);
		assertTrue(frame.isShown());
		assertNotNull(frame.getDrawable());
	}

	@Test
	public void marketButtonOpensItsStorePage() {
		button(6).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Button 6 opens the store page of a different app, not this one.
		assertEquals("market://details?id=com.velvitec.uniquegoldenframe", started.getDataString());
	}

	@Test
	public void menuSharesFeedsBackAndRates() {
		Intent share = clickMenu(R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.velvitec.uniquebambooframe"));

		Intent mail = clickMenu(R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:contact@studio.example", mail.getDataString());
		// The feedback mail's body must carry the device model.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(android.os.Build.MODEL));

		assertEquals("https://play.google.com/store/apps/details?id=com.velvitec.uniquebambooframe", clickMenu(R.id.rating).getDataString());
	}

	@Test
	public void aboutShowsDialogWithLinks() {
		shadowOf(activity).clickMenuItem(R.id.aboutas);
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Unique Bamboo Photo \n Frames", about.getTitle().toString());
		TextView text = (TextView) about.getView();
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		assertTrue(text.getText().toString().contains("Version 1.1"));
		assertEquals(R.drawable.bamboo_icon, about.getIconId());
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void backAsksForRatingThenExits() {
		activity.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.velvitec.uniquebambooframe", shadowOf(activity).getNextStartedActivity().getDataString());

		// With checking on, starting an intent that no activity handles fails, so the positive
		// answer must end in the toast instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Need to install Google Play..", ShadowToast.getTextOfLatestToast());

		// Checking is turned off again; the negative answer must finish the activity and start the
		// home screen.
		shadowOf(activity.getApplication()).checkActivities(false);
		activity.onBackPressed();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
