// Part of the stand-in for the app's football game server: everything it knows, in memory.
package com.elnovex.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
	public final List<JSONObject> teams = new ArrayList<>(), games = new ArrayList<>(), messages = new ArrayList<>(),
			histories = new ArrayList<>(), news = new ArrayList<>(), suggests = new ArrayList<>();
	public final Map<String, byte[]> files = new HashMap<>();
	/** SMS codes that /team/send made, by phone number */
	public final Map<String, String> codes = new HashMap<>();
	/** Paths that fail, as a test sets them: the error message to answer, or null for a dropped connection */
	public final Map<String, String> broken = new HashMap<>();
	public final JSONObject seed;
	private int lastId = 1000;

	Store() {
		try {
			seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(
					System.getProperty("standin.data", "stubs/server/standin-data.json"))), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("stand-in data file", e);
		}
	}

	public synchronized int nextId() {
		return ++lastId;
	}

	public JSONObject teamById(String id) {
		for (JSONObject t : teams) {
			if (t.getString("team_id").equals(id)) {
				return t;
			}
		}
		return null;
	}

	public JSONObject teamByPhone(String phone) {
		for (JSONObject t : teams) {
			if (t.getString("phone_number").equals(phone)) {
				return t;
			}
		}
		return null;
	}

	/** A new team, with every key of the shared team shape, kept in teams. */
	public JSONObject addTeam(String name, String phone, String password, String areaId, String ageGroup) {
		JSONObject t = new JSONObject(true);
		t.put("team_id", String.valueOf(nextId()));
		t.put("name", name);
		t.put("team_token", UUID.randomUUID().toString().replace("-", ""));
		t.put("phone_number", phone);
		t.put("password", password);
		t.put("location_id", areaId);
		t.put("grade", 1);
		t.put("age_group", ageGroup);
		t.put("logo", "");
		t.put("found_time", String.valueOf(System.currentTimeMillis() / 1000));
		t.put("avg_age", "");
		t.put("active_area", "");
		t.put("photos", new JSONObject(true));
		t.put("follows", new JSONArray());
		t.put("medals", new JSONArray());
		t.put("points", 0);
		t.put("liveness", 0);
		teams.add(t);
		return t;
	}
}
