/*
 * Models a team account and persists part of it in the private "team" SharedPreferences file, the
 * same way User stores a player. save2sp writes the id, token, name, phone number, location id,
 * age group and grade, storing null as an empty string, and getFromSp loads those seven back into
 * this instance. The match counts, ranking and fighting value, and the medal, follower and photo
 * lists, live only in memory. Login state is judged from the id and token, either on this object
 * or on MyApplication.userTeam.
 */
package com.elnovex.footballgame.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnovex.footballgame.base.MyApplication;

import java.io.Serializable;
import java.util.List;

public class UserTeam implements Serializable {

	private String team_id; // 球队id
	private String team_token;	// 登陆用token
	private String name;				// 球队名字
	private String phone_number;		// 电话
	private String created_time; // 创建时间
	private String location_id;			// 地址
	private String background_photo; // 背景相片
	private String grade; // 等级
	private String age_group; // 年龄组
	private String logo; // 队徽
	private String signature; // 个性签名
	private String captain; // 队长
	/**
	 * Draw, win and loss counts, fighting value and ranking are all strings, so a caller must
	 * parse them before doing arithmetic.
	 */
	private String ping; // 平局场数
	private String win; // 胜利场数
	private String lose; // 输场数
	private String fighting; // 战斗力
	private String ranking; // 排名
	private List<Medal> medals; // 奖牌
	private List<FollowBean> follow;//球员数
	private List<PhotoBean> photo;//球队照片

	public String getTeam_id() {
		return team_id;
	}

	public List<Medal> getMedals() {
		return medals;
	}

	public void setMedals(List<Medal> medals) {
		this.medals = medals;
	}

	public List<FollowBean> getFollow() {
		return follow;
	}

	public void setFollow(List<FollowBean> follow) {
		this.follow = follow;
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

	public String getFighting() {
		return fighting;
	}

	public void setFighting(String fighting) {
		this.fighting = fighting;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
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

	public List<PhotoBean> getPhoto() {
		return photo;
	}

	public void setPhoto(List<PhotoBean> photo) {
		this.photo = photo;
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

	public String getTeam_token() {
		return team_token;
	}

	public void setTeam_token(String team_token) {
		this.team_token = team_token;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getLocation_id() {
		return location_id;
	}

	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}

	public String getBackground_photo() {
		return background_photo;
	}

	public void setBackground_photo(String background_photo) {
		this.background_photo = background_photo;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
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

	/**
	 * Uses its own preference file, so it neither reads nor overwrites the player's saved data.
	 * commit() writes synchronously on the calling thread.
	 */
	public void save2sp(Context context){
		SharedPreferences sp = context.getSharedPreferences("team", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("team_id",getTeam_id()!=null?getTeam_id():"");
		editor.putString("team_token",getTeam_token()!=null?getTeam_token():"");
		editor.putString("name",getName()!=null?getName():"");
		editor.putString("phone_number",getPhone_number()!=null?getPhone_number():"");
		editor.putString("location_id",getLocation_id()!=null?getLocation_id():"");
		editor.putString("age_group",getAge_group()!=null?getAge_group():"");
		editor.putString("grade",getGrade()!=null?getGrade():"");
		editor.commit();
	}

	/**
	 * Replaces only the seven persisted fields and returns this instance. Anything never saved
	 * comes back as "", while the stats and lists keep their current values.
	 */
	public UserTeam getFromSp(Context context){
		SharedPreferences sp = context.getSharedPreferences("team", Context.MODE_PRIVATE);
		team_id = sp.getString("team_id","");
		team_token = sp.getString("team_token","");
		phone_number = sp.getString("phone_number","");
		name = sp.getString("name","");
		location_id = sp.getString("location_id","");
		age_group = sp.getString("age_group","");
		grade = sp.getString("grade","");
		return this;
	}

	/**
	 * Returns a fixed placeholder when name is null or empty.
	 */
	public String getShowTeamname(){
		if(!TextUtils.isEmpty(name)){
			return name;
		}
		return "球队名称";
	}

	/**
	 * Both the id and the token must be non-empty. After getFromSp on an empty file, both are ""
	 * and this returns false.
	 */
	public boolean isTeamLogin(){
		return getTeam_id()!=null&&!TextUtils.isEmpty(getTeam_id())&&!TextUtils.isEmpty(getTeam_token());
	}

	/**
	 * Checks the application-wide MyApplication.userTeam, and looks only at its token.
	 */
	public static boolean isTeamOnline(){
		return MyApplication.userTeam!=null&&!TextUtils.isEmpty(MyApplication.userTeam.getTeam_token());
	}

}
