/*
 * Downloads an update APK into a fixed folder and opens the system installer for it, showing
 * progress in a notification. onCreate picks the folder, either external storage when mounted or
 * the app files directory, and each start command derives the file name from the version extra. A
 * file already there is installed only if its package name and signatures match this app;
 * otherwise it is deleted and downloaded again. The downloaded file is checked the same way before
 * installing, and the service stops itself after a download succeeds or fails.
 */
package com.elnovex.footballgame.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;

public class DownAPKService extends Service
{
	/**
	 * One id is used for every notify and cancel call, so progress updates replace a single
	 * notification.
	 */
	private final int NotificationID = 0x0010000;
	private NotificationManager mNotificationManager = null;
	private String APK_url = "";
	private String APK_dir = "";
	private NotificationCompat.Builder builder;
	/**
	 * Handle of the running download, cancelled from onCancelled.
	 */
	private HttpHandler<File> mDownLoadHelper;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Started only, never bound.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		initAPKDir();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		System.out.println("onStartCommand");
		if (intent == null)
		{
			// 进程被杀后重启的服务没有下载请求
			stopSelf();
			return START_NOT_STICKY;
		}
		APK_url = intent.getStringExtra("apk_url");
		String verson = intent.getStringExtra("version");
		// Example: version "2.1" gives APK_dir plus "/football2.1.apk"; the doubled separator
		// after APK_dir is collapsed by getCanonicalPath in the check below.
		String target_name = APK_dir + File.separator + "football" + verson + ".apk";
		File file = new File(target_name);
		// The version extra becomes part of the path, so a name that resolves outside APK_dir
		// stops the service without downloading or installing.
		if (!isInsideAPKDir(file))
		{
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		// A file that fails the signature check is deleted and fetched again, so an unrelated file
		// with the same name is never handed to the installer.
		if (file.exists() && isSignedLikeThisApp(file))
		{
			// 弹出安装界面
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// FLAG_ACTIVITY_NEW_TASK is set above because the starting context need not be an
			// activity.
			MyApplication.mContext.startActivity(installIntent);
		} else
		{
			if (file.exists())
			{
				file.delete();
			}
			DownFile(APK_url, target_name);
		}

		// The default result lets the system recreate the service with a null intent, which the
		// check at the top handles.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 初始化文件下载目录
	 */
	private void initAPKDir()
	{
		// Only MEDIA_MOUNTED counts as available external storage; mkdirs also creates any missing
		// parent folders.
		if (isHasSdcard())
		{
			APK_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk/download/";
		} else
		{
			APK_dir = getApplicationContext().getFilesDir().getAbsolutePath() + "/apk/download/";
		}
		File destDir = new File(APK_dir);
		if (!destDir.exists())
		{
			destDir.mkdirs();
		}
	}

	/**
	 * Compares canonical paths, resolving "..", and appends a separator so a sibling folder whose
	 * name merely starts with the same text does not match. An IOException counts as outside.
	 */
	private boolean isInsideAPKDir(File file)
	{
		try
		{
			String base = new File(APK_dir).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Returns false for an unreadable or unsigned archive, for another package name, or when this
	 * package cannot be looked up. Otherwise Arrays.equals requires the same signatures in the
	 * same order as the installed app.
	 */
	private boolean isSignedLikeThisApp(File apk)
	{
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName))
		{
			return false;
		}
		try
		{
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	private boolean isHasSdcard()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private void DownFile(String file_url, String target_name)
	{
		// onSuccess works from the path in responseInfo.result rather than from target_name.
		mDownLoadHelper = new HttpUtils().download(file_url, target_name, true, true, new RequestCallBack<File>()
		{
			@Override
			public void onStart()
			{
				super.onStart();
				System.out.println("开始下载文件");
				// The manager and builder are created here, and onLoading, onSuccess and onFailure
				// reuse them.
				mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				builder = new NotificationCompat.Builder(getApplicationContext());
				builder.setSmallIcon(R.drawable.icon80);
				builder.setTicker("正在下载新版本");
				builder.setContentTitle(getApplicationName());
				builder.setContentText("正在下载,请稍后...");
				builder.setNumber(0);
				builder.setAutoCancel(true);
				mNotificationManager.notify(NotificationID, builder.build());

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading)
			{
				super.onLoading(total, current, isUploading);
				System.out.println("文件下载中");
				// setProgress takes ints, so both byte counts are narrowed. Example: 1,250,000 of
				// 5,000,000 gives the content info "25.00%".
				int currentS = Long.valueOf(current).intValue();
				int totalS = Long.valueOf(total).intValue();
				builder.setProgress(totalS, currentS, false);
				builder.setContentInfo(getPercent(currentS, totalS));
				mNotificationManager.notify(NotificationID, builder.build());

			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo)
			{
				File apkFile = new File(responseInfo.result.getPath());
				// The same signature check as for an existing file; a mismatch deletes the file,
				// removes the notification, shows the failure toast and stops.
				if (!isSignedLikeThisApp(apkFile))
				{
					apkFile.delete();
					mNotificationManager.cancel(NotificationID);
					Toast.makeText(getApplicationContext(), "下载失败，请检查网络！", Toast.LENGTH_SHORT).show();
					stopSelf();
					return;
				}

				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(new File(responseInfo.result.getPath()));
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Tapping the notification opens the installer through this PendingIntent; the
				// installer is also started directly below.
				PendingIntent pendingIntent = PendingIntent.getActivity(DownAPKService.this, 0, installIntent, 0);
				builder.setContentText("下载完成,请点击安装");
				builder.setContentIntent(pendingIntent);
				mNotificationManager.notify(NotificationID, builder.build());
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(1000);
				stopSelf();
				startActivity(installIntent);
				mNotificationManager.cancel(NotificationID);
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{

				System.out.println("文件下载失败");
				mNotificationManager.cancel(NotificationID);
				Toast.makeText(getApplicationContext(), "下载失败，请检查网络！", Toast.LENGTH_SHORT).show();
				stopSelf();

			}

			@Override
			public void onCancelled()
			{
				super.onCancelled();
				System.out.println("文件下载结束，停止下载器");
				// Cancels the stored download handle.
				mDownLoadHelper.cancel();
			}
		});
	}

	/**
	 * 返回 x 占 y 的百分比，如：68.32%
	 */
	private String getPercent(int x, int y)
	{
		// Example: x = 1, y = 3 gives 0.3333…, formatted as "33.33%".
		double ratio = x * 1.0 / y;
		DecimalFormat df = new DecimalFormat("0.00%"); // 百分比格式，后面不足2位的用0补齐
		return df.format(ratio);
	}

	// 获取应用程序名称
	private String getApplicationName()
	{
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try
		{
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		stopSelf();
	}

}
