/*
 * Finishes a session's start log: hands the raw url to finalUrl, then UTF-8 URL-encodes it and
 * stores it with the CDN count in both log beans before writing the start record.
 */
package cn.braletor.terminalsdk.player;

import java.net.URLEncoder;

/**
*@Title: StartLogTask 
*/
final class StartLogTask implements Runnable {
	final PlayerLogCatchTools logTools;
	
	StartLogTask(PlayerLogCatchTools logTools) {
		this.logTools = logTools;
	}

	@Override
	public void run() {
		logTools.finalUrl(logTools.url);
		try {
			// If encoding throws, the url stays unencoded and the write still happens.
			logTools.url = URLEncoder.encode(logTools.url,"UTF-8").toString();
		} catch (Exception e) {
		}
		logTools.logBean.setCdnpostnum(logTools.cdnNum);
		logTools.logBean.setCdnpostaddress(logTools.url);
		logTools.dbLogBean.setCdnpostnum(logTools.cdnNum);
		logTools.dbLogBean.setCdnpostaddress(logTools.url);
		logTools.writeStartLogToDb();
	}
	
}
