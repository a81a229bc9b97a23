/*
 * Checks the shake share dialog as opened by a shake: its starting text, the platforms and icons
 * for default, cleaned and custom lists, memory of the last chosen platform across dialogs,
 * selecting, sending with and without network, cancelling, the text length cap, and the half text
 * view by orientation. Icon names are read back from each drawable's resource id, so every
 * assertion spells out the drawable shown on each visible button.
 */
package com.umeng.socialize.sensor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sensor.controller.shake.ShakeServiceImpl;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShakeShareDialogTest extends ShakeTestBase {

	/**
	 * Returns a mutable ArrayList, unlike the fixed-size view from Arrays.asList.
	 */
	static List<SHARE_MEDIA> list(SHARE_MEDIA... platforms) {
		return new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
	}

	/** The drawable names on the visible platform buttons. */
	List<String> icons(ShakeShareDialog dialog) {
		List<String> names = new ArrayList<String>();
		for (View button : dialog.getPlatformButtons()) {
			if (button.getVisibility() == View.VISIBLE) {
				// Resolves the drawable back to the resource id it was created from, through
				// Robolectric's shadow.
				int id = shadowOf(((android.widget.ImageButton) button).getDrawable()).getCreatedFromResId();
				// Strips the shared prefix, so umeng_socialize_qq_off is listed as qq_off.
				names.add(activity.getResources().getResourceEntryName(id).replace("umeng_socialize_", ""));
			}
		}
		return names;
	}

	void click(ShakeShareDialog dialog, String id) {
		// Finds the view id by name through ResContainer and clicks it; idling the main looper
		// then runs anything the click posted.
		dialog.findViewById(ResContainer.a(activity, ResContainer.ResType.ID, id)).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void shareTextOfTheServiceShowsInTheEditBox() {
		// The service's share text becomes the dialog's starting text.
		service.a("look at this");
		assertEquals("look at this", shakeOpenDialog(null).contentEdit.getText().toString());
	}

	@Test
	public void platformsAreTheDefaultsOrTheCallersCleaned() {
		ShakeShareDialog dialog = shakeOpenDialog(null);
		// With no list the dialog uses these five defaults, in this order.
		assertEquals(list(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ), dialog.getPlatforms());
		// Sina starts lit, and the two WEIXIN platforms show gray drawables.
		assertEquals(Arrays.asList("sina_on", "wechat_gray", "wxcircle_gray", "qzone_off", "qq_off"), icons(dialog));
		dialog.dismiss();
		// A new list takes effect when the dialog is shown again: SMS shows its plain drawable and
		// QQ its off drawable.
		dialog.setPlatforms(list(SHARE_MEDIA.SMS, SHARE_MEDIA.QQ));
		dialog.show();
		assertEquals(Arrays.asList("sms", "qq_off"), icons(dialog));
		// Each case unregisters first, so only the new registration reacts to the next shake.
		service.a(activity);
		dialog = shakeOpenDialog(list(SHARE_MEDIA.SMS, SHARE_MEDIA.GENERIC, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.TWITTER,
				SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.DOUBAN));
		// The repeated SMS and the GENERIC entry are dropped while the order is kept, leaving six
		// platforms.
		assertEquals(list(SHARE_MEDIA.SMS, SHARE_MEDIA.QQ, SHARE_MEDIA.EMAIL, SHARE_MEDIA.TWITTER, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.DOUBAN),
				dialog.getPlatforms());
		// Only five icons: DOUBAN stays in the list but has no visible button, and EMAIL uses the
		// gmail drawable.
		assertEquals(Arrays.asList("sms", "qq_off", "gmail_off", "twitter_off", "facebook_off"), icons(dialog));
		service.a(activity);
		// A list of nothing but GENERIC falls back to the defaults, starting with SINA.
		assertEquals(SHARE_MEDIA.SINA, shakeOpenDialog(list(SHARE_MEDIA.GENERIC, SHARE_MEDIA.GENERIC)).getPlatforms().get(0));
	}

	@Test
	public void lastChosenPlatformIsRestoredInTheNextDialog() {
		ShakeShareDialog dialog = shakeOpenDialog(list(SHARE_MEDIA.SMS, SHARE_MEDIA.QQ));
		// The second button is QQ; choosing it and then cancelling still records QQ as the last
		// choice.
		click(dialog, "platform_btn2");
		click(dialog, "cancelBtn");
		service.a(activity);
		// The next dialog with the same list lights QQ.
		assertEquals(Arrays.asList("sms_off", "qq_on"), icons(shakeOpenDialog(list(SHARE_MEDIA.SMS, SHARE_MEDIA.QQ))));
		service.a(activity);
		// The defaults also light QQ instead of Sina.
		assertEquals(Arrays.asList("sina_off", "wechat_gray", "wxcircle_gray", "qzone_off", "qq_on"), icons(shakeOpenDialog(null)));
		service.a(activity);
		// With no QQ in the list there is nothing to restore: SMS keeps its plain drawable and
		// EMAIL shows gmail_off.
		assertEquals(Arrays.asList("sms", "gmail_off"), icons(shakeOpenDialog(list(SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL))));
	}

	@Test
	public void tappingAPlatformLightsItAndDimsThePrevious() {
		ShakeShareDialog dialog = shakeOpenDialog(null);
		// The third default button is WEIXIN_CIRCLE; tapping it makes it current and moves Sina,
		// lit before, to its off drawable.
		click(dialog, "platform_btn3");
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, dialog.getCurrentMedia());
		assertEquals(Arrays.asList("sina_off", "wechat_gray", "wxcircle", "qzone_off", "qq_off"), icons(dialog));
	}

	@Test
	public void sendPostsTextAndScreenshotThenTellsTheListener() {
		UMSocialService social = a_2.getUMSocialService("key", RequestType.SOCIAL);
		((ShakeServiceImpl) service).setSocialService(social);
		ShakeShareDialog dialog = shakeOpenDialog(list(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN));
		dialog.contentEdit.setText("hello");
		click(dialog, "sendBtn");
		assertFalse(dialog.isShowing());
		// After the shake, sending reports the button and then the SINA result with status 200,
		// and closes the dialog.
		assertEquals(Arrays.asList("shake", "BUTTON_SHARE", "SINA 200"), heard);
		UMShareMsg msg = social.f().a();
		// On SINA the typed text becomes the message text and the screenshot becomes its image.
		assertEquals("hello", msg.a);
		assertSame(screen, ((UMImage) msg.a()).getBitmap());

		service.a(activity);
		dialog = shakeOpenDialog(list(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN));
		dialog.contentEdit.setText("inside");
		// With WEIXIN chosen, the message text stays empty and the typed text travels on the image
		// instead.
		click(dialog, "platform_btn2");
		click(dialog, "sendBtn");
		msg = social.f().a();
		assertEquals("", msg.a);
		assertEquals("inside", ((UMImage) msg.a()).getText());
	}

	@Test
	public void sendWhileOfflineToastsAndStaysOpen() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network: sending shows a toast, keeps the dialog open and reports nothing
		// beyond the shake.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ShakeShareDialog dialog = shakeOpenDialog(null);
		click(dialog, "sendBtn");
		assertTrue(dialog.isShowing());
		assertEquals("抱歉,  请检查您的网络", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("shake"), heard);
	}

	@Test
	public void cancelTellsTheListenerAndCloses() {
		ShakeShareDialog dialog = shakeOpenDialog(null);
		click(dialog, "cancelBtn");
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("shake", "BUTTON_CANCEL"), heard);
	}

	@Test
	public void textAbove140IsCutTo139() {
		ShakeShareDialog dialog = shakeOpenDialog(null);
		StringBuilder text = new StringBuilder();
		// Builds a string of 141 x characters.
		while (text.length() < 141) {
			text.append('x');
		}
		// 140 characters are accepted unchanged, with no toast.
		dialog.contentEdit.setText(text.substring(1));
		assertEquals(140, dialog.contentEdit.getText().length());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// 141 characters are cut to 139 and a toast warns.
		dialog.contentEdit.setText(text);
		assertEquals(139, dialog.contentEdit.getText().length());
		assertEquals("抱歉,字数超过140了...", ShadowToast.getTextOfLatestToast());
	}

	View halfText(ShakeShareDialog dialog) {
		return dialog.findViewById(ResContainer.a(activity, ResContainer.ResType.ID, "half_textview"));
	}

	@Test
	public void halfTextIsGoneInPortrait() {
		// In portrait the half text view takes no space at all.
		assertEquals(View.GONE, halfText(shakeOpenDialog(null)).getVisibility());
	}

	@Test
	@Config(qualifiers = "land")
	public void halfTextIsInvisibleInLandscape() {
		assertEquals(View.INVISIBLE, halfText(shakeOpenDialog(null)).getVisibility());
	}
}
