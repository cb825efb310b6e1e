/*
 * Base for the Robolectric tests: one StandInServer shared by all tests, waiting that pumps the
 * main looper until a condition holds, helpers that drive spinners and pull-to-refresh views,
 * switches that break and mend server paths, and helpers that create teams in the server's store
 * or sign the app in as one. Reads and writes of the store here lock on the store object, so they
 * do not interleave with other code that locks it.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.UserTeam;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.standin.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tests' base: the stand-in server, waiting for its answers, and a team to act as. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static StandInServer server = StandInServer.get();

	/** Runs the main looper's due tasks until cond holds; fails after about 10 s. */
	protected static void waitFor(BooleanSupplier cond) {
		// The deadline is in wall-clock time; each round first runs the main looper's due tasks so
		// posted callbacks have run before the condition is checked.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The 20 ms sleep gives other threads time to answer between rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt is rethrown unchecked so callers need no throws clause.
				throw new IllegalStateException(e);
			}
		}
	}

	/** As a user picks: the spinner lays out the item and then tells its listener (Robolectric's shortcut passes no view). */
	protected static void select(Spinner spinner, int position) {
		// The property is set only around this selection and cleared afterwards, so other spinners
		// keep Robolectric's default handling.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		System.clearProperty("robolectric.useRealSpinnerSelection");
		// The assert fails if the spinner did not take the position, for example when it has fewer
		// items.
		assertEquals(position, spinner.getSelectedItemPosition());
	}

	/** A finger's pull on view, up or down, as the view hands on its release: it spins, then tells its listener. */
	@SuppressWarnings("unchecked")
	protected static <V extends View> PullToRefreshBase<V> pull(PullToRefreshBase<V> view, Object listener, boolean up) {
		// The unchecked cast throws ClassCastException unless listener is an OnRefreshListener2
		// for this view type.
		PullToRefreshBase.OnRefreshListener2<V> l = (PullToRefreshBase.OnRefreshListener2<V>) listener;
		// The view is put into its refreshing state first, and then the listener's up or down
		// method is called directly.
		view.setRefreshing(false);
		if (up) {
			l.onPullUpToRefresh(view);
		} else {
			l.onPullDownToRefresh(view);
		}
		return view;
	}

	/** Makes the server fail path, until mended: msg is the error it answers, or null for a dropped connection. */
	protected static void breakPath(String path, String msg) {
		synchronized (server.store) {
			server.store.broken.put(path, msg);
		}
	}

	/** Lets path answer again; the store is shared, so each test mends what it broke. */
	protected static void mendPath(String path) {
		synchronized (server.store) {
			server.store.broken.remove(path);
		}
	}

	/** A team in the server's store only (password 123456). */
	protected JSONObject newTeam(String name) {
		synchronized (server.store) {
			// The phone is 139 plus eight digits of a fresh id, so it never collides with other
			// tests' teams.
			return server.store.addTeam(name, String.format("139%08d", server.store.nextId()), "123456", "1", "3");
		}
	}

	/** A new team, and the app logged in as it as Login leaves it. */
	protected JSONObject signIn(String name) {
		// new JSONObject(true) keeps the keys in insertion order.
		JSONObject t = newTeam(name), data = new JSONObject(true);
		// Only these keys are copied into the data that is saved, as after a real login.
		for (String key : new String[] { "team_id", "name", "team_token", "phone_number", "location_id", "grade", "age_group" }) {
			data.put(key, t.getString(key));
		}
		UserTeam team = data.toJavaObject(UserTeam.class);
		MyApplication.userTeam = team;
		team.save2sp(MyApplication.mContext);
		// teaminfo is saved wrapped as a successful login reply, {"msg":"succ","data":...}.
		PreferenceUtil.saveString("teaminfo", "{\"msg\":\"succ\",\"data\":" + data + "}");
		PreferenceUtil.saveString(MyApplication.TEAMTOKEN, team.getTeam_token());
		PreferenceUtil.saveString(MyApplication.Team_id, team.getTeam_id());
		PreferenceUtil.saveString(MyApplication.Teamname, name);
		PreferenceUtil.saveString(MyApplication.Location_id, team.getLocation_id());
		return t;
	}
}
