/*
 * Drives the medal screens through Robolectric against the in-process server store that AppTest
 * exposes. The screens are a team's wall reached from TeamActivity or TeamName,
 * AllhuizhangActivity's tabbed grids with the header popup's options, and one medal's
 * HuizhangDetail. Tests seed the store directly under its lock (teams, a game, a follow, or a
 * trimmed medal list), build the activity, then poll with waitFor until an asynchronous answer
 * puts a grid adapter in place. Helpers turn a grid's MeBaseAdapter into an ordered list of medal
 * names, so expected medals compare as plain lists. Tests that break a path or trim the seed
 * restore it in a finally block, so later tests see the full store.
 */
package com.elnovex.footballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.AllhuizhangActivity;
import com.elnovex.footballgame.activities.HuizhangActivity;
import com.elnovex.footballgame.activities.HuizhangDetail;
import com.elnovex.footballgame.activities.TeamActivity;
import com.elnovex.footballgame.activities.TeamName;
import com.elnovex.footballgame.adapter.MeBaseAdapter;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.Medal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Medals: a team's medal wall, all medals by tab and by the popup's options, one medal's detail. */
public class MedalTest extends AppTest {

	/** A fixed game of this kind between the two teams. */
	private static void game(String kind, JSONObject host, JSONObject guest) {
		// Each call parses a fresh object, so games added by separate calls never share mutable
		// fields; only the id, kind and the two team ids vary between them.
		JSONObject g = JSONObject.parseObject("{\"accept_ids\":[],\"time\":1714521600,\"place\":\"朝阳\",\"format\":\"5\","
				+ "\"grade_limit\":\"\",\"remark\":\"\",\"status\":1,\"host_score\":\"\",\"guest_score\":\"\"}");
		// String.valueOf keeps game_id a string, the same form as the team ids that getString
		// reads below.
		g.put("game_id", String.valueOf(server.store.nextId()));
		g.put("kind", kind);
		g.put("host_id", host.getString("team_id"));
		g.put("guest_id", guest.getString("team_id"));
		// Writes to the store hold its monitor, as every store write in these tests does, so a
		// request answered meanwhile never sees the list half-changed.
		synchronized (server.store) {
			server.store.games.add(g);
		}
	}

	/**
	 * Reads medal names in adapter order. A grid with no adapter yet gives an empty list instead
	 * of failing, so an empty result can mean either no adapter or an empty one.
	 */
	@SuppressWarnings("unchecked")
	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		MeBaseAdapter<Medal> a = (MeBaseAdapter<Medal>) grid.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			names.add(a.getItem(i).getMedal_name());
		}
		return names;
	}

	/**
	 * Starts AllhuizhangActivity with the given team token as its extra. An empty token is how
	 * tests open the screen with no team.
	 */
	private static AllhuizhangActivity all(String token) {
		return Robolectric.buildActivity(AllhuizhangActivity.class,
				new Intent(MyApplication.mContext, AllhuizhangActivity.class).putExtra("token", token)).setup().get();
	}

	/**
	 * Returns the view of the fragment that the pager's adapter gives for index i. It can be null
	 * before that fragment is laid out, which is why the waits test page(a, i) != null first.
	 */
	private static View page(AllhuizhangActivity a, int i) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.medal_pager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	/**
	 * Every page's grid has the same id, so the lookup is scoped to the page's view and not to the
	 * activity.
	 */
	private static GridView grid(AllhuizhangActivity a, int i) {
		return (GridView) page(a, i).findViewById(R.id.gridview_all_huizhang);
	}

	/**
	 * Robolectric records the latest popup shown by the application, so this finds the header's
	 * popup only after its toggle was clicked.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Picks an option of the header's popup and waits for the page's new list. */
	private static List<String> option(AllhuizhangActivity a, int page, int id) {
		// The wait below ends only when a different adapter object replaces this snapshot, which
		// is how a fresh answer is told apart from the old list.
		Object before = grid(a, page).getAdapter();
		// The toggle sits in the header and is reached through the decor view; its click shows the
		// popup whose option is clicked next.
		a.getWindow().getDecorView().findViewById(R.id.tv_head_right_cehua).performClick();
		popup().getContentView().findViewById(id).performClick();
		waitFor(() -> grid(a, page).getAdapter() != before);
		return names(grid(a, page));
	}

	/** The screen that the view's click starts, which must be a HuizhangActivity. */
	private static HuizhangActivity wall(Activity from, View view) {
		// Robolectric only records the intent of a started activity, so the next screen is built
		// by hand from that recorded intent.
		view.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(HuizhangActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HuizhangActivity.class, next).setup().get();
	}

	@Test
	public void aTeamsMedalsByTeamIdComeFromWhatItDidAndLeadOnToAllMedals() {
		// Sign-in, one match against the rival and the rival's follow are the facts seeded here;
		// the wall's three expected names follow from them, in the order the server gives.
		JSONObject me = signIn("徽章墙队"), rival = newTeam("徽章对手");
		game("match", me, rival);
		synchronized (server.store) {
			rival.getJSONArray("follows").add(me.getString("team_id"));
		}
		// The wait on the title ending with the team's name shows that the team's own data arrived
		// before the wall entry is tapped.
		TeamActivity page = Robolectric.buildActivity(TeamActivity.class,
				new Intent(MyApplication.mContext, TeamActivity.class).putExtra("teamname", "2")).setup().get();
		waitFor(() -> ((TextView) page.findViewById(R.id.tv_team_name)).getText().toString().endsWith("徽章墙队"));
		HuizhangActivity a = wall(page, page.findViewById(R.id.layout_team_huizhang));
		GridView grid = (GridView) a.findViewById(R.id.gridview_mymedal);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(List.of("新队报到", "首场比赛", "小有名气"), names(grid));
		// The wall's header carries the name of the team whose medals it shows.
		assertEquals("徽章墙队", ((TextView) a.getWindow().getDecorView().findViewById(R.id.tv_head_title)).getText().toString());
		// The all-medals entry only records an intent; its token extra must be the signed-in
		// team's token, so the next screen shows that team's medals.
		a.findViewById(R.id.tv_mymedal).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AllhuizhangActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(me.getString("team_token"), next.getStringExtra("token"));
	}

	@Test
	public void aTeamsMedalsFromTheListTeamNameGives() {
		// A team that only registered has one medal. TeamName's strip holds one child per medal,
		// so waiting for one child means the answer arrived.
		JSONObject other = newTeam("老主页队");
		TeamName old = Robolectric.buildActivity(TeamName.class, new Intent(MyApplication.mContext, TeamName.class)
				.putExtra("teamname", "1").putExtra("team_id", other.getString("team_id"))).setup().get();
		ViewGroup strip = (ViewGroup) old.findViewById(R.id.layout_common_huizhang);
		waitFor(() -> strip.getChildCount() == 1);
		HuizhangActivity a = wall(old, strip.getChildAt(0));
		assertEquals(List.of("新队报到"), names((GridView) a.findViewById(R.id.gridview_mymedal)));
	}

	@Test
	public void aTabAndEachPopupOptionAgainstTheTeamsMedals() {
		JSONObject me = signIn("筛选徽章队");
		// A challenge hosted by this team is its only game, which decides the earned and unearned
		// medals on the tabs below.
		game("challenge", me, newTeam("被挑战队"));
		AllhuizhangActivity a = all(me.getString("team_token"));
		waitFor(() -> page(a, 0) != null && grid(a, 0).getAdapter() != null);
		assertEquals(List.of("新队报到", "亮出队徽", "球队风采"), names(grid(a, 0)));
		// Only the first tab shows layout_all_huizhnag; tab 1 hides it, as asserted after the
		// switch.
		assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.layout_all_huizhnag).getVisibility());
		// The radio button moves the pager to index 1 at once, while that tab's grid still loads
		// asynchronously.
		a.findViewById(R.id.medal_radiobutton_02).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.medal_pager)).getCurrentItem());
		waitFor(() -> grid(a, 1).getAdapter() != null);
		assertEquals(List.of("首场比赛", "身经十战"), names(grid(a, 1)));
		assertEquals(View.GONE, page(a, 1).findViewById(R.id.layout_all_huizhnag).getVisibility());
		// On tab 1, tv_all_get keeps only the earned 首场比赛, tv_all_noget only the unearned 身经十战,
		// and tv_all_huizhang brings both back in the original order.
		assertEquals(List.of("首场比赛"), option(a, 1, R.id.tv_all_get));
		assertEquals(List.of("身经十战"), option(a, 1, R.id.tv_all_noget));
		assertEquals(List.of("首场比赛", "身经十战"), option(a, 1, R.id.tv_all_huizhang));
		((ViewPager) a.findViewById(R.id.medal_pager)).setCurrentItem(2);
		assertEquals(List.of("初次挑战"), option(a, 2, R.id.tv_all_get));
		((ViewPager) a.findViewById(R.id.medal_pager)).setCurrentItem(3);
		// On tab 3 the earned filter yields nothing: the grid draws no children and the no-data
		// layout shows. The unearned filter then lists two medals and hides that layout again.
		assertEquals(List.of(), option(a, 3, R.id.tv_all_get));
		assertEquals(0, grid(a, 3).getChildCount());
		assertEquals(View.VISIBLE, page(a, 3).findViewById(R.id.layout_medal_nodata).getVisibility());
		assertEquals(List.of("小有名气", "人气球队"), option(a, 3, R.id.tv_all_noget));
		assertEquals(View.GONE, page(a, 3).findViewById(R.id.layout_medal_nodata).getVisibility());
	}

	@Test
	public void aRefusedOptionKeepsTheGridAndItsMedalsOpen() {
		AllhuizhangActivity a = all(signIn("徽章出错队").getString("team_token"));
		waitFor(() -> page(a, 0) != null && grid(a, 0).getAdapter() != null);
		// While the list path is broken with a message, choosing an option shows that message as a
		// toast. The path is mended in finally, so a failed wait cannot leave it broken for other
		// tests.
		breakPath("/teammedal/list", "徽章维护中");
		try {
			a.getWindow().getDecorView().findViewById(R.id.tv_head_right_cehua).performClick();
			popup().getContentView().findViewById(R.id.tv_all_get).performClick();
			waitFor(() -> "徽章维护中".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			mendPath("/teammedal/list");
		}
		// The grid keeps its first answer after the refusal and still answers item clicks.
		assertEquals(List.of("新队报到", "亮出队徽", "球队风采"), names(grid(a, 0)));
		// Position 1 is the grid's second medal; its click starts a detail intent whose team_id
		// extra is "2".
		grid(a, 0).performItemClick(null, 1, 1);
		assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("team_id"));
	}

	@Test
	public void theHeadersToggleOpensAndClosesThePopup() {
		AllhuizhangActivity a = all(signIn("开关队").getString("team_token"));
		View toggle = a.getWindow().getDecorView().findViewById(R.id.tv_head_right_cehua);
		// The first click shows the popup and the second click dismisses the same popup.
		toggle.performClick();
		assertTrue(popup().isShowing());
		toggle.performClick();
		assertFalse(popup().isShowing());
	}

	@Test
	public void theHeadersPopupNeedsATeam() {
		AllhuizhangActivity a = all("");
		// With an empty token the toggle is hidden, so no popup can be opened.
		assertEquals(View.GONE, a.getWindow().getDecorView().findViewById(R.id.tv_head_right_cehua).getVisibility());
	}

	@Test
	public void anEmptyAllListShowsTheNoDataView() {
		// Medals of type "3" are removed from the seed so that page 3 has none. The clone keeps
		// the full list for restoring, because this seed array is shared by every test.
		JSONArray medals = server.store.seed.getJSONArray("medals");
		JSONArray kept = (JSONArray) medals.clone();
		synchronized (server.store) {
			medals.removeIf(m -> "3".equals(((JSONObject) m).getString("type")));
		}
		try {
			AllhuizhangActivity a = all("");
			waitFor(() -> page(a, 3) != null && page(a, 3).findViewById(R.id.layout_medal_nodata).getVisibility() == View.VISIBLE);
			assertEquals(List.of(), names(grid(a, 3)));
		} finally {
			synchronized (server.store) {
				// Restored in place, since the store still refers to this same array object.
				medals.clear();
				medals.addAll(kept);
			}
		}
	}

	@Test
	public void aMedalsDetailFromTheGrid() {
		// With no team the grid still loads, and a click on its second item opens HuizhangDetail.
		AllhuizhangActivity a = all("");
		waitFor(() -> page(a, 0) != null && grid(a, 0).getAdapter() != null);
		grid(a, 0).performItemClick(null, 1, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals("2", intent.getStringExtra("team_id"));
		// The name is already shown right after setup, while the description needs a wait for its
		// answer.
		HuizhangDetail d = Robolectric.buildActivity(HuizhangDetail.class, intent).setup().get();
		assertEquals("亮出队徽", ((TextView) d.findViewById(R.id.tv_huizhang_detal_name)).getText().toString());
		TextView text = (TextView) d.findViewById(R.id.tv_huizhang_detal_describle);
		waitFor(() -> "上传球队队徽".equals(text.getText().toString()));
	}
}
