// Part of the stand-in for the app's football game server: areas, SMS codes, register, log in, password reset, feedback, pages.
package com.elnovex.standin;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class AccountRoutes {
	private static final Random random = new Random();

	public static void register(StandInServer server) {
		Store store = server.store;
		server.route("/player/area", req -> store.seed.getJSONArray("areas"));
		server.route("/team/send", req -> {
			String phone = need(req, "phone_number", "请输入手机号");
			// No SMS is sent: the code is only kept in store.codes, where a real SMS service would
			// text it to the phone.
			String code = String.format("%06d", random.nextInt(1000000));
			store.codes.put(phone, code);
			return null;
		});
		server.route("/team/register", req -> {
			String phone = need(req, "phone_number", "请输入手机号");
			checkCode(store, req, phone);
			if (store.teamByPhone(phone) != null) {
				throw new Fail("该手机号已注册");
			}
			store.codes.remove(phone);
			return account(store.addTeam(need(req, "name", "请填写您的昵称"), phone, need(req, "password", "请输入密码"),
					need(req, "area_id", "请选择地区"), need(req, "age_group", "请选择年龄段")));
		});
		server.route("/team/login", req -> {
			JSONObject team = store.teamByPhone(need(req, "phone_number", "请输入手机号"));
			if (team == null) {
				throw new Fail("该手机号未注册");
			}
			if (!team.getString("password").equals(req.p("password"))) {
				throw new Fail("密码错误");
			}
			return account(team);
		});
		server.route("/team/loginmedal", req -> {
			req.team().put("login_time", System.currentTimeMillis() / 1000);
			return null;
		});
		server.route("/team/repassword", req -> {
			String phone = need(req, "phone_number", "请输入手机号");
			checkCode(store, req, phone);
			JSONObject team = store.teamByPhone(phone);
			if (team == null) {
				throw new Fail("该手机号未注册");
			}
			team.put("password", need(req, "password", "请输入密码"));
			store.codes.remove(phone);
			return null;
		});
		server.route("/suggest/put", req -> {
			JSONObject suggest = new JSONObject(true);
			suggest.put("suggest_id", String.valueOf(store.nextId()));
			suggest.put("content", need(req, "content", "请输入反馈内容"));
			suggest.put("time", System.currentTimeMillis() / 1000);
			store.suggests.add(suggest);
			return null;
		});
		Route page = req -> new Raw("text/html; charset=utf-8",
				store.seed.getJSONObject("pages").getString(req.path).getBytes(StandardCharsets.UTF_8));
		server.route("/team/agreement", page);
		server.route("/team/gamerule", page);
	}

	private static String need(Req req, String name, String refusal) {
		String v = req.p(name);
		if (v == null || v.trim().isEmpty()) {
			throw new Fail(refusal);
		}
		return v.trim();
	}

	private static void checkCode(Store store, Req req, String phone) {
		String code = store.codes.get(phone);
		if (code == null || !code.equals(req.p("code"))) {
			throw new Fail("验证码错误");
		}
	}

	/** What register and login answer: the account fields the app reads. */
	private static JSONObject account(JSONObject team) {
		JSONObject data = new JSONObject(true);
		for (String key : new String[] { "team_id", "name", "team_token", "phone_number", "location_id", "grade", "age_group" }) {
			data.put(key, team.get(key));
		}
		return data;
	}
}
