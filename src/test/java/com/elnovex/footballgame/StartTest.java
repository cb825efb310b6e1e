/*
 * Drives the app's start screens and shared pieces through Robolectric. Each test builds an
 * activity, clicks a view and reads the intent that the click started from the shadow, then builds
 * the next activity from that intent. A preference written before the launcher starts decides
 * which route the launcher takes. The sign-in and waitFor helpers come from AppTest.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnovex.footballgame.activities.AboutActivity;
import com.elnovex.footballgame.activities.FirstLauncher;
import com.elnovex.footballgame.activities.LauncherActivity;
import com.elnovex.footballgame.activities.LoadingActivity;
import com.elnovex.footballgame.activities.MainActivity;
import com.elnovex.footballgame.adapter.MeBaseAdapter;
import com.elnovex.footballgame.util.FormatTextUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start (guide on the first run, splash after it, then the home), the shared header and the base rules. */
public class StartTest extends AppTest {

	/**
	 * Pops the oldest intent this activity has started and not yet read, or null if there is none,
	 * so each call here checks one navigation.
	 */
	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void firstRunReachesHomeThroughGuide() {
		// With no stored preference, the launcher goes to the guide pager.
		Intent guide = next(Robolectric.buildActivity(FirstLauncher.class).setup().get());
		assertEquals(LauncherActivity.class.getName(), guide.getComponent().getClassName());
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) launcher.findViewById(R.id.viewpager_launcher);
		// Only the guide's last page carries the way on, so jump there and idle the main looper so
		// that the page is laid out before its view is clicked.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
	}

	@Test
	public void laterRunReachesHomeThroughSplash() {
		// Writing this flag before the launcher starts sends it to the splash instead of the
		// guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("times", true).commit();
		Intent splash = next(Robolectric.buildActivity(FirstLauncher.class).setup().get());
		assertEquals(LoadingActivity.class.getName(), splash.getComponent().getClassName());
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, splash).setup().get();
		// Runs the splash's delay on the main looper; the start may still come later, so it is
		// then polled, and the array lets the lambda hand the intent out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent[] home = new Intent[1];
		waitFor(() -> (home[0] = next(loading)) != null);
		assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.header_rank, R.id.header_myteam, R.id.header_matchhall, R.id.header_medal, R.id.header_activity };
		// Fully qualified class names under the activities package, in the same order as the
		// buttons above; before sign-in the team button leads to Login.
		String[] screens = { "Rank", "Login", "MatchHallActivity", "AllhuizhangActivity", "ZixunActivity" };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals("com.elnovex.footballgame.activities." + screens[i], next(home).getComponent().getClassName());
		}
		// After sign-in the same button opens the own team page (teamname "2"), and the medal
		// button passes the signed-in team's token.
		String token = signIn("主队").getString("team_token");
		home.findViewById(R.id.header_myteam).performClick();
		Intent team = next(home);
		assertEquals("com.elnovex.footballgame.activities.TeamActivity", team.getComponent().getClassName());
		assertEquals("2", team.getStringExtra("teamname"));
		home.findViewById(R.id.header_medal).performClick();
		assertEquals(token, next(home).getStringExtra("token"));
	}

	@Test
	public void headerBackClosesScreen() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertFalse(about.isFinishing());
		// The back view sits in the shared header, so it is found through the window's decor view.
		about.getWindow().getDecorView().findViewById(R.id.tv_head_left_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void phoneCheckAndDateFormat() {
		String phone = "^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$";
		assertTrue(FormatTextUtil.format("13912345678", phone));
		assertFalse(FormatTextUtil.format("1391234567", phone));
		// The third digit may not be 4, so 154… is refused although it has eleven digits.
		assertFalse(FormatTextUtil.format("15412345678", phone));
		// noon UTC, so the day is the same in every zone within eleven hours of it
		assertEquals("2023-11-15", FormatTextUtil.dateFormat(1700049600000L));
	}

	@Test
	public void adapterOverNoListIsEmpty() {
		// A null list must give a count of 0, not a NullPointerException.
		MeBaseAdapter<String> adapter = new MeBaseAdapter<String>(null, RuntimeEnvironment.getApplication()) {
			@Override
			public View createView(int position, View convertView, android.view.ViewGroup parent) {
				return convertView;
			}
		};
		assertEquals(0, adapter.getCount());
		assertTrue(adapter.isEmpty());
	}
}
