/*
 * Models a player and persists part of it in the private "player" SharedPreferences file. save2sp
 * writes the id, token, nickname, phone number and location id, storing a null field as an empty
 * string. getFromSp reads those five back into this same instance, so after a round trip a null
 * field comes back as "" rather than null. Login checks use the id and the token, either on this
 * object or on the application-wide MyApplication.user.
 */
package com.elnovex.footballgame.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnovex.footballgame.base.MyApplication;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
	private String player_id; // 球员id
	private String player_token;   //用户登陆token
	private String nickname; //球员昵称
	private String phone_number;      //电话
	private String sex;      //性别
	private String dateOfBirth;      //出生年月日
	private String position;      //位置信息
	private String location_id;      //地址
	private String created_time; // 创建时间
	private String background_photo; // 背景相片
	private String profile_photo;

	private List<UserLabel> tag_list;

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPlayer_token() {
		return player_token;
	}

	public void setPlayer_token(String player_token) {
		this.player_token = player_token;
	}
	
	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public String getProfile_photo() {
		return profile_photo;
	}

	public void setProfile_photo(String profile_photo) {
		this.profile_photo = profile_photo;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public List<UserLabel> getTag_list() {
		return tag_list;
	}

	public void setTag_list(List<UserLabel> tag_list) {
		this.tag_list = tag_list;
	}

	/**
	 * Sex, birth date, position, creation time, photos and tags are not written. commit() writes
	 * synchronously on the calling thread, unlike apply().
	 */
	public void save2sp(Context context){
		SharedPreferences sp = context.getSharedPreferences("player", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("player_id",getPlayer_id()!=null?getPlayer_id():"");
		editor.putString("player_token",getPlayer_token()!=null?getPlayer_token():"");
		editor.putString("nickname",getNickname()!=null?getNickname():"");
		editor.putString("phone_number",getPhone_number()!=null?getPhone_number():"");
		editor.putString("location_id",getLocation_id()!=null?getLocation_id():"");
		editor.commit();
	}

	/**
	 * Overwrites only the five stored fields and returns this object for chaining. A key that was
	 * never saved comes back as "", and every other field keeps its current value.
	 */
	public User getFromSp(Context context){
		SharedPreferences sp = context.getSharedPreferences("player", Context.MODE_PRIVATE);

		player_id = sp.getString("player_id","");
		player_token = sp.getString("player_token","");
		phone_number = sp.getString("phone_number","");
		nickname = sp.getString("nickname","");
		location_id = sp.getString("location_id","");

		return this;
	}

	/**
	 * Only type 2 means female; every other value, including 0 and 1, counts as male.
	 */
	public static boolean isMale(int type){
		boolean ismale = true;
		if(type == 2) ismale = false;
		return ismale;
	}

	public static String getGenderText(boolean male ) {
		return male ?  "男" : "女" ;
	}


	/**
	 * Falls back to a fixed placeholder label when nickname is null or empty.
	 */
	public  String getShowname(){
		if(!TextUtils.isEmpty(nickname)){
			return nickname;
		}
		return "用户昵称";
	}

	/**
	 * Needs both a non-empty id and a non-empty token. A state loaded by getFromSp from an empty
	 * file therefore reads as logged out.
	 */
	public boolean isUserLogin(){
		return getPlayer_id()!=null&&!TextUtils.isEmpty(getPlayer_id())&&!TextUtils.isEmpty(getPlayer_token());
	}

	/**
	 * Unlike isUserLogin, this reads the shared MyApplication.user and checks only its token, not
	 * its id.
	 */
	public static boolean isUserOnline(){
		return MyApplication.user!=null&&!TextUtils.isEmpty(MyApplication.user.getPlayer_token());
	}

}
