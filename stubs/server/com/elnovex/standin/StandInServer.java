// Part of the stand-in for the app's football game server: a plain in-memory HTTP stand-in (tests and the start run), not the real server.
package com.elnovex.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {
	private static StandInServer instance;
	public final Store store = new Store();
	private final Map<String, Route> routes = new HashMap<>();
	private final HttpServer http;
	private final byte[] placeholder;

	public static synchronized StandInServer get() {
		if (instance == null) {
			instance = new StandInServer();
		}
		return instance;
	}

	/** The SMS code that /team/send made for this phone, as an SMS brings it to the phone. */
	public static String codeFor(String phone) {
		synchronized (get().store) {
			return get().store.codes.get(phone);
		}
	}

	private StandInServer() {
		AccountRoutes.register(this);
		EditRankRoutes.register(this);
		TeamRoutes.register(this);
		GameRoutes.register(this);
		MedalNewsRoutes.register(this);
		try {
			System.setProperty("java.awt.headless", "true");
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0x9e9e9e));
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			placeholder = png.toByteArray();
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "stand-in server");
			t.setDaemon(true);
			return t;
		}));
		Thread starter = new Thread(http::start); // a daemon starter makes the dispatcher a daemon: the JVM may end
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void route(String path, Route r) {
		routes.put(path, r);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		synchronized (store) {
			Route route = routes.get(path);
			String broken = store.broken.get(path);
			if (broken == null && store.broken.containsKey(path)) {
				ex.close(); // a network failure: the connection drops with no answer
				return;
			}
			if (broken != null) {
				out = reply(broken, null);
			} else if (route == null && store.files.containsKey(path)) {
				type = "application/octet-stream";
				out = store.files.get(path);
			} else if (route == null && "GET".equals(ex.getRequestMethod())) {
				type = "image/png";
				out = placeholder;
			} else if (route == null) {
				status = 404;
				out = reply("接口不存在", null);
			} else {
				Object data;
				try {
					Req req = new Req(store, path, ex.getRequestURI().getRawQuery(),
							ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
					data = route.handle(req);
					if (data instanceof Raw) {
						type = ((Raw) data).contentType;
						out = ((Raw) data).bytes;
					} else {
						out = reply("succ", data);
					}
				} catch (Fail f) {
					out = reply(f.getMessage(), null);
				} catch (Exception e) {
					e.printStackTrace();
					status = 500;
					out = reply(e.toString(), null);
				}
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] reply(String msg, Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("msg", msg);
		if (data != null) {
			m.put("data", data);
		}
		return JSON.toJSONString(m, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
	}
}
