/*
 * Holds a team's home page data: identity and location strings, rank and result counters, medal,
 * photo, follow and recent-match lists, and a History object, each reached through a getter and
 * setter. Two sets of result fields live side by side. One is the ints win_Count, draw_Count and
 * lost_Count. The other is the String fields fighting, win, ping, lose and the rest, declared
 * together on one line.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主页的model
 * 
 */
public class HomeData implements Serializable {
	private String team_id;// 球队id
	private String name;// 球队名字
	private String location;// 位置
	private String logo;// 球队头像
	private String city;// 位置
	private String found_time;// 创建日期
	private String grade;// 球队水平
	private String age_group;// 年龄段
	/**
	 * Defaults to false when never set, so a missing value reads the same as an explicit false.
	 */
	private boolean unread;// 是否有未读消息
	/**
	 * Both ranks are primitive ints that default to 0, so 0 means either unset or a real zero. The
	 * same holds for the three int counters below.
	 */
	private int ranking;// 省排名
	private int city_rank;// 城市排名
	private String points;// 球队积分
	private String medal_count;// 奖牌
	private String liveness;// 球队活跃度
	private String invite;// 邀请码
	/**
	 * The four lists and history stay null until their setters run, so callers must null-check
	 * them before iterating. The getters return these same references, not copies.
	 */
	private List<PhotoBean> photo;// 照片
	private List<FollowBean> follow;// 球队重要关注
	private List<Medal> medal;// 获取的奖牌
	private List<MatchHallInfo> match;// 上一场球赛
	/**
	 * Serializing a HomeData succeeds only if PhotoBean, FollowBean, Medal, MatchHallInfo and
	 * History are Serializable too, since they are written out along with it.
	 */
	private History history;// 获取球队近期推荐--->历史数据
	/**
	 * These int counters are separate from the String fields declared together below, and nothing
	 * in this class keeps the two sets in step.
	 */
	private int win_Count;// 球队胜利次数
	private int draw_Count;// 球队平局次数
	private int lost_Count;// 球队失败次数
	private String avg_age;// 球队平均年龄
	private String active_area;// 球队日常活跃地区
	private String matchnum;// 比赛场次
	private String challenge;// 主动发起挑战次数
	private String beichallenge;// 球队被挑战次数
	// 旧版 team/home（无 new=1）的字段
	private String fighting, win, ping, lose, created_time, signature, captain, background_photo;

	/**
	 * The eight fields declared together above are the only ones that toString leaves out, so they
	 * never appear in its output.
	 */
	public String getFighting() {
		return fighting;
	}

	public void setFighting(String fighting) {
		this.fighting = fighting;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getPing() {
		return ping;
	}

	public void setPing(String ping) {
		this.ping = ping;
	}

	public String getLose() {
		return lose;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getCaptain() {
		return captain;
	}

	public void setCaptain(String captain) {
		this.captain = captain;
	}

	public String getBackground_photo() {
		return background_photo;
	}

	public void setBackground_photo(String background_photo) {
		this.background_photo = background_photo;
	}

	/**
	 * matchnum, challenge and beichallenge are text, unlike the int counters. They must be parsed
	 * before any arithmetic; compared as strings, "12" sorts before "9".
	 */
	public String getMatchnum() {
		return matchnum;
	}

	public void setMatchnum(String matchnum) {
		this.matchnum = matchnum;
	}

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public String getBeichallenge() {
		return beichallenge;
	}

	public void setBeichallenge(String beichallenge) {
		this.beichallenge = beichallenge;
	}

	public String getAvg_age() {
		return avg_age;
	}

	public void setAvg_age(String avg_age) {
		this.avg_age = avg_age;
	}

	public String getActive_area() {
		return active_area;
	}

	public void setActive_area(String active_area) {
		this.active_area = active_area;
	}

	public int getWin_Count() {
		return win_Count;
	}

	public void setWin_Count(int win_Count) {
		this.win_Count = win_Count;
	}

	public int getDraw_Count() {
		return draw_Count;
	}

	public void setDraw_Count(int draw_Count) {
		this.draw_Count = draw_Count;
	}

	public int getLost_Count() {
		return lost_Count;
	}

	public void setLost_Count(int lost_Count) {
		this.lost_Count = lost_Count;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFound_time() {
		return found_time;
	}

	public void setFound_time(String found_time) {
		this.found_time = found_time;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getAge_group() {
		return age_group;
	}

	public void setAge_group(String age_group) {
		this.age_group = age_group;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public int getCity_rank() {
		return city_rank;
	}

	public void setCity_rank(int city_rank) {
		this.city_rank = city_rank;
	}

	/**
	 * points and medal_count are strings, while ranking and city_rank are ints, so only the two
	 * ranks can be compared numerically without parsing.
	 */
	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getMedal_count() {
		return medal_count;
	}

	public void setMedal_count(String medal_count) {
		this.medal_count = medal_count;
	}

	public String getLiveness() {
		return liveness;
	}

	public void setLiveness(String liveness) {
		this.liveness = liveness;
	}

	public String getInvite() {
		return invite;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}

	public List<PhotoBean> getPhoto() {
		return photo;
	}

	public void setPhoto(List<PhotoBean> photo) {
		this.photo = photo;
	}

	public List<FollowBean> getFollow() {
		return follow;
	}

	public void setFollow(List<FollowBean> follow) {
		this.follow = follow;
	}

	public List<Medal> getMedal() {
		return medal;
	}

	public void setMedal(List<Medal> medal) {
		this.medal = medal;
	}

	public List<MatchHallInfo> getMatch() {
		return match;
	}

	public void setMatch(List<MatchHallInfo> match) {
		this.match = match;
	}

	public History getHistory() {
		return history;
	}

	public void setHistory(History history) {
		this.history = history;
	}

	/**
	 * Prints each list and history through their own toString, so an unset list shows as "null"
	 * and a long photo list makes the output long.
	 */
	@Override
	public String toString() {
		return "HomeData [team_id=" + team_id + ", name=" + name
				+ ", location=" + location + ", logo=" + logo + ", city="
				+ city + ", found_time=" + found_time + ", grade=" + grade
				+ ", age_group=" + age_group + ", unread=" + unread
				+ ", ranking=" + ranking + ", city_rank=" + city_rank
				+ ", points=" + points + ", medal_count=" + medal_count
				+ ", liveness=" + liveness + ", invite=" + invite + ", photo="
				+ photo + ", follow=" + follow + ", medal=" + medal
				+ ", match=" + match + ", history=" + history + ", win_Count="
				+ win_Count + ", draw_Count=" + draw_Count + ", lost_Count="
				+ lost_Count + ", avg_age=" + avg_age + ", active_area="
				+ active_area + ", matchnum=" + matchnum + ", challenge="
				+ challenge + ", beichallenge=" + beichallenge + "]";
	}

}
