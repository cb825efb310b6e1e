/*
 * Bitmap helpers: decoding a resource as RGB_565, reading a stream to its end, and a box blur that
 * runs one line routine first along rows and then along columns of a shared pixel array.
 */
package com.elnovex.footballgame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyBitmapUtils {

	/** 以RGB_565读取图片资源，省内存 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, opt);
	}

	/** 读完整个流 */
	public static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// The stream is closed here once it has been read through; an IOException from read leaves
		// it open.
		in.close();
		return out.toByteArray();
	}

	/** 模糊：横竖各做一次半径radius的均值模糊 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// The input is blurred in place only when the caller allows reuse and it is mutable;
		// otherwise an ARGB_8888 mutable copy is blurred and returned.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// First pass: h rows of length w, pixels 1 apart, rows starting w apart. Second pass: w
		// columns of length h, pixels w apart, columns starting 1 apart.
		blur(pix, w, h, radius, 1, w);
		blur(pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** lines条长len的线，线内相邻像素相隔step，线首相隔lineStep；边缘像素向外延伸 */
	private static void blur(int[] pix, int len, int lines, int radius, int step, int lineStep) {
		// div is the window size, so radius 2 averages 5 pixels.
		int div = radius * 2 + 1;
		int[] line = new int[len];
		int[] sum = new int[4];
		for (int l = 0; l < lines; l++) {
			int start = l * lineStep;
			for (int i = 0; i < len; i++) {
				// The line is copied first because writing results into pix would overwrite pixels
				// that the sliding window still has to read.
				line[i] = pix[start + i * step];
			}
			sum[0] = sum[1] = sum[2] = sum[3] = 0;
			// The first window is centred on index 0 with clamped edges: radius 2 adds line[0]
			// three times, then line[1] and line[2].
			for (int k = -radius; k <= radius; k++) {
				add(sum, line[Math.max(0, Math.min(k, len - 1))], 1);
			}
			for (int i = 0; i < len; i++) {
				pix[start + i * step] = (sum[0] / div) << 24 | (sum[1] / div) << 16
						| (sum[2] / div) << 8 | sum[3] / div;
				// The window slides one step: the pixel entering at i+radius+1 is added and the
				// one leaving at i-radius is removed, both clamped to the line's ends.
				add(sum, line[Math.min(i + radius + 1, len - 1)], 1);
				add(sum, line[Math.max(i - radius, 0)], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		// An unsigned shift keeps the alpha byte from being sign-extended into a negative sum.
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * (color >> 16 & 0xff);
		sum[2] += sign * (color >> 8 & 0xff);
		sum[3] += sign * (color & 0xff);
	}
}
