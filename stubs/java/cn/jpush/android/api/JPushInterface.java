// Stand-in for the JPush SDK's JPushInterface (push service SDK not served by any registry): a plain stand-in
// that keeps the alias and tags it is given and answers the callback with code 0 on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	private static boolean debug;
	private static String alias;
	private static Set<String> tags;

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void init(Context context) {
		if (debug) {
			Log.d("JPushInterface", "init (stand-in: no push service)");
		}
	}

	/**
	 * Answers code 0 without any server; the real SDK registers these remotely and can answer with
	 * an error code.
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
		alias = newAlias;
		tags = newTags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
		final String givenAlias = alias;
		final Set<String> givenTags = tags;
		new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, givenAlias, givenTags));
	}

	public static String getAlias() {
		return alias;
	}

	public static Set<String> getTags() {
		return tags;
	}
}
