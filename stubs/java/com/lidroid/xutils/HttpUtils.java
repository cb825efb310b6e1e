// Stand-in for xUtils 2's HttpUtils (library not served by any registry): form posts and file downloads
// through HttpURLConnection on worker threads, answering each callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

	/**
	 * Each request gets a thread of its own, with no cap on how many run at once, unlike xUtils,
	 * which queues requests on a pool of limited size.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "HttpUtils");
		thread.setDaemon(true);
		return thread;
	});
	private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)");

	private int timeout = 15000;

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpHandler<String> send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		return send(method, url, new RequestParams(), callBack);
	}

	public HttpHandler<String> send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		HttpHandler<String> handler = new HttpHandler<String>();
		Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		EXECUTOR.execute(() -> {
			try {
				// Nothing in send checks cancel(): the post and read run to their end, and only
				// the answer turns into onCancelled, whereas xUtils aborts the request on
				// cancel().
				HttpURLConnection conn = open(url, method.name());
				conn.setDoOutput(true);
				// send never calls onLoading, so an upload reports no progress and isUploading is
				// never true, unlike xUtils, which reports upload progress with isUploading set.
				if (params.getFileParams().isEmpty()) {
					writeForm(conn, params);
				} else {
					writeMultipart(conn, params);
				}
				checkStatus(conn);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					copy(in, bytes);
				}
				String result = bytes.toString("UTF-8");
				deliver(main, handler, callBack, () -> callBack.onSuccess(new ResponseInfo<String>(result)));
			} catch (Exception e) {
				fail(main, handler, callBack, e);
			}
		});
		return handler;
	}

	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>();
		Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		EXECUTOR.execute(() -> {
			try {
				File file = new File(target);
				long start = autoResume && file.exists() ? file.length() : 0;
				HttpURLConnection conn = open(url, "GET");
				if (start > 0) {
					conn.setRequestProperty("Range", "bytes=" + start + "-");
				}
				checkStatus(conn);
				boolean append = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
				long current = append ? start : 0;
				long length = conn.getContentLengthLong();
				long total = length < 0 ? -1 : current + length;
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				long lastReport = 0;
				try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
					byte[] buffer = new byte[8192];
					for (int n; !handler.isCancelled() && (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
						current += n;
						if (System.nanoTime() - lastReport > 100000000L) {
							lastReport = System.nanoTime();
							loading(main, handler, callBack, total, current);
						}
					}
				}
				loading(main, handler, callBack, total, current);
				Matcher name = FILENAME.matcher(String.valueOf(conn.getHeaderField("Content-Disposition")));
				if (autoRename && name.find()) {
					File renamed = new File(file.getParentFile(), new File(name.group(1).trim()).getName());
					if (file.renameTo(renamed)) {
						file = renamed;
					}
				}
				File result = file;
				deliver(main, handler, callBack, () -> callBack.onSuccess(new ResponseInfo<File>(result)));
			} catch (Exception e) {
				fail(main, handler, callBack, e);
			}
		});
		return handler;
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestMethod(method);
		return conn;
	}

	private static void writeForm(HttpURLConnection conn, RequestParams params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (String[] param : params.getBodyParams()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
		}
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
	}

	private static void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
		String boundary = "----HttpUtils" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = conn.getOutputStream()) {
			for (String[] param : params.getBodyParams()) {
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0]
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + (param[1] == null ? "" : param[1]) + "\r\n");
			}
			for (Map.Entry<String, File> param : params.getFileParams().entrySet()) {
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
						+ "\"; filename=\"" + param.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
				try (InputStream in = new FileInputStream(param.getValue())) {
					copy(in, out);
				}
				write(out, "\r\n");
			}
			write(out, "--" + boundary + "--\r\n");
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
	}

	private static void checkStatus(HttpURLConnection conn) throws IOException, HttpException {
		int code = conn.getResponseCode();
		if (code >= 300) {
			throw new HttpException(code + " " + conn.getResponseMessage());
		}
	}

	private static <T> void loading(Handler main, HttpHandler<T> handler, RequestCallBack<T> callBack, long total, long current) {
		main.post(() -> {
			if (!handler.isCancelled()) {
				callBack.onLoading(total, current, false);
			}
		});
	}

	private static <T> void fail(Handler main, HttpHandler<T> handler, RequestCallBack<T> callBack, Exception e) {
		HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
		deliver(main, handler, callBack, () -> callBack.onFailure(error, error.getMessage()));
	}

	/** Each request ends in one answer: onCancelled once cancel() was called, else the given one. */
	private static <T> void deliver(Handler main, HttpHandler<T> handler, RequestCallBack<T> callBack, Runnable answer) {
		main.post(() -> {
			if (handler.isCancelled()) {
				callBack.onCancelled();
			} else {
				answer.run();
			}
		});
	}
}
