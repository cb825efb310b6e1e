/*
 * Exercises the team pages against an in-process fake server whose store the tests seed and
 * inspect directly. Helpers open activities with string extras, follow a click to the activity it
 * starts, read texts, visibility and list rows, and drive pulls, refreshes and popup fields. Every
 * store edit takes the store's lock. breakPath makes one server path fail and mendPath restores
 * it, always inside a finally so that a failed test leaves the path working for the others.
 * Waiting on texts, rows or toasts covers loads that finish asynchronously.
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
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.AddLabel;
import com.elnovex.footballgame.activities.Attention;
import com.elnovex.footballgame.activities.Faqi;
import com.elnovex.footballgame.activities.MatchHallActivity;
import com.elnovex.footballgame.activities.MatchInfoActivity;
import com.elnovex.footballgame.activities.ShowImageActivity;
import com.elnovex.footballgame.activities.TeamActivity;
import com.elnovex.footballgame.activities.TeamHistory;
import com.elnovex.footballgame.activities.TeamName;
import com.elnovex.footballgame.base.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Team page: own and other teams' pages, photos, followed teams, match history; the older team screens. */
public class TeamPageTest extends AppTest {

	private static <T extends Activity> T open(Class<T> c, String... extras) {
		Intent intent = new Intent(MyApplication.mContext, c);
		// Extras come in key/value pairs, so an odd count would read past the end.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Clicks the view; the intent it starts, which must be for class c. */
	private static Intent next(Activity from, int view, Class<?> c) {
		from.findViewById(view).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return next;
	}

	private static <T extends Activity> T follow(Activity from, int view, Class<T> c) {
		return Robolectric.buildActivity(c, next(from, view, c)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static boolean refreshing(Activity a, int id) {
		return ((PullToRefreshBase<?>) a.findViewById(id)).isRefreshing();
	}

	/** The toasts shown so far, the app's start-up network toast (1 s after it starts) among them. */
	private static int toasts() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ShadowToast.shownToastCount();
	}

	/** A pull as the view makes it: it shows the refresh, then tells the screen (down or up). */
	@SuppressWarnings("unchecked")
	private static void pull(Activity a, int id, boolean down) {
		// Hands the negation of down to the inherited overload; keep that inversion if either side
		// changes.
		pull((PullToRefreshBase<ListView>) a.findViewById(id), a, !down);
	}

	private static AdapterView<?> list(Activity a, int id) {
		View v = a.findViewById(id);
		// Pull-to-refresh lists wrap the real AdapterView, so the inner view is taken when there
		// is one.
		return v instanceof PullToRefreshAdapterViewBase ? ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (AdapterView<?>) v;
	}

	/** The rows an adapter view shows, headers aside. */
	private static int rows(Activity a, int id) {
		Object adapter = list(a, id).getAdapter();
		adapter = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
		// -1 means no adapter yet, so a wait for 0 rows is not met early.
		return adapter == null ? -1 : ((android.widget.Adapter) adapter).getCount();
	}

	private static TeamActivity page(JSONObject team, String flag) {
		// Flag "2" opens the signed-in team's own page, and "1" opens another team's page, picked
		// by team_id.
		TeamActivity page = flag.equals("2") ? open(TeamActivity.class, "teamname", "2")
				: open(TeamActivity.class, "teamname", "1", "team_id", team.getString("team_id"));
		// endsWith allows for the label prefix that the page puts before the name.
		waitFor(() -> text(page, R.id.tv_team_name).endsWith(team.getString("name")));
		return page;
	}

	static void record(JSONObject team, String opponent, int goals, int against) {
		synchronized (server.store) {
			// The fixed time and host_for_match "1" make each record a home game of this team.
			server.store.histories.add(JSONObject.parseObject("{\"history_id\":\"" + server.store.nextId() + "\",\"team_id\":\""
					+ team.getString("team_id") + "\",\"match_time\":\"1714521600\",\"address\":\"朝阳\",\"opponent\":\"" + opponent
					+ "\",\"host_for_match\":\"1\",\"team_goals\":\"" + goals + "\",\"opponent_goals\":\"" + against + "\"}"));
		}
	}

	/** A game between host and guest (status 1 fixed unless guest is null), with the scores given ("" unplayed). */
	private static void game(JSONObject host, JSONObject guest, String kind, String hostScore, String guestScore) {
		synchronized (server.store) {
			server.store.games.add(JSONObject.parseObject("{\"game_id\":\"" + server.store.nextId() + "\",\"kind\":\"" + kind
					+ "\",\"host_id\":\"" + host.getString("team_id") + "\",\"guest_id\":\"" + (guest == null ? "" : guest.getString("team_id"))
					+ "\",\"accept_ids\":[],\"time\":\"1717225200\",\"place\":\"朝阳体育场\",\"format\":\"7\",\"grade_limit\":\"0\",\"remark\":\"\","
					+ "\"status\":" + (guest == null ? 0 : 1) + ",\"host_score\":\"" + hostScore + "\",\"guest_score\":\"" + guestScore + "\"}"));
		}
	}

	@Test
	public void ownPageShowsTheStoredTeam() {
		// Two records (3:1 and 1:1) give total 2, win 1, draw 1, goals 4 (4/2 = 2.0 a game), goals
		// against 2 (1.0), and a largest score of 3:1 against 客队.
		JSONObject me = signIn("主队"), rival = newTeam("客队");
		synchronized (server.store) {
			me.getJSONArray("follows").add(rival.getString("team_id"));
			me.getJSONObject("photos").put("2", "/upload/p2.jpg");
			// The page must render this stored value as the 21-25 age band.
			me.put("avg_age", "3");
		}
		record(me, "客队", 3, 1);
		record(me, "老队", 1, 1);
		TeamActivity page = page(me, "2");
		assertEquals("北京", text(page, R.id.tv_team_city));
		assertEquals("平均年龄：21-25岁", text(page, R.id.tv_team_average));
		assertEquals("总：2 胜：1 平：1 负：0", text(page, R.id.tv_team_his_result));
		assertEquals("总进球数：4\t\t场均进球数：2.0", text(page, R.id.tv_team_his_goal));
		assertEquals("总失球数：2\t\t场均失球数：1.0", text(page, R.id.tv_team_his_losegoal));
		assertEquals("最大比分：主队\t\t\t3:1\t\t客队", text(page, R.id.tv_team_his_score));
		assertEquals(1, rows(page, R.id.listview_team_guanzhu));
		assertEquals(2, rows(page, R.id.gridview_photo));
		assertEquals(2, rows(page, R.id.listview_team_addmatch));
		// The medal count in the label has to match the rows in the medal list.
		assertEquals(text(page, R.id.tv_team_huizhang), "徽章数：" + rows(page, R.id.listview_team_getMedal));
		// no match yet: the own team is offered the match hall
		assertTrue(shown(page, R.id.layout_team_fight));
		next(page, R.id.layout_team_fight, MatchHallActivity.class);
	}

	/** A finger on the window drags straight down (or up) from y0 to y1, and rests there before it lifts (no fling). */
	private static void drag(Activity a, int y0, int y1) {
		View window = a.getWindow().getDecorView();
		// Ten moves of 20 ms each cover the distance. For 380 to 100, step 5 lands at 380 + (-280)
		// * 5 / 10 = 240. The last move repeats y1 at t+1000, so the finger rests there and the
		// release gives no fling velocity.
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, y0, 0));
		for (int i = 1; i <= 10; i++) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 160, y0 + (y1 - y0) * i / 10, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 160, y1, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 160, y1, 0));
	}

	@Test
	public void pageScrollsUnderAFingerAndAPullAtTheTopReloadsIt() {
		JSONObject me = signIn("滑动队");
		TeamActivity page = page(me, "2");
		ScrollView scroll = ((PullToRefreshScrollView) page.findViewById(R.id.team_scrollview)).getRefreshableView();
		drag(page, 380, 100);
		assertTrue(scroll.getScrollY() > 0);

		// Back at the top, a downward drag becomes a pull that reloads, so the renamed store entry
		// must show up.
		scroll.scrollTo(0, 0);
		synchronized (server.store) {
			me.put("name", "新滑动队");
		}
		drag(page, 100, 380);
		waitFor(() -> {
			// Each poll moves the main looper on by 20 ms so that the refresh animation and its
			// callbacks can run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return text(page, R.id.tv_team_name).equals("球队名称：新滑动队");
		});
	}

	@Test
	public void anotherTeamsPageStepsThroughItsMatches() {
		JSONObject me = signIn("我队"), other = newTeam("他队");
		game(other, me, "challenge", "2", "0");
		game(other, null, "match", "", "");
		TeamActivity page = page(other, "1");
		// The open match (no guest, blank scores) shows first with VS. One step right reaches the
		// played challenge (2:0). A further right press stays there because it is the last item,
		// and left returns to VS.
		assertTrue(shown(page, R.id.layout_team_match));
		assertEquals("他队", text(page, R.id.tv_team_host));
		assertEquals("", text(page, R.id.tv_team_guest));
		assertEquals("VS", text(page, R.id.tv_team_vs));
		page.findViewById(R.id.btn_team_right).performClick();
		assertEquals("我队", text(page, R.id.tv_team_guest));
		assertEquals("2:0", text(page, R.id.tv_team_vs));
		page.findViewById(R.id.btn_team_right).performClick();
		assertEquals("2:0", text(page, R.id.tv_team_vs));
		page.findViewById(R.id.btn_team_left).performClick();
		assertEquals("VS", text(page, R.id.tv_team_vs));
		// One game of each kind, so each counter is 1.
		assertEquals("比赛次数：1", text(page, R.id.tv_team_matchnum));
		assertEquals("挑战次数：1", text(page, R.id.tv_team_challenge));

		// a refresh with fewer matches than the one shown shows the last
		JSONObject third = newTeam("三队");
		game(other, third, "match", "", "");
		refresh(page);
		// Two steps right reach the third game (index 2). After that game is removed, the refresh
		// leaves two games, so the page falls back to the challenge against 我队.
		page.findViewById(R.id.btn_team_right).performClick();
		page.findViewById(R.id.btn_team_right).performClick();
		synchronized (server.store) {
			server.store.games.removeIf(g -> g.getString("guest_id").equals(third.getString("team_id")));
		}
		refresh(page);
		assertEquals("我队", text(page, R.id.tv_team_guest));
	}

	private static void refresh(TeamActivity page) {
		PullToRefreshScrollView view = (PullToRefreshScrollView) page.findViewById(R.id.team_scrollview);
		// Puts the view in the refreshing state without scrolling, then calls the screen's handler
		// directly; the wait lasts until the screen ends that refresh.
		view.setRefreshing(false);
		page.onRefresh(view);
		waitFor(() -> !view.isRefreshing());
	}

	@Test
	public void teamPagesThatFailToLoadStillOpenFollowsAndEndTheirRefresh() {
		signIn("观队");
		JSONObject other = newTeam("未载队");
		// A baseline taken after the start-up toast, so only the failure's toast raises the count.
		int toasts = toasts();
		try {
			breakPath("/team/home", null);
			TeamActivity page = open(TeamActivity.class, "teamname", "1", "team_id", other.getString("team_id"));
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
			// With no data loaded, history and medals start nothing, yet the follows entry still
			// opens with the team_id from the intent extras.
			page.findViewById(R.id.layout_team_his_bg).performClick();
			page.findViewById(R.id.layout_team_huizhang).performClick();
			assertNull(shadowOf(page).getNextStartedActivity());
			assertEquals(other.getString("team_id"), next(page, R.id.layout_team_guanzhu, Attention.class).getStringExtra("team_id"));
			refresh(page);

			// The older team screen must likewise open follows without loaded data.
			TeamName old = open(TeamName.class, "teamname", "1", "team_id", other.getString("team_id"));
			assertEquals(other.getString("team_id"), next(old, R.id.btn_teamname_attention, Attention.class).getStringExtra("team_id"));
		} finally {
			mendPath("/team/home");
		}
	}

	@Test
	public void onlyTheOwnTeamGetsEditRankAndBottomBar() {
		JSONObject me = signIn("本队"), other = newTeam("别队");
		TeamActivity own = page(me, "2"), theirs = page(other, "1");
		assertTrue(own.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).isShown());
		assertFalse(theirs.getWindow().getDecorView().findViewById(R.id.tv_head_right_finish).isShown());
		assertTrue(shown(own, R.id.layout_team_bottom) && own.findViewById(R.id.layout_team_rank).isEnabled());
		// Another team's page hides the bottom bar and disables the rank entry.
		assertFalse(shown(theirs, R.id.layout_team_bottom) || theirs.findViewById(R.id.layout_team_rank).isEnabled());
		// with no match, another team's page waits instead of offering the match hall
		assertTrue(shown(theirs, R.id.layout_team_fight01) && !shown(theirs, R.id.layout_team_fight));
	}

	@Test
	public void photoOpensTheViewerAtTheTappedPhoto() {
		JSONObject me = signIn("相册队");
		synchronized (server.store) {
			for (String slot : new String[] { "1", "2", "3" }) {
				me.getJSONObject("photos").put(slot, "/upload/p" + slot + ".jpg");
			}
		}
		TeamActivity page = page(me, "2");
		// The viewer opens at the tapped index, and its counter is one-based, so item 2 shows
		// "3/3".
		list(page, R.id.gridview_photo).performItemClick(null, 1, 0);
		Intent next = shadowOf(page).getNextStartedActivity();
		ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, next).setup().get();
		TextView num = (TextView) viewer.findViewById(R.id.tv_showimage_num);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager_showimage);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		assertEquals("3/3", num.getText().toString());
	}

	@Test
	public void followedTeamsArePagedAndAnEmptyListSaysSo() {
		JSONObject me = signIn("关注队");
		// Eleven follows exceed the first page of 10, so the 11th row only arrives with a pull-up.
		for (int i = 0; i < 11; i++) {
			JSONObject t = newTeam("队" + i);
			synchronized (server.store) {
				me.getJSONArray("follows").add(t.getString("team_id"));
			}
		}
		Attention list = follow(page(me, "2"), R.id.layout_team_guanzhu, Attention.class);
		waitFor(() -> rows(list, R.id.listview) == 10);
		list.onPullUpToRefresh(null);
		waitFor(() -> rows(list, R.id.listview) == 11);
		assertFalse(shown(list, R.id.layout_rank_nodata));

		// A team that follows nobody shows zero rows and the no-data layout.
		Attention none = open(Attention.class, "team_id", newTeam("孤队").getString("team_id"));
		waitFor(() -> rows(none, R.id.listview) == 0);
		assertTrue(shown(none, R.id.layout_rank_nodata));
	}

	/** A pull on id whose request fails (msg as breakPath) ends its refresh; and with msg, shows it. */
	private static void pullFails(Activity a, int id, boolean down, String path, String msg) {
		try {
			breakPath(path, msg);
			pull(a, id, down);
			// With a null msg only the end of the refresh is awaited.
			waitFor(() -> !refreshing(a, id) && (msg == null || msg.equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			mendPath(path);
		}
	}

	@Test
	public void followedTeamsRecoverFromFailedPulls() {
		JSONObject me = signIn("断网队");
		for (int i = 0; i < 11; i++) {
			JSONObject t = newTeam("断" + i);
			synchronized (server.store) {
				me.getJSONArray("follows").add(t.getString("team_id"));
			}
		}
		Attention list;
		try {
			breakPath("/team/followlist", null);
			list = open(Attention.class, "team_id", me.getString("team_id"));
			// The failed first load must still close its loading dialog.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			mendPath("/team/followlist");
		}
		// A pull-down after the failed load fetches the first page afresh. A failed pull-up then
		// leaves the list usable, the next pull-up appends the 11th row, and a failed pull-down
		// shows the server's message.
		pull(list, R.id.listview, true);
		waitFor(() -> rows(list, R.id.listview) == 10 && !refreshing(list, R.id.listview));
		pullFails(list, R.id.listview, false, "/team/followlist", null);
		pull(list, R.id.listview, false);
		waitFor(() -> rows(list, R.id.listview) == 11);
		pullFails(list, R.id.listview, true, "/team/followlist", "服务器忙");
	}

	private static View popup(int id) {
		// Reads from the most recent popup window, so these helpers act on whatever popup opened
		// last.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(id);
	}

	private static void type(int id, String text) {
		((EditText) popup(id)).setText(text);
	}

	private static String field(int id) {
		return ((EditText) popup(id)).getText().toString();
	}

	private static JSONArray histories(JSONObject team) {
		// Collects clones of this team's history entries while holding the store lock.
		JSONArray mine = new JSONArray();
		synchronized (server.store) {
			for (JSONObject h : server.store.histories) {
				if (h.getString("team_id").equals(team.getString("team_id"))) {
					mine.add(h.clone());
				}
			}
		}
		return mine;
	}

	/** Taps the first row of the history list and picks `which` of its dialog (0 edit, 1 delete). */
	private static void row(TeamHistory history, int which) {
		// Position 1 is the first data row, because the list's header takes position 0.
		list(history, R.id.team_his_listview).performItemClick(null, 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	private static void finish(TeamHistory history, String toast) {
		popup(R.id.btn_finish_change).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void historyIsAddedEditedAndDeleted() {
		JSONObject me = signIn("历史队");
		TeamActivity page = page(me, "2");
		TeamHistory history = follow(page, R.id.layout_team_his_bg, TeamHistory.class);
		waitFor(() -> shown(history, R.id.layout_his_nodata));
		history.findViewById(R.id.btn_history_add).performClick();
		assertEquals("历史队", field(R.id.et_his_pop_namezhu));
		popup(R.id.layout_his_pop_time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 4 is May and the field shows 2024-05-01.
		date.updateDate(2024, 4, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> field(R.id.et_his_pop_time).equals("2024-05-01"));
		type(R.id.et_his_pop_address, "朝阳");
		type(R.id.et_his_pop_nameke, "对手");
		type(R.id.et_his_pop_scorezhu, "2");
		type(R.id.et_his_pop_scoreke, "1");
		finish(history, "添加成功");
		JSONObject added = histories(me).getJSONObject(0);
		assertEquals("对手", added.getString("opponent"));
		// Unswapped, the own team is host (host_for_match "1"), and its score is team_goals.
		assertEquals("1", added.getString("host_for_match"));
		assertEquals("2", added.getString("team_goals"));
		assertEquals("1", added.getString("opponent_goals"));
		waitFor(() -> rows(history, R.id.team_his_listview) == 1);
		assertEquals("2024-05-01", ((TextView) list(history, R.id.team_his_listview).getAdapter().getView(1, null, null)
				.findViewById(R.id.tv_his_time)).getText().toString());

		row(history, 0);
		assertEquals("2024-05-01", field(R.id.et_his_pop_time));
		type(R.id.et_his_pop_scoreke, "3");
		finish(history, "修改成功");
		assertEquals("3", histories(me).getJSONObject(0).getString("opponent_goals"));

		row(history, 1);
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && shown(history, R.id.layout_his_nodata));
		assertEquals(0, histories(me).size());
	}

	@Test
	public void swappingSidesRecordsTheOwnTeamAsGuest() {
		JSONObject me = signIn("换边队");
		TeamHistory history = open(TeamHistory.class, "team_id", me.getString("team_id"), "hostname", "换边队");
		waitFor(() -> shown(history, R.id.layout_his_nodata));
		history.findViewById(R.id.btn_history_add).performClick();
		type(R.id.et_his_pop_time, "2024-05-01");
		type(R.id.et_his_pop_nameke, "对手");
		type(R.id.et_his_pop_scorezhu, "1");
		type(R.id.et_his_pop_scoreke, "4");
		// Each press swaps both the names and the scores. Before a swap the own team has 1 and the
		// opponent 4, and after it the opponent's name and the 1 move to the other side. A second
		// press restores them and a third swaps again.
		popup(R.id.btn_his_pop_change).performClick();
		assertEquals("对手", field(R.id.et_his_pop_namezhu));
		assertEquals("1", field(R.id.et_his_pop_scoreke));
		popup(R.id.btn_his_pop_change).performClick();
		assertEquals("换边队", field(R.id.et_his_pop_namezhu));
		assertEquals("4", field(R.id.et_his_pop_scoreke));
		popup(R.id.btn_his_pop_change).performClick();
		finish(history, "添加成功");
		JSONObject added = histories(me).getJSONObject(0);
		assertEquals("对手", added.getString("opponent"));
		// Saved swapped, the own team is guest ("0") but keeps its own goals, 1 to 4.
		assertEquals("0", added.getString("host_for_match"));
		assertEquals("1", added.getString("team_goals"));
		assertEquals("4", added.getString("opponent_goals"));

		// the next popup starts unswapped
		waitFor(() -> rows(history, R.id.team_his_listview) == 1);
		row(history, 0);
		// Saving the edit from the unswapped popup writes the own team back as host.
		finish(history, "修改成功");
		assertEquals("对手", histories(me).getJSONObject(0).getString("opponent"));
		assertEquals("1", histories(me).getJSONObject(0).getString("host_for_match"));
	}

	@Test
	public void aDismissedPopupOpensAfreshAndAFailedSaveIsTold() {
		JSONObject me = signIn("弹窗队");
		TeamHistory history = open(TeamHistory.class, "team_id", me.getString("team_id"), "hostname", "弹窗队");
		waitFor(() -> shown(history, R.id.layout_his_nodata));
		history.findViewById(R.id.btn_history_add).performClick();
		type(R.id.et_his_pop_nameke, "旧对手");
		popup(R.id.btn_his_pop_change).performClick();
		// back, or a tap outside
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		history.findViewById(R.id.btn_history_add).performClick();
		assertEquals("弹窗队", field(R.id.et_his_pop_namezhu));
		assertEquals("", field(R.id.et_his_pop_nameke));

		type(R.id.et_his_pop_time, "2024-05-01");
		type(R.id.et_his_pop_nameke, "对手");
		int toasts = toasts();
		try {
			breakPath("/history/create", null);
			popup(R.id.btn_finish_change).performClick();
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			mendPath("/history/create");
		}
		// A failed create leaves the store without a history entry.
		assertEquals(0, histories(me).size());
	}

	@Test
	public void historyPagesPastAFailureAndADeleteReloadsTheFirstPage() {
		JSONObject me = signIn("翻页队");
		for (int i = 0; i < 11; i++) {
			record(me, "对手" + i, 1, 0);
		}
		TeamHistory history = open(TeamHistory.class, "team_id", me.getString("team_id"), "hostname", "翻页队");
		// Eleven records load as a first page of 10.
		waitFor(() -> rows(history, R.id.team_his_listview) == 10);
		int toasts = toasts();
		// A failed pull-up shows a toast, and the next pull-up still appends the 11th row.
		pullFails(history, R.id.team_his_listview, false, "/history/list", null);
		assertTrue(ShadowToast.shownToastCount() > toasts);
		pull(history, R.id.team_his_listview, false);
		waitFor(() -> rows(history, R.id.team_his_listview) == 11);
		row(history, 1);
		// The delete reloads the first page, so 10 rows show again rather than 10 left over from
		// 11.
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(history, R.id.team_his_listview) == 10);
		pullFails(history, R.id.team_his_listview, true, "/history/list", "服务器忙");
	}

	@Test
	public void anotherTeamsHistoryCannotBeEdited() {
		signIn("看客队");
		JSONObject other = newTeam("主人队");
		record(other, "对手", 1, 0);
		TeamHistory history = open(TeamHistory.class, "team_id", other.getString("team_id"), "hostname", "主人队");
		waitFor(() -> rows(history, R.id.team_his_listview) == 1);
		assertFalse(shown(history, R.id.btn_history_add));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		list(history, R.id.team_his_listview).performItemClick(null, 1, 0);
		// The tap must open no dialog, so the latest alert dialog stays the same object.
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void olderTeamPageShowsTheServerData() {
		signIn("看者队");
		JSONObject other = newTeam("旧页队");
		record(other, "对手", 2, 0);
		synchronized (server.store) {
			other.getJSONObject("photos").put("1", "/upload/old1.jpg");
			other.put("points", 77);
		}
		TeamName old = open(TeamName.class, "teamname", "1", "team_id", other.getString("team_id"));
		waitFor(() -> text(old, R.id.tv_common_name).equals("球队名称：旧页队"));
		// The one 2:0 record counts as a win.
		assertEquals("胜：1 平：0 负：0", text(old, R.id.tv_teamname_wl));
		assertEquals("战斗力：77", text(old, R.id.tv_common_battle));
		assertEquals("match", next(old, R.id.tv_faqi_change, Faqi.class).getStringExtra("faqi"));
		// The photo's click listener is only set once the data has loaded, so its tap waits for
		// it.
		waitFor(() -> old.findViewById(R.id.iv_up_1).hasOnClickListeners());
		ShowImageActivity viewer = follow(old, R.id.iv_up_1, ShowImageActivity.class);
		assertEquals("1/1", text(viewer, R.id.tv_showimage_num));
	}

	@Test
	public void leagueMatchesShowTheirResult() {
		JSONObject me = signIn("联赛队"), other = newTeam("对手队");
		// The signed-in team is the guest and wins 3:1. The row shows 胜, the host as the opponent,
		// and the kind plus a format of 7 as 约战-7VS7.
		game(other, me, "challenge", "1", "3");
		MatchInfoActivity info = open(MatchInfoActivity.class, "token", me.getString("team_token"));
		waitFor(() -> rows(info, R.id.listview) == 1);
		View row = list(info, R.id.listview).getAdapter().getView(1, null, null);
		assertEquals("胜", ((TextView) row.findViewById(R.id.tv_matchinfo_result)).getText().toString());
		assertEquals("对手队", ((TextView) row.findViewById(R.id.tv_matchinfo_oppsitename)).getText().toString());
		assertEquals("比赛赛制：约战-7VS7", ((TextView) row.findViewById(R.id.tv_matchinfo_saizhi)).getText().toString());
	}

	@Test
	public void leagueMatchesRecoverFromFailedPages() {
		JSONObject me = signIn("联赛翻页队"), other = newTeam("联赛对手");
		for (int i = 0; i < 11; i++) {
			game(me, other, "match", "1", "0");
		}
		int toasts = toasts();
		MatchInfoActivity info;
		try {
			breakPath("/team/matchlist", null);
			info = open(MatchInfoActivity.class, "token", me.getString("team_token"));
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			mendPath("/team/matchlist");
		}
		// After the failed first load, a pull-up brings in the first 10 games. A failed pull-up
		// ends its refresh, the next pull-up reaches 11, and a failed pull-down shows the server's
		// message.
		pull(info, R.id.listview, false);
		waitFor(() -> rows(info, R.id.listview) == 10 && !refreshing(info, R.id.listview));
		pullFails(info, R.id.listview, false, "/team/matchlist", null);
		pull(info, R.id.listview, false);
		waitFor(() -> rows(info, R.id.listview) == 11);
		pullFails(info, R.id.listview, true, "/team/matchlist", "服务器忙");
	}

	@Test
	public void labelsShowTheServersTags() {
		signIn("标签队");
		AddLabel labels = open(AddLabel.class);
		// The ready grid has no header, so position 0 is the first tag, and tapping it toasts its
		// text.
		waitFor(() -> rows(labels, R.id.gridview_labels_ready) == 4);
		list(labels, R.id.gridview_labels_ready).performItemClick(null, 0, 0);
		assertEquals("技术流", ShadowToast.getTextOfLatestToast());
	}
}
