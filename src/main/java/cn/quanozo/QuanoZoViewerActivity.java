/*
 * Hosts the viewer as a Cocos2dx activity and relays its lifecycle to the registered
 * BookViewerCallback. onCreate asks the callback for the HUD view that NativeCpp.onMenuShow
 * toggles, and onPause, onResume and onSaveInstanceState send numbered notices, with onResume also
 * re-enabling native page callbacks. Teardown runs through destroyData, reached from onPause when
 * finishing or from onDestroy; the isDestroy flag makes it run once, and it unregisters the
 * callback for the whole process.
 */
package cn.quanozo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import org.quanozo.lib.Cocos2dxActivity;

public class QuanoZoViewerActivity extends Cocos2dxActivity {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final String TAG = "QuanoZoViewerActivity";
	private View mHudView = null;
	private boolean isDestroy = false;
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public View getHudView() {
		return mHudView;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void init() {
		super.init();

		// Hardware acceleration is set only on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		setKeepScreenOn(true);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onCreate(Bundle bundle) {
		isDestroy = false;
		super.onCreate(bundle);
		Log.i(TAG, "onCreate: ");
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			// Without a callback at this point mHudView stays null, and later menu-show requests
			// from native code are ignored.
			mHudView = QuanoZoViewer.getBookViewerCallback().getHudView(mFrameLayout);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent: ");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart: ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop: ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause: ");
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onViewerNotice(5);
		}

		// Tearing down here when finishing sends the final notice and unregisters the callback
		// before onDestroy, which can arrive later; the flag in destroyData stops onDestroy from
		// repeating it.
		if (isFinishing()) {
			Log.i(TAG, "onPause: destroyData");
			destroyData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume: ");

		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onViewerNotice(6);
		}
		NativeCpp.enablePageCallback();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState: ");
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onViewerNotice(7);
		}
	}

    @Override
    protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy: ");
		destroyData();
    }

	private void destroyData() {
		// Stops the second call, from onDestroy, when onPause has already run the teardown.
		if (isDestroy) {
			return;
		}
		Log.i(TAG, "destroyData() ");
		isDestroy = true;
		mHudView = null;
		if (QuanoZoViewer.getBookViewerCallback() != null) {
			QuanoZoViewer.getBookViewerCallback().onViewerNotice(10);
			// Clearing the static callback silences every NativeCpp callback that reads it, even
			// for a later activity, until a new callback is set.
			QuanoZoViewer.setBookViewerCallback(null);
		}
	}

}
