// Part of the stand-in for the app's football game server: medals (earned from what a team did), news, the app version and its package.
package com.elnovex.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedalNewsRoutes {
	private static final int PAGE = 5;

	public static void register(StandInServer server) {
		Store store = server.store;
		store.news.addAll(store.seed.getJSONArray("news").toJavaList(JSONObject.class));
		server.route("/teammedal/list", req -> {
			String option = req.p("option");
			JSONArray has = "all".equals(option) ? null : medalsOf(store, req.team());
			JSONArray out = new JSONArray();
			for (Object m : store.seed.getJSONArray("medals")) {
				if (((JSONObject) m).getString("type").equals(req.p("type")) && (has == null || has.contains(m) == "has".equals(option))) {
					out.add(m);
				}
			}
			return out;
		});
		server.route("/teammedal/mymedal", req -> {
			JSONObject team = store.teamById(req.p("team_id"));
			if (team == null) {
				throw new Fail("球队不存在");
			}
			return medalsOf(store, team);
		});
		server.route("/teammedal/detail", req -> find(store.seed.getJSONArray("medals"), "medal_id", req.p("medal_id"), "徽章不存在"));
		server.route("/news/list", req -> {
			int from = Math.min(store.news.size(), (Math.max(1, req.i("pageno", 1)) - 1) * PAGE);
			JSONObject data = new JSONObject(true);
			data.put("total", String.valueOf(store.news.size()));
			data.put("info", new ArrayList<>(store.news.subList(from, Math.min(store.news.size(), from + PAGE))));
			return data;
		});
		server.route("/news/details", req -> {
			JSONObject n = find(store.news, "news_id", req.p("news_id"), "资讯不存在");
			String page = "<html><head><meta charset=\"utf-8\"><title>" + n.getString("title") + "</title></head><body><h3>"
					+ n.getString("title") + "</h3><img width=\"100%\" src=\"" + n.getString("filename") + "\"/><p>"
					+ n.getString("content") + "</p></body></html>";
			return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
		});
		server.route("/news/click", req -> {
			JSONObject n = find(store.news, "news_id", req.p("news_id"), "资讯不存在");
			n.put("likes", n.getIntValue("likes") + 1);
			return n.getString("likes");
		});
		JSONObject version = store.seed.getJSONObject("version");
		server.route("/team/versions", req -> version);
		// a small file standing in for the release package at the version's url
		server.route(URI.create(version.getString("url")).getPath(), req -> new Raw("application/vnd.android.package-archive",
				("football " + version.getString("versions")).getBytes(StandardCharsets.UTF_8)));
	}

	private static JSONObject find(Iterable<?> list, String key, String value, String error) {
		for (Object o : list) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		throw new Fail(error);
	}

	/** The catalogue's medals that the team has: given to it in the data file, or earned by what it did. */
	public static JSONArray medalsOf(Store store, JSONObject team) {
		String id = team.getString("team_id");
		Map<String, Integer> done = new HashMap<>();
		done.put("register", 1);
		done.put("logo", team.getString("logo").isEmpty() ? 0 : 1);
		done.put("photo", team.getJSONObject("photos").size());
		for (JSONObject g : store.games) {
			boolean host = id.equals(g.getString("host_id")), guest = id.equals(g.getString("guest_id"));
			boolean challenge = "challenge".equals(g.getString("kind")), fixed = g.getIntValue("status") == 1;
			done.merge("match", (host || guest) && fixed ? 1 : 0, Integer::sum);
			done.merge("challenge", host && challenge && g.getIntValue("status") < 2 ? 1 : 0, Integer::sum);
			done.merge("accept", guest && challenge && fixed ? 1 : 0, Integer::sum);
		}
		for (JSONObject t : store.teams) {
			done.merge("fans", t.getJSONArray("follows").contains(id) ? 1 : 0, Integer::sum);
		}
		JSONArray out = new JSONArray();
		for (Object o : store.seed.getJSONArray("medals")) {
			JSONObject m = (JSONObject) o;
			if (team.getJSONArray("medals").contains(m.getString("medal_id"))
					|| done.getOrDefault(m.getString("rule"), 0) >= m.getIntValue("n")) {
				out.add(m);
			}
		}
		return out;
	}
}
