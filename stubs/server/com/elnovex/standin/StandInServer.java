// Part of the stand-in for the app's football game server: a plain in-memory HTTP stand-in (tests and the start run), not the real server.
// Its API answers posts over TLS only, through a CONNECT tunnel as an https proxy, with a key made for the run.
package com.elnovex.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {
	private static StandInServer instance;
	public final Store store = new Store();
	private final Map<String, Route> routes = new HashMap<>();
	private final HttpServer http;
	private final HttpsServer https;
	private final ServerSocket tunnel;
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
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			SSLContext tls = tls();
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
			// the device trusts the stand-in's certificate, as a device trusts the real server's
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		http.createContext("/", this::serve);
		https.createContext("/", this::serve);
		http.setExecutor(Executors.newSingleThreadExecutor(r -> daemon("stand-in server", r)));
		https.setExecutor(Executors.newSingleThreadExecutor(r -> daemon("stand-in server", r)));
		// a daemon starter makes the dispatchers daemons: the JVM may end
		Thread starter = daemon("stand-in starter", () -> {
			http.start();
			https.start();
		});
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		daemon("stand-in tunnel", this::tunnel).start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
	}

	private static Thread daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	/** A key and certificate for every host the app names (*.example, *.api.example), made by the JDK's keytool. */
	private static SSLContext tls() throws Exception {
		File file = File.createTempFile("standin", ".p12");
		file.delete();
		file.deleteOnExit();
		char[] pass = "standin".toCharArray();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-alias", "standin", "-dname", "CN=stand-in",
				"-ext", "SAN=dns:*.example,dns:*.api.example", "-storetype", "PKCS12", "-keystore", file.getPath(),
				"-storepass", new String(pass)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return tls;
	}

	/** The https proxy: answers each CONNECT, then carries its bytes to and from the TLS server. */
	private void tunnel() {
		while (true) {
			try {
				Socket app = tunnel.accept();
				daemon("stand-in tunnel", () -> {
					try (Socket a = app; Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
						InputStream in = a.getInputStream();
						for (int tail = 0, c; tail != 0x0d0a0d0a && (c = in.read()) != -1;) {
							tail = tail << 8 | c; // the CONNECT request's head ends at a blank line
						}
						a.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
						daemon("stand-in tunnel", () -> {
							try {
								server.getInputStream().transferTo(a.getOutputStream());
								a.shutdownOutput();
							} catch (IOException e) {
								// either side closed
							}
						}).start();
						in.transferTo(server.getOutputStream());
						server.shutdownOutput();
					} catch (IOException e) {
						// either side closed
					}
				}).start();
			} catch (IOException e) {
				return;
			}
		}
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
			} else if (!(ex instanceof HttpsExchange) && "POST".equals(ex.getRequestMethod())) {
				status = 403;
				out = reply("请使用https", null);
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
