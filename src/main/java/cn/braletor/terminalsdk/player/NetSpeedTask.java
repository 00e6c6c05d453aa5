/*
 * Timer task that samples the receive speed and feeds samples of 50 or more into the shared log
 * tools as current speed and running average.
 */
package cn.braletor.terminalsdk.player;

import cn.braletor.paysdk.base.util.TrafficMonitor;

import java.util.TimerTask;

/**
*@Title: NetSpeedTask 
*/
final class NetSpeedTask extends TimerTask {
	final PlayerLogCatchTools logTools;
	
	NetSpeedTask(PlayerLogCatchTools logTools) {
		this.logTools = logTools;
	}
	@Override
	public void run() {
		long speed=TrafficMonitor.getRxSpeed(logTools.context);
		if(speed >= 50){
			logTools.setPlayerIspeed((int)speed);
			logTools.speedCount ++;
			logTools.speedSum += (int)speed;
			// Integer division of the running sum by the sample count: samples 60, 80 and 90 give
			// 230 / 3 = 76.
			logTools.setPlayerAvgspeed(logTools.speedSum/logTools.speedCount);
		}
	}
}
