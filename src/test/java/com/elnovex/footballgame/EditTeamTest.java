/*
 * Drives the team edit screen. openEdit signs a team in, opens its team page and follows its 编辑
 * button into EditInfoTeam. The tests then pick entries from its list dialogs, feed back results
 * for the camera, album, crop and EditPage requests, and check the team and the files saved in the
 * server's store. Media answers queries under MediaStore.AUTHORITY, so an album pick resolves to a
 * file path.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.EditInfoTeam;
import com.elnovex.footballgame.activities.EditPage;
import com.elnovex.footballgame.activities.TeamActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit team: logo, photo slots, name, and saving the edited fields. */
public class EditTeamTest extends AppTest {
	private JSONObject team;
	private EditInfoTeam edit;

	/**
	 * The platform's picture store, as far as these picks need it: the picked picture's path in "_data",
	 * and a file that a camera is to write, scanned to its own uri.
	 */
	public static class Media extends ContentProvider {
		/**
		 * These static fields are shared by every test: picked is the path the query returns and
		 * column its column name, and a test that changes column must put back "_data".
		 */
		static String picked;
		static String column = "_data";

		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		/**
		 * The arguments are ignored: every query gives one row with one column.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] { column });
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Own team page, its 编辑 button once the page has loaded, and the edit screen it starts. */
	private EditInfoTeam openEdit() {
		// The provider is registered before any activity runs, so their media queries reach Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		team = signIn("编辑队");
		synchronized (server.store) {
			// avg_age "2" is what makes the edit screen show "16-20岁".
			team.put("avg_age", "2");
		}
		TeamActivity page = Robolectric.buildActivity(TeamActivity.class,
				new Intent(MyApplication.mContext, TeamActivity.class).putExtra("teamname", "2")).setup().get();
		// The click is repeated until the page has loaded and the button starts a screen; peek
		// leaves the intent queued so the next line can take it.
		waitFor(() -> {
			page.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).performClick();
			return shadowOf(page).peekNextStartedActivity() != null;
		});
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(EditInfoTeam.class.getName(), intent.getComponent().getClassName());
		return edit = Robolectric.buildActivity(EditInfoTeam.class, intent).setup().get();
	}

	/** Taps a view, then picks entry `which` of the list dialog it opens. */
	private void choose(int viewId, int which) {
		// Waiting for a dialog other than the latest one ensures the click really opened a new
		// one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> {
			edit.findViewById(viewId).performClick();
			return ShadowAlertDialog.getLatestAlertDialog() != before;
		});
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	private Intent started(int requestCode) {
		// The started request is taken off the queue and its request code must match.
		ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(requestCode, next.requestCode);
		return next.intent;
	}

	private JSONObject stored() {
		synchronized (server.store) {
			// The clone is taken under the lock, so the test reads a copy while the server may
			// still change the team.
			return (JSONObject) team.clone();
		}
	}

	private byte[] served(String path) {
		synchronized (server.store) {
			return server.store.files.get(path);
		}
	}

	@Test
	public void logoFromCameraIsCroppedUploadedShownThenDeleted() throws Exception {
		openEdit();
		// Entry 1 of the logo dialog starts the camera with request code 17.
		choose(R.id.iv_default_header, 1);
		Intent camera = started(17);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A real PNG is written where the camera was told to write.
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);

		// The camera result leads on to a crop of that same file, with request code 19.
		Intent crop = started(19);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(shot.getPath(), crop.getData().getPath());
		Bitmap cropped = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// The crop result carries its bitmap in "data"; the upload is the camera file's bytes
		// while the view shows the cropped bitmap itself.
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(Files.readAllBytes(shot.toPath()), served(stored().getString("logo")));
		ImageView logo = (ImageView) edit.findViewById(R.id.iv_default_header);
		assertSame(cropped, ((BitmapDrawable) logo.getDrawable()).getBitmap());

		// Entry 2 deletes the logo: the stored logo becomes "" and the placeholder is shown again.
		choose(R.id.iv_default_header, 2);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", stored().getString("logo"));
		assertEquals(R.drawable.placeholder, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void photoSlotFromAlbumIsUploadedUncroppedThenDeleted() throws Exception {
		openEdit();
		File picture = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The album query will return this file's path.
		Media.picked = picture.getPath();
		choose(R.id.iv_up_3, 0);
		Intent album = started(18);
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(edit).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// Photos are stored under the slot's key, "3" for iv_up_3, and the upload is the picked
		// file without a crop step.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), served(stored().getJSONObject("photos").getString("3")));
		assertTrue(((ImageView) edit.findViewById(R.id.iv_up_3)).getDrawable() instanceof BitmapDrawable);

		choose(R.id.iv_up_3, 2);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Deleting removes the key and puts back the add_photo drawable.
		assertFalse(stored().getJSONObject("photos").containsKey("3"));
		assertEquals(R.drawable.add_photo,
				shadowOf(((ImageView) edit.findViewById(R.id.iv_up_3)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void albumPickWithoutAFilePathIsRefused() {
		openEdit();
		try {
			// Two refused cases: a "_data" column holding null, and a cursor that has no "_data"
			// column at all.
			for (String column : new String[] { "_data", "_display_name" }) {
				Media.picked = null;
				Media.column = column;
				choose(R.id.iv_up_3, 0);
				shadowOf(edit).receiveResult(started(18), Activity.RESULT_OK,
						new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
				assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
				// Clearing the toasts makes the second round's assert see only its own toast.
				ShadowToast.reset();
			}
		} finally {
			Media.column = "_data";
		}
	}

	@Test
	public void saveWithoutAFoundingDateAsksForOne() {
		// Opened directly with no team data, so the founding date is empty when saving.
		EditInfoTeam noData = Robolectric.buildActivity(EditInfoTeam.class,
				new Intent(MyApplication.mContext, EditInfoTeam.class).putExtra("intent", "teamname")).setup().get();
		noData.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).performClick();
		// The check is done on the click, so nothing needs to be waited for.
		assertEquals("请选择成立日期", ShadowToast.getTextOfLatestToast());
		assertFalse(noData.isFinishing());
	}

	@Test
	public void nameComesBackFromEditPage() {
		openEdit();
		edit.findViewById(R.id.tv_edit_team_nickname).performClick();
		Intent toPage = started(1);
		// The name is edited in EditPage with request code 1 and the int extra "intent" = 1.
		assertEquals(1, toPage.getIntExtra("intent", 0));
		EditPage page = Robolectric.buildActivity(EditPage.class, toPage).setup().get();
		((TextView) page.findViewById(R.id.et_page_content)).setText("  新队名  ");
		page.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).performClick();
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// The page's result intent is fed back to the edit screen as the platform would.
		shadowOf(edit).receiveResult(toPage, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		// The surrounding spaces have been trimmed on the way back.
		assertEquals("新队名", ((TextView) edit.findViewById(R.id.tv_edit_teamname)).getText().toString());
	}

	@Test
	public void editPageRefusesAnEmptyName() {
		EditPage page = Robolectric.buildActivity(EditPage.class,
				new Intent(MyApplication.mContext, EditPage.class).putExtra("intent", 1)).setup().get();
		((TextView) page.findViewById(R.id.et_page_content)).setText("   ");
		page.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).performClick();
		assertFalse(page.isFinishing());
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveSendsTheChangedFields() {
		openEdit();
		assertEquals("16-20岁", ((TextView) edit.findViewById(R.id.tv_edit_team_average)).getText().toString());
		edit.findViewById(R.id.tv_edit_team_qianming).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// DatePicker months are zero-based, so 4 is May and the field shows 2015-05-09.
		date.updateDate(2015, 4, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "2015-05-09".equals(((TextView) edit.findViewById(R.id.et_edit_team_chengli)).getText().toString()));
		// City entry 1 is 上海, saved below as location_id "2".
		choose(R.id.tv_edit_team_captaion, 1);
		assertEquals("上海", ((TextView) edit.findViewById(R.id.tv_edit_team_city)).getText().toString());
		// Age entry 4 is 31-35岁, saved below as avg_age "5".
		choose(R.id.layout_edit_team_average, 4);
		assertEquals("31-35岁", ((TextView) edit.findViewById(R.id.tv_edit_team_average)).getText().toString());
		edit.findViewById(R.id.layout_edit_team_area).performClick();
		// The area is typed on another screen, with request code 2, and comes back in "content".
		shadowOf(edit).receiveResult(started(2), Activity.RESULT_OK, new Intent().putExtra("content", "城东球场"));

		edit.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).performClick();
		// The screen finishes only after the server has accepted the update.
		waitFor(() -> edit.isFinishing());
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		JSONObject t = stored();
		// The name was not edited, so it keeps the signed-in value.
		assertEquals("编辑队", t.getString("name"));
		assertEquals("2", t.getString("location_id"));
		assertEquals("5", t.getString("avg_age"));
		assertEquals("城东球场", t.getString("active_area"));
		// found_time is in seconds, so it is multiplied by 1000 and formatted in the default time
		// zone.
		assertEquals("2015-05-09", new java.text.SimpleDateFormat("yyyy-MM-dd")
				.format(new java.util.Date(t.getLongValue("found_time") * 1000)));
		// Saving also stores the new location in the preferences.
		assertEquals("2", PreferenceUtil.loadString(MyApplication.Location_id, ""));
	}
}
