/*
 * Robolectric tests drive the match hall, the match form, the match info screen, the opponent
 * chooser and the team detail screen against an in-process server whose `server.store` holds the
 * games. Helpers post form requests, create games and read them back while holding the store's
 * lock, open activities and follow the intents they start, and read the data rows of
 * pull-to-refresh lists. Each test builds its games first, then opens screens and waits for
 * asynchronous loads with `waitFor`. Every `breakPath` is undone by `mendPath` in a `finally`, so
 * later steps and tests see a working path.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.ChooseTeamActivity;
import com.elnovex.footballgame.activities.Faqi;
import com.elnovex.footballgame.activities.MatchHallActivity;
import com.elnovex.footballgame.activities.MatchPopActivity;
import com.elnovex.footballgame.activities.SelectInfoActivity;
import com.elnovex.footballgame.activities.TeamDetailActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.MatchHallInfo;
import com.elnovex.footballgame.fragments.AttTeamFragment;
import com.elnovex.footballgame.fragments.MatchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Match hall: create, challenge, browse, filter, accept and withdraw, choose the opponent. */
public class MatchHallTest extends AppTest {

	/** Posts to the stand-in as a team's app would; the answer must be "succ". */
	static JSONObject post(String path, String... kv) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
		c.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		// The varargs are taken two at a time as key and value, and only values are URL-encoded.
		// For example ("a","1","b","x y") becomes "a=1&b=x+y". An odd count throws on `kv[i + 1]`.
		for (int i = 0; i < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		// Closing the output stream before reading sends the whole body first.
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// `getInputStream` throws for an HTTP error status, so a failed request fails the calling
		// test here, before the message check.
		JSONObject r = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals("succ", r.getString("msg"));
		return r;
	}

	/** A game that team hosts ("match", or a challenge to guest), at time "yyyyMMddHHmm"; its game_id. */
	static String game(JSONObject team, String time, String format, JSONObject guest) throws Exception {
		// With no guest this posts to "/game/match" with astrict "1" and an empty guest_id. With a
		// guest it posts to "/game/challenge" with astrict "0" and the guest's team_id.
		post(guest == null ? "/game/match" : "/game/challenge", "team_token", team.getString("team_token"), "schedule_time", time,
				"playground", "1", "address", "", "format", format, "astrict", guest == null ? "1" : "0", "remark", "",
				"guest_id", guest == null ? "" : guest.getString("team_id"));
		// The id comes from the last stored game, so this relies on the post having appended the
		// new game and on nothing else being added in between.
		synchronized (server.store) {
			return server.store.games.get(server.store.games.size() - 1).getString("game_id");
		}
	}

	/**
	 * Scans the stored games in order and returns a clone made under the lock, so callers can read
	 * it without the lock. Returns null when no game has that id.
	 */
	static JSONObject stored(String gameId) {
		synchronized (server.store) {
			for (JSONObject g : server.store.games) {
				if (g.getString("game_id").equals(gameId)) {
					return (JSONObject) g.clone();
				}
			}
		}
		return null;
	}

	static <T extends Activity> T open(Class<T> c, Intent intent) {
		// `setClass` fills in the component of the given intent itself, and `setup()` runs the
		// activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(c, intent.setClass(MyApplication.mContext, c)).setup().get();
	}

	static Intent next(Activity a, Class<?> expected) {
		// Pops the next started activity. If none was started `i` is null and the test fails with
		// an exception. The returned intent can be passed straight to `open`.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The rows that a pull list shows (its adapter without the pull header). */
	@SuppressWarnings("unchecked")
	static <T> List<T> rows(View pull) {
		ListAdapter a = (ListAdapter) ((PullToRefreshAdapterViewBase<?>) pull).getRefreshableView().getAdapter();
		// A list with header views wraps its adapter in `HeaderViewListAdapter`. Unwrapping it
		// keeps the pull header out of the row count.
		a = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
		List<T> rows = new ArrayList<>();
		// A list whose adapter is still null yields an empty list instead of failing, so callers
		// can poll before the data arrives.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			rows.add((T) a.getItem(i));
		}
		return rows;
	}

	/** The match hall's tab page (0 all, 1 mine, 2 followed). */
	static View page(MatchHallActivity hall, int tab) {
		return ((FragmentPagerAdapter) ((ViewPager) hall.findViewById(R.id.match_pager)).getAdapter()).getItem(tab).getView();
	}

	static List<String> ids(List<MatchHallInfo> rows) {
		List<String> ids = new ArrayList<>();
		for (MatchHallInfo m : rows) {
			ids.add(m.getGame_id());
		}
		return ids;
	}

	private List<String> tab(MatchHallActivity hall, int tab, int atLeast) {
		View list = page(hall, tab).findViewById(R.id.team_his_listview);
		// Waits for at least `atLeast` rows and returns every id shown, which may be more than
		// that.
		waitFor(() -> rows(list).size() >= atLeast);
		return ids(rows(list));
	}

	/** Faqi with its pitches and formats loaded, and the time picked in the date-time dialog. */
	private Faqi faqi(Intent intent, int year, int month, int day, int hour) {
		Faqi faqi = open(Faqi.class, intent);
		// Both spinners must have entries before submitting, because the form refuses to send
		// until its pitches and formats have loaded (see the last test).
		waitFor(() -> ((Spinner) faqi.findViewById(R.id.spinner_faqi_match_place)).getCount() > 0
				&& ((Spinner) faqi.findViewById(R.id.spinner_faqi_match_saizhi02)).getCount() > 0);
		faqi.findViewById(R.id.layout_faqi_match_time).performClick();
		// Clicking the time row opens the date-time dialog. The latest dialog is taken to be that
		// one.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) d.findViewById(R.id.datepicker)).updateDate(year, month - 1, day);
		((TimePicker) d.findViewById(R.id.timepicker)).setCurrentHour(hour);
		((TimePicker) d.findViewById(R.id.timepicker)).setCurrentMinute(30);
		// `month` is one-based and `DatePicker` is zero-based, so 5 becomes index 4 (May). The
		// minute is always 30, which is why hour 19 reads "19:30".
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		EditText time = (EditText) faqi.findViewById(R.id.et_faiqi_match_time);
		// The positive button fills the time field, and waiting for it keeps the returned form
		// ready to submit.
		waitFor(() -> time.length() > 0);
		return faqi;
	}

	/** Two pull-ups that fail (a dropped connection, then an error answer) each end their pull; the next one brings row 11. */
	private static void failedPullUpsLoseNoPage(View list, String path, Runnable pullUp) {
		PullToRefreshBase<?> pull = (PullToRefreshBase<?>) list;
		// The first pass breaks the path with no message and the second with an error message.
		for (String msg : new String[] { null, "服务器忙" }) {
			breakPath(path, msg);
			try {
				// Setting the pull to refreshing first lets the wait prove that the failed pull-up
				// ends it rather than leaving it spinning.
				pull.setRefreshing(false);
				pullUp.run();
				waitFor(() -> !pull.isRefreshing());
			} finally {
				mendPath(path);
			}
		}
		// The callers load 11 items and see 10 before a pull-up, so row 11 is on the second page.
		// It only appears here if neither failure moved the page counter.
		pullUp.run();
		waitFor(() -> rows(list).size() == 11);
	}

	@Test
	public void createdMatchIsListedInBothTabs() {
		JSONObject me = signIn("创建队");
		MatchHallActivity hall = open(MatchHallActivity.class, new Intent());
		// The head button of the hall opens the match form.
		hall.getWindow().getDecorView().findViewById(R.id.tv_head_right_mine).performClick();
		Faqi faqi = faqi(next(hall, Faqi.class), 2030, 5, 6, 19);
		// Date 2030-05-06 with hour 19 and the fixed minute 30 reads back as "2030-05-06 19:30".
		assertEquals("2030-05-06 19:30", ((EditText) faqi.findViewById(R.id.et_faiqi_match_time)).getText().toString());
		waitFor(() -> ((TextView) faqi.findViewById(R.id.tv_faqi_name)).getText().toString().equals("球队名称：创建队"));
		((Spinner) faqi.findViewById(R.id.spinner_faqi_match_saizhi02)).setSelection(1, false);
		((Spinner) faqi.findViewById(R.id.spinner_faqi_match_grade)).setSelection(2, false);
		((EditText) faqi.findViewById(R.id.et_faiqi_beizhu)).setText("自带球");
		faqi.findViewById(R.id.btn_faqi_match).performClick();
		waitFor(faqi::isFinishing);
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		JSONObject g;
		synchronized (server.store) {
			g = server.store.games.get(server.store.games.size() - 1);
		}
		assertEquals(me.getString("team_id"), g.getString("host_id"));
		// The stored time is in seconds. Multiplying by 1000 gives milliseconds, which are
		// formatted in the default time zone.
		assertEquals("2030-05-06 19:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(g.getLongValue("time") * 1000));
		// Format index 1 and grade index 2 are stored as format "7" and grade_limit "3". The place
		// is the first pitch, which is selected by default.
		assertEquals("朝阳体育场/7/3/自带球", g.getString("place") + "/" + g.getString("format") + "/" + g.getString("grade_limit") + "/" + g.getString("remark"));
		// A fresh hall shows the game among all matches (tab 0) and as the only match of this team
		// (tab 1).
		hall = open(MatchHallActivity.class, new Intent());
		assertTrue(tab(hall, 0, 1).contains(g.getString("game_id")));
		assertEquals(List.of(g.getString("game_id")), tab(hall, 1, 1));
	}

	@Test
	public void faqiRefusesAnEmptyTimeAndAnOtherPitchWithoutAddress() {
		JSONObject me = signIn("拒绝队");
		// The count is taken before any submit, so the final check shows that the refused submits
		// stored nothing.
		int games = server.store.games.size();
		Faqi faqi = open(Faqi.class, new Intent().putExtra("faqi", "match"));
		waitFor(() -> ((Spinner) faqi.findViewById(R.id.spinner_faqi_match_place)).getCount() > 0
				&& ((Spinner) faqi.findViewById(R.id.spinner_faqi_match_saizhi02)).getCount() > 0);
		faqi.findViewById(R.id.btn_faqi_match).performClick();
		// An empty time is rejected at once with an error on the field, and no request is sent.
		assertEquals("请选择时间", ((EditText) faqi.findViewById(R.id.et_faiqi_match_time)).getError());
		Faqi other = faqi(new Intent().putExtra("faqi", "match"), 2030, 5, 7, 9);
		Spinner place = (Spinner) other.findViewById(R.id.spinner_faqi_match_place);
		// The last pitch entry stands for another place, so the form requires an address before it
		// sends.
		select(place, place.getCount() - 1);
		assertEquals("其他", place.getSelectedItem());
		other.findViewById(R.id.btn_faqi_match).performClick();
		waitFor(() -> "请输入比赛地址".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(faqi.isFinishing() || other.isFinishing());
		assertEquals(games, server.store.games.size());

		// the address box stays while the format and the limit are chosen, and its address is sent
		select((Spinner) other.findViewById(R.id.spinner_faqi_match_saizhi02), 1);
		// Changing the format and the limit must not hide the address box opened by the pitch
		// choice.
		select((Spinner) other.findViewById(R.id.spinner_faqi_match_grade), 1);
		assertEquals(View.VISIBLE, other.findViewById(R.id.layout_edit_address).getVisibility());
		((EditText) other.findViewById(R.id.et_faqi_match_place)).setText("海淀公园");
		other.findViewById(R.id.btn_faqi_match).performClick();
		waitFor(other::isFinishing);
		JSONObject g;
		synchronized (server.store) {
			g = server.store.games.get(server.store.games.size() - 1);
		}
		// The typed address is stored as the game's place.
		assertEquals(me.getString("team_id") + "/海淀公园", g.getString("host_id") + "/" + g.getString("place"));
	}

	@Test
	public void hallLoggedOutHasNoMatchesOfItsOwnAndNoToast() throws Exception {
		String open = game(newTeam("开放队"), "203011011900", "5", null);
		// Clearing earlier toasts makes the zero-toast check cover only this hall.
		ShadowToast.reset();
		MatchHallActivity hall = open(MatchHallActivity.class, new Intent());
		assertTrue(tab(hall, 0, 1).contains(open));
		View mine = page(hall, 1).findViewById(R.id.team_his_listview), followed = page(hall, 2).findViewById(R.id.gridview_attteam);
		// Waiting for both adapters shows that the mine and followed tabs finished loading, so
		// their empty rows are final.
		waitFor(() -> ((PullToRefreshAdapterViewBase<?>) mine).getRefreshableView().getAdapter() != null
				&& ((PullToRefreshAdapterViewBase<?>) followed).getRefreshableView().getAdapter() != null);
		assertEquals(List.of(), rows(mine));
		assertEquals(List.of(), rows(followed));
		// No toast means the empty personal tabs are not reported as a failure.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void challengeGoesToTheChosenTeamWithItsCard() throws Exception {
		JSONObject me = signIn("挑战队"), rival = newTeam("被挑战队");
		// A challenge intent carries the rival's team_id, and the form shows that team's name.
		Faqi faqi = faqi(new Intent().putExtra("faqi", "challenge").putExtra("team_id", rival.getString("team_id")), 2030, 6, 1, 20);
		waitFor(() -> ((TextView) faqi.findViewById(R.id.tv_faqi_name)).getText().toString().equals("球队名称：被挑战队"));
		// Challenges hide the grade-limit row.
		assertEquals(View.GONE, faqi.findViewById(R.id.layout_grade_limited).getVisibility());
		faqi.findViewById(R.id.btn_faqi_match).performClick();
		waitFor(faqi::isFinishing);
		JSONObject g;
		synchronized (server.store) {
			g = server.store.games.get(server.store.games.size() - 1);
		}
		// The stored game is a challenge with this team as host and the rival as guest.
		assertEquals("challenge/" + me.getString("team_id") + "/" + rival.getString("team_id"),
				g.getString("kind") + "/" + g.getString("host_id") + "/" + g.getString("guest_id"));
		assertTrue(tab(open(MatchHallActivity.class, new Intent()), 1, 1).contains(g.getString("game_id")));
	}

	@Test
	public void filterReloadsTheHallFromPageOne() throws Exception {
		JSONObject host = newTeam("筛选队");
		// Eleven games on 2031-07-01: one in format 7 at 19:00 and ten in format 5 from 08:00 to
		// 08:09. The list therefore spans two pages.
		String seven = game(host, "203107011900", "7", null);
		for (int i = 0; i < 10; i++) {
			game(host, "20310701080" + i, "5", null);
		}
		signIn("看比赛队");
		MatchHallActivity hall = open(MatchHallActivity.class, new Intent());
		tab(hall, 0, 10);
		View list = page(hall, 0).findViewById(R.id.team_his_listview);
		((MatchFragment) ((FragmentPagerAdapter) ((ViewPager) hall.findViewById(R.id.match_pager)).getAdapter()).getItem(0))
				.onPullUpToRefresh(null);
		// The pull-up loads the second page, so the list holds more than 10 rows before the filter
		// is applied.
		waitFor(() -> rows(list).size() > 10);
		page(hall, 0).findViewById(R.id.btn_history_add).performClick();
		// The filter button starts the filter screen for a result, and its request intent opens
		// that screen.
		Intent ask = shadowOf(hall).getNextStartedActivityForResult().intent;
		MatchPopActivity pop = open(MatchPopActivity.class, ask);
		((RadioGroup) pop.findViewById(R.id.formart_head_radiogroup)).check(R.id.format_radiobutton_03);
		pop.findViewById(R.id.btn_match_pop_date).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The month is zero-based, so 6 is July, which the screen shows as "2031-07-01".
		d.updateDate(2031, 6, 1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ((TextView) pop.findViewById(R.id.tv_match_pop_date)).getText().toString().equals("2031-07-01"));
		pop.findViewById(R.id.iv_pop_finish).performClick();
		Intent result = shadowOf(pop).getResultIntent();
		// Radio button 03 maps to format 7 and no grade is chosen (0).
		assertEquals("2031-07-01/7/0", result.getStringExtra("date") + "/" + result.getIntExtra("format", -1) + "/" + result.getIntExtra("grade", -1));
		shadowOf(hall).receiveResult(ask, Activity.RESULT_OK, result);
		// Exactly one row means the filtered list replaced the two loaded pages instead of being
		// appended to them.
		waitFor(() -> rows(list).size() == 1);
		assertEquals(List.of(seven), ids(rows(list)));
	}

	@Test
	public void guestAcceptsThenWithdraws() throws Exception {
		JSONObject host = newTeam("东道队"), me = signIn("应战队");
		String id = game(host, "203008011800", "5", null);
		// The "match_guest" mode shows the host's game to another team.
		SelectInfoActivity info = open(SelectInfoActivity.class, new Intent().putExtra("selectinfo", "match_guest").putExtra("game_id", id));
		waitFor(() -> ((TextView) info.findViewById(R.id.tv_info_teamname)).getText().toString().equals("球队名称：东道队"));
		info.findViewById(R.id.btn_info_yingzhan).performClick();
		waitFor(() -> "应战".equals(ShadowToast.getTextOfLatestToast()));
		// The first click accepts, so accept_ids holds only this team.
		assertEquals(List.of(me.getString("team_id")), stored(id).getJSONArray("accept_ids"));
		// Once the team has accepted, the button image switches to the cancel drawable, and the
		// next click withdraws.
		assertEquals(R.drawable.btn_cancel_change, shadowOf(((ImageView) info.findViewById(R.id.btn_info_yingzhan)).getDrawable()).getCreatedFromResId());
		info.findViewById(R.id.btn_info_yingzhan).performClick();
		waitFor(() -> "取消应战".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(stored(id).getJSONArray("accept_ids").isEmpty());
	}

	@Test
	public void hostChoosesAnOpponentFromTheAcceptingTeams() throws Exception {
		JSONObject me = signIn("选择队"), b = newTeam("候选乙"), c = newTeam("候选丙");
		String id = game(me, "203009011800", "5", null);
		// Two teams accept this team's game, and this team in turn accepts another host's game.
		// Tab 1 then shows both games.
		for (JSONObject t : List.of(b, c)) {
			post("/game/accept", "team_token", t.getString("team_token"), "game_id", id);
		}
		String other = game(newTeam("东道乙"), "203009021800", "5", null);
		post("/game/accept", "team_token", me.getString("team_token"), "game_id", other);
		MatchHallActivity hall = open(MatchHallActivity.class, new Intent());
		tab(hall, 1, 2);
		View list = page(hall, 1).findViewById(R.id.team_his_listview);
		ListAdapter a = ((HeaderViewListAdapter) ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView().getAdapter()).getWrappedAdapter();
		View row = a.getView(ids(rows(list)).indexOf(id), null, null);
		// The row counts the accepting teams: 2.
		assertEquals("2队应战", ((TextView) row.findViewById(R.id.tv_teamdetail_yingzhan)).getText().toString());
		row.findViewById(R.id.tv_teamdetail_chakan).performClick();
		SelectInfoActivity info = open(SelectInfoActivity.class, next(hall, SelectInfoActivity.class));
		ViewPager logos = (ViewPager) info.findViewById(R.id.select_viewpager);
		waitFor(() -> logos.getAdapter() != null);
		// The info screen shows both accepting teams on the first logo page and hides the accept
		// button from the host.
		assertEquals(2, ((ViewGroup) logos.getChildAt(0)).getChildCount());
		assertEquals(View.GONE, info.findViewById(R.id.btn_info_yingzhan).getVisibility());
		row.findViewById(R.id.tv_teamdetail_yingzhan).performClick();
		ChooseTeamActivity choose = open(ChooseTeamActivity.class, next(hall, ChooseTeamActivity.class));
		// the same row view, reused for a match this team accepted, no longer opens the choice
		a.getView(ids(rows(list)).indexOf(other), row, null).findViewById(R.id.tv_teamdetail_yingzhan).performClick();
		assertNull(shadowOf(hall).getNextStartedActivity());
		View teams = choose.findViewById(R.id.listview);
		waitFor(() -> rows(teams).size() == 2);
		ListAdapter chooser = ((HeaderViewListAdapter) ((PullToRefreshAdapterViewBase<?>) teams).getRefreshableView().getAdapter()).getWrappedAdapter();
		// Row 1 is the second team to accept, as the final check on guest_id shows. Choosing it
		// returns to the hall.
		chooser.getView(1, null, null).findViewById(R.id.btn_choose).performClick();
		waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
		next(choose, MatchHallActivity.class);
		JSONObject g = stored(id);
		// The chosen team becomes the guest and the game's status becomes "1".
		assertEquals(c.getString("team_id") + "/1", g.getString("guest_id") + "/" + g.getString("status"));
	}

	@Test
	public void followedTeamsMatchesAndTheirFilterStartAtPageOne() throws Exception {
		JSONObject me = signIn("关注者"), followed = newTeam("被关注队");
		synchronized (server.store) {
			// The follow is added by editing the signed-in team's follows under the store lock,
			// with no request.
			me.getJSONArray("follows").add(followed.getString("team_id"));
		}
		String seven = game(followed, "203010011900", "7", null);
		for (int i = 0; i < 10; i++) {
			game(followed, "20301002080" + i, "5", null);
		}
		MatchHallActivity hall = open(MatchHallActivity.class, new Intent());
		View grid = page(hall, 2).findViewById(R.id.gridview_attteam);
		// The grid shows the single followed team, and clicking it opens that team's details with
		// its name and id.
		waitFor(() -> rows(grid).size() == 1);
		((PullToRefreshAdapterViewBase<?>) grid).getRefreshableView().performItemClick(null, 0, 0);
		Intent detailIntent = next(hall, TeamDetailActivity.class);
		assertEquals("被关注队/" + followed.getString("team_id"), detailIntent.getStringExtra("name") + "/" + detailIntent.getStringExtra("passive_id"));
		TeamDetailActivity detail = open(TeamDetailActivity.class, detailIntent);
		View list = detail.findViewById(R.id.team_his_listview);
		// Eleven games give 10 rows on page one and 11 after a pull-up.
		waitFor(() -> rows(list).size() == 10);
		detail.onPullUpToRefresh(null);
		waitFor(() -> rows(list).size() == 11);
		detail.findViewById(R.id.btn_history_add).performClick();
		Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
		// A filter result with an empty date and format 7 reloads from page one and keeps only the
		// format-7 game.
		shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("date", "").putExtra("format", 7).putExtra("grade", 0));
		waitFor(() -> rows(list).size() == 1);
		assertEquals(List.of(seven), ids(rows(list)));
	}

	@Test
	public void hallListsTellFailuresAndLoseNoPage() throws Exception {
		JSONObject me = signIn("断线队");
		// Eleven hosted games and eleven followed teams let both lists span two pages.
		for (int i = 0; i < 11; i++) {
			game(me, String.format("2030120208%02d", i), "5", null);
			JSONObject t = newTeam("被关注" + i);
			synchronized (server.store) {
				me.getJSONArray("follows").add(t.getString("team_id"));
			}
		}
		breakPath("/game/list", null);
		breakPath("/team/followlist", null);
		MatchHallActivity hall;
		try {
			hall = open(MatchHallActivity.class, new Intent());
			// Both lists fail as the hall opens, so each one shows its own toast.
			waitFor(() -> ShadowToast.shownToastCount() == 2);
		} finally {
			mendPath("/game/list");
			mendPath("/team/followlist");
		}
		FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) hall.findViewById(R.id.match_pager)).getAdapter();
		MatchFragment mine = (MatchFragment) tabs.getItem(1);
		AttTeamFragment followed = (AttTeamFragment) tabs.getItem(2);
		View list = page(hall, 1).findViewById(R.id.team_his_listview), grid = page(hall, 2).findViewById(R.id.gridview_attteam);
		// with no answer parsed, a pull sends nothing and ends at once
		((PullToRefreshBase<?>) list).setRefreshing(false);
		mine.onPullDownToRefresh(null);
		assertFalse(((PullToRefreshBase<?>) list).isRefreshing());
		((PullToRefreshBase<?>) list).setRefreshing(false);
		mine.onPullUpToRefresh(null);
		assertFalse(((PullToRefreshBase<?>) list).isRefreshing());
		// after an error answer to the first page, a pull-up asks for page 1
		breakPath("/game/list", "服务器忙");
		try {
			// This result carries no date, format or grade, so it reloads page one, which this
			// time gets the error answer.
			mine.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("date", "").putExtra("format", 0).putExtra("grade", 0));
			waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			mendPath("/game/list");
		}
		// After the error answer, a pull-up asks for page 1 again, so both lists fill to their
		// first 10 rows.
		mine.onPullUpToRefresh(null);
		followed.onPullUpToRefresh(null);
		waitFor(() -> rows(list).size() == 10 && rows(grid).size() == 10);
		failedPullUpsLoseNoPage(list, "/game/list", () -> mine.onPullUpToRefresh(null));
		failedPullUpsLoseNoPage(grid, "/team/followlist", () -> followed.onPullUpToRefresh(null));
	}

	@Test
	public void teamMatchesTellFailuresAndLoseNoPage() throws Exception {
		JSONObject team = newTeam("断网队");
		for (int i = 0; i < 11; i++) {
			game(team, String.format("2030110208%02d", i), "5", null);
		}
		breakPath("/game/list", null);
		TeamDetailActivity detail;
		try {
			// The detail screen loads one list, so one failure gives exactly one toast.
			detail = open(TeamDetailActivity.class, new Intent().putExtra("name", "断网队").putExtra("passive_id", team.getString("team_id")));
			waitFor(() -> ShadowToast.shownToastCount() == 1);
		} finally {
			mendPath("/game/list");
		}
		View list = detail.findViewById(R.id.team_his_listview);
		// The first page failed, so the pull-up fetches page 1.
		detail.onPullUpToRefresh(null);
		waitFor(() -> rows(list).size() == 10);
		failedPullUpsLoseNoPage(list, "/game/list", () -> detail.onPullUpToRefresh(null));
	}

	@Test
	public void faqiWaitsForItsPitchesAndFormats() {
		signIn("等待队");
		// Only the format request fails, so the pitches load while the format spinner stays empty.
		breakPath("/playground/format", null);
		try {
			Faqi faqi = open(Faqi.class, new Intent().putExtra("faqi", "match"));
			waitFor(() -> ((Spinner) faqi.findViewById(R.id.spinner_faqi_match_place)).getCount() > 0);
			((EditText) faqi.findViewById(R.id.et_faiqi_match_time)).setText("2030-05-08 09:30");
			faqi.findViewById(R.id.btn_faqi_match).performClick();
			// With formats missing, the submit shows a toast and the form stays open.
			assertEquals("场地或赛制尚未加载", ShadowToast.getTextOfLatestToast());
			assertFalse(faqi.isFinishing());
		} finally {
			mendPath("/playground/format");
		}
	}
}
