/*
 * Handles the Messages posted to AmsClient's main-thread Handler and turns them into listener
 * calls, window checks or a new request. Codes 1000 and 2000 notify and then remove the listener
 * stored under the owner's keyName, 1001 asks AmsShowErrorWindow to check its dialog, and 2002
 * calls amsAuth. Code 2001 decides whether a failed result applies to this app. It matches the
 * channel and version lists against the stored channel string and the app's version name. A match,
 * or both lists absent, leads to judgeLevel, and a miss re-posts the result as message 2000.
 */
package cn.braletor.terminalsdk.ams;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.util.DeviceUtil;
import cn.braletor.paysdk.base.util.LogUtil;
import cn.braletor.paysdk.base.util.SpHelper;
import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

import java.util.List;

final class AmsMessageCallback implements Handler.Callback
{
    @Override
    public final boolean handleMessage(Message msg) {
        // A null message is reported as not handled.
        if(msg==null){
            return false;
        }
        String errorMsg;
        AmsAuthResultBean responsement;
        switch (msg.what) {
            case 1000: {
                // Schedules an AmsErrorRunnable three seconds later, before the listener is
                // notified.
                owner.mHandler.postDelayed(new AmsErrorRunnable(this), 3000);
                // The payload is cast to String; when there is none, a fixed error text is used.
                errorMsg = msg.obj != null ? (String) msg.obj : " AmsAuth is error";
                LogUtil.debug(AmsClient.TAG, "error ---->>>>" + errorMsg);
                if (owner.hashMap.get(owner.keyName) != null) {
                    ((AmsAuthLisitener) owner.hashMap.get(owner.keyName)).onError(errorMsg);
                    owner.hashMap.remove(owner.keyName);
                }
                break;
            }
            case 2000: {
                if (msg.obj != null) {
                    responsement = (AmsAuthResultBean) msg.obj;
                } else {
                    // A success posted without a bean is reported as code 0 with message "0".
                    responsement = new AmsAuthResultBean();
                    responsement.setCode(0);
                    responsement.setLevel(0);
                    responsement.setMessage("0");
                }
                LogUtil.debug(AmsClient.TAG, "responseCode ---->>>>" + responsement.getCode());
                String msgStr = responsement.getMessage();
                // An empty message becomes, for example, "code:4001", so the listener always
                // receives some text.
                if (msgStr == null || msgStr.equals("")) {
                    msgStr = "code:" + responsement.getCode();
                }
                if (owner.hashMap.get(owner.keyName) != null) {
                    ((AmsAuthLisitener) owner.hashMap.get(owner.keyName)).onSuccess(responsement.getCode(), msgStr);
                    owner.hashMap.remove(owner.keyName);
                }
                break;
            }

            case 1001: //检测AMS dialog是否显示
                AmsShowErrorWindow.getInstance().isShow();
                break;
            case 2001: {
                if (msg.obj != null) {
                    responsement = (AmsAuthResultBean) msg.obj;
                } else {
                    responsement = new AmsAuthResultBean();
                    responsement.setCode(0);
                    responsement.setLevel(0);
                    responsement.setMessage("0");
                }
                LogUtil.debug(AmsClient.TAG, "ChannelCode ------>" + responsement.getChannelCode());
                LogUtil.debug(AmsClient.TAG, "Version ------>" + responsement.getVersion());
                // Entered when either list is missing or empty; inside this block at most one list
                // is present, and only that list is checked.
                if (responsement.getChannelCode() == null || responsement.getChannelCode().size() <= 0 || responsement.getVersion() == null || responsement.getVersion().size() <= 0) {
                    int i = 0;//判断集合中是否包含当前应用的版本号
                    // Only the version list is present. Example: with versions ["1.0","1.2"] and
                    // app version "1.2", i becomes 1 and the failure goes to judgeLevel; with app
                    // version "2.0" it is re-posted as success with code 0.
                    if (responsement.getVersion() != null && responsement.getVersion().size() > 0) {
                        for (String str : (List<String>) responsement.getVersion()) {
                            Log.d(AmsClient.TAG, "getVersionName ------>" + DeviceUtil.getVersionName(PaySdkBase.appContext));
                            Log.d(AmsClient.TAG, "s ------>" + str);
                            if (str.equals(DeviceUtil.getVersionName(PaySdkBase.appContext))) {
                                i = 1;
                            }
                        }
                        LogUtil.debug(AmsClient.TAG, "i ------>" + i);
                        if (i == 0) {
                            responsement.setCode(0);
                            owner.setMsg(2000, responsement);
                        } else {
                            owner.judgeLevel(responsement);
                        }

                        break;
                    }
                    // Only the channel list is present; it is compared with the string stored
                    // under "cibnkey1024", read with an empty default. A miss re-posts the result
                    // as message 2000 without resetting its code.
                    if (responsement.getChannelCode() != null && responsement.getChannelCode().size() > 0) {
                        for (String str : (List<String>) responsement.getChannelCode()) {
                            String chnnelStr = SpHelper.getString2("cibnkey1024", "");
                            Log.d(AmsClient.TAG, "chnnelStr ------>" + chnnelStr);
                            Log.d(AmsClient.TAG, "getChannelCode ------>" + str);
                            if (str.equals(chnnelStr)) {
                                i = 1;
                            }
                        }
                        LogUtil.debug(AmsClient.TAG, "i ------>" + i);
                        if (i == 0) {
                            owner.setMsg(2000, responsement);
                        } else {
                            owner.judgeLevel(responsement);
                        }

                        break;
                    }
                    // Neither list is present, so the failure is not filtered and goes straight to
                    // judgeLevel.
                    owner.judgeLevel(responsement);
                    break;
                }
                // Both lists are present: the result reaches judgeLevel only when both the channel
                // and the version match; either miss re-posts it as success with code 0.
                int i = 0;//判断集合中是否包含当前应用的渠道号
                for (String str : (List<String>) responsement.getChannelCode()) {
                    String chnnelStr = SpHelper.getString2("cibnkey1024", "");
                    Log.d(AmsClient.TAG, "chnnelStr ------>" + chnnelStr);
                    Log.d(AmsClient.TAG, "getChannelCode ------>" + str);
                    if (str.equals(chnnelStr)) {
                        i = 1;
                    }
                }

                int j = 0;//判断集合中是否包含当前应用的版本号
                for (String str : (List<String>) responsement.getVersion()) {
                    Log.d(AmsClient.TAG, "getVersionName ------>" + DeviceUtil.getVersionName(PaySdkBase.appContext));
                    Log.d(AmsClient.TAG, "s ------>" + str);
                    if (str.equals(DeviceUtil.getVersionName(PaySdkBase.appContext))) {
                        j = 1;
                    }
                }
                LogUtil.debug(AmsClient.TAG, "i ------>" + i + "--------j----------->" + j);
                if (i == 1 && j == 1) {
                    owner.judgeLevel(responsement);
                } else {
                    responsement.setCode(0);
                    owner.setMsg(2000, responsement);
                }
                // Returning false here ends handling the same way the break in the other cases
                // does.
                return false;

            }
            case 2002: {
                // Sends a fresh authentication request through the owner.
                owner.amsAuth();
                break;
            }
        }
        return false;
    }

    AmsMessageCallback(AmsClient amsclient) {
        owner=amsclient;

    }

    /**
     * The client whose Handler, listener map and helper methods this callback uses; it is set once
     * in the constructor.
     */
    final  AmsClient owner;
}
