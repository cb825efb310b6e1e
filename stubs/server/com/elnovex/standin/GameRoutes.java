// Part of the stand-in for the app's football game server: matches, challenges, pitches and formats, and the team messages they leave.
package com.elnovex.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class GameRoutes {
	private static final int PAGE = 10;

	public static void register(StandInServer server) {
		Store store = server.store;
		server.route("/game/listall", req -> list(store, req, g -> "match".equals(g.getString("kind")) && g.getIntValue("status") == 0));
		server.route("/game/list", req -> {
			String id = req.p("team_id");
			// with no team logged in the app sends an empty id: no match is its own
			return list(store, req, g -> !Req.empty(id) && g.getIntValue("status") < 2 && (id.equals(g.getString("host_id"))
					|| id.equals(g.getString("guest_id")) || g.getJSONArray("accept_ids").contains(id)));
		});
		server.route("/game/cmessage", req -> card(store, team(store, req.p("team_id"))));
		server.route("/playground/list", req -> {
			JSONArray rows = new JSONArray();
			for (Object p : store.seed.getJSONArray("playgrounds")) {
				if (Req.empty(req.p("area")) || req.p("area").equals(((JSONObject) p).getString("area"))) {
					rows.add(p);
				}
			}
			return rows;
		});
		server.route("/playground/format", req -> store.seed.getJSONArray("formats"));
		Route create = req -> {
			JSONObject me = req.team();
			boolean challenge = req.path.endsWith("challenge");
			JSONObject guest = challenge ? store.teamById(req.p("guest_id")) : null;
			if (challenge && (guest == null || guest == me)) {
				throw new Fail("请选择要挑战的球队");
			}
			String place = "0".equals(req.p("playground")) ? req.p("address") : name(store, req.p("playground"));
			if (Req.empty(place)) {
				throw new Fail("请输入比赛地址");
			}
			JSONObject g = new JSONObject(true);
			g.put("game_id", String.valueOf(store.nextId()));
			g.put("kind", challenge ? "challenge" : "match");
			g.put("host_id", me.getString("team_id"));
			g.put("guest_id", challenge ? guest.getString("team_id") : "");
			g.put("accept_ids", new JSONArray());
			g.put("time", new SimpleDateFormat("yyyyMMddHHmm").parse(req.p("schedule_time")).getTime() / 1000);
			g.put("place", place);
			g.put("format", req.p("format"));
			g.put("grade_limit", req.i("astrict", 0));
			g.put("remark", req.p("remark") == null ? "" : req.p("remark"));
			g.put("status", 0);
			g.put("host_score", "");
			g.put("guest_score", "");
			store.games.add(g);
			if (challenge) {
				message(store, guest, 11, me.getString("name") + "向你发起了挑战", g, me);
				message(store, me, 12, "你向" + guest.getString("name") + "发起了挑战", g, guest);
			}
			return null;
		};
		server.route("/game/match", create);
		server.route("/game/challenge", create);
		server.route("/game/mxiang", req -> {
			JSONObject g = game(store, req.p("game_id"));
			JSONObject d = detail(store, g, team(store, g.getString("host_id")));
			d.put("isaccept", g.getJSONArray("accept_ids").contains(req.team().getString("team_id")) ? 1 : 0);
			return d;
		});
		server.route("/game/accept", req -> {
			JSONObject me = req.team(), g = game(store, req.p("game_id")), host = team(store, g.getString("host_id"));
			if (host == me) {
				throw new Fail("不能应战本队的比赛");
			}
			int limit = g.getIntValue("grade_limit"), diff = me.getIntValue("grade") - host.getIntValue("grade");
			if (g.getIntValue("status") != 0 || g.getJSONArray("accept_ids").contains(me.getString("team_id"))) {
				throw new Fail("该比赛已不能应战");
			}
			if (limit == 2 && diff < 0 || limit == 3 && diff > 0) {
				throw new Fail("本队级别不符合该比赛的限制");
			}
			g.getJSONArray("accept_ids").add(me.getString("team_id"));
			message(store, host, 15, me.getString("name") + "应战了你的比赛", g, me);
			return null;
		});
		server.route("/game/cancel", req -> {
			JSONObject me = req.team(), g = game(store, req.p("game_id"));
			if (me.getString("team_id").equals(g.getString("host_id"))) {
				g.put("status", 2);
			} else if (!g.getJSONArray("accept_ids").remove(me.getString("team_id"))) {
				throw new Fail("本队没有应战该比赛");
			}
			return null;
		});
		server.route("/game/acceptlist", req -> accepts(store, hostGame(store, req)));
		server.route("/game/choose", req -> {
			JSONObject g = hostGame(store, req), me = req.team();
			String id = req.p("accept_id");
			if (g.getIntValue("status") != 0 || !g.getJSONArray("accept_ids").contains(id)) {
				throw new Fail("该球队没有应战");
			}
			g.put("guest_id", id);
			g.put("status", 1);
			for (Object a : g.getJSONArray("accept_ids")) {
				boolean chosen = id.equals(a);
				message(store, team(store, (String) a), chosen ? 16 : 1, me.getString("name")
						+ (chosen ? "选择了你作为比赛对手" : "已选择其他球队作为比赛对手"), g, me);
			}
			return null;
		});
		server.route("/game/crespond", req -> {
			JSONObject me = req.team(), g = game(store, req.p("game_id"));
			if (!me.getString("team_id").equals(g.getString("guest_id")) || g.getIntValue("status") != 0) {
				throw new Fail("该挑战已处理");
			}
			boolean yes = "1".equals(req.p("accept"));
			g.put("status", yes ? 1 : 3);
			message(store, team(store, g.getString("host_id")), 13, me.getString("name") + (yes ? "接受了你的挑战" : "拒绝了你的挑战"), g, me);
			return null;
		});
		server.route("/team/message", req -> {
			String id = req.team().getString("team_id");
			List<JSONObject> rows = new ArrayList<>();
			for (int i = store.messages.size() - 1; i >= 0; i--) {
				if (id.equals(store.messages.get(i).getString("team_id"))) {
					rows.add(store.messages.get(i));
				}
			}
			return page(rows, req.i("pageno", 1));
		});
		server.route("/game/msgdetail", req -> {
			JSONObject m = null;
			for (JSONObject x : store.messages) {
				m = x.getString("message_id").equals(req.p("message_id")) ? x : m;
			}
			if (m == null) {
				throw new Fail("消息不存在");
			}
			m.put("read", 1);
			JSONObject g = game(store, m.getString("game_id"));
			if (m.getIntValue("type") <= 3) {
				return new Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + m.getString("content")
						+ "</title></head><body><h3>" + m.getString("content") + "</h3><p>比赛时间：" + day("yyyy-MM-dd HH:mm", g)
						+ "</p><p>比赛地点：" + g.getString("place") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			}
			JSONObject d = detail(store, g, team(store, m.getString("from_id")));
			d.put("handle", g.getIntValue("status") >= 2 ? 0 : 2);
			d.put("isaccept", g.getIntValue("status") == 0 ? 0 : 1);
			return d;
		});
	}

	private static String day(String pattern, JSONObject g) {
		return new SimpleDateFormat(pattern).format(new Date(g.getLongValue("time") * 1000));
	}

	private static JSONObject team(Store store, String id) {
		JSONObject t = store.teamById(id);
		if (t == null) {
			throw new Fail("球队不存在");
		}
		return t;
	}

	private static JSONObject game(Store store, String id) {
		for (JSONObject g : store.games) {
			if (g.getString("game_id").equals(id)) {
				return g;
			}
		}
		throw new Fail("比赛不存在");
	}

	/** The caller's own game: only its host sees who accepted it and chooses. */
	private static JSONObject hostGame(Store store, Req req) {
		JSONObject g = game(store, req.p("game_id"));
		if (!req.team().getString("team_id").equals(g.getString("host_id"))) {
			throw new Fail("只有发起方可以选择对手");
		}
		return g;
	}

	private static String name(Store store, String playgroundId) {
		for (Object p : store.seed.getJSONArray("playgrounds")) {
			if (((JSONObject) p).getString("id").equals(playgroundId)) {
				return ((JSONObject) p).getString("playground");
			}
		}
		return null;
	}

	/** A team's card: its public fields and its won, drawn and lost games from the scores stored. */
	private static JSONObject card(Store store, JSONObject t) {
		JSONObject c = new JSONObject(true);
		for (String k : new String[] { "team_id", "name", "logo", "grade", "points" }) {
			c.put(k, t.get(k));
		}
		int[] wdl = new int[3];
		for (JSONObject g : store.games) {
			int side = t.getString("team_id").equals(g.getString("host_id")) ? 1 : t.getString("team_id").equals(g.getString("guest_id")) ? -1 : 0;
			if (side != 0 && !Req.empty(g.getString("host_score")) && !Req.empty(g.getString("guest_score"))) {
				wdl[1 - Integer.signum(side * (g.getIntValue("host_score") - g.getIntValue("guest_score")))]++;
			}
		}
		c.put("win_Count", wdl[0]);
		c.put("draw_Count", wdl[1]);
		c.put("lost_Count", wdl[2]);
		return c;
	}

	private static JSONArray accepts(Store store, JSONObject g) {
		JSONArray rows = new JSONArray();
		for (Object id : g.getJSONArray("accept_ids")) {
			rows.add(card(store, team(store, (String) id)));
		}
		return rows;
	}

	/** A game as a detail page shows it, with the card of team t. */
	private static JSONObject detail(Store store, JSONObject g, JSONObject t) {
		JSONObject d = card(store, t);
		d.put("game_id", g.getString("game_id"));
		d.put("schedule_time", g.getString("time"));
		d.put("format", g.getString("format"));
		d.put("playground", g.getString("place"));
		d.put("astrict", g.getString("grade_limit"));
		d.put("remark", g.getString("remark"));
		d.put("accept", accepts(store, g));
		return d;
	}

	/** The match hall's rows: the games that pass which and the filters sent, newest first, one page. */
	private static JSONObject list(Store store, Req req, Predicate<JSONObject> which) {
		String format = String.valueOf(req.i("format", 0)), day = req.p("schedule_time");
		int grade = req.i("grade", 0);
		List<JSONObject> rows = new ArrayList<>();
		for (int i = store.games.size() - 1; i >= 0; i--) {
			JSONObject g = store.games.get(i);
			if (which.test(g) && ("0".equals(format) || format.equals(g.getString("format")))
					&& (grade == 0 || grade == g.getIntValue("grade_limit")) && (Req.empty(day) || day.equals(day("yyyy-MM-dd", g)))) {
				rows.add(row(store, g));
			}
		}
		return page(rows, req.i("pageno", 1));
	}

	private static JSONObject row(Store store, JSONObject g) {
		JSONObject host = team(store, g.getString("host_id")), guest = store.teamById(g.getString("guest_id"));
		JSONObject r = new JSONObject(true);
		r.put("game_id", g.getString("game_id"));
		r.put("host_id", host.getString("team_id"));
		r.put("host_name", host.getString("name"));
		r.put("host_logo", host.getString("logo"));
		r.put("guest_name", guest == null ? "" : guest.getString("name"));
		r.put("guest_logo", guest == null ? "" : guest.getString("logo"));
		r.put("schedule_time", g.getString("time"));
		r.put("playground", g.getString("place"));
		r.put("challenge", "challenge".equals(g.getString("kind")) ? "1" : "0");
		boolean played = !Req.empty(g.getString("host_score"));
		r.put("status", g.getIntValue("status") == 0 ? "1" : played ? "4" : "2");
		r.put("accept", String.valueOf(g.getJSONArray("accept_ids").size()));
		r.put("host", g.getString("host_score"));
		r.put("guest", g.getString("guest_score"));
		return r;
	}

	private static JSONObject page(List<JSONObject> rows, int pageno) {
		int from = Math.min(rows.size(), (Math.max(1, pageno) - 1) * PAGE);
		JSONObject data = new JSONObject(true);
		data.put("total", String.valueOf(rows.size()));
		data.put("info", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE))));
		return data;
	}

	private static void message(Store store, JSONObject to, int type, String content, JSONObject g, JSONObject from) {
		JSONObject m = new JSONObject(true);
		m.put("message_id", String.valueOf(store.nextId()));
		m.put("team_id", to.getString("team_id"));
		m.put("content", content);
		m.put("type", type);
		m.put("game_id", g.getString("game_id"));
		m.put("from_id", from.getString("team_id"));
		m.put("time", System.currentTimeMillis() / 1000);
		m.put("read", 0);
		store.messages.add(m);
	}
}
