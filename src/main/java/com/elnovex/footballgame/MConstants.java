/*
 * Collects the app's fixed file names, key strings and server endpoint URLs in one place. Every
 * URL is built by joining baseurl with a path, so changing baseurl alone moves all requests to
 * another host. These are static final Strings built only from literals, so they are compile-time
 * constants. Java copies their values into each class that uses them, which must be recompiled
 * after a change here. The constants ending in a slash are prefixes that need an action name
 * appended. The url_ constants are complete endpoints.
 */
package com.elnovex.footballgame;

/**
 * 用来存放常量的类
 */
public class MConstants {
	/**
	 * File name for the team avatar image. It pairs with teambg below, which names the team
	 * background image.
	 */
	public final static String teamHeader = "teamHeader.jpg";//头像
	public final static String teambg = "teambg.jpg";//球队背景图文件名
	/**
	 * App name text shared by callers. It has no spaces or slashes.
	 */
	public final static String appname = "FootballGame";
	/**
	 * Plain key "team". Unlike baseurl_team, it has no host and no slashes.
	 */
	public final static String team = "team";
	/**
	 * Plain key "player". Unlike baseurl_player, it has no host and no slashes.
	 */
	public final static String player = "player";
	/**
	 * Its value is lowercase "teaminfo", without the trailing underscore in the constant's name.
	 */
	public final static String TEAMINFO_ = "teaminfo";
	
	//照片的文件名
	public final static String photo_1 = "photo_1.jpg";
	/**
	 * Names follow the pattern photo_N.jpg for N from 1 to 8, which gives eight fixed photo slots.
	 * A new slot needs a new constant with the next number.
	 */
	public final static String photo_2 = "photo_2.jpg";
	public final static String photo_3 = "photo_3.jpg";
	public final static String photo_4 = "photo_4.jpg";
	public final static String photo_5 = "photo_5.jpg";
	public final static String photo_6 = "photo_6.jpg";
	public final static String photo_7 = "photo_7.jpg";
	public final static String photo_8 = "photo_8.jpg";
	
	//球队首页
	public final static String baseurl = "https://app-server.example";

	/**
	 * Evaluates to baseurl followed by /team/home, with no slash between the parts beyond the one
	 * in the literal.
	 */
	public final static String url_team_home = baseurl+"/team/home";//请求地址
	/**
	 * Ends with a slash, so appending an action such as login gives the same string as
	 * url_team_login. baseurl_player, baseurl_history, baseurl_news, baseurl_game and
	 * baseurl_medal follow the same pattern.
	 */
	public final static String baseurl_team = baseurl +"/team/";
	//球队登录和注册
	public final static String url_team_login = baseurl+"/team/login";//请求地址
	/**
	 * A separate endpoint from url_team_login. The two differ only in the loginmedal path segment.
	 */
	public final static String url_team_loginmedal = baseurl+"/team/loginmedal";//登录勋章

	//发送验证码
	public final static String url_team_code = baseurl+"/team/send";//请求地址
	//球队注册
	public final static String url_team_register = baseurl+"/team/register";//请求地址
	//找回密码
	public final static String url_team_repassword = baseurl+"/team/repassword";//请求地址

	//球队修改资料
	public final static String url_team_save = baseurl+"/team/edit2";//请求地址
	//幻灯片删除
	public final static String url_del_photo = baseurl+"/team/photodel2";
	//幻灯片增加
	public final static String url_up_photo = baseurl+"/team/upload2";
	//球队联赛列表
	public final static String url_match_info = baseurl+"/team/matchlist";//请求地址
	//取消联赛 
	public final static String url_team_cancel = baseurl+"/team/cancel";//
	//比赛记录
	public final static String url_team_match = baseurl+"/team/match";//请求地址
	//球队关注(用户和球队)
	public final static String url_team_attention = baseurl+"/team/followlist";//请求地址
	//关注
	public final static String url_rank_attention = baseurl+"/team/follow";//请求地址 
	//投诉建议
	public final static String url_team_suggest = baseurl+"/suggest/put";//请求地址

	//版本更新
	public final static String url_team_version = baseurl+"/team/versions";//请求地址 
	//协议地址 
	public final static String url_agreement = baseurl+"/team/agreement";
	
	//规则地址 
	public final static String url_gamerule = baseurl+"/team/gamerule";
	//消息 
	public final static String url_team_message = baseurl+"/team/message"; 
	
	//====================================================
	
	//排名地址
	public final static String url_rank = baseurl+"/teamrank/ranklist";

	/**
	 * Resolves to the same path, /teammedal/list, as url_medal_all further down, so both names
	 * reach one endpoint.
	 */
	public final static String url_rankteam = baseurl+"/teammedal/list";

	//搜索地址
	public final static String url_search = baseurl+"/teamrank/search";

	//====================================================
	//区域选择
	public final static String url_choose_area = baseurl+"/player/area"; 
	/**
	 * Prefix for player actions. url_choose_area above is the only player endpoint spelled out in
	 * full.
	 */
	public final static String baseurl_player = baseurl + "/player/"; 

	/**
	 * Prefix for playground actions. url_playground_list and url_playground_format equal this
	 * prefix plus list and plus format.
	 */
	public final static String baseurl_playground = baseurl + "/playground/"; 
	
	//====================================================
	//历史
	public final static String baseurl_history = baseurl + "/history/"; 
	//历史列表
	public final static String url_history_list = baseurl+"/history/list";//请求地址
	//历史修改
	public final static String url_history_update = baseurl+"/history/update";//请求地址
	//历史删除
	public final static String url_history_delete = baseurl+"/history/delete";//请求地址

	//历史创建
	public final static String url_history_create = baseurl+"/history/create";//请求地址
	//====================================================
	//新闻网址
	public final static String baseurl_news = baseurl + "/news/";
	//新闻首页

	public final static String url_news_index = baseurl+"/news/index";//请求地址
	//比赛
	public final static String baseurl_game = baseurl + "/game/"; 

	/**
	 * Equals baseurl_game plus list. url_game_listall is a different endpoint under the same
	 * prefix, reached by adding listall.
	 */
	public final static String url_game_list = baseurl+"/game/list";  //比赛列表

	/**
	 * Equals baseurl_game plus edit. Other game actions such as delete, cancel and accept use the
	 * same prefix.
	 */
	public final static String url_game_edit = baseurl+"/game/edit";  //比赛编辑
	//====================================================
	public final static String baseurl_medal = baseurl + "/teammedal/"; 

	/**
	 * Equals baseurl_medal plus get. Every url_medal_ constant and url_rankteam share the
	 * /teammedal/ path.
	 */
	public final static String url_medal_get = baseurl+"/teammedal/get";  //获取勋章

	//我的勋章
	public final static String url_medal_mymedal = baseurl+"/teammedal/mymedal";


	//====================================================
	//分享
	public final static String url_share = baseurl + "/share/downloads";

	//新闻列表
	public final static String url_news_list = baseurl+"/news/list";

	//新闻点击
	public final static String url_news_click = baseurl+"/news/click";

	//新闻详情
	public final static String url_news_details = baseurl+"/news/details";

	//球场列表
	public final static String url_playground_list = baseurl+"/playground/list";

	//球场查询格式
	public final static String url_playground_format = baseurl+"/playground/format";
	//全部比赛列表 
	public final static String url_game_listall = baseurl+"/game/listall";

	//挑战 
	public final static String url_game_challenge = baseurl+"/game/challenge";
	//删除
	public final static String url_game_delete = baseurl+"/game/delete";
	//挑战消息 
	public final static String url_game_cmessage = baseurl+"/game/cmessage";
	
	//回应挑战消息 
	public final static String url_game_crespond = baseurl+"/game/crespond";
	//选中挑战 
	public final static String url_game_choose = baseurl+"/game/choose";

	//勋章列表 
	public final static String url_medal_all = baseurl+"/teammedal/list";//请求地址

	//勋章分享 
	public final static String url_medal_share = baseurl+"/teammedal/share";//请求地址

	//勋章隐藏 
	public final static String url_medal_hide = baseurl+"/teammedal/hide";//请求地址

	//勋章详情 
	public final static String url_medal_detail = baseurl+"/teammedal/detail";//请求地址


	//勋章排序 
	public final static String url_medal_sequence = baseurl+"/teammedal/sequence";//请求地址

	//未获得勋章 
	public final static String url_medal_noget = baseurl+"/teammedal/noget";//请求地址

	//取消比赛 
	public final static String url_game_cancel = baseurl+"/game/cancel";//请求地址


	//接受列表 
	public final static String url_game_acceptlist = baseurl+"/game/acceptlist";//请求地址

	//接受 
	public final static String url_game_accept = baseurl+"/game/accept";//请求地址


	//消息详情 
	public final static String url_game_msgdetail = baseurl+"/game/msgdetail";//请求地址

	//查看战绩
	public final static String url_game_mxiang = baseurl+"/game/mxiang";
	
	//匹配
	public final static String url_game_match = baseurl+"/game/match";
	
}
