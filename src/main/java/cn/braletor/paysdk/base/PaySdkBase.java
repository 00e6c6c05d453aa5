/*
 * Holds process-wide SDK state in static fields and a singleton whose init fills it. init stores
 * the context, opens the preference cache, and decrypts the channel into app id, key and channel.
 * It then builds a JSON config for the native module, keeps the returned handle, and starts domain
 * resolution, device authorisation, the entry request and the about-us request. A good entry
 * response overwrites the static URL fields and epgId. Every other outcome of the entry callback
 * resends the current epgId to the native handle through useDefaultEpgId.
 */
package cn.braletor.paysdk.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.braletor.paysdk.CIBNAd;
import cn.braletor.paysdk.CibnPaySdk;
import cn.braletor.paysdk.advert.HttpUtils;
import cn.braletor.paysdk.base.cache.PrefCache;
import cn.braletor.paysdk.base.util.DeviceInfo;
import cn.braletor.paysdk.base.util.DeviceUtil;
import cn.braletor.paysdk.base.util.DesUtil;
import cn.braletor.paysdk.base.util.LogUtil;
import cn.braletor.paysdk.base.util.StorageUtil;
import cn.braletor.paysdk.base.bean.AboutUsResultBean;
import cn.braletor.paysdk.base.bean.DeviceAuthenBean;
import cn.braletor.paysdk.base.bean.DeviceAuthenResultBean;
import cn.braletor.paysdk.base.bean.EntryDataBean;
import cn.braletor.paysdk.base.bean.EntryResultBean;
import cn.braletor.paysdk.base.bean.ThirdDataInfo;
import cn.braletor.paysdk.base.config.AdConfig;
import cn.braletor.paysdk.base.config.JNIConfig;
import cn.braletor.paysdk.base.config.SdkConfig;
import cn.braletor.paysdk.base.jni.HttpRequest;
import cn.braletor.paysdk.base.jni.HttpResponseListener;
import cn.braletor.paysdk.base.jni.JNIInterface;
import cn.braletor.paysdk.player.PlayerManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

/*
 * <pre>
 *     desc   : Sdk 的基本设置类，初始化参数，获取RemoteUrls参数
 * </pre>
 */
public class PaySdkBase
{
	/**
	 * Set by init and read by requestDeviceAuth, so that method needs init to have run first.
	 */
	public static Context appContext;

	/**
	 * Created by init through initPrefCache.
	 */
	public static PrefCache prefStore;

	/**
	 * Channel string exactly as passed to init; its decrypted form fills SdkConfig.
	 */
	public String channel;

	private static PaySdkBase instance;

	// 图片CDN地址
	public static String cibnimgCDNUrl = "http://img.cdn.example";
	// CDN地址
	public static String cibnCDNUrl = "http://cdn.example";

	public static String epgDomain = "";

	/**
	 * Replaced by updateUrls from the entry data; the literal here is the same fallback updateUrls
	 * passes to stripTrailingSlash, and the other URL fields follow the same pattern.
	 */
	public static String epgApiUrl = "http://epg.example";

	public static String carouselUrl = "http://epg.example";

	public static String reservedUrl = "";

	// 详情页地址
	public static String bigmeApiUrl = "http://detail.example";

	// 微信绑定终端地址
	public static String wxBindUrl = "http://user.example/Login/Index/index";

	// BMS通信接口
	public static String bmsUrl = "http://boss.example/api_02";

	public static String extraUrl = "";

	public static String sdkPayUrl = "http://boss.example/api_02/new/boss/toTVView";

	public static String sdkPayQrCodeUrl = "http://boss.example/api_02/newpayh5/toConfirm";

	public static String sdkPayBackgroundUrl = "http://images.example:8010/bms/201706/1630143014-917991684.jpg";

	/**
	 * Starts at 1000 and may be replaced in init by the channel's ThirdDataInfo, then later by a
	 * non-zero entry epgid. Whatever it holds when useDefaultEpgId runs is the value sent to the
	 * native handle.
	 */
	public static int epgId = 1000;

	// 微信购买页URL
	public static String payViewUrl = "http://pay.example/video/products";

	/**
	 * Becomes true once setUtermAndEntryUrls is called, even if its parsing then throws.
	 */
	private boolean hasUtermUrls = false;

	// epgid是否从入口接口获取到
	public boolean epgIdFromEntry = false;

	/**
	 * Empty until a device-auth response carries data; the tid is also handed to CIBNAd.init.
	 */
	public static String deviceTid = "";

	/**
	 * Flag string filled by updateUrls, which passes "0" as its fallback.
	 */
	public static String isYoukuBuy = "0";

	private static final String logTag = "b";

	/**
	 * Handle returned by InitJNI in init and passed to every setEpgId call.
	 */
	public static long jniHandleId;

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static PaySdkBase getInstance()
	{
		// Created on the first call; later calls return the same object.
		if (instance == null)
		{
			instance = new PaySdkBase();
		}
		return instance;
	}

	/**
	 * 私有化构造方法
	 */
	private PaySdkBase()
	{

	}

	/**
	 * 初始化的方法
	 * 
	 * @param c
	 * @param channel
	 */
	public void init(Context c, final String channel)
	{
		// Stored first because requestDeviceAuth, started at the end of init, reads it.
		appContext = c;

		this.channel = channel;

		initPrefCache(c);

		try
		{
			// The channel must decrypt to exactly three '&'-separated parts, e.g. "a&b&c" gives
			// APP_ID a, APP_KEY b and CHANNEL c. Any other part count leaves SdkConfig unchanged,
			// and a decryption failure is only printed.
			String descryptStr = DesUtil.decrypt(channel,SdkConfig.ENCRYPT_KEY);
			String[] parts = descryptStr.split("&");
			if (parts.length == 3)
			{
				SdkConfig.APP_ID = parts[0];
				SdkConfig.APP_KEY = parts[1];
				SdkConfig.CHANNEL = parts[2];
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Looked up with the still-encrypted channel string; a match supplies the epg id applied
		// once the native handle exists.
		ThirdDataInfo dataInfo = ThirdDataInfo.findThirdDataInfoByChannel(channel);

		// The config carries version, paths, free storage, device id, MACs and app ids, and names
		// messageCallback on the JNI interface class as the callback.
		JNIConfig jConfig = new JNIConfig();
		// SET VALUE TO JNI MODULE
		String version = SdkConfig.SDK_VERSION;
		jConfig.setVercode(version);
		jConfig.setCachepath(SdkConfig.DATABASE_PATH);
		jConfig.setSldbpath(SdkConfig.DATABASE_PATH);
		LogUtil.debug(logTag, SdkConfig.DATABASE_PATH);
		jConfig.setAvailsize(StorageUtil.getSdcardAvailableMb());
		String deviceId = DeviceInfo.getDeviceId(c);
		LogUtil.debug(logTag, "deviceId : " + deviceId);
		jConfig.setDevId(deviceId);
		// String.valueOf turns a null CHANNEL into the text "null" rather than null.
		jConfig.setChnId(String.valueOf(SdkConfig.CHANNEL));
		jConfig.setMac(DeviceInfo.getLanMac());
		jConfig.setMac2(DeviceInfo.getWlanMac(c));
		jConfig.setAppId(String.valueOf(SdkConfig.APP_KEY));
		jConfig.setProjId(SdkConfig.APP_ID);
		jConfig.setCallback_class_path(SdkConfig.JNI_INTERFACE_PATH);
		LogUtil.debug("cibnBase", SdkConfig.JNI_INTERFACE_PATH);
		jConfig.setChatmsg_method_name("messageCallback");
		String jconfigStr = JSON.toJSONString(jConfig);
		LogUtil.debug(logTag, "JNIConfig = " + jconfigStr);
		// The length passed is the JSON's byte count in the platform default charset, not its
		// character count.
		jniHandleId = JNIInterface.getInstance().InitJNI(0, jconfigStr, jconfigStr.getBytes().length);
		LogUtil.debug(logTag, "jni handleId = " + jniHandleId);

		// Applied only after InitJNI so setEpgId gets a real handle; with no matching
		// ThirdDataInfo, 1000 stays until the entry response.
		if (dataInfo != null)
		{
			epgId = dataInfo.getEpgId();
			JNIInterface.getInstance().setEpgId(jniHandleId, epgId);
			LogUtil.log("setDefaultEpgIdToJNI");
			LogUtil.debug("hostEpgId", channel + ":==>" + epgId);
		}

		// 解析域名
		CibnPaySdk.getInstance().startResolveDomain(null);
		// 请求授权
		requestDeviceAuth(null);
		// 请求入口接口
		requestEntryUrl();

		// About-us data goes only to PlayerManager and changes no field of this class.
		requestAboutUs();
	}

	private void requestAboutUs()
	{
		HttpUtils.getInstance().getAboutUs(new HttpResponseListener()
		{
			@Override
			public void onSuccess(String text)
			{
				// A null bean or null data is only logged, and PlayerManager keeps what it had.
				AboutUsResultBean aboutUsResultBean = JSONObject.parseObject(text, AboutUsResultBean.class);
				if (aboutUsResultBean != null && aboutUsResultBean.getData() != null)
				{
					PlayerManager.getInstance().updateAboutUs(aboutUsResultBean.getData());
				} else
				{
					Log.e(logTag, "getAboutUs 数据异常 :" + text);
				}
			}

			@Override
			public void onError(String error)
			{
				Log.e(logTag, "getAboutUs onError , " + (error == null ? "" : error));
			}
		});
	}

	/**
	 * 处理授权信息
	 * 
	 * @param listener
	 *            回调接口
	 */
	public void requestDeviceAuth(final HttpResponseListener listener)
	{
		// Device memory, storage and MAC values are sent as JSON to whatever UrlConfig.utermUrl
		// holds at this call, which setUtermAndEntryUrls can replace.
		DeviceAuthenBean deviceAuthenBean = new DeviceAuthenBean();
		deviceAuthenBean.setRamSize(DeviceUtil.getMemAvailMb(appContext));
		deviceAuthenBean.setTotalRamSize(DeviceUtil.getMemTotalMb(appContext));
		deviceAuthenBean.setRomSize(DeviceUtil.getRomAvailMb());
		deviceAuthenBean.setTotalRomSize(DeviceUtil.getRomTotalMb());
		deviceAuthenBean.setSdSize(DeviceUtil.getSdCardAvailMb());
		deviceAuthenBean.setTotalSdSize(DeviceUtil.getSdCardTotalMb());
		deviceAuthenBean.setLanMac(DeviceInfo.getLanMac());
		deviceAuthenBean.setWlanMac(DeviceInfo.getWlanMac(appContext));

		String data = JSON.toJSONString(deviceAuthenBean);

		HttpRequest.getInstance().excute("deviceAuth", UrlConfig.utermUrl, data, new HttpResponseListener()
		{
			@Override
			public void onSuccess(String text)
			{
				// An empty body returns without calling the listener, so a caller gets neither
				// callback.
				if (TextUtils.isEmpty(text))
				{
					Log.e(logTag, "deviceAuth onSucess --> response is null or empty !!!");
					return;
				}
				Log.d(logTag, "deviceAuth onSuccess --> " + text);
				DeviceAuthenResultBean deviceAuthenBean = null;
				try
				{
					// A parse failure leaves the bean null, which then matches neither branch
					// below.
					deviceAuthenBean = JSON.parseObject(text, DeviceAuthenResultBean.class);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				// Code 401 stops here: no tid is stored, the ad module is not initialised and the
				// listener is not told.
				if (deviceAuthenBean != null && deviceAuthenBean.getCode() == 401)
				{
					Log.i(logTag, "deviceAuth onSuccess--> disable status !");
					return;
				} else if (deviceAuthenBean != null && deviceAuthenBean.getData() != null)
				{
					// 存储授权返回的TID参数
					deviceTid = deviceAuthenBean.getData().getTid();
					// The ad module starts only once a tid exists, using the decrypted app key,
					// channel and app id that init put into SdkConfig.
					CIBNAd.init(appContext, SdkConfig.APP_KEY, "CIBN", SdkConfig.CHANNEL, SdkConfig.APP_ID, deviceTid, deviceAuthenBean.getData().getHid());
					Log.v(logTag, "CIBNAd.inited");
					if (listener != null)
						listener.onSuccess(text);
				}
			}

			@Override
			public void onError(String error)
			{
				// Transport errors are forwarded to the listener unchanged.
				Log.e(logTag, "deviceAuth onError , " + (error == null ? "" : error));
				if (listener != null)
					listener.onError(error);
			}
		});
	}

	/**
	 * 获取所有远程地址
	 */
	public void requestEntryUrl()
	{

		// Every outcome of this callback ends in a setEpgId call: updateUrls on success,
		// useDefaultEpgId on an empty body, missing data, a non-200 code, an exception or an
		// error.
		HttpRequest.getInstance().excute("getEntryUrl", UrlConfig.entryUrl, new HttpResponseListener()
		{
			@Override
			public void onSuccess(String text)
			{
				if (TextUtils.isEmpty(text))
				{
					Log.e(logTag, "getEntryUrl onSucess --> response is null or empty !!!");
					useDefaultEpgId();
					return;
				}
				Log.d(logTag, "getEntryUrl onSuccess --> " + text);
				try
				{
					EntryResultBean entryResultBean = JSON.parseObject(text, EntryResultBean.class);
					// Data is checked before the code, so a non-200 reply without data logs the
					// null-data message.
					if (entryResultBean == null || entryResultBean.getData() == null)
					{
						Log.e(logTag, "getEntryUrl onSucess --> entryResultBean is null or data getData is null  !!!");
						useDefaultEpgId();
						return;
					}
					if (entryResultBean.getCode() != 200)
					{
						Log.e(logTag, "getEntryUrl onSucess --> entryResultBean code isn't 200  !!!");
						useDefaultEpgId();
						return;
					}
					// Exceptions thrown while applying the data, not only while parsing, reach the
					// catch below and fall back to the current epgId.
					applyEntryData(entryResultBean.getData());
				} catch (Exception e)
				{
					e.printStackTrace();
					Log.e(logTag, "getEntryUrl onSucess --> data parse failed  !!!");
					useDefaultEpgId();
					return;
				}
			}

			@Override
			public void onError(String error)
			{
				Log.e(logTag, "getEntryUrl onError , " + (error == null ? "" : error));
				useDefaultEpgId();
			}
		});
	}

	private void applyEntryData(EntryDataBean data)
	{
		updateUrls(data);

	}

	/**
	 * Each static URL is overwritten from the entry data through DeviceUtil.stripTrailingSlash,
	 * with the field's initial literal as the fallback argument.
	 */
	private void updateUrls(EntryDataBean data)
	{
		Log.v(logTag, "cibnbase iniUrls ");
		epgApiUrl = DeviceUtil.stripTrailingSlash(data.getEpgurl(), "http://epg.example");
		cibnCDNUrl = DeviceUtil.stripTrailingSlash(data.getCdn(), "http://cdn.example");
		// The image CDN has cibnCDNUrl as an extra fallback, which is why that field is assigned
		// on the line before.
		cibnimgCDNUrl = DeviceUtil.stripTrailingSlashOr(data.getCdnpic(), cibnCDNUrl, "http://img.cdn.example");
		bigmeApiUrl = DeviceUtil.stripTrailingSlash(data.getDetailWebViewUrl(), "http://detail.example");
		wxBindUrl = DeviceUtil.stripTrailingSlash(data.getWxBind(), "http://user.example/Login/Index/index");
		bmsUrl = DeviceUtil.stripTrailingSlash(data.getBmsurl(), "http://boss.example/api_02");
		carouselUrl = DeviceUtil.stripTrailingSlash(data.getCarouselUrl(), "http://epg.example");
		sdkPayUrl = DeviceUtil.stripTrailingSlash(data.getSdkPayUrl(), "http://boss.example/api_02/new/boss/toTVView");
		sdkPayQrCodeUrl = DeviceUtil.stripTrailingSlash(data.getSdkPayQrCodeUrl(), "http://boss.example/api_02/newpayh5/toConfirm");
		sdkPayBackgroundUrl = DeviceUtil.stripTrailingSlash(data.getSdkPayBackgroundUrl(),
				"http://images.example:8010/bms/201706/1630143014-917991684.jpg");
		payViewUrl = DeviceUtil.stripTrailingSlash(data.getPayViewUrl(), "http://pay.example/video/products");
		// 默认为0
		isYoukuBuy = DeviceUtil.stripTrailingSlash(data.getIsYoukuBuy(), "0");
		// Ad配置
		AdConfig.adsUrl = DeviceUtil.stripTrailingSlash(data.getAdsUrl(), "http://ads.example/api");
		AdConfig.adIpInfoUrl = DeviceUtil.stripTrailingSlash(data.getAdIpInfo(), "http://tv.example:8189/advertimentip");
		AdConfig.adLogUrl = DeviceUtil.stripTrailingSlash(data.getAdLogUrl(), "http://log.example/adslog");
		// Runs after the three ad URLs are assigned, so it sees the entry values.
		AdConfig.init();

		// An epgid of 0 counts as absent: the previous epgId, ThirdDataInfo's or 1000, is resent
		// and epgIdFromEntry is cleared.
		if (data.getEpgid() != 0)
		{
			// 从入口接口获取到EpgId
			epgIdFromEntry = true;
			epgId = data.getEpgid();
			JNIInterface.getInstance().setEpgId(jniHandleId, epgId);
		} else
		{
			useDefaultEpgId();
		}
	}

	/**
	 * 设置Uterm接口和入口接口
	 * 
	 * @param result
	 */
	public void setUtermAndEntryUrls(String result)
	{
		// Expects a JSON object with string fields utermUrl and entryUrl; a missing key stores
		// null in UrlConfig, and a non-string value makes the cast throw.
		hasUtermUrls = true;
		JSONObject jo = JSON.parseObject(result);
		UrlConfig.utermUrl = (String) jo.get("utermUrl");
		UrlConfig.entryUrl = (String) jo.get("entryUrl");
	}

	/**
	 * 使用默认epgid
	 */
	private void useDefaultEpgId()
	{

		// Does not reset epgId to 1000; it resends whatever epgId currently holds.
		epgIdFromEntry = false;
		JNIInterface.getInstance().setEpgId(jniHandleId, epgId);
		LogUtil.log("setDefaultEpgIdToJNI");
	}

	private void initPrefCache(Context c)
	{
		// Subdirectory of the external storage root for PrefCache's file copy; the preference name
		// is CIBNID, with secondary off and migrate mode on.
		String dirName = ".CIBNUTSystemConfig" + File.separator + "Global";
		prefStore = new PrefCache(c, dirName, "CIBNID", false, true);
	}
}
