/*
 * Exercises the inbox screen Information, the screens its rows open, and ChallengeInfoActivity's
 * answers, using MatchHallTest's helpers to create games, post to the server and read stored
 * games. Games with a named opponent, accepts and choices make the server write messages for
 * teams; the tests find those messages either in the list's rows or in server.store.messages by
 * team, game and type. The message type picks the target screen: 1 opens MsgDetailsActivity with a
 * web page, 11 and 12 open ChallengeInfoActivity, and 13, 15 and 16 open MatchHallActivity at
 * postion 1. Broken paths are mended in finally, so later tests get answers.
 */
package com.elnovex.footballgame;

import static com.elnovex.footballgame.MatchHallTest.game;
import static com.elnovex.footballgame.MatchHallTest.next;
import static com.elnovex.footballgame.MatchHallTest.open;
import static com.elnovex.footballgame.MatchHallTest.post;
import static com.elnovex.footballgame.MatchHallTest.rows;
import static com.elnovex.footballgame.MatchHallTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.ChallengeInfoActivity;
import com.elnovex.footballgame.activities.Information;
import com.elnovex.footballgame.activities.MatchHallActivity;
import com.elnovex.footballgame.activities.MsgDetailsActivity;
import com.elnovex.footballgame.bean.Message;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Messages: the inbox, opening each kind of message, answering a challenge. */
public class MessagesTest extends AppTest {

	/**
	 * Scans the store under its lock for the first message to that team about that game with that
	 * type. It returns null when there is none, and the challenge test's last assertion relies on
	 * that to check that replies were written.
	 */
	private static String messageId(JSONObject to, String gameId, int type) {
		synchronized (server.store) {
			for (JSONObject m : server.store.messages) {
				if (m.getString("team_id").equals(to.getString("team_id")) && m.getString("game_id").equals(gameId)
						&& m.getIntValue("type") == type) {
					return m.getString("message_id");
				}
			}
		}
		return null;
	}

	/**
	 * Waits until the list shows exactly count rows, so rows are read only after the expected
	 * messages arrived.
	 */
	private static List<Message> inbox(Information inbox, int count) {
		View list = inbox.findViewById(R.id.information_listview);
		waitFor(() -> rows(list).size() == count);
		return rows(list);
	}

	/**
	 * Row indices are shifted by one because the refreshable list holds a header view at position
	 * 0.
	 */
	private static void tap(Information inbox, int row) {
		((PullToRefreshListView) inbox.findViewById(R.id.information_listview)).getRefreshableView().performItemClick(null, row + 1, 0);
	}

	private static String token(JSONObject t) {
		return t.getString("team_token");
	}

	@Test
	public void inboxListsAChallengeAnotherTeamSent() throws Exception {
		JSONObject me = signIn("收件队"), rival = newTeam("来挑战队");
		// The rival's game names this team as opponent, which gives this team a single challenge
		// message of type 11.
		game(rival, "203011011800", "5", me);
		Information inbox = open(Information.class, new Intent());
		Message m = inbox(inbox, 1).get(0);
		assertEquals("来挑战队向你发起了挑战/11", m.getContent() + "/" + m.getType());
		// Position 1 of the header-wrapping adapter is the first message; its unread marker shows
		// because the message was never opened.
		View row = ((HeaderViewListAdapter) ((PullToRefreshListView) inbox.findViewById(R.id.information_listview)).getRefreshableView()
				.getAdapter()).getView(1, null, null);
		assertEquals("来挑战队向你发起了挑战", ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_message_noread).getVisibility());
	}

	@Test
	public void eachKindOfMessageOpensItsScreen() throws Exception {
		JSONObject me = signIn("消息队"), b = newTeam("乙队"), c = newTeam("丙队"), d = newTeam("丁队");
		// Three open games, one hosted by each of three teams, set up the accepts and choices
		// below.
		String mine = game(me, "203012011800", "5", null), bs = game(b, "203012021800", "5", null), cs = game(c, "203012031800", "5", null);
		// b accepts this team's game, this team accepts b's and c's, and b also accepts c's. b
		// then chooses this team and c chooses b, which leaves this team out of c's game.
		post("/game/accept", "team_token", token(b), "game_id", mine);
		for (String g : List.of(bs, cs)) {
			post("/game/accept", "team_token", token(me), "game_id", g);
		}
		post("/game/accept", "team_token", token(b), "game_id", cs);
		post("/game/choose", "team_token", token(b), "game_id", bs, "accept_id", me.getString("team_id"));
		post("/game/choose", "team_token", token(c), "game_id", cs, "accept_id", b.getString("team_id"));
		// d challenges this team, and this team challenges c, which c accepts.
		game(d, "203012041800", "5", me);
		String sent = game(me, "203012051800", "5", c);
		post("/game/crespond", "team_token", token(c), "game_id", sent, "accept", "1");
		Information inbox = open(Information.class, new Intent());
		// Six messages result. The loop checks each one by its type and not by its position, so
		// the list's order does not matter.
		List<Message> messages = inbox(inbox, 6);
		for (int i = 0; i < messages.size(); i++) {
			Message m = messages.get(i);
			tap(inbox, i);
			// A tap can need an answer before any screen starts; peek waits without consuming the
			// intent that next then reads.
			waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
			int type = Integer.parseInt(m.getType());
			if (type == 1) {
				Intent page = next(inbox, MsgDetailsActivity.class);
				assertEquals("丙队已选择其他球队作为比赛对手", page.getStringExtra("title"));
				MsgDetailsActivity details = open(MsgDetailsActivity.class, page);
				assertEquals(page.getStringExtra("title"), ((TextView) details.getWindow().getDecorView().findViewById(R.id.tv_head_title)).getText());
				assertEquals(page.getStringExtra("url"), shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
				// The page at the intent's URL is fetched directly from the test server to check
				// that it carries the message title.
				assertTrue(new String(new URL(page.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8)
						.contains("<h3>丙队已选择其他球队作为比赛对手</h3>"));
			} else if (type == 11 || type == 12) {
				Intent challenge = next(inbox, ChallengeInfoActivity.class);
				assertEquals(m.getMessage_id() + "/" + type, challenge.getStringExtra("message_id") + "/" + challenge.getIntExtra("type", 0));
			} else {
				// Every other type must be one of these, and each of them opens the match hall at
				// postion 1.
				assertTrue(List.of(13, 15, 16).contains(type));
				assertEquals(1, next(inbox, MatchHallActivity.class).getIntExtra("postion", 0));
			}
		}
	}

	@Test
	public void aReceivedChallengeIsAcceptedOrRefusedAndASentOneCancelled() throws Exception {
		JSONObject me = signIn("应答队"), rival = newTeam("发起队");
		// Two challenges from the rival to this team and one from this team to the rival; each
		// pass of the loop answers one game with its own button.
		String[] games = { game(rival, "203101011800", "5", me), game(rival, "203101021800", "5", me), game(me, "203101031800", "5", rival) };
		int[] buttons = { R.id.btn_info_accept, R.id.btn_info_refused, R.id.btn_info_cancel };
		String[] toasts = { "已接受挑战", "已拒绝挑战", "已取消挑战" }, statuses = { "1", "3", "2" };
		for (int i = 0; i < 3; i++) {
			// Type 11 marks a received challenge and 12 a sent one, which decides whether the
			// cancel button is shown.
			int type = i < 2 ? 11 : 12;
			ChallengeInfoActivity info = open(ChallengeInfoActivity.class,
					new Intent().putExtra("message_id", messageId(me, games[i], type)).putExtra("type", type));
			View button = info.findViewById(buttons[i]);
			waitFor(() -> button.getVisibility() == View.VISIBLE);
			assertEquals("球队名称：发起队", ((TextView) info.findViewById(R.id.tv_info_teamname)).getText().toString());
			assertEquals(i < 2 ? View.GONE : View.VISIBLE, info.findViewById(R.id.btn_info_cancel).getVisibility());
			button.performClick();
			// The screen finishes after the answer; then the toast, the start of MatchHallActivity
			// and the stored status (1 accept, 3 refuse, 2 cancel) are checked.
			waitFor(info::isFinishing);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals(1, next(info, MatchHallActivity.class).getIntExtra("postion", 0));
			assertEquals(statuses[i], stored(games[i]).getString("status"));
		}
		// Accepting and refusing each leave the rival a type-13 message about that game.
		assertTrue(messageId(rival, games[0], 13) != null && messageId(rival, games[1], 13) != null);
	}

	/** As a user's pull: the list shows its spinner and tells the inbox; waits until the list ends the pull. */
	private static void pull(Information inbox, boolean up) {
		PullToRefreshListView ptr = (PullToRefreshListView) inbox.findViewById(R.id.information_listview);
		// The shared AppTest pull plays the gesture; this overload only adds the wait for the
		// spinner to stop.
		pull(ptr, inbox, up);
		waitFor(() -> !ptr.isRefreshing());
	}

	@Test
	public void aFailedOrRefusedInboxLoadEndsThePullAndTheNextPullRetries() throws Exception {
		JSONObject me = signIn("重试收件队"), rival = newTeam("连续挑战队");
		// Eleven challenges give eleven messages, one more than the ten a first load shows below.
		for (int i = 1; i <= 11; i++) {
			game(rival, String.format("2032%02d011800", i), "5", me);
		}
		// The first load is refused with a message and later ones get no answer (null); after each
		// failure a pull must still stop spinning.
		breakPath("/team/message", "消息维护中");
		try {
			Information inbox = open(Information.class, new Intent());
			waitFor(() -> "消息维护中".equals(ShadowToast.getTextOfLatestToast()));
			pull(inbox, true);
			breakPath("/team/message", null);
			pull(inbox, false);
			mendPath("/team/message");
			pull(inbox, true);
			// The first successful pull shows ten rows. A failed pull does not advance the page,
			// so the next pull adds only the eleventh.
			inbox(inbox, 10);
			breakPath("/team/message", null);
			pull(inbox, true);
			mendPath("/team/message");
			pull(inbox, true);
			inbox(inbox, 11);
		} finally {
			mendPath("/team/message");
		}
	}

	@Test
	public void aCancelledChallengeOnlyToasts() throws Exception {
		JSONObject me = signIn("被取消队"), rival = newTeam("反悔队");
		String id = game(rival, "203102011800", "5", me);
		// The rival cancels before the inbox opens; tapping the message then only toasts and
		// starts no screen.
		post("/game/cancel", "team_token", token(rival), "game_id", id);
		Information inbox = open(Information.class, new Intent());
		inbox(inbox, 1);
		tap(inbox, 0);
		waitFor(() -> "该赛事已经被取消".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(inbox).getNextStartedActivity());
	}
}
