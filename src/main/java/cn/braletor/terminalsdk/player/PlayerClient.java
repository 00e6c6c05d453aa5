/*
 * Takes player lifecycle callbacks and forwards them to one PlayerLogCatchTools session per data
 * source. setPlayDataSource stops any running session, starts a new one and copies in the video
 * details last given to setVideoDisc. Completion, error or destroy close the session and drop it,
 * so every later callback does nothing until the next data source. Play status is kept as code 2
 * (set by start and seek), 3 (pause) or 4 (buffering), and buffering saves the earlier status so
 * it can be restored. Time ticks run on a shared executor through TimeTickTask.
 */
package cn.braletor.terminalsdk.player;

import android.text.TextUtils;
import android.util.Log;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.util.LogUtil;
import cn.braletor.paysdk.base.util.ThreadExecutor2;
import cn.braletor.terminalsdk.bean.PlayerClientBean;

/**
* Title:PlayerClient 
* Description:player logcatch
*/
public class PlayerClient {

	private static final String TAG = "PlayerClient";
	
	/**
	 * Created lazily by getInstance with double-checked locking; volatile so that another thread
	 * never sees a half-built instance.
	 */
	private static volatile PlayerClient mClient;
	
	private int playType;
	
	/**
	 * Details default to the text "null" rather than a null reference, so the log tools always
	 * receive a string.
	 */
	private String vid = "null";
	private String sid = "null";
	private String vname = "null";
	private int videoKind;
	private int category;
	private String videotype = "null";
	/**
	 * Set by setVideoDisc and cleared once getVideoDisc copies the details, so a disc goes into
	 * one session only; a later data source with no new setVideoDisc call skips those setters.
	 */
	private boolean hasNewDisc = false;
	
	/**
	 * Saved at buffering start and restored at buffering end; it is not reset between sessions.
	 */
	private String lastStatus;

	/*是否发生缓冲*/
    boolean bufpause = false;
    
    /**
     * Current session, or null between the end of one source and the next setPlayDataSource;
     * TimeTickTask reads it directly on an executor thread.
     */
    PlayerLogCatchTools logTools;
    
    /**Media player buffering information start*/
    public final int  MEDIA_INFO_BUFFERING_START = 701;
    
    /**Media player buffering information end*/
    public final int  MEDIA_INFO_BUFFERING_END = 702;
    
    public static PlayerClient getInstance()
    {
       if(mClient == null)
       {
            synchronized (PlayerClient.class) {
                if(mClient == null)
                {
                    mClient = new PlayerClient();
                }
            }
       }
       return mClient;
    }
	
	public PlayerClient(){
		
	}
	
	/**
	 * set play video
	 * @param bean PlayerClientBean
	 */
	public void setVideoDisc(PlayerClientBean bean){
		hasNewDisc = true;
		vid = bean.getVid()!=null ? bean.getVid() : "null";
		sid = bean.getSid()!=null ? bean.getSid() : "null";
		vname = bean.getVname()!=null ? bean.getVname() : "null";
		videoKind = bean.getVideoKind();
		category = bean.getCategory();
		videotype = bean.getVideoType()!=null ? bean.getVideoType() : "null";
	}
	
	/**
	 * set Play datas source
	 * @param url
	 * @param duration
	 */
	public void setPlayDataSource(String url,long duration){
		// A null or empty url leaves any current session running untouched.
		if(TextUtils.isEmpty(url)){
			Log.e("54007", "setPlayDataSource----null");
			return;
		}
		// Must come before getVideoDisc so the details go into the fresh session rather than the
		// closed one.
		reLogCatch(duration);
		getVideoDisc();
		if(logTools != null)
			logTools.setPlayerUrl(url);
	}
	
	/**
	 * Player Data Source end,release Player logCatch
	 * @param currentPosition player currentPosition
	 */
	public void onPlayerDestroy(long currentPosition){
		if(logTools != null){
			// Position calls come before stopCatch here, in the same order used by
			// setOnCompletion, setErrorLogCatch and reLogCatch.
			logTools.realBeforeSeekOrPreMinTime(currentPosition);
			logTools.setPlayerCurrentPosition(currentPosition);
			logTools.stopCatch();
			// Dropping the reference makes later callbacks do nothing until the next data source.
			logTools = null;
		}
	}
	
	/**
	 * call setOnPrepared in iplayer
	 * @param playerDurationTime
	 */
	public void setOnPrepared(long playerDurationTime){
		if(logTools != null){
			logTools.setStartBufferTime();
			logTools.setPlayerDuration(playerDurationTime);
		}
	}
	
	/**
	 * call setOnInfo in iplayer
	 * @param what info code
	 */
	public void setOnInfo(int what){
		switch (what) {
		case MEDIA_INFO_BUFFERING_START:
			LogUtil.debug(TAG, "BUFFERING_START");
			long startTime = System.currentTimeMillis();
			if(logTools != null){
				logTools.playerLoadingNum_start_B();
				logTools.playerLoadingNum_start_A();
				// Read before status 4 is set, so buffering end can put back a paused or playing
				// status.
				lastStatus = logTools.getPlayStatus();
				logTools.setPlayStatus("4");
			}
			break;
		case MEDIA_INFO_BUFFERING_END:
			LogUtil.debug(TAG, "BUFFERING_end");
			if(logTools != null){
				logTools.playerLoadingTime_end_B();
				logTools.playerLoadingTime_end_A();
				// With no saved status, buffering end falls back to 2, the code start uses.
				if(TextUtils.isEmpty(lastStatus)){
					logTools.setPlayStatus("2");
				}else{
					logTools.setPlayStatus(lastStatus);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * call OnCompletion in iplayer
	 * @param currentPosition player currentPosition
	 */
	public void setOnCompletion(long currentPosition){
		if(logTools != null){
			logTools.realBeforeSeekOrPreMinTime(currentPosition);
			logTools.setPlayerCurrentPosition(currentPosition);
    		logTools.stopCatch();
    		logTools = null;
		}
	}
	
	/**
	 * call setOnError in iplayer
	 * @param errorcode 
	 * @param errordesc
	 * @param currentPosition
	 */
	public void setErrorLogCatch(String errorcode,String errordesc,long currentPosition){
		if(logTools != null){
			// The error is recorded first, then the same close sequence as completion runs.
			logTools.setPlayerError(errorcode, errordesc);
    		logTools.realBeforeSeekOrPreMinTime(currentPosition);
			logTools.setPlayerCurrentPosition(currentPosition);
    		logTools.stopCatch();
    		logTools = null;
		}
	}
	
	/**
	 * call start in iplayer
	 */
	public void start(){
		if(logTools != null){
			logTools.setPlayStatus("2");
		}
	}
	
	/**
	 * call pause in iplayer
	 */
	public void pause(){
		if(logTools != null){
			logTools.setPlayStatus("3");
		}
	}
	
	/**
	 * call seekTo in iplayer
	 * @param startPosition 
	 * @param beforSeekPosition
	 */
	public void seekTo(long startPosition,long beforSeekPosition){
		if(logTools != null){
			// Closes the stretch played before the seek, marks playing, then tracks again from the
			// new position.
			logTools.realBeforeSeekOrPreMinTime(beforSeekPosition);
			logTools.setPlayStatus("2");
			logTools.realAfterSeek(startPosition);
		}
	}
	
	/**
	 * call setOnTimeTick in iplayer
	 * @param currentPosition
	 */
	public void setTimeTick(long currentPosition){
		// Runs off the caller's thread; the task reads logTools only when it runs, so it may find
		// a newer session or none.
		ThreadExecutor2.getInstance().execute(new TimeTickTask(PlayerClient.this, currentPosition));
	}
	
	private void getVideoDisc(){
		if(logTools != null && hasNewDisc){
			hasNewDisc = false;
			logTools.setPlayerVid(vid);
			logTools.setPlayerSid(sid);
			logTools.setPlayerVideoName(vname);
			logTools.setVideoKind(videoKind);
			logTools.setCategory(category);
			logTools.setVideoType(videotype);
			logTools.setPlayType(playType);
			// Fields with no source here are filled with empty strings.
			logTools.setFid("");
			logTools.setChId("");
			logTools.setYoukuVideoCode("");
		}
	}
	
	/**
	 * setPlayDataSource passes its duration here, and it becomes the last position of the old
	 * session.
	 */
	private void reLogCatch(long seekToTime) {
		if (logTools != null) {
			logTools.realBeforeSeekOrPreMinTime(seekToTime);
			logTools.setPlayerCurrentPosition(seekToTime);
			logTools.stopCatch();
			logTools = null;
			logTools = new PlayerLogCatchTools(PaySdkBase.appContext);
			logTools.startCatch();
		} else {
			logTools = new PlayerLogCatchTools(PaySdkBase.appContext);
			logTools.startCatch();
		}
	}
	
}
