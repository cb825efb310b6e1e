/*
 * Starts system activities to pick a gallery image, take a photo into a file and crop an image.
 * Each passes requestCode, and the caller's onActivityResult tells the results apart by that code.
 */
package com.elnovex.footballgame.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册、拍照、裁剪，结果回到activity的onActivityResult
 */
public class TakePhotoUtil {

	public static void photoFromAlbum(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void takePhotoByCamera(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to path, and the caller reads it
		// from that file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 裁剪成正方形小图，由"data"返回
	 */
	public static void startPhotoZoom(Activity activity, String path, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 aspect with 150 by 150 px output; return-data asks for the bitmap to come back in
		// the result intent.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}
}
