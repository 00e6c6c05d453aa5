/*
 * Serves NativeCpp's native calls in plain Java: it posts JSON to the server named by the system
 * property quanozo.server.baseUrl and unwraps the data field of each reply, downloads and unzips a
 * granted book package on a daemon thread, and on open reads the page and trial counts from the
 * book's json.txt. Page moves only report through NativeCpp callbacks and draw nothing; pages past
 * the trial count without a FORMAL_READ grant give notice 11.
 */
package cn.quanozo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the picture-book viewer's native library (the natives of NativeCpp; engine and renderer
 * are not rebuilt). Robolectric, the app's host here, routes NativeCpp's natives to these methods
 * (ShadowNativeCpp, registered in robolectric.properties). It talks to the vendor server found at the
 * system property "quanozo.server.baseUrl" (served by the backend replacement, whose envelope it
 * unwraps): the grant of a sign, the book package, the rent order. The viewer draws nothing and
 * reports through NativeCpp's callbacks what a viewer reports: ready, page shown, trial end (permission
 * notice 11), refused (12), book end; a download reports 0-100 and ends with the finish callback or a
 * state code 1020-1026.
 */
final class ViewerLibStandIn {
	static final int PERMISSION_TRY_END = 11;
	static final int PERMISSION_REFUSED = 12;

	private static volatile String userInfo;
	private static volatile String bookDir;
	private static volatile boolean downloadStopped;
	private static volatile int currentPage;
	private static volatile int bookPages;
	private static volatile int trialPages;
	private static volatile boolean fullPermission;

	static void setUserDataInfomation(String info) {
		userInfo = info;
	}

	static void initBook(String dir, int freeSpaceSize) {
		bookDir = dir;
	}

	static String onPostHttpsRequest(String path, String json, String form) {
		try {
			return post(path.replaceFirst("^/", ""), json);
		} catch (IOException e) {
			return "";
		}
	}

	static void startDownload() {
		downloadStopped = false;
		final String dir = bookDir;
		final String info = userInfo;
		runInBackground(() -> download(dir, info));
	}

	static void stopDownload() {
		downloadStopped = true;
	}

	static void start(String cacheDirPath) {
		final String dir = bookDir;
		final String info = userInfo;
		runInBackground(() -> open(dir, info));
	}

	static void gotoPage(int page) {
		if (page < 1 || page > bookPages) {
			return;
		}
		if (!fullPermission && page > trialPages) {
			NativeCpp.onReadPermissionNotice(PERMISSION_TRY_END, "trial pages read");
			return;
		}
		currentPage = page;
		NativeCpp.onPageStateNotice(1, page);
		if (page == bookPages) {
			NativeCpp.bookEndCallback();
		}
	}

	static void pageDown() {
		gotoPage(currentPage + 1);
	}

	static void pageUp() {
		gotoPage(currentPage - 1);
	}

	static int getCurrentPage() {
		return currentPage;
	}

	static int getBookPages() {
		return bookPages;
	}

	static void bookQuit() {
		currentPage = 0;
		bookPages = 0;
	}

	/**
	 * Unpacks into the zip's path without its extension; 0 on success.
	 */
	static int decompressFile(String zipFilePath, String key) {
		try {
			unzip(new File(zipFilePath), new File(zipFilePath.substring(0, zipFilePath.lastIndexOf('.'))));
			return 0;
		} catch (IOException e) {
			return 1;
		}
	}

	private static void download(String dir, String info) {
		JSONObject grant;
		try {
			grant = new JSONObject(post("rest/api/service/book/grant", info));
		} catch (Exception e) {
			NativeCpp.onStateCodeNotice(1020);
			return;
		}
		if (!"1".equals(grant.optString("status"))) {
			NativeCpp.onStateCodeNotice(1024);
			return;
		}
		File part = new File(dir + ".zip.part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(grant.getJSONObject("data").getString("url")).openConnection();
			if (connection.getResponseCode() != 200) {
				NativeCpp.onStateCodeNotice(1025);
				return;
			}
			int length = connection.getContentLength();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[512];
				long done = 0;
				for (int n; (n = in.read(buffer)) > 0; ) {
					if (downloadStopped) {
						return;
					}
					out.write(buffer, 0, n);
					done += n;
					NativeCpp.onBookDownloadProgress(length > 0 ? done * 100f / length : 0);
				}
			}
			unzip(part, new File(dir));
		} catch (Exception e) {
			NativeCpp.onStateCodeNotice(1020);
			return;
		} finally {
			part.delete();
		}
		NativeCpp.onBookDownloadFinish();
	}

	private static void open(String dir, String info) {
		JSONObject grant;
		try {
			grant = new JSONObject(post("rest/api/service/book/grant", info));
		} catch (Exception e) {
			NativeCpp.onStateCodeNotice(1041);
			return;
		}
		JSONObject data = grant.optJSONObject("data");
		if (!"1".equals(grant.optString("status")) || !new File(dir).getName().equals(data.optString("bookCode"))) {
			NativeCpp.onReadPermissionNotice(PERMISSION_REFUSED, grant.optString("message", "no permission"));
			return;
		}
		try {
			File layout = new File(dir, "Iphone1334");
			if (!layout.exists()) {
				layout = new File(dir, "Iphone2208");
			}
			JSONObject book = new JSONObject(new String(readAll(new FileInputStream(new File(layout, "json.txt"))), StandardCharsets.UTF_8));
			bookPages = book.getInt("pages");
			trialPages = book.getInt("trialPages");
		} catch (Exception e) {
			NativeCpp.onStateCodeNotice(1046);
			return;
		}
		fullPermission = "FORMAL_READ".equals(data.optString("readMode"));
		currentPage = 1;
		NativeCpp.isViewerReady(true);
		NativeCpp.onPageStateNotice(1, 1);
	}

	private static String post(String path, String json) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("quanozo.server.baseUrl") + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		String body = new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
		try {
			return new JSONObject(body).getJSONObject("data").toString();
		} catch (JSONException e) {
			throw new IOException("no vendor reply: " + body);
		}
	}

	private static void unzip(File zip, File dir) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					out.write(readAll(in));
				}
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		if (!(in instanceof ZipInputStream)) {
			in.close();
		}
		return out.toByteArray();
	}

	private static void runInBackground(Runnable work) {
		Thread thread = new Thread(work, "quanozo-native");
		thread.setDaemon(true);
		thread.start();
	}
}
