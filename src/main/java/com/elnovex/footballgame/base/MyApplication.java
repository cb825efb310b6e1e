/*
 * Holds process-wide session state and one-time startup setup. onCreate stores itself in static
 * fields first, loads the saved user and team from shared preferences, starts JPush and configures
 * the shared ImageLoader. About a second later it shows a toast naming the network type that
 * getAPNType reports. exitUser and exitTeam clear preferences, broadcast an exit action and open
 * Login in a new task. These methods and the init methods use the static app reference, so they
 * work only after onCreate has assigned it.
 */
package com.elnovex.footballgame.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.elnovex.footballgame.activities.Login;
import com.elnovex.footballgame.bean.User;
import com.elnovex.footballgame.bean.UserTeam;
import com.elnovex.footballgame.util.MyToast;

import java.util.HashSet;
import java.util.Set;

/**
 * 将常用的数据神明为静态
 * 
 * 
 */
public class MyApplication extends Application {

	/**
	 * The session user is replaced by initUser and setUser, and set to null by exitUser.
	 */
	public static User user;// 存储用户信息的model
	public static UserTeam userTeam;// 存储用户登录的球队信息
	/**
	 * These four strings are key names, not values. They are public and non-final, so any class
	 * can reassign them.
	 */
	public static String TEAMTOKEN = "team_token";// 获取球队token
	public static String Team_id = "team_id";// 球队id
	public static String Teamname = "teamname";// 球队名字
	public static String Location_id="location_id";//用户位置
	public static MyApplication app;
	public static Context mContext;
	/**
	 * These are the codes getAPNType returns. NONE also covers a connected network that is neither
	 * Wi-Fi nor mobile.
	 */
	public static final int NONE = -1;
	public static final int WIFI = 1;
	public static final int NET3GOR2 = 2;
	public static ImageLoader imageLoader;

	@Override
	public void onCreate() {
		mContext = getApplicationContext();
		// Assigned before initUser and initTeam, which pass this static app to getFromSp.
		app = this;
		// 设置用户信息
		initUser();
		initTeam();
		// 极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		/** 配置imageloader */
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				this);
		// RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, which halves the
		// memory of decoded bitmaps.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// 线程优先级
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.defaultDisplayImageOptions(defaultOptions);
		config.discCacheFileNameGenerator(new Md5FileNameGenerator());
		// sdcard缓存大小100M
		config.discCacheSize(100 * 1024 * 1024);
		// 缓存到内存的弱引用
		config.memoryCache(new WeakMemoryCache());
		// 5 * 1024 * 1024 is 5,242,880 bytes. The disc limit above works out the same way to
		// 104,857,600 bytes, next to the 1000-file cap below.
		config.memoryCacheSize(5 * 1024 * 1024);
		// 1000个文件
		config.discCacheFileCount(1000);
		// LIFO handles the most recently queued image request first, so the latest requests load
		// before older ones still waiting.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		config.writeDebugLogs(); // Remove for release app

		// Initialize ImageLoader with configuration
		ImageLoader.getInstance().init(config.build());
		// Taken after init, so the static field refers to the configured singleton.
		imageLoader = ImageLoader.getInstance();// 单例模式得到imageloader对象
		// A Handler created here is bound to the main thread's looper, so the toast runs on the UI
		// thread about 1000 ms after startup.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				String text = "";
				switch (getAPNType()) {
				// With no active network the text stays empty, and showToast is still called with
				// that empty string.
				case NONE:
					break;
				case WIFI:
					text = "当前处在WIFI网络";
					break;
				case NET3GOR2:
					text = "当前处在3G/2G网络";
					break;
				}
				MyToast.showToast(mContext, text);
			}

		}, 1000);
		super.onCreate();
	}

	public int getAPNType() {
		// 结果返回值
		int netType = NONE;
		// 获取手机所有连接管理对象
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取NetworkInfo对象
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// NetworkInfo对象为空 则代表没有网络
		if (networkInfo == null) {
			return netType;
		}
		// 否则 NetworkInfo对象不为空 则可以获取相关的信息
		// 获取网络类型
		int nType = networkInfo.getType();
		// Wifi
		if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = WIFI;
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			// 3G/2G
			netType = NET3GOR2;
		}
		// For example, active Wi-Fi gives 1 and mobile data gives 2. Any other active type leaves
		// NONE (-1), even though a network is connected.
		return netType;
	}

	/** 获取全局applicaiton对象方法 */
	public static MyApplication getApp() {
		return app;
	}

	/** 初始化用户信息->在项目刚一启动 */
	public static void initUser() {
		// Reads the static app, so it must not run before onCreate has assigned it.
		user = new User().getFromSp(app);
	}

	public static void setUser(User user) {
		MyApplication.user = user;
	}

	/** 初始化球队信息->在项目刚一启动 */
	public static void initTeam() {
		userTeam = new UserTeam().getFromSp(app);
	}

	public static void setTeam(UserTeam userTeam) {
		MyApplication.userTeam = userTeam;
	}

	/**
	 * 设置标签
	 * 
	 * @param token
	 */
	public static void setTag(String token) {
		Set<String> tagSet = new HashSet<String>();
		tagSet.add(token);
	}

	/** 判断用户是否已经登录 */
	public static boolean isUserLogin() {
		return User.isUserOnline();
	}

	/** 判断球队是否已经登录 */
	public static boolean isTeamLogin() {
		return UserTeam.isTeamOnline();
	}

	/**
	 * 退出个人账号
	 */
	public static void exitUser() {
		// Only the user reference is dropped here; userTeam and the team preferences are left as
		// they are.
		MyApplication.user = null;
		SharedPreferences sp = app.getSharedPreferences("player",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// commit writes synchronously, so the saved player data is gone before the broadcast below
		// is sent.
		editor.clear();
		editor.commit();
		// The action is the package name followed by ".ExitListenerReceiver", and a receiver must
		// register that exact string to get it.
		Intent i = new Intent(app.getPackageName() + ".ExitListenerReceiver");
		// 发送广播组件
		app.sendBroadcast(i);
		// 跳转到登录导航页面
		Intent loginInt = new Intent(app, Login.class);
		// NEW_TASK is required because the activity is started from the application context, which
		// has no task of its own.
		loginInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 重新打开一个新的内存
		// 启动activity
		app.startActivity(loginInt);
	}

	/**
	 * 退出球队账号
	 */
	public static void exitTeam() {
		SharedPreferences sp = app.getSharedPreferences("team",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
		// Besides the team file, the whole "football" preferences file is wiped too.
		app.getSharedPreferences("football", Context.MODE_PRIVATE).edit().clear().commit();
		// As on a fresh start without a team: an empty team from the cleared preferences.
		initTeam();
		Intent i = new Intent(app.getPackageName() + ".ExitListenerReceiver");
		// 发送广播组件
		app.sendBroadcast(i);
		// 跳转到登录导航页面
		Intent loginInt = new Intent(app, Login.class);
		// This extra is the only difference from the Login intent that exitUser starts.
		loginInt.putExtra("intent", "1");
		loginInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 重新打开一个新的内存
		// 启动activity
		app.startActivity(loginInt);
	}
}
