// Part of the stand-in for the app's football game server: team pages, followed teams, match history, league matches, tags.
package com.elnovex.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TeamRoutes {
	private static final int PAGE = 10;

	public static void register(StandInServer server) {
		Store store = server.store;
		server.route("/team/home", req -> home(store, team(store, req.p("team_id"))));
		server.route("/team/followlist", req -> {
			List<JSONObject> rows = new ArrayList<>();
			// with no team logged in the app sends an empty id: it follows no team
			for (Object id : Req.empty(req.p("team_id")) ? new JSONArray() : team(store, req.p("team_id")).getJSONArray("follows")) {
				JSONObject t = team(store, (String) id), total = total(store, t), r = new JSONObject(true);
				r.put("passive_id", id);
				for (String k : new String[] { "name", "logo", "grade" }) {
					r.put(k, t.get(k));
				}
				for (String k : new String[] { "win", "ping", "lose" }) {
					r.put(k, total.get(k));
				}
				rows.add(r);
			}
			return page(rows, req.i("pageno", 1));
		});
		server.route("/history/list", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject h : histories(store, team(store, req.p("team_id")))) {
				JSONObject r = new JSONObject(true);
				r.put("match_id", h.getString("history_id"));
				r.put("match_time", h.getString("match_time"));
				r.put("address", h.getString("address"));
				r.put("opponent", h.getString("opponent"));
				r.put("host_goals", h.getString("team_goals"));
				r.put("guest_goals", h.getString("opponent_goals"));
				rows.add(r);
			}
			return page(rows, req.i("pageno", 1));
		});
		server.route("/history/create", req -> {
			JSONObject h = new JSONObject(true);
			h.put("history_id", String.valueOf(store.nextId()));
			h.put("team_id", req.team().getString("team_id"));
			store.histories.add(fill(h, req));
			return null;
		});
		server.route("/history/update", req -> {
			fill(history(store, req), req);
			return null;
		});
		server.route("/history/delete", req -> {
			store.histories.remove(history(store, req));
			return null;
		});
		server.route("/team/matchlist", req -> {
			JSONObject me = req.team();
			String id = me.getString("team_id");
			List<JSONObject> rows = new ArrayList<>();
			for (int i = store.games.size() - 1; i >= 0; i--) {
				JSONObject g = store.games.get(i), r = new JSONObject(true);
				boolean host = id.equals(g.getString("host_id"));
				if (g.getIntValue("status") != 1 || !host && !id.equals(g.getString("guest_id"))) {
					continue;
				}
				r.put("schedule_time", g.getString("time"));
				r.put("address", g.getString("place"));
				r.put("name", me.getString("name"));
				r.put("opponent", team(store, g.getString(host ? "guest_id" : "host_id")).getString("name"));
				r.put("remark", g.getString("remark"));
				r.put("match_mode", "challenge".equals(g.getString("kind")) ? "2" : "1");
				r.put("format", g.getString("format"));
				boolean played = !g.getString("host_score").isEmpty();
				r.put("match_status", played ? "3" : "1");
				int diff = played ? (g.getIntValue("host_score") - g.getIntValue("guest_score")) * (host ? 1 : -1) : 0;
				r.put("win", diff == 0 ? "0" : diff > 0 ? "1" : "2");
				rows.add(r);
			}
			return page(rows, req.i("pageno", 1));
		});
		server.route("/team/taglist", req -> {
			req.team();
			return store.seed.getJSONArray("tags");
		});
	}

	private static JSONObject team(Store store, String id) {
		JSONObject t = store.teamById(id);
		if (t == null) {
			throw new Fail("球队不存在");
		}
		return t;
	}

	/** The team page: the stored team and what its photos, medals, follows, history records and games add up to. */
	private static JSONObject home(Store store, JSONObject t) {
		String id = t.getString("team_id");
		JSONObject d = new JSONObject(true);
		for (String k : new String[] { "team_id", "name", "logo", "grade", "age_group", "found_time", "points", "liveness", "active_area" }) {
			d.put(k, t.get(k));
		}
		d.put("avg_age", t.getString("avg_age").isEmpty() ? "0" : t.getString("avg_age"));
		d.put("location", t.getString("location_id"));
		for (Object a : store.seed.getJSONArray("areas")) {
			if (((JSONObject) a).getString("area_id").equals(t.getString("location_id"))) {
				d.put("city", ((JSONObject) a).getString("name_zh"));
			}
		}
		int rank = 1;
		for (JSONObject o : store.teams) {
			rank += o.getString("location_id").equals(t.getString("location_id")) && o.getIntValue("points") > t.getIntValue("points") ? 1 : 0;
		}
		d.put("city_rank", rank);
		JSONArray photo = new JSONArray();
		JSONObject photos = t.getJSONObject("photos");
		int last = 0;
		for (String slot : photos.keySet()) {
			last = Math.max(last, Integer.parseInt(slot));
		}
		for (int slot = 1; slot <= last; slot++) {
			JSONObject p = new JSONObject();
			p.put("filename", photos.containsKey(String.valueOf(slot)) ? photos.getString(String.valueOf(slot)) : "");
			photo.add(p);
		}
		d.put("photo", photo);
		JSONArray medal = MedalNewsRoutes.medalsOf(store, t);
		d.put("medal", medal);
		d.put("medal_count", medal.size());
		JSONArray follow = new JSONArray();
		for (Object f : t.getJSONArray("follows")) {
			JSONObject o = team(store, (String) f), r = new JSONObject(true);
			r.put("team_id", f);
			r.put("logo", o.getString("logo"));
			follow.add(r);
		}
		d.put("follow", follow);
		JSONObject history = new JSONObject(true), max = new JSONObject(true);
		JSONArray info = new JSONArray();
		for (JSONObject h : histories(store, t)) {
			JSONObject r = new JSONObject(true);
			r.put("match_id", h.getString("history_id"));
			r.put("schedule_time", h.getString("match_time"));
			r.put("address", h.getString("address"));
			r.put("opponent", h.getString("opponent"));
			r.put("host_goals", h.getString("team_goals"));
			r.put("visitor_goals", h.getString("opponent_goals"));
			r.put("host_for_match", h.getString("host_for_match"));
			info.add(r);
			if (max.isEmpty() || margin(h) > max.getIntValue("host_goals") - max.getIntValue("visitor_goals")) {
				max.put("host_name", t.getString("name"));
				max.put("opponent", h.getString("opponent"));
				max.put("host_goals", h.getString("team_goals"));
				max.put("visitor_goals", h.getString("opponent_goals"));
			}
		}
		history.put("total", total(store, t));
		history.put("max", max);
		history.put("info", info);
		d.put("history", history);
		JSONArray match = new JSONArray();
		int matchnum = 0, challenge = 0, beichallenge = 0;
		for (int i = store.games.size() - 1; i >= 0; i--) {
			JSONObject g = store.games.get(i);
			boolean host = id.equals(g.getString("host_id")), guest = id.equals(g.getString("guest_id"));
			if (!host && !guest || g.getIntValue("status") >= 2) {
				continue;
			}
			boolean isChallenge = "challenge".equals(g.getString("kind"));
			challenge += host && isChallenge ? 1 : 0;
			beichallenge += guest && isChallenge ? 1 : 0;
			matchnum += g.getString("guest_id").isEmpty() ? 0 : 1;
			JSONObject other = store.teamById(g.getString(host ? "guest_id" : "host_id")), r = new JSONObject(true);
			JSONObject hostTeam = host ? t : other, guestTeam = host ? other : t;
			r.put("game_id", g.getString("game_id"));
			r.put("schedule_time", g.getString("time"));
			r.put("host_name", hostTeam.getString("name"));
			r.put("host_logo", hostTeam.getString("logo"));
			r.put("guest_name", guestTeam == null ? "" : guestTeam.getString("name"));
			r.put("guest_logo", guestTeam == null ? "" : guestTeam.getString("logo"));
			r.put("status", g.getIntValue("status") == 0 ? "1" : g.getString("host_score").isEmpty() ? "2" : "4");
			r.put("host", g.getString("host_score"));
			r.put("guest", g.getString("guest_score"));
			match.add(r);
		}
		d.put("match", match);
		d.put("matchnum", matchnum);
		d.put("challenge", challenge);
		d.put("beichallenge", beichallenge);
		// the older page (TeamName, without new=1) reads these names
		d.put("fighting", t.get("points"));
		d.put("ranking", rank);
		d.put("created_time", t.getString("found_time"));
		for (String k : new String[] { "win", "ping", "lose" }) {
			d.put(k, history.getJSONObject("total").get(k));
		}
		for (String k : new String[] { "signature", "captain", "background_photo" }) {
			d.put(k, t.getString(k) == null ? "" : t.getString(k));
		}
		return d;
	}

	/** The team's history records, latest match first. */
	private static List<JSONObject> histories(Store store, JSONObject t) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject h : store.histories) {
			if (h.getString("team_id").equals(t.getString("team_id"))) {
				rows.add(h);
			}
		}
		rows.sort((a, b) -> Long.compare(b.getLongValue("match_time"), a.getLongValue("match_time")));
		return rows;
	}

	private static int margin(JSONObject h) {
		return h.getIntValue("team_goals") - h.getIntValue("opponent_goals");
	}

	/** Totals over the team's history records: played, won, drawn, lost, goals for and against, and their averages. */
	private static JSONObject total(Store store, JSONObject t) {
		int sum = 0, win = 0, ping = 0, lose = 0, goal = 0, fumble = 0;
		for (JSONObject h : histories(store, t)) {
			sum++;
			win += margin(h) > 0 ? 1 : 0;
			ping += margin(h) == 0 ? 1 : 0;
			lose += margin(h) < 0 ? 1 : 0;
			goal += h.getIntValue("team_goals");
			fumble += h.getIntValue("opponent_goals");
		}
		JSONObject total = new JSONObject(true);
		total.put("sum", sum);
		total.put("win", win);
		total.put("ping", ping);
		total.put("lose", lose);
		total.put("goal", goal);
		total.put("fumble", fumble);
		total.put("avg_goal", sum == 0 ? "0" : String.format("%.1f", goal / (double) sum));
		total.put("avg_fumble", sum == 0 ? "0" : String.format("%.1f", fumble / (double) sum));
		return total;
	}

	/** The caller's own record named by match_id. */
	private static JSONObject history(Store store, Req req) {
		String id = req.team().getString("team_id");
		for (JSONObject h : store.histories) {
			if (h.getString("history_id").equals(req.p("match_id")) && h.getString("team_id").equals(id)) {
				return h;
			}
		}
		throw new Fail("记录不存在");
	}

	private static JSONObject fill(JSONObject h, Req req) throws Exception {
		h.put("match_time", String.valueOf(new SimpleDateFormat("yyyyMMdd").parse(req.p("match_time")).getTime() / 1000));
		for (String k : new String[] { "address", "opponent", "host_for_match", "team_goals", "opponent_goals" }) {
			h.put(k, req.p(k));
		}
		return h;
	}

	private static JSONObject page(List<JSONObject> rows, int pageno) {
		int from = Math.min(rows.size(), (Math.max(1, pageno) - 1) * PAGE);
		JSONObject data = new JSONObject(true);
		data.put("total", String.valueOf(rows.size()));
		data.put("info", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE))));
		return data;
	}
}
