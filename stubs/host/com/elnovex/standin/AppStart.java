// The start: a stand-in for the Android device that hosts the app. Robolectric plays the device with the real manifest
// and MyApplication, against the stand-in server. It does the host's part only: it launches each activity that the app
// starts, in turn, and prints what each screen shows. The app's preferences are kept in target/start-prefs.json between
// runs, so that a second run takes the later-start path. Run: mvn -q test -Dtest=AppStart
package com.elnovex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.FirstLauncher;
import com.elnovex.footballgame.base.MyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
	private static final File PREFS = new File("target/start-prefs.json");

	@Test
	public void start() throws Exception {
		StandInServer.get();
		Context app = RuntimeEnvironment.getApplication();
		// A device starts the application once, with its preferences already on disk; Robolectric
		// has already run onCreate on empty ones, so restorePrefs puts them back and runs it
		// again.
		restorePrefs(app);
		Intent next = new Intent(app, FirstLauncher.class);
		for (int screens = 0; next != null && screens < 10; screens++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView(), "  ");
			next = settle(activity);
		}
		savePrefs(app);
	}

	/** Lets the screen's timers and server answers run until it starts another screen, or for a few seconds. */
	private static Intent settle(Activity activity) throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			boolean button = view instanceof Button || view.isClickable();
			System.out.println(indent + (button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	/** Puts back what an earlier run kept, then starts the application again, as a new process would. */
	private static void restorePrefs(Context app) throws Exception {
		if (!PREFS.exists()) {
			return;
		}
		JSONObject files = JSONObject.parseObject(new String(Files.readAllBytes(PREFS.toPath()), StandardCharsets.UTF_8));
		for (String name : files.keySet()) {
			SharedPreferences.Editor editor = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
			for (Map.Entry<String, Object> e : files.getJSONObject(name).entrySet()) {
				Object v = e.getValue();
				// Only booleans and ints keep their type: a long comes back as an int when it
				// fits, and floats and string sets come back as strings, unlike on a device.
				if (v instanceof Boolean) {
					editor.putBoolean(e.getKey(), (Boolean) v);
				} else if (v instanceof Integer) {
					editor.putInt(e.getKey(), (Integer) v);
				} else {
					editor.putString(e.getKey(), String.valueOf(v));
				}
			}
			editor.commit();
		}
		((MyApplication) app).onCreate();
	}

	private static void savePrefs(Context app) throws Exception {
		JSONObject files = new JSONObject();
		File[] xml = new File(app.getDataDir(), "shared_prefs").listFiles();
		for (File f : xml == null ? new File[0] : xml) {
			String name = f.getName().replace(".xml", "");
			files.put(name, new JSONObject((Map<String, Object>) app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll()));
		}
		Files.write(PREFS.toPath(), files.toJSONString().getBytes(StandardCharsets.UTF_8));
	}
}
