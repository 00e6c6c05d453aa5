/*
 * Under Robolectric, sends each listed native method of cn.quanozo.NativeCpp to the
 * ViewerLibStandIn method of the same name. Arguments pass through unchanged, and results come
 * back where the native returns one. The class keeps no state of its own.
 */
package cn.quanozo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, the app's host here, binds NativeCpp's natives to the viewer library's stand-in
 * (ViewerLibStandIn in stubs/sdk); registered in robolectric.properties. Natives not listed keep
 * Robolectric's empty body.
 */
@Implements(className = "cn.quanozo.NativeCpp", isInAndroidSdk = false)
public class ShadowNativeCpp {

	/**
	 * The user info string is forwarded exactly as the viewer code passes it, with no parsing
	 * here.
	 */
	@Implementation
	protected static void setUserDataInfomation(String info) {
		ViewerLibStandIn.setUserDataInfomation(info);
	}

	@Implementation
	protected static void initBook(String bookdir, int freeSpaceSize) {
		ViewerLibStandIn.initBook(bookdir, freeSpaceSize);
	}

	/**
	 * The viewer's HTTPS posts get ViewerLibStandIn's reply string, so what the viewer sees
	 * depends on that class.
	 */
	@Implementation
	protected static String onPostHttpsRequest(String https_api, String return_cookie, String post_args) {
		return ViewerLibStandIn.onPostHttpsRequest(https_api, return_cookie, post_args);
	}

	@Implementation
	protected static void startDownload() {
		ViewerLibStandIn.startDownload();
	}

	@Implementation
	protected static void stopDownload() {
		ViewerLibStandIn.stopDownload();
	}

	@Implementation
	protected static void start(String cacheDirPath) {
		ViewerLibStandIn.start(cacheDirPath);
	}

	@Implementation
	protected static void gotoPage(int pageIndex) {
		ViewerLibStandIn.gotoPage(pageIndex);
	}

	@Implementation
	protected static void pageDown() {
		ViewerLibStandIn.pageDown();
	}

	@Implementation
	protected static void pageUp() {
		ViewerLibStandIn.pageUp();
	}

	/**
	 * Page queries return whatever ViewerLibStandIn reports, so page moves and counts stay
	 * consistent within that one class.
	 */
	@Implementation
	protected static int getCurrentPage() {
		return ViewerLibStandIn.getCurrentPage();
	}

	@Implementation
	protected static int getBookPages() {
		return ViewerLibStandIn.getBookPages();
	}

	@Implementation
	protected static void bookQuit() {
		ViewerLibStandIn.bookQuit();
	}

	/**
	 * The int status from ViewerLibStandIn reaches the caller unchanged.
	 */
	@Implementation
	protected static int decompressFile(String zipfilepath, String outFileFolder) {
		return ViewerLibStandIn.decompressFile(zipfilepath, outFileFolder);
	}
}
