/*
 * Runs a device authentication round and reports its outcome to a single registered listener.
 * initAmsAuth stores the listener under keyName in hashMap and starts the device step. The server
 * response later reaches unknownAmsAuth, which either repeats the request through amsAuth (action
 * 5002) or parses it in distinguishAuthCode. Results are posted as Messages to a main-looper
 * Handler whose AmsMessageCallback routes them, and judgeLevel picks the error window by level.
 * The listener is removed after its first onSuccess or onError, so through these paths each
 * registration is notified at most once.
 */
package cn.braletor.terminalsdk.ams;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.UrlConfig;
import cn.braletor.paysdk.base.jni.HttpRequest;
import cn.braletor.paysdk.base.util.LogUtil;
import cn.braletor.paysdk.base.util.PathUtil;
import cn.braletor.terminalsdk.ams.wigdets.AmsShowErrorWindow;
import cn.braletor.terminalsdk.base.config.Constant;
import cn.braletor.terminalsdk.bean.AmsAuthResultBean;
import cn.braletor.terminalsdk.tms.DeviceAuthMethod;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.json.JSONObject;

public class AmsClient
{
final static String TAG="AmsClient";
/**
 * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
 * other threads.
 */
private static volatile AmsClient amsClient=null;
  private Context context;
  /**
   * The Handler is bound to the main looper, so every message sent by setMsg or setShowMsg is
   * handled on the UI thread by AmsMessageCallback.
   */
  public AmsClient(){mHandler=new Handler(Looper.getMainLooper(),new AmsMessageCallback(this));}
  /**
   * Key under which the one listener is kept in hashMap; distinguishAuthCode also compares it with
   * one other key value to skip the code switch.
   */
  String keyName="amsAuthKey_cibn";

  /***********
   *
   * 获取单例
   */
  public static AmsClient getInstance()
  {
    if(amsClient==null)
    {
      synchronized (AmsClient.class)
      {
        if(amsClient==null)
        {
          amsClient=new AmsClient();
        }
      }
    }
    return amsClient;
  }

          /**
           * Holds at most one listener, under keyName: a new registration replaces the previous
           * one, and AmsMessageCallback reads and clears it.
           */
          HashMap hashMap=new HashMap();
  /***************
   *
   * 初始化认证需要
   *
   * @param lisitener 认证结果监听
   */
  public void initAmsAuth(Context context,AmsAuthLisitener lisitener)
  {
    // Kept for judgeLevel, which passes it to AmsShowErrorWindow when a window has to be shown.
    this.context=context;
    // A null listener leaves any earlier registration in place.
    if(lisitener!=null)
    {
      hashMap.put(keyName,lisitener);
    }
    // 认证逻辑开始
    DeviceAuthMethod.getInstance().deviceAuth(new DeviceAuthCallback(this));
  }

  Handler mHandler;
  /**
   * AmsMessageCallback matches these same numbers as literals, so changing a value here needs the
   * same change there.
   */
  private final int RSEQUEST_SUCCESS=2000;
  private final int RSEQUEST_FAILE=2001;
  private final int RSEQUEST_SUCCESS_START=2002;

  private final int RSEQUEST_ERROR=1000;
  private final int RSEQUEST_ISSHOW=1001;


   /**
    * Synchronized so that concurrent callers issue the request one at a time; the reply comes back
    * through AmsAuthRequestCallback.
    */
   final synchronized void amsAuth(){
     HttpRequest.getInstance().excute("comcaAmsAuth",UrlConfig.utermUrl,new AmsAuthRequestCallback(this));
    }

  /*******************
   *
   * 解析认证获取的数据
   * */
   final void distinguishAuthCode(String response)
  {
    // These defaults apply when the body is empty or cannot be parsed: code 0, level 0 and a
    // success message, which the switch below treats as success.
    AmsAuthResultBean amsAuthResultBeans=new AmsAuthResultBean();
    amsAuthResultBeans.setCode(0);
    amsAuthResultBeans.setMessage("认证成功");
    amsAuthResultBeans.setLevel(0);
    if(response!=null&&!response.equals(""))
    {
      try {
        JSONObject jsonObject = new JSONObject(response);
        if(jsonObject.has("code"))
        {
          amsAuthResultBeans.setCode(jsonObject.getInt("code"));
        }
        if(jsonObject.has("version"))
        {
          if (jsonObject.getString("version") != null && !jsonObject.getString("version").equals(""))
          {
            // The field holds JSON array text, parsed into a list of strings; a malformed value
            // throws and is caught below.
            amsAuthResultBeans.setVersion(JSON.parseArray(jsonObject.getString("version"), String.class));
          }
        }
        if(jsonObject.has("level"))
        {
          amsAuthResultBeans.setLevel(jsonObject.getInt("level"));
        }
        if(jsonObject.has("message"))
        {
          if (jsonObject.getString("message") != null&&!jsonObject.getString("message").equals(""))
          {
            amsAuthResultBeans.setMessage(jsonObject.getString("message"));
          }
        }
        if(jsonObject.has("channelCode")) {
          if (jsonObject.getString("channelCode") != null && !jsonObject.getString("channelCode").equals(""))
          {
            amsAuthResultBeans.setChannelCode(JSON.parseArray(jsonObject.getString("channelCode"), String.class));
          }
        }
      }catch (Exception e)
      {
        // A parse failure is only logged; fields read before it stay set, and the result still
        // goes through the dispatch below.
        e.printStackTrace();
      }
    }

    String currPackageName=PathUtil.getPackageName2(PaySdkBase.appContext);
    // For two fixed host package names, or when keyName holds one other value, every parsed code
    // is reported as success without the code check.
    if((currPackageName!=null&&(currPackageName.equals("cn.braletor.ott")||currPackageName.equals("cn.braletor.paysdk")))||keyName.equals("amsAuthKey_leshi"))
    {
      setMsg(RSEQUEST_SUCCESS,amsAuthResultBeans);
      return;
    }


    int code=amsAuthResultBeans.getCode();

    // Example: code 4005 is sent as a failure message for the channel and version filter in
    // AmsMessageCallback, and 4001 goes straight to success. An unlisted code such as 4000 sends
    // nothing, so this path never calls the listener for it.
    switch (code)
    {
      case 4001:
      case 4002:
      case 4003:
      case 5001:
      case 0:
        setMsg(RSEQUEST_SUCCESS,amsAuthResultBeans);
        break;
      case 4004:
      case 4005:
      case 4006:
        setMsg(RSEQUEST_FAILE,amsAuthResultBeans);
        break;
      default:
        break;
    }
  }

  /***************
   *
   * 发送消息
   * */
   final void setMsg(int code,Object object)
  {
    Message message=new Message();
    message.obj=object;
    message.what=code;
    mHandler.sendMessage(message);
  }

  public boolean isShowDialog(){
   return AmsShowErrorWindow.getInstance().isShowDialog();
  }


   public void setShowMsg(){
    // The literal 1001 equals RSEQUEST_ISSHOW; three seconds later the callback asks
    // AmsShowErrorWindow to check its dialog again.
    mHandler.sendEmptyMessageDelayed(1001,3000);
  }


  /************
   *
   * 根据提供等级运行不同业务
   * @param amsAuthResultBean 提供等级信息
   */
   final void judgeLevel(final AmsAuthResultBean amsAuthResultBean)
  {
    Log.d(TAG, "judgeLevel ---->" + amsAuthResultBean.getCode()+amsAuthResultBean.getMessage());
    // Levels 2 and 3 open the error window and clear Constant.showFirstLevel. Level 1 shows the
    // window only while the flag is unset, so a second level-1 result in a row reports success
    // directly. Any other level shows the window with the extra true argument and waits for its
    // shield to close.
    switch (amsAuthResultBean.getLevel())
      {
        case 2:
       Constant.showFirstLevel=false;
          AmsShowErrorWindow.getInstance().init(context,amsAuthResultBean);
          break;
        case 3:
          Constant.showFirstLevel=false;
           AmsShowErrorWindow.getInstance().init(context,amsAuthResultBean);
          break;
        case 1:
          if(Constant.showFirstLevel)
          {
            toSendSuccessMessage(amsAuthResultBean);
            break;
          }
          Constant.showFirstLevel=true;
          AmsShowErrorWindow.getInstance().init(context,amsAuthResultBean,true);
          AmsShowErrorWindow.getInstance().closeShield(new FirstLevelShieldCloseListener(this,amsAuthResultBean));
          break;
        default:
          Constant.showFirstLevel=false;
          AmsShowErrorWindow.getInstance().init(context,amsAuthResultBean,true);
          AmsShowErrorWindow.getInstance().closeShield(new DefaultShieldCloseListener(this,amsAuthResultBean));
          break;
      }

  }

  /*****************
   *
   *  发送成功消息
   */
   final void toSendSuccessMessage(AmsAuthResultBean bean){
    // The code is forced to 0 before the listener sees it, so a level-1 result that is passed
    // through is reported as success code 0.
    bean.setCode(0);
    String msg=bean.getMessage();
    if(msg==null||msg.equals("")){
      msg="code:"+bean.getCode();
    }
   if(hashMap.get(keyName)!=null){
      ((AmsAuthLisitener)hashMap.get(keyName)).onSuccess(bean.getCode(),msg);
      hashMap.remove(keyName);
    }
  }

  public void unknownAmsAuth(int result, String response, int action) {
    Log.d(TAG, "result ---->>" + result + "---response---->>" + response + "--------type-------->>" + action);
    // An empty response ends here without notifying the listener.
    if(TextUtils.isEmpty(response)){
      Log.e(TAG,"unknownAmsAuth onSucess --> response is null or empty !!!");
      return;
    }
    LogUtil.debug(TAG, "unknownAmsAuth onSuccess --> " + response);
    // Action 5002 discards this response and sends the authentication request again.
    if(action == 5002){
      amsAuth();
      return;
    }
    distinguishAuthCode(response);
  }

  public void setAuthLisitener(AmsAuthLisitener lisitener) {
    if(lisitener!=null)
    {
      hashMap.put(keyName,lisitener);
    }
  }
}
