package cn.quanozo;

/**
 * Results of a voice evaluation started by QuanoZoViewer.startVoiceEvaluation.
 */
public interface XSVoiceEvaluationCallback {

	void success(String result);

	void failure(int code, String message);

	void volumeChange(int volume);

	void voiceEvaluationState(int state);
}
