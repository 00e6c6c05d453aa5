/*
 * Executor job for a player time tick: once a session has started logging, it records the tick
 * position and writes a log record to the database.
 */
package cn.braletor.terminalsdk.player;

import cn.braletor.paysdk.base.util.LogUtil;

/**
*@Title: TimeTickTask 
*/
final class TimeTickTask implements Runnable {
	final PlayerClient client;
	final long currentPosition;
	
	TimeTickTask(PlayerClient client,long currentPosition) {
		this.client = client;
		this.currentPosition = currentPosition;
	}
	@Override
	public void run() {
		LogUtil.debug("PlayerClient", "ACTION_TIME_TICK");
        if(client.logTools != null && client.logTools.isLogStart){
        	client.logTools.realBeforeSeekOrPreMinTime(currentPosition);
			client.logTools.setPlayerCurrentPosition(currentPosition);
			// While buffering is flagged, the loading period is ended before the write and
			// restarted after it, splitting the buffering interval at each tick.
			if(client.bufpause)
				client.logTools.playerLoadingTime_end_A();
			client.logTools.writeLogToDb();
			if(client.bufpause)
				client.logTools.playerLoadingNum_start_A();
        }
	}
	
}
