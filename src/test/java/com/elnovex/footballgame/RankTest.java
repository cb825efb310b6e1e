/*
 * Drives the Rank screen: a ViewPager of list fragments that each load team rankings page by page,
 * and a header popup whose grade list, city dialog and query entry refilter the current tab. The
 * field rank holds the activity under test; start builds it with a token, and helpers reach each
 * tab's fragment, its PullToRefreshListView and the MeBaseAdapter behind the header wrapper. A new
 * answer is recognised by a new adapter object, so tests keep the old one and wait until reloaded
 * sees it replaced. Tests that break /teamrank/ranklist or /player/area mend it in finally so
 * later tests get answers.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.Login;
import com.elnovex.footballgame.activities.QueryActivity;
import com.elnovex.footballgame.activities.Rank;
import com.elnovex.footballgame.adapter.MeBaseAdapter;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.InfoBean;
import com.elnovex.footballgame.fragments.BattleFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Rankings: the tabs' order, the filters, follow and the login prompt. */
public class RankTest extends AppTest {
	/**
	 * Set by start; every helper reads this activity, so start or open must run before them.
	 */
	private Rank rank;

	private void start(String token) {
		rank = Robolectric.buildActivity(Rank.class,
				new Intent(MyApplication.mContext, Rank.class).putExtra("token", token)).setup().get();
	}

	private void open(String token) {
		start(token);
		// Waits only for tab 0's first list; other tabs are waited for as they are selected.
		waitFor(() -> list(0) != null);
	}

	/** A team in the store with these values. */
	private JSONObject team(String name, String key, int value) {
		// The value is set under the store's lock after newTeam, so a test fixes the grade, points
		// or liveness that ranks this team.
		JSONObject t = newTeam(name);
		synchronized (server.store) {
			t.put(key, value);
		}
		return t;
	}

	private Fragment fragment(int tab) {
		// The fragment that the pager's adapter gives for that tab; its view is null when the
		// pager has not created it or has destroyed it.
		return ((FragmentPagerAdapter) ((ViewPager) rank.findViewById(R.id.rank_pager)).getAdapter()).getItem(tab);
	}

	private ListView listView(int tab) {
		View page = fragment(tab).getView();
		// Null while the tab has no view; the plain ListView lives inside the refreshable wrapper.
		return page == null ? null : ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView();
	}

	/** The list that tab shows, null until its first answer. */
	@SuppressWarnings("unchecked")
	private MeBaseAdapter<InfoBean> list(int tab) {
		ListView view = listView(tab);
		ListAdapter a = view == null ? null : view.getAdapter();
		// Unwraps the header adapter, so items are the teams alone.
		return (MeBaseAdapter<InfoBean>) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	/** The ids that tab shows once its list is replaced by a new answer. */
	private List<String> reloaded(int tab, Object before) {
		// Waits for an adapter other than before; passing null accepts the current list as soon as
		// there is one.
		waitFor(() -> list(tab) != null && list(tab) != before);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < list(tab).getCount(); i++) {
			ids.add(list(tab).getItem(i).getTeam_id());
		}
		return ids;
	}

	/** A finger's pull on that tab's list, down or up, as the list hands on its release: it spins, then tells the tab. */
	private PullToRefreshListView pull(int tab, boolean up) {
		// Plays the gesture through the shared AppTest helper on that tab's list and fragment,
		// returning the list so callers can wait on its spinner.
		return (PullToRefreshListView) pull((PullToRefreshListView) fragment(tab).getView().findViewById(R.id.listview), fragment(tab), up);
	}

	/**
	 * Clicking the radio group's i-th child selects tab i; the wait needs that tab's first list.
	 */
	private void tab(int i) {
		((ViewGroup) rank.findViewById(R.id.rg_nav_content)).getChildAt(i).performClick();
		waitFor(() -> list(i) != null);
	}

	/** The header's side popup. */
	private View popup() {
		// The toggle both opens and closes, so this helper must be called while the popup is
		// closed; it asserts that the click showed it.
		rank.getWindow().getDecorView().findViewById(R.id.tv_head_right_cehua).performClick();
		PopupWindow p = shadowOf(rank.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		return p.getContentView();
	}

	/**
	 * The grade list holds 20 levels, and level n sits at position n-1: grade(19) clicks position
	 * 18.
	 */
	private void grade(int level) {
		View p = popup();
		p.findViewById(R.id.layout_grade).performClick();
		ListView grades = (ListView) p.findViewById(R.id.rank_listview_grade);
		assertEquals(20, grades.getCount());
		grades.performItemClick(null, level - 1, level - 1);
	}

	/**
	 * Reads a team's stored grade, to check each listed team against the filter.
	 */
	private int grade(String id) {
		synchronized (server.store) {
			return server.store.teamById(id).getIntValue("grade");
		}
	}

	@Test
	public void livenessTabRanksByLivenessWithBadgesOnTheFirstThree() {
		// The four highest liveness values place these teams first, in the order a, c, b, d, since
		// 900003 > 900002 > 900001 > 900000.
		JSONObject a = team("活跃甲", "liveness", 900003), b = team("活跃乙", "liveness", 900001),
				c = team("活跃丙", "liveness", 900002), d = team("活跃丁", "liveness", 900000);
		open("");
		tab(2);
		List<String> ids = reloaded(2, null);
		assertEquals(List.of(a.getString("team_id"), c.getString("team_id"), b.getString("team_id"), d.getString("team_id")), ids.subList(0, 4));
		// Rows 0 to 2 show the first, second and third badges; row 3 hides its badge.
		int[] badges = { R.drawable.first, R.drawable.second, R.drawable.third };
		for (int i = 0; i < 4; i++) {
			View row = list(2).getView(i, null, listView(2));
			ImageView badge = (ImageView) row.findViewById(R.id.iv_huoyue_rank);
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, badge.getVisibility());
			if (i < 3) {
				assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
			}
		}
		// The top row shows the liveness label and the value itself, 900003.
		View top = list(2).getView(0, null, listView(2));
		assertEquals("活跃度", ((TextView) top.findViewById(R.id.tv_huoyue)).getText().toString());
		assertEquals("900003", ((TextView) top.findViewById(R.id.tv_rank_huoyue_grade)).getText().toString());
	}

	@Test
	public void gradeFilterReloadsTheTabFromItsFirstPage() {
		// Eleven extra teams make more than ten, so a second page can load; the filter must then
		// reload from page one and list only grade-19 teams.
		for (int i = 0; i < 11; i++) {
			newTeam("凑数" + i);
		}
		JSONObject g19 = team("十九级", "grade", 19);
		open("");
		Object first = list(0);
		((BattleFragment) fragment(0)).onPullUpToRefresh((PullToRefreshListView) fragment(0).getView().findViewById(R.id.listview));
		waitFor(() -> list(0).getCount() > 10);
		grade(19);
		List<String> ids = reloaded(0, first);
		assertTrue(ids.contains(g19.getString("team_id")));
		for (String id : ids) {
			assertEquals(19, grade(id));
		}
	}

	@Test
	public void cityFilterKeepsTheChoiceAndReloadsTheTab() {
		JSONObject far = newTeam("成都队");
		synchronized (server.store) {
			// Dialog item 6 filters to location_id "6"; every listed team must have it, and
			// reopening the popup shows the kept choice.
			far.put("location_id", "6");
		}
		open("");
		Object before = list(0);
		popup().findViewById(R.id.layout_city).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
		List<String> ids = reloaded(0, before);
		assertTrue(ids.contains(far.getString("team_id")));
		for (String id : ids) {
			synchronized (server.store) {
				assertEquals("6", server.store.teamById(id).getString("location_id"));
			}
		}
		assertEquals("城市:成都", ((TextView) popup().findViewById(R.id.tv_rank_choose_city)).getText().toString());
	}

	/** The popup's query entry, the keyword typed into QueryActivity, and its result back to Rank. */
	private void search(String keyword) {
		// QueryActivity is started for a result. The test builds it from the recorded intent,
		// types the keyword, submits it, and hands its result back to Rank as the system would.
		popup().findViewById(R.id.layout_query).performClick();
		ShadowActivity.IntentForResult query = shadowOf(rank).getNextStartedActivityForResult();
		QueryActivity q = Robolectric.buildActivity(QueryActivity.class, query.intent).setup().get();
		((TextView) q.findViewById(R.id.et_rank_query)).setText(keyword);
		q.findViewById(R.id.btn_rank_query).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
		shadowOf(rank).receiveResult(query.intent, Activity.RESULT_OK, shadowOf(q).getResultIntent());
	}

	@Test
	public void keywordFromQueryActivityFiltersTheTabAndNoMatchShowsTheEmptyView() {
		JSONObject hit = newTeam("搜索目标队");
		open("");
		View empty = fragment(0).getView().findViewById(R.id.layout_rank_nodata);
		Object before = list(0);
		// A keyword that matches nothing gives an empty list and shows the no-data layout.
		search("没有这个队");
		assertEquals(List.of(), reloaded(0, before));
		assertEquals(View.VISIBLE, empty.getVisibility());
		before = list(0);
		// The padded keyword must still find the team whose name holds it without the spaces, and
		// the no-data layout hides again.
		search(" 搜索目标 ");
		assertEquals(List.of(hit.getString("team_id")), reloaded(0, before));
		assertEquals(View.GONE, empty.getVisibility());
	}

	@Test
	public void followThenUnfollowFromARow() {
		JSONObject me = signIn("关注者");
		// The star's 990000 points put it first on tab 0, so row 0 holds its heart.
		JSONObject star = team("明星队", "points", 990000);
		open(me.getString("team_token"));
		assertEquals(star.getString("team_id"), list(0).getItem(0).getTeam_id());
		ImageView heart = (ImageView) list(0).getView(0, null, listView(0)).findViewById(R.id.iv_rank_battle_attention);
		// Each click toggles the follow on the server, and the heart's drawable switches between
		// attention02 and attention01.
		heart.performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.attention02, shadowOf(heart.getDrawable()).getCreatedFromResId());
		synchronized (server.store) {
			assertTrue(me.getJSONArray("follows").contains(star.getString("team_id")));
		}
		heart.performClick();
		waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.attention01, shadowOf(heart.getDrawable()).getCreatedFromResId());
		synchronized (server.store) {
			assertTrue(me.getJSONArray("follows").isEmpty());
		}
	}

	@Test
	public void followWithoutATeamLeadsToLogin() {
		newTeam("路人队");
		open("");
		// With no token, the heart's click shows a dialog, and its positive button opens Login
		// with intent extra "1".
		list(0).getView(0, null, listView(0)).findViewById(R.id.iv_rank_battle_attention).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(rank).peekNextStartedActivity() != null);
		Intent login = shadowOf(rank).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("intent"));
	}

	@Test
	public void eachLivenessTabTakesItsOwnFilter() {
		// Tabs 2 and 3 each keep their own grade filter: tab 2 filtered to 17 and tab 3 to 18 each
		// list only the matching team.
		JSONObject g17 = team("十七级", "grade", 17), g18 = team("十八级", "grade", 18);
		open("");
		tab(2);
		Object before = list(2);
		grade(17);
		assertEquals(List.of(g17.getString("team_id")), reloaded(2, before));
		tab(3);
		before = list(3);
		grade(18);
		assertEquals(List.of(g18.getString("team_id")), reloaded(3, before));
	}

	@Test
	public void aFilterStartsAtPageOneAndAFailedPullStopsSpinningAndKeepsItsPage() {
		// Eleven teams share the keyword, one more than the ten that a first page holds.
		List<String> paged = new ArrayList<>();
		for (int i = 0; i < 11; i++) {
			paged.add(newTeam("翻页" + i).getString("team_id"));
		}
		open("");
		try {
			for (int t = 0; t < 3; t++) {
				// Copy for the lambdas, which need an effectively final variable.
				int tab = t;
				tab(tab);
				pull(tab, true);
				waitFor(() -> list(tab).getCount() > 10);
				Object before = list(tab);
				search("翻页");
				List<String> ids = reloaded(tab, before);
				// The search reloads from page one, so only ten of the eleven show even though two
				// pages were loaded before.
				assertEquals(10, ids.size());
				assertTrue(paged.containsAll(ids));
				// A pull with no answer and a pull that is refused must both stop spinning; after
				// mending, a single pull up gives all eleven, so the failed pulls did not advance
				// the page.
				breakPath("/teamrank/ranklist", null);
				PullToRefreshListView p = pull(tab, false);
				waitFor(() -> !p.isRefreshing());
				pull(tab, true);
				waitFor(() -> !p.isRefreshing());
				breakPath("/teamrank/ranklist", "系统繁忙");
				pull(tab, true);
				waitFor(() -> !p.isRefreshing());
				mendPath("/teamrank/ranklist");
				pull(tab, true);
				waitFor(() -> list(tab).getCount() == 11);
				// Only membership is compared, not order.
				assertEquals(new HashSet<>(paged), new HashSet<>(reloaded(tab, null)));
			}
		} finally {
			mendPath("/teamrank/ranklist");
		}
	}

	@Test
	public void aPullBeforeAnyListStopsSpinningAndAsksForNoLaterPage() {
		try {
			// the tabs' first answers are errors: each tab has an answer but no list
			breakPath("/teamrank/ranklist", "系统繁忙");
			// Waits for at least four refusal toasts before mending, so the tabs have their
			// refused first answers.
			start("");
			waitFor(() -> ShadowToast.shownToastCount() >= 4);
			mendPath("/teamrank/ranklist");
			for (int t = 0; t < 3; t++) {
				int tab = t;
				// With an answer but no list, a pull up stops spinning at once, and a pull down
				// then loads the list.
				assertFalse(pull(tab, true).isRefreshing());
				pull(tab, false);
				waitFor(() -> list(tab) != null);
			}
			// the connection drops: no tab has an answer
			breakPath("/teamrank/ranklist", null);
			// After the drop no tab has an answer; both directions must stop spinning on every
			// tab.
			start("");
			for (int t = 0; t < 3; t++) {
				assertFalse(pull(t, false).isRefreshing());
				assertFalse(pull(t, true).isRefreshing());
			}
		} finally {
			mendPath("/teamrank/ranklist");
		}
	}

	/** Tab by tab to that one, as a finger swipes, so that the tabs beyond the pager's reach lose their views. */
	private void walkTo(int to) {
		// at moves one step toward to on each pass, and tab waits for each stepped tab's list, so
		// the loop ends only at to.
		for (int at = ((ViewPager) rank.findViewById(R.id.rank_pager)).getCurrentItem(); at != to;) {
			tab(at += at < to ? 1 : -1);
		}
	}

	@Test
	public void aTabBuiltAgainShowsItsFirstPage() {
		// For tabs 0, 1 and 5, load a second page, walk four tabs away and back; the rebuilt view
		// must show only the first ten.
		for (int i = 0; i < 11; i++) {
			newTeam("重建" + i);
		}
		open("");
		for (int tab : new int[] { 0, 1, 5 }) {
			walkTo(tab);
			View page = fragment(tab).getView();
			pull(tab, true);
			waitFor(() -> list(tab).getCount() > 10);
			// Tabs 0 and 1 go four tabs forward and tab 5 goes four back, so tab 5 walks to 1.
			walkTo(tab < 4 ? tab + 4 : tab - 4);
			walkTo(tab);
			assertTrue(page != fragment(tab).getView());
			assertEquals(10, list(tab).getCount());
		}
	}

	@Test
	public void theHeaderButtonClosesThePopupAndTheCityEntryWaitsForTheCities() {
		// With the area path given no answer, the cities never arrive, so the city entry opens no
		// dialog.
		breakPath("/player/area", null);
		try {
			open("");
			popup();
			PopupWindow p = shadowOf(rank.getApplication()).getLatestPopupWindow();
			rank.getWindow().getDecorView().findViewById(R.id.tv_head_right_cehua).performClick();
			assertFalse(p.isShowing());
			// After closing, the window's alpha is back at the full 1.0.
			assertEquals(1.0f, rank.getWindow().getAttributes().alpha, 0f);
			popup().findViewById(R.id.layout_city).performClick();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			mendPath("/player/area");
		}
	}
}
