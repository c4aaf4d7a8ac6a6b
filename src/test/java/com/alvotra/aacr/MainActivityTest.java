/*
 * Launches MainActivity through the package's launcher intent under Robolectric and checks two
 * themes. The manifest theme of the launched component is applied to a fresh Theme to confirm its
 * splash background and animated icon, while the running activity must report AppTheme with its
 * colour and edit-text attributes. The resolve helper turns any attribute into a TypedValue for
 * these checks.
 */
package com.alvotra.aacr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsFromTheLauncherInTheSplashThemeThenRunsInTheAppTheme() throws PackageManager.NameNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.alvotra.aacr");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());

		ActivityInfo info = context.getPackageManager().getActivityInfo(launch.getComponent(), 0);
		assertEquals(R.style.Theme_App_SplashScreen, info.theme);
		Resources.Theme splash = context.getResources().newTheme();
		// With force set to true, applyStyle overwrites any attribute already in the new theme, so
		// the values come only from the manifest style.
		splash.applyStyle(info.theme, true);
		assertEquals(R.color.splashscreen_background, resolve(splash, android.R.attr.windowSplashScreenBackground).resourceId);
		assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon).resourceId);

		assertEquals(R.style.AppTheme, activity.getThemeResId());
		assertEquals(context.getColor(R.color.colorPrimary), resolve(activity.getTheme(), android.R.attr.colorPrimary).data);
		assertEquals(R.drawable.rn_edit_text_material, resolve(activity.getTheme(), android.R.attr.editTextBackground).resourceId);
	}

	private static TypedValue resolve(Resources.Theme theme, int attr) {
		TypedValue value = new TypedValue();
		// Passing true follows references, so resourceId names the final resource and data holds
		// the resolved colour value.
		theme.resolveAttribute(attr, value, true);
		return value;
	}
}
