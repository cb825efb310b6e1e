/*
 * Tests the news list ZixunActivity and its paging, DetailsActivity's like button,
 * LoadingActivity's update check against the version held in the store, and DownAPKService's
 * download up to the installer intent. The store's version is changed per test and reset to "1.0"
 * after each test, so no test sees another's version. The download tests give Robolectric's
 * package manager one signature for the app and a parsed archive for the file's path, so the
 * service's check of the downloaded file chooses between starting the installer and deleting the
 * file.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.DetailsActivity;
import com.elnovex.footballgame.activities.LoadingActivity;
import com.elnovex.footballgame.activities.MainActivity;
import com.elnovex.footballgame.activities.ZixunActivity;
import com.elnovex.footballgame.bean.ShouyeBean;
import com.elnovex.footballgame.util.DownAPKService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** News and update: news pages and a detail's like; the update offer; the download up to the installer. */
public class NewsUpdateTest extends AppTest {
	/**
	 * MIME type that the install intent must carry.
	 */
	private static final String APK = "application/vnd.android.package-archive";

	/**
	 * Runs after every test so a newer version set by one test never triggers an update offer in
	 * the next.
	 */
	@After
	public void currentVersion() {
		version("1.0");
	}

	private static void version(String v) {
		synchronized (server.store) {
			server.store.seed.getJSONObject("version").put("versions", v);
		}
	}

	/**
	 * Unwraps the header adapter that the refreshable list adds, so counts and items are the news
	 * alone; before any answer it returns null.
	 */
	private static ListAdapter list(PullToRefreshListView ptr) {
		ListAdapter a = ptr.getRefreshableView().getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	@Test
	public void newsPagesAndADetailTakesALike() {
		ZixunActivity z = Robolectric.buildActivity(ZixunActivity.class).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) z.findViewById(R.id.zixun_listview);
		// The first answer holds five items.
		waitFor(() -> list(ptr) != null && list(ptr).getCount() == 5);
		// A pull up appends the next page: seven items, the sixth being news 6.
		z.onPullUpToRefresh(ptr);
		waitFor(() -> list(ptr).getCount() == 7);
		assertEquals("6", ((ShouyeBean) list(ptr).getItem(5)).getNews_id());
		// Kept so the wait sees a new adapter object and not just a count back at five.
		Object before = list(ptr);
		z.onPullDownToRefresh(ptr);
		waitFor(() -> list(ptr) != before && list(ptr).getCount() == 5);

		// Position 2 is the second news because position 0 is the list header.
		ptr.getRefreshableView().performItemClick(null, 2, 2);
		Intent intent = shadowOf(z).getNextStartedActivity();
		assertEquals("2", ((ShouyeBean) intent.getSerializableExtra("shouye")).getNews_id());
		DetailsActivity d = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		assertEquals("http://api.example/news/details?news_id=2",
				shadowOf((WebView) d.findViewById(R.id.web_detail)).getLastLoadedUrl());
		TextView likes = (TextView) d.findViewById(R.id.tv_detail_likes);
		// The count is read first, so the test holds whatever likes news 2 starts with; the click
		// must raise both the shown and the stored count by one.
		int was = Integer.parseInt(likes.getText().toString());
		d.findViewById(R.id.iv_detail_good).performClick();
		waitFor(() -> String.valueOf(was + 1).equals(likes.getText().toString()));
		synchronized (server.store) {
			for (JSONObject n : server.store.news) {
				if ("2".equals(n.getString("news_id"))) {
					assertEquals(was + 1, n.getIntValue("likes"));
				}
			}
		}
	}

	/** As a user's pull: the list shows its spinner and tells the screen; waits until the list ends the pull. */
	private static void pull(ZixunActivity z, PullToRefreshListView ptr, boolean up) {
		pull(ptr, z, up);
		waitFor(() -> !ptr.isRefreshing());
	}

	@Test
	public void aFailedOrRefusedNewsLoadEndsThePullAndTheNextPullRetries() {
		// The first load is refused and toasts. Failed pulls, refused or unanswered, must still
		// stop spinning; once mended, the first success holds five items, a failed pull up keeps
		// that page, and the next pull up appends item 6.
		breakPath("/news/list", "资讯维护中");
		try {
			ZixunActivity z = Robolectric.buildActivity(ZixunActivity.class).setup().get();
			PullToRefreshListView ptr = (PullToRefreshListView) z.findViewById(R.id.zixun_listview);
			waitFor(() -> "资讯维护中".equals(ShadowToast.getTextOfLatestToast()));
			pull(z, ptr, true);
			breakPath("/news/list", null);
			pull(z, ptr, false);
			mendPath("/news/list");
			pull(z, ptr, true);
			assertEquals(5, list(ptr).getCount());
			breakPath("/news/list", null);
			pull(z, ptr, true);
			mendPath("/news/list");
			pull(z, ptr, true);
			assertEquals("6", ((ShouyeBean) list(ptr).getItem(5)).getNews_id());
		} finally {
			mendPath("/news/list");
		}
	}

	private static LoadingActivity loading(String serverVersion) {
		// Sets the server's version, then runs main-looper tasks posted with delays of up to two
		// seconds, so the splash's delayed steps take place.
		version(serverVersion);
		LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return a;
	}

	@Test
	public void anUpdateIsOfferedWhenTheServersVersionIsNewer() {
		// With the server at 1.1 an update dialog appears. Its positive button starts
		// DownAPKService with the apk url and version, and the splash still moves on to
		// MainActivity.
		LoadingActivity a = loading("1.1");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://api.example/apk/football.apk", service.getStringExtra("apk_url"));
		assertEquals("1.1", service.getStringExtra("version"));
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noUpdateIsOfferedWhenTheVersionsAreEqual() {
		// With equal versions no dialog is shown and MainActivity starts.
		LoadingActivity a = loading("1.0");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** What the platform's package parser reports for the downloaded file: this package or another, with the app's signature. */
	private static File download(String packageName) {
		// The installed app and the archive get the same single signature, so only packageName
		// differs between the two tests that call this.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Signature[] ours = { new Signature("0a0b0c0d") };
		shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = ours;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage mounted
		// The archive info is registered for this exact path under external storage, where the
		// service is expected to write the 1.1 file.
		File apk = new File(Environment.getExternalStorageDirectory(), "apk/download/football1.1.apk");
		PackageInfo archive = new PackageInfo();
		archive.packageName = packageName;
		archive.signatures = ours;
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		// startCommand calls onStartCommand with start id 1; the download finishes later, hence
		// the waits in callers.
		Robolectric.buildService(DownAPKService.class, new Intent()
				.putExtra("apk_url", "http://api.example/apk/football.apk").putExtra("version", "1.1")).create().startCommand(0, 1);
		return apk;
	}

	@Test
	public void theDownloadReachesTheInstallStep() {
		File apk = download(RuntimeEnvironment.getApplication().getPackageName());
		// The installer is started from the application context, so its intent is read from the
		// application's shadow.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(APK, install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
	}

	@Test
	public void aRestartWithNoIntentStopsTheService() {
		DownAPKService service = Robolectric.setupService(DownAPKService.class);
		// A null intent returns START_NOT_STICKY and the service stops itself.
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void aDownloadOfAnotherPackageIsDeletedNotInstalled() {
		// A file whose package name differs, even with the same signature, is deleted with a
		// failure toast and no installer starts.
		File apk = download("com.example.other");
		waitFor(() -> "下载失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(apk.exists());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
