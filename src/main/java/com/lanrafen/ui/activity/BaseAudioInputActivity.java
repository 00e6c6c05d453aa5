/*
 * Records a spoken sentence for the current frame and has the Chivox AIEngine score it. A single
 * worker thread creates the native engine handle and an AIRecorder once. startAudio starts the
 * recorder with recorderCallback, which opens an engine session when recording starts, feeds it
 * the captured audio and stops it when recording ends. Engine messages reach callback: VAD status
 * 2 stops recording, sound intensity is posted as an AudioVolumeEvent, and any other JSON is
 * parsed as a RecordReview and passed to onRecordSuccess or onRecordError on the UI thread.
 * Subclasses set the frames, subject and position; save stores each frame's score in a cached
 * lesson.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.chivox.AIEngine;
import com.chivox.AIEngineHelper;
import com.chivox.AIRecorder;
import com.google.gson.Gson;
import com.lanrafen.bean.AudioVolumeBean;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Lesson;
import com.lanrafen.bean.LessonCache;
import com.lanrafen.bean.RecordInitEngineBean;
import com.lanrafen.bean.RecordParamBean;
import com.lanrafen.bean.RecordReview;
import com.lanrafen.bean.TextScoresCache;
import com.lanrafen.data.LessonData;
import com.lanrafen.messageEvent.AudioVolumeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAudioInputActivity extends BaseActivity {

    /**
     * One Gson instance serves both directions: it builds the engine and session JSON and parses
     * engine messages.
     */
    private final Gson gson = new Gson();

    //录音设备
    private AIRecorder recorder = null;

    //chivoxEngineSDK对象的指针
    private long engine = 0;
    //运行在子线程
    private ExecutorService workerThread = Executors.newFixedThreadPool(1);

    /**
     * createRecordEngineParam writes these credentials into the engine's initialisation JSON.
     */
    private String appKey = "YOUR_APP_KEY";// 应用 appkey
    private String secretKey = "YOUR_SECRET_KEY"; // 应用 secretKey
    private String userId = "tester"; // 用户 id ，可以是设备唯一标示
    /**
     * createRecordParam, save, startAudio and playback all index these frames with
     * curFramePosition, so both must be set and the position must be in range before recording.
     */
    private List<Frame> mFrames;
    private String mSubjectId;
    private int curFramePosition;
    private String refText = "I want to know.";// 评测文本

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs asynchronously, so engine can still be 0 just after onCreate; the audio
        // methods return without acting until it is ready.
        initConfig();
    }

    private void initConfig() {
        runOnWorkerThread(() -> {  // 异步线程去初始化 SDK
            // Step 1 初始化 SDK 获得 SDK 实例句柄 engine
            if (engine == 0) {
                // 将需要的文件从应用资源 Android asset 目录拷贝到 Android Files 目录
                String provisionPath = AIEngineHelper.extractResourceOnce(getApplicationContext(), "aiengine.provision", false);
                // SDK 输出目录
                final String cfgPath = AIEngineHelper.getFilesDir(getApplicationContext()).getPath();
                final String createRecordEngineParam = createRecordEngineParam(cfgPath, provisionPath);
                // A zero handle keeps every guarded audio method inactive, because setup runs only
                // from onCreate.
                engine = AIEngine.aiengine_new(createRecordEngineParam, getApplicationContext());  // 创建引擎实例
            }

            // Step 2 初始化录音设备
            if (recorder == null) {
                recorder = new AIRecorder();
            }
        });

    }

    private String createRecordEngineParam(String cfgPath, String provisionPath) {
        // Builds the engine's initialisation JSON: the credentials, the provision file path, the
        // cloud server with connect and server timeouts of 20 and 60, and profiling turned off
        // with its log file under cfgPath.
        RecordInitEngineBean recordInitEngineBean = new RecordInitEngineBean();
        recordInitEngineBean.setAppKey(appKey);
        recordInitEngineBean.setSecretKey(secretKey);
        recordInitEngineBean.setProvision(provisionPath);
        RecordInitEngineBean.CloudBrean cloudBrean = new RecordInitEngineBean.CloudBrean();
        cloudBrean.setServer("ws://cloud.chivox.com");
        cloudBrean.setConnectTimeout(20);
        cloudBrean.setServerTimeout(60);
        recordInitEngineBean.setCloud(cloudBrean);
        RecordInitEngineBean.ProfBean profBean = new RecordInitEngineBean.ProfBean();
        profBean.setEnable(0);
        profBean.setOutput(cfgPath + "/log.log");
        recordInitEngineBean.setProf(profBean);
        return gson.toJson(recordInitEngineBean);
    }

    private String createRecordParam() {
        // Builds the per-session JSON. Sound intensity is enabled, which is what produces the
        // sound_intensity messages handled in callback. The audio is mono wav at 16000 Hz with 2
        // bytes, that is 16 bits, per sample.
        RecordParamBean recordParamBean = new RecordParamBean();
        recordParamBean.setCoreProvideType("cloud");
        recordParamBean.setSoundIntensityEnable(1);
        RecordParamBean.AppParamBean appParamBean = new RecordParamBean.AppParamBean();
        appParamBean.setUserId(userId);
        recordParamBean.setApp(appParamBean);
        RecordParamBean.AudioParamBean audioParamBean = new RecordParamBean.AudioParamBean();
        audioParamBean.setAudioType("wav");
        audioParamBean.setChannel(1);
        audioParamBean.setSampleBytes(2);
        audioParamBean.setSampleRate(16000);
        recordParamBean.setAudio(audioParamBean);
        RecordParamBean.RequestParamBean requestParamBean = new RecordParamBean.RequestParamBean();
        // Needs mFrames to be set and curFramePosition in range, or this throws inside onStarted.
        final Frame frame = mFrames.get(curFramePosition);
        // The subject picks the core type: "EN" gives en.sent.score and "CN" gives cn.sent.raw.
        // Any other or empty subject leaves the core type unset.
        if (!TextUtils.isEmpty(mSubjectId)) {
            if (mSubjectId.equals("EN")) {
                requestParamBean.setCoreType("en.sent.score");
            } else if (mSubjectId.equals("CN")) {
                requestParamBean.setCoreType("cn.sent.raw");
            }
        }
        // The text to score is the current frame's display text, not a fixed sentence.
        requestParamBean.setRefText(frame.getDisplayText());
        requestParamBean.setRank(100);
        recordParamBean.setRequest(requestParamBean);
        return gson.toJson(recordParamBean);
    }

    /**
     * AIRecorderCallback
     */
    private AIRecorder.Callback recorderCallback = new AIRecorder.Callback() {
        @Override
        // onStarted 在 recorderCallback 启动评测插件之后回调
        public void onStarted() {
            String record_param = createRecordParam();
            // The engine writes its error text into this 64-byte buffer, ending it with a 0 byte.
            byte[] errInfo = new byte[64];
            int started = AIEngine.aiengine_start(engine, record_param, errInfo, callback, BaseAudioInputActivity.this);
            // errInfo 中为 SDK 引擎错误信息，以 0 结尾
            int i = 0;
            // Finds the first 0 byte. For the bytes "abc" followed by 0, i becomes 3 and err is
            // "abc"; if there is no 0, i reaches 64 and the whole buffer is used.
            for (; i < errInfo.length; i++) {
                if (errInfo[i] == 0) {
                    break;
                }
            }
            String err = new String(errInfo, 0, i);
            // Only a non-zero return from aiengine_start is reported, and the report goes through
            // the UI thread.
            if (started != 0) {
                runOnUiThread(() -> onRecordError(err));
            }
        }

        @Override
        // onStopped 在 recorderCallback 停止评测插件之后回调
        public void onStopped() {
            AIEngine.aiengine_stop(engine);
        }

        @Override
        /**
         * onDate 在 recorderCallback 回调数据给评测插件
         **/
        public void onData(byte[] data, int size) {
            // Every buffer the recorder captures goes straight to the engine; only the first size
            // bytes of data are used.
            AIEngine.aiengine_feed(engine, data, size);
        }
    };

    /**
     * aiengine_callback
     */
    private AIEngine.aiengine_callback callback = new AIEngine.aiengine_callback() {
        /**
         * run 在 aiengine_callback 将评测结果回调出来
         **/
        @Override
        public int run(byte[] id, int type, byte[] data, int size) {
            // Messages that are not JSON are ignored, and the engine always gets 0 back.
            if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
                String resourceId = new String(id);
                // Only the first size bytes are decoded. trim then removes surrounding whitespace
                // and control characters before the text is parsed as JSON.
                String resourceData = new String(data, 0, size).trim();

                try {
                    JSONObject object = new JSONObject(resourceData);
                    if (object.has("vad_status") || object.has("volume")) {
                        // optInt returns 0 when vad_status is missing, so a message with only
                        // volume leads to no action.
                        int vad_status = object.optInt("vad_status");
                        if (vad_status == 2) {
                            // The stop is queued on the worker thread instead of running here, so
                            // it waits behind any earlier worker task.
                            runOnWorkerThread(() -> {
                                // recorder is null once the screen is destroyed
                                if (recorder != null && recorder.isPlaying()) {
                                    recorder.stop();
                                }
                            });
                        }
                    } else if (object.has("sound_intensity")) {
                        AudioVolumeBean volumeBean = gson.fromJson(resourceData, AudioVolumeBean.class);
                        int sound_intensity = volumeBean.getSound_intensity();
                        // Each event carries the current frame position so subscribers can match
                        // the volume level to the right frame.
                        AudioVolumeEvent event = new AudioVolumeEvent(curFramePosition, sound_intensity);
                        EventBus.getDefault().post(event);
                    } else {
                        // Any other JSON counts as the final result. Recording is stopped here
                        // directly, and then the message is parsed on the UI thread.
                        if (recorder != null && recorder.isPlaying()) {
                            recorder.stop();
                        }
                        final String result = resourceData;
                        runOnUiThread(() -> {
                            Log.d("sound_intensity", result);
                            RecordReview review = gson.fromJson(result, RecordReview.class);
                            // A review with a result object reports its overall score and details;
                            // without one, its error string is reported. If Gson returns null, a
                            // fixed message is reported instead.
                            if (review != null) {
                                RecordReview.ResultBean resultBean = review.getResult();
                                if (resultBean != null) {
                                    int overall = resultBean.getOverall();
                                    List<RecordReview.ResultBean.DetailsBean> details = resultBean.getDetails();
                                    onRecordSuccess(overall, details);
                                } else {
                                    String error = review.getError();
                                    onRecordError(error);
                                }
                            } else {
                                onRecordError("评测返回结果为空！！！");
                            }
                        });
                    }
                } catch (JSONException e) {
                    // 不是JSON数据
                    runOnUiThread(() -> onRecordError(e.getMessage()));
                }
            }
            return 0;
        }
    };

    /**
     * Called on the UI thread with the overall score and the per-span detail scores.
     */
    public abstract void onRecordSuccess(int score, List<RecordReview.ResultBean.DetailsBean> details);

    /**
     * Called on the UI thread when the engine fails to start, when a review has no result, or when
     * a message cannot be parsed.
     */
    public abstract void onRecordError(String message);

    /**
     * Both overloads pass the lesson's id, title and unit to save, so a scored frame can be stored
     * for either a Lesson or a LessonCache.
     */
    protected void saveLessonCache(int score, List<RecordReview.ResultBean.DetailsBean> details, Lesson lesson) {
        save(score,details,lesson.getObjectId(),lesson.getTitle(),lesson.getUnit());
    }

    protected void saveLessonCache(int score, List<RecordReview.ResultBean.DetailsBean> details, LessonCache l) {
        save(score,details,l.getObjectId(),l.getTitle(),l.getUnit());
    }

    private void save(int score, List<RecordReview.ResultBean.DetailsBean> details, String objectId, String title, String unit) {
        // Reuses the stored lesson when one exists; otherwise it starts a new one from the given
        // id, title and unit.
        LessonCache lesson = LessonData.getLesson(objectId);
        if (lesson==null) {
            lesson = new LessonCache();
            lesson.setObjectId(objectId);
            lesson.setTitle(title);
            lesson.setUnit(unit);
        }
        List<Frame> frameCaches = lesson.getFrameCaches();
        // The current frame is matched by objectId. For example, if cached frames A and B exist
        // and the current frame is B with score 85, only B's score changes to 85.
        final Frame frame = mFrames.get(curFramePosition);
        if (frameCaches != null && !frameCaches.isEmpty()) {
            boolean hasSaved = false;
            for (Frame frameCache : frameCaches) {
                if (frameCache.getObjectId().equals(frame.getObjectId())) {
                    frameCache.setScore(score);
                    // With null or empty details, a matched entry keeps its earlier text scores
                    // and only its score changes.
                    if (details != null && !details.isEmpty()) {
                        int size = details.size();
                        // Each detail becomes a TextScoresCache holding that span's score and its
                        // begin and end index.
                        List<TextScoresCache> textScoreList = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            RecordReview.ResultBean.DetailsBean detailsBean = details.get(i);
                            TextScoresCache textScores = new TextScoresCache();
                            textScores.setScore(detailsBean.getScore());
                            textScores.setBeginindex(detailsBean.getBeginindex());
                            textScores.setEndindex(detailsBean.getEndindex());
                            textScoreList.add(textScores);
                        }
                        frameCache.setTextScores(textScoreList);
                    }
                    hasSaved = true;
                    break;
                }
            }
            // When no cached entry matches, a copy of the current frame's text, audio fields and
            // score is added to the list.
            if (!hasSaved) {
                Frame frameCache = new Frame();
                frameCache.setObjectId(frame.getObjectId());
                frameCache.setDisplayText(frame.getDisplayText());
                frameCache.setExplainText(frame.getExplainText());
                frameCache.setMp3url(frame.getMp3url());
                frameCache.setLocalMp3Path(frame.getLocalMp3Path());
                frameCache.setMp3Name(frame.getMp3Name());
                frameCache.setAuStart(frame.getAuStart());
                frameCache.setAuEnd(frame.getAuEnd());
                frameCache.setScore(score);
                if (details != null && !details.isEmpty()) {
                    int size = details.size();
                    List<TextScoresCache> textScoreList = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        RecordReview.ResultBean.DetailsBean detailsBean = details.get(i);
                        TextScoresCache textScores = new TextScoresCache();
                        textScores.setScore(detailsBean.getScore());
                        textScores.setBeginindex(detailsBean.getBeginindex());
                        textScores.setEndindex(detailsBean.getEndindex());
                        textScoreList.add(textScores);
                    }
                    frameCache.setTextScores(textScoreList);
                }
                frameCaches.add(frameCache);
            }
        } else {
            // A null or empty cache list is replaced by a new list holding only the current
            // frame's entry.
            frameCaches = new ArrayList<>();
            Frame frameCache = new Frame();
            frameCache.setObjectId(frame.getObjectId());
            frameCache.setDisplayText(frame.getDisplayText());
            frameCache.setExplainText(frame.getExplainText());
            frameCache.setLocalMp3Path(frame.getLocalMp3Path());
            frameCache.setMp3Name(frame.getMp3Name());
            frameCache.setMp3url(frame.getMp3url());
            frameCache.setAuStart(frame.getAuStart());
            frameCache.setAuEnd(frame.getAuEnd());
            frameCache.setScore(score);
            if (details != null && !details.isEmpty()) {
                int size = details.size();
                List<TextScoresCache> textScoreList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    RecordReview.ResultBean.DetailsBean detailsBean = details.get(i);
                    TextScoresCache textScores = new TextScoresCache();
                    textScores.setScore(detailsBean.getScore());
                    textScores.setBeginindex(detailsBean.getBeginindex());
                    textScores.setEndindex(detailsBean.getEndindex());
                    textScoreList.add(textScores);
                }
                frameCache.setTextScores(textScoreList);
            }
            frameCaches.add(frameCache);
        }
        lesson.setFrameCaches(frameCaches);
        // The lesson is written back only after its frame list is set, so both the update path and
        // the append path are saved.
        LessonData.saveLesson(lesson);
    }

    protected void startAudio() {
        if (engine == 0 || recorder == null) {
            return;
        }
        // Each frame's recording is written to a wav file named after the frame's objectId.
        String wavPath = getWavPath(mFrames.get(curFramePosition).getObjectId());
        // The recorder reports its AudioEvents for the current frames and position.
        recorder.setFrames(mFrames, curFramePosition);
        recorder.start(wavPath, recorderCallback);
    }

    protected void stopAudio() {
        if (engine == 0 || recorder == null) {
            return;
        }
        recorder.stop();
    }

    protected void playback() {
        if (engine == 0 || recorder == null) {
            return;
        }
        // Like startAudio, this gives the recorder the current frames and position before it acts.
        recorder.setFrames(mFrames, curFramePosition);
        recorder.playback();
    }

    protected String getWavPath(String objectId) {
        // For objectId "abc" this gives the app files directory followed by /record/abc.wav.
        return AIEngineHelper.getFilesDir(getApplicationContext()).getPath() + "/record/" + objectId + ".wav";
    }

    protected void setWavPath(String objectId) {
        String wavPath = getWavPath(objectId);
        // Points the recorder at the given frame's wav file.
        recorder.setWavPath(wavPath);
    }

    protected boolean isExists(String objectId) {
        String wavPath = getWavPath(objectId);
        // Shows whether the frame has a recording on disk, for example to decide whether playback
        // is possible.
        return FileUtils.isFileExists(wavPath);
    }

    protected boolean isPlaying() {
        // Returns false, instead of failing, while the engine or recorder is absent.
        if (engine == 0 || recorder == null) {
            return false;
        }
        return recorder.isPlaying();
    }

    /**
     * The recorder is stopped first, while its callbacks can still reach the engine; then the
     * native engine handle is freed and zeroed so later guards see it as gone. The worker pool
     * itself is not shut down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        // 这里必须释放 SDK 实例，不然会引起内存泄露
        if (engine != 0) {
            AIEngine.aiengine_delete(engine);
            engine = 0;
        }
    }

    private void runOnWorkerThread(Runnable runnable) {
        // Every task goes to the same single-thread pool, so setup and recorder stops never
        // overlap.
        workerThread.execute(runnable);
    }

    protected void setFrames(String mSubjectId, List<Frame> mFrames) {
        // Must be called before recording, because the session parameters and save read these
        // values.
        this.mSubjectId = mSubjectId;
        this.mFrames = mFrames;
    }

    protected void setFrame(int index, Frame mFrame) {

    }

    protected void setPosition(int position) {
        // The position indexes mFrames for session parameters, saving, volume events and the
        // recording file, and nothing checks it against the list size.
        this.curFramePosition = position;
    }
}
