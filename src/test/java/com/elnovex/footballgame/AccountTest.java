/*
 * Drives the account screens under Robolectric against StandInServer. Each test opens activities
 * directly or by following the intent a click started, types into fields and clicks, then waits
 * for toasts or server state and checks the server store, the preferences and MyApplication's
 * team. The store is shared by all tests, so each test makes its own teams with phone numbers
 * taken from nextId.
 */
package com.elnovex.footballgame;

import static com.elnovex.footballgame.MatchHallTest.rows;
import static com.elnovex.footballgame.TeamPageTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnovex.footballgame.activities.AboutActivity;
import com.elnovex.footballgame.activities.AdviceActivity;
import com.elnovex.footballgame.activities.AgreementActivity;
import com.elnovex.footballgame.activities.ForgetPwd;
import com.elnovex.footballgame.activities.Login;
import com.elnovex.footballgame.activities.MainActivity;
import com.elnovex.footballgame.activities.RegiserActivity;
import com.elnovex.footballgame.activities.Reset;
import com.elnovex.footballgame.activities.TeamActivity;
import com.elnovex.footballgame.activities.TeamHistory;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.standin.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Account: register, log in, forgotten password, log out and the side menu's pages. */
public class AccountTest extends AppTest {

	/**
	 * Creates, starts and resumes the activity class named in the intent, with that intent, so its
	 * extras reach it; the unchecked cast means the caller's type must match that class.
	 */
	private static <T extends Activity> T open(Intent intent) {
		return Robolectric.buildActivity((Class<T>) shadowOf(intent).getIntentClass(), intent).setup().get();
	}

	/** The activity that a click on view id of from starts, opened. */
	private static <T extends Activity> T follow(Activity from, int id) {
		// getNextStartedActivity takes the intent off the queue; if the click started nothing it
		// returns null and open fails.
		from.findViewById(id).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** A view of the shared header, which BaseActivity.findViewById does not search. */
	private static TextView header(Activity a, int id) {
		return (TextView) a.getWindow().getDecorView().findViewById(id);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Only the latest toast is compared, so a matching toast that a later one has replaced will
	 * not satisfy the wait.
	 */
	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static Login loginScreen() {
		return open(new Intent(MyApplication.mContext, Login.class).putExtra("intent", "1"));
	}

	/**
	 * Returns without waiting; callers wait for the toast that the login answer brings.
	 */
	private static Login login(String phone, String password) {
		Login login = loginScreen();
		type(login, R.id.et_login_phoneNum, phone);
		type(login, R.id.et_login_pwd, password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void registerLogsTheTeamIn() {
		// The register screen is reached through the link on the login screen.
		RegiserActivity reg = follow(loginScreen(), R.id.tv_login_userRgs);
		Spinner areas = (Spinner) reg.findViewById(R.id.spinner_rgs_location);
		// The area spinner gets its adapter only after the server's area list arrives.
		waitFor(() -> areas.getAdapter() != null);
		// 138 plus eight digits of a fresh id, e.g. id 42 gives "13800000042", which is never one
		// of newTeam's 139 numbers and so is unregistered.
		String phone = String.format("138%08d", server.store.nextId());
		type(reg, R.id.et_register_phoneNum, phone);
		reg.findViewById(R.id.tv_get_yanzhengma).performClick();
		// The countdown label is set on the click itself, before the code request is answered.
		assertEquals("60秒后重发", ((TextView) reg.findViewById(R.id.tv_get_yanzhengma)).getText().toString());
		waitForToast("获取验证码成功，请查询短信");
		// codeFor gives the code that the server issued for this phone.
		type(reg, R.id.et_register_yanzhengma, StandInServer.codeFor(phone));
		type(reg, R.id.et_register_password, "abc123");
		type(reg, R.id.et_register_nichen, "猛虎队");
		// The asserts below expect this area position to be stored as location_id "3".
		select(areas, 2);
		Spinner size = (Spinner) reg.findViewById(R.id.spinner_register_fanwei);
		assertEquals("1-10人/11-20人/21-30人", size.getItemAtPosition(0) + "/" + size.getItemAtPosition(1) + "/" + size.getItemAtPosition(2));
		// Position 1 is stored as age_group "2" and shown as "11-20" on the team page.
		select(size, 1);
		reg.findViewById(R.id.btn_rgs).performClick();
		waitForToast("注册成功");

		JSONObject team = server.store.teamByPhone(phone);
		assertEquals("猛虎队", team.getString("name"));
		assertEquals("3", team.getString("location_id"));
		assertEquals("2", team.getString("age_group"));
		assertLoggedInAs(team);
		// the team size chosen shows on the team page
		TeamActivity page = open(new Intent(MyApplication.mContext, TeamActivity.class).putExtra("teamname", "2"));
		waitFor(() -> ((TextView) page.findViewById(R.id.tv_team_agegroup)).getText().toString().equals("11-20"));
	}

	/** After a restart as much as now: userTeam and the preferences both name the team. */
	private static void assertLoggedInAs(JSONObject team) {
		// initTeam reloads the team from the preferences as a restart would, so the checks cover
		// what was saved and not only what is in memory.
		MyApplication.initTeam();
		assertEquals(team.getString("team_id"), MyApplication.userTeam.getTeam_id());
		assertEquals(team.getString("team_token"), PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
		assertEquals(team.getString("team_id"), PreferenceUtil.loadString(MyApplication.Team_id, ""));
	}

	@Test
	public void registerRefusesWrongCodeAndKnownPhone() {
		JSONObject known = newTeam("老队");
		RegiserActivity reg = open(new Intent(MyApplication.mContext, RegiserActivity.class).putExtra("intent", "1"));
		waitFor(() -> ((Spinner) reg.findViewById(R.id.spinner_rgs_location)).getAdapter() != null);
		type(reg, R.id.et_register_phoneNum, known.getString("phone_number"));
		reg.findViewById(R.id.tv_get_yanzhengma).performClick();
		// codeFor stays null until the server has handled the code request, so this waits for
		// that.
		waitFor(() -> StandInServer.codeFor(known.getString("phone_number")) != null);
		// The leading "x" makes any issued code wrong.
		type(reg, R.id.et_register_yanzhengma, "x" + StandInServer.codeFor(known.getString("phone_number")));
		type(reg, R.id.et_register_password, "abc123");
		type(reg, R.id.et_register_nichen, "新队");
		reg.findViewById(R.id.btn_rgs).performClick();
		waitForToast("验证码错误");
		// With the right code the same request reaches the phone check, so the server checks the
		// code before the phone.
		type(reg, R.id.et_register_yanzhengma, StandInServer.codeFor(known.getString("phone_number")));
		reg.findViewById(R.id.btn_rgs).performClick();
		waitForToast("该手机号已注册");
		assertEquals("老队", server.store.teamByPhone(known.getString("phone_number")).getString("name"));
	}

	@Test
	public void registerWithoutTheAreaListAsksForAnArea() {
		// A null message drops the connection for the area list, so the spinner never gets items;
		// finally mends the path because the store is shared.
		breakPath("/player/area", null);
		try {
			RegiserActivity reg = open(new Intent(MyApplication.mContext, RegiserActivity.class).putExtra("intent", "1"));
			type(reg, R.id.et_register_phoneNum, "13800000000");
			type(reg, R.id.et_register_yanzhengma, "123456");
			type(reg, R.id.et_register_password, "abc123");
			type(reg, R.id.et_register_nichen, "新队");
			reg.findViewById(R.id.btn_rgs).performClick();
			// The check runs on the click itself, so there is nothing to wait for.
			assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
		} finally {
			mendPath("/player/area");
		}
	}

	@Test
	public void loginKeepsTheTeamThenPostsLoginmedalAndTag() {
		JSONObject team = newTeam("雄鹰队");
		// newTeam gives every team the password 123456.
		Login login = login(team.getString("phone_number"), "123456");
		waitForToast("登陆成功");
		assertTrue(login.isFinishing());
		assertLoggedInAs(team);

		// Moving the main looper's clock 5 s on runs posts that were delayed after login; the
		// server then records login_time on the team.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> team.containsKey("login_time"));
		// The JPush tag set after login is the team token.
		assertEquals(team.getString("team_token"), JPushInterface.getTags().iterator().next());
	}

	@Test
	public void loginRefusesBadPhoneAndWrongPassword() {
		// "12345" is too short: the field gets an error and no request is sent.
		Login login = login("12345", "123456");
		assertEquals("手机号输入有误，请检查", ((EditText) login.findViewById(R.id.et_login_phoneNum)).getError().toString());

		login = login(newTeam("猎豹队").getString("phone_number"), "654321");
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		// A refused login saves no token.
		assertEquals("", PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
	}

	@Test
	public void forgottenPasswordResetsIt() {
		JSONObject team = newTeam("飞龙队");
		String phone = team.getString("phone_number");
		ForgetPwd forget = follow(loginScreen(), R.id.tv_login_password);
		type(forget, R.id.et_fpwd_phoneNum, phone);
		forget.findViewById(R.id.btn_get_code).performClick();
		waitForToast("获取验证码成功，请查询短信");
		type(forget, R.id.et_fpwd_yanzhengma, StandInServer.codeFor(phone));
		// Reset is opened from the forgotten-password screen once the code is typed; the next test
		// shows it reading the phone and code from the phoneNo and code extras.
		Reset reset = follow(forget, R.id.btn_besure);
		type(reset, R.id.et_reset_password, "newpass");
		type(reset, R.id.et_repeat_password, "newpass");
		reset.findViewById(R.id.btn_besure_reset).performClick();
		waitForToast("密码修改成功");

		// The new password is then accepted by a normal login.
		login(phone, "newpass");
		waitForToast("登陆成功");
	}

	@Test
	public void forgottenPasswordRefusesBadPhoneAndWrongCode() {
		ForgetPwd forget = open(new Intent(MyApplication.mContext, ForgetPwd.class).putExtra("intent", "1"));
		// "2000" is refused before any code request is made.
		type(forget, R.id.et_fpwd_phoneNum, "2000");
		forget.findViewById(R.id.btn_get_code).performClick();
		assertEquals("手机号输入有误，请检查", ((EditText) forget.findViewById(R.id.et_fpwd_phoneNum)).getError().toString());

		JSONObject team = newTeam("黑马队");
		// Reset opened directly with code "000000", which the server refuses, leaving the stored
		// password unchanged.
		Reset reset = open(new Intent(MyApplication.mContext, Reset.class).putExtra("intent", "1")
				.putExtra("phoneNo", team.getString("phone_number")).putExtra("code", "000000"));
		type(reset, R.id.et_reset_password, "newpass");
		type(reset, R.id.et_repeat_password, "newpass");
		reset.findViewById(R.id.btn_besure_reset).performClick();
		waitForToast("验证码错误");
		assertEquals("123456", team.getString("password"));
	}

	@Test
	public void logoutClosesScreensAndLoginWorksAgain() {
		// signIn sets the app's logged-in state without going through the login screen.
		JSONObject team = signIn("闪电队");
		MainActivity main = main();
		// The About screen is opened so that logout can be seen to finish screens other than the
		// main one.
		AboutActivity about = follow(main, R.id.layout_shouye_about);
		main.findViewById(R.id.layout_shouye_exit).performClick();
		// Idling runs the work that logout posts to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(about.isFinishing());
		assertFalse(MyApplication.isTeamLogin());
		assertEquals("", PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
		// the running app reads the own team as a fresh start does: another team's history opens
		JSONObject other = newTeam("留守队");
		record(other, "对手", 1, 0);
		// A history list that loads one row for another team shows that the app reads its own team
		// as a fresh start would.
		TeamHistory history = open(new Intent(MyApplication.mContext, TeamHistory.class).putExtra("team_id", other.getString("team_id"))
				.putExtra("hostname", "留守队"));
		waitFor(() -> rows(history.findViewById(R.id.team_his_listview)).size() == 1);

		// Logout starts Login through the application context, so its intent is taken from the
		// app's queue.
		Login login = open(shadowOf(MyApplication.app).getNextStartedActivity());
		type(login, R.id.et_login_phoneNum, team.getString("phone_number"));
		type(login, R.id.et_login_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("登陆成功");
	}

	@Test
	public void aboutAgreementAndRulesFromTheSideMenu() {
		MainActivity main = main();
		AboutActivity about = follow(main, R.id.layout_shouye_about);
		assertEquals("关于我们", header(about, R.id.tv_head_title).getText().toString());
		AgreementActivity xieyi = follow(main, R.id.layout_shouye_xieyi);
		assertEquals("用户协议", header(xieyi, R.id.tv_head_title).getText().toString());
		// Both pages are AgreementActivity; the side-menu item decides the title and the URL its
		// web view loads.
		assertEquals("http://game.api.example/team/agreement",
				shadowOf((android.webkit.WebView) xieyi.findViewById(R.id.webView_agreement)).getLastLoadedUrl());
		AgreementActivity rule = follow(main, R.id.layout_shouye_rule);
		assertEquals("游戏规则", header(rule, R.id.tv_head_title).getText().toString());
		assertEquals("http://game.api.example/team/gamerule",
				shadowOf((android.webkit.WebView) rule.findViewById(R.id.webView_agreement)).getLastLoadedUrl());
	}

	@Test
	public void feedbackIsSentAndEmptyRefused() {
		AdviceActivity advice = follow(main(), R.id.layout_shouye_advice);
		// The feedback count is kept so the test can show that whitespace-only text adds nothing
		// and that the real text lands at that index.
		int before = server.store.suggests.size();
		type(advice, R.id.et_advice, "  ");
		header(advice, R.id.tv_head_right_finish).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store.suggests.size());

		type(advice, R.id.et_advice, "希望增加夜场");
		header(advice, R.id.tv_head_right_finish).performClick();
		waitForToast("已发送");
		assertTrue(advice.isFinishing());
		assertEquals("希望增加夜场", server.store.suggests.get(before).getString("content"));
	}

	@Test
	public void clearAndShareFromTheSideMenu() {
		MainActivity main = main();
		// A bitmap placed in the memory cache lets the test see the clear action empty it.
		MyApplication.imageLoader.getMemoryCache().put("logo_4x4", Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565));
		main.findViewById(R.id.layout_shouye_clear).performClick();
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.imageLoader.getMemoryCache().keys().isEmpty());
		main.findViewById(R.id.layout_shouye_share).performClick();
		// Share starts a chooser that wraps a send intent carrying MConstants.url_share as text;
		// the final null check shows nothing else was started.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MConstants.url_share, share.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
