/*
 * Declares three private string fields: a player id, a nickname and a player token.
 */
package com.elnovex.footballgame.bean;

public class RegisterBean {
	private String player_id;     //player_id
	private String nickname;	//昵称
	private String player_token;      //player_token
}
