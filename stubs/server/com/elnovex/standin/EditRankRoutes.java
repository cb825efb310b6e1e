// Part of the stand-in for the app's football game server: team edits (logo, photos, fields), rankings, follows.
package com.elnovex.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EditRankRoutes {
	private static final int PAGE = 10;
	/** the row key that each order_type ranks by, 1..6 */
	private static final String[] ORDER = { "points", "medal_count", "liveness", "challenge", "matchnum", "beichallenge" };

	public static void register(StandInServer server) {
		Store store = server.store;
		server.route("/team/upload2", req -> {
			JSONObject team = req.team();
			boolean logo = req.file("logo") != null;
			byte[] bytes = logo ? req.file("logo") : req.file("photo");
			String slot = logo ? "logo" : req.p("object");
			if (bytes == null || (!logo && !slot.matches("[1-8]"))) {
				throw new Fail("请选择图片");
			}
			String path = "/upload/" + team.getString("team_id") + "/" + slot + "_" + store.nextId() + ".png";
			store.files.put(path, bytes);
			if (logo) {
				team.put("logo", path);
			} else {
				team.getJSONObject("photos").put(slot, path);
			}
			return path;
		});
		server.route("/team/photodel2", req -> {
			JSONObject team = req.team();
			String slot = req.p("object");
			String path = "logo".equals(slot) ? (String) team.put("logo", "") : (String) team.getJSONObject("photos").remove(slot);
			store.files.remove(path);
			return null;
		});
		server.route("/team/edit2", req -> {
			JSONObject team = req.team();
			String name = req.p("name");
			if (name == null || name.trim().isEmpty()) {
				throw new Fail("请输入球队名称");
			}
			team.put("name", name.trim());
			team.put("found_time", String.valueOf(new SimpleDateFormat("yyyyMMdd").parse(req.p("found_time")).getTime() / 1000));
			team.put("location_id", req.p("location"));
			team.put("avg_age", req.p("avg_age"));
			team.put("active_area", req.p("active_area"));
			return null;
		});
		server.route("/teamrank/ranklist", req -> {
			JSONObject me = req.teamOrNull();
			String location = req.p("location"), level = req.p("level"), search = req.p("search");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : store.teams) {
				if ((Req.empty(location) || "0".equals(location) || location.equals(t.getString("location_id")))
						&& (Req.empty(level) || level.equals(t.getString("grade")))
						&& (Req.empty(search) || t.getString("name").contains(search))) {
					rows.add(row(store, t, me));
				}
			}
			String key = ORDER[Math.max(1, Math.min(6, req.i("order_type", 1))) - 1];
			rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue(key)).reversed());
			int from = Math.min(rows.size(), (Math.max(1, req.i("pageno", 1)) - 1) * PAGE);
			JSONObject data = new JSONObject(true);
			data.put("total", String.valueOf(rows.size()));
			data.put("info", rows.subList(from, Math.min(rows.size(), from + PAGE)));
			return data;
		});
		server.route("/team/follow", req -> {
			JSONArray follows = req.team().getJSONArray("follows");
			String id = req.p("team_id");
			if (store.teamById(id) == null) {
				throw new Fail("球队不存在");
			}
			if (!follows.remove(id)) {
				follows.add(id);
			}
			return null;
		});
	}

	/**
	 * A ranking row: the team's public fields, its wins, draws and losses from its history records and its
	 * counts from the stored games (as its team page adds them up), its medals, and whether the caller follows it.
	 */
	private static JSONObject row(Store store, JSONObject t, JSONObject me) {
		String id = t.getString("team_id");
		int win = 0, draw = 0, lost = 0, challenge = 0, beichallenge = 0, matchnum = 0;
		for (JSONObject h : store.histories) {
			if (id.equals(h.getString("team_id"))) {
				int margin = h.getIntValue("team_goals") - h.getIntValue("opponent_goals");
				win += margin > 0 ? 1 : 0;
				draw += margin == 0 ? 1 : 0;
				lost += margin < 0 ? 1 : 0;
			}
		}
		for (JSONObject g : store.games) {
			boolean host = id.equals(g.getString("host_id")), guest = id.equals(g.getString("guest_id"));
			if ((host || guest) && g.getIntValue("status") < 2) {
				boolean isChallenge = "challenge".equals(g.getString("kind"));
				challenge += host && isChallenge ? 1 : 0;
				beichallenge += guest && isChallenge ? 1 : 0;
				matchnum += Req.empty(g.getString("guest_id")) ? 0 : 1;
			}
		}
		JSONArray medals = MedalNewsRoutes.medalsOf(store, t);
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "team_id", "name", "logo", "points", "liveness", "age_group" }) {
			r.put(k, t.get(k));
		}
		r.put("follow", me != null && me.getJSONArray("follows").contains(id) ? 1 : 0);
		r.put("win_Count", win);
		r.put("draw_Count", draw);
		r.put("lost_Count", lost);
		r.put("challenge", challenge);
		r.put("beichallenge", beichallenge);
		r.put("matchnum", matchnum);
		r.put("medal_count", medals.size());
		r.put("medal", medals);
		return r;
	}
}
