/*
 * Keeps the current Device in memory, backed by SharePreferencesUtils: reads fall back to the
 * stored copy, and every successful remote fetch replaces both. init starts a fetch on the io
 * scheduler and saves the result, and isAdVip decides from the held ad-removal date.
 */
package com.lanrafen.data;

import com.lanrafen.bean.Device;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.DeviceService;
import com.lanrafen.utils.SharePreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class DeviceData {

    private static Device mDevice;

    private DeviceData() {

    }

    public static Device getCurrentDeviceInfo() {
        // The stored copy is read only once; later calls return the cached field until saveDevice
        // replaces it.
        if (mDevice == null) {
            mDevice = SharePreferencesUtils.getCurrentDeviceInfo();
        }
        return mDevice;
    }

    public static void init() {
        getDeviceRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<Device>() {
                    @Override
                    public void onNext(Device data) {
                        saveDevice(data);
                    }
                });
    }

    public static Observable<Device> getDeviceRemote() {
        return Observable.create(emitter -> HttpServiceGenerator.createService(DeviceService.class)
                .getDeviceInfo().subscribe(new SimpleObserver2<ApiResult<Device>>() {
                    @Override
                    public void onNext(ApiResult<Device> result) {
                        // The device is saved before it is emitted, so getCurrentDeviceInfo
                        // already returns it when subscribers get onNext.
                        saveDevice(result.getData());
                        emitter.onNext(result.getData());
                        emitter.onComplete();
                    }
                }));
    }

    private static void saveDevice(Device data) {
        mDevice = data;
        SharePreferencesUtils.saveCurrentDeviceInfo(mDevice);
    }

    public static boolean isAdVip() {
        Device deviceInfo = DeviceData.getCurrentDeviceInfo();
        if (deviceInfo == null) {
            return false;
        }
        // True only while a removal date is set and lies after the current time; a null device or
        // a null date gives false.
        return deviceInfo.getDeleteAdDate() != null && new Date().before(deviceInfo.getDeleteAdDate());
    }
}
