/*
 * Asks the server for a book order and reports the outcome, in two stages. run() executes on the
 * thread that posts it, which is the main thread when called through requestOrder. It stops any
 * download and refuses if a request is already running; otherwise it hands an OrderRequestWorker
 * to ioExecutor. The worker builds the request bodies, holds the requesting flag during the HTTPS
 * call, then parses the reply and posts the listener callback to the main handler.
 */
package com.quanozo.saassdk;

import android.app.Activity;
import android.text.TextUtils;

import cn.quanozo.QuanoZoViewer;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRequestTask implements Runnable {
    private final IRequestListener listener;
    private final String bookCode;
    private final String sign;
    private final Activity activity;
    private final EllaReaderApi api;

    OrderRequestTask(EllaReaderApi api, IRequestListener requestListener, String bookCode, Activity context, String sign) {
        this.api = api;
        this.listener = requestListener;
        this.bookCode = bookCode;
        this.activity = context;
        this.sign = sign;
    }

    @Override
    public void run() {
        // Any running download is stopped first, even when the request is then refused.
        DownloadController.DownloadControllerHolder.instance.stop();
        // This flag is shared: a running download or reader launch also sets it, and any of them
        // blocks a new order.
        if (api.requesting) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(bookCode, String.valueOf(IRequestListener.ERROR_IS_REQUESTING), "The request is in progress,please try again later");
                    SdkUtil.logInfo("EllaReaderApi", "The request is in progress,please try again later");
                }
            });
            return;
        }

        OrderRequestWorker worker = new OrderRequestWorker(this);
        TaskExecutor.getInstance().ioExecutor.execute(worker);
    }

    /**
     * Does the network part off the main thread, reading its arguments from the enclosing task.
     */
    private static class OrderRequestWorker implements Runnable {
        private final OrderRequestTask task;

        public OrderRequestWorker(OrderRequestTask task){
            this.task = task;
        }

        @Override
        public void run() {
            OrderRequestTask task1 = task;
            Activity activity = task1.activity;
            String sign = task1.sign;
            // Element 0 is the JSON body and element 1 holds the same four fields form-encoded;
            // both go to the same post call.
            String[] strings;// json, form
            try {
                String packageName = activity.getPackageName();
                String appSign = SdkUtil.getAppSign();
                String deviceCode = DeviceUtil.getDeviceCode(activity);
                JSONObject param = new JSONObject();
                param.put("appPackage", packageName);
                param.put("appSign", appSign);
                param.put("deviceCode", deviceCode);
                param.put("sign", sign);
                strings = new String[]{param.toString(),
                        String.format("appPackage=%s&appSign=%s&deviceCode=%s&sign=%s", packageName, appSign, deviceCode, sign)};
            } catch (JSONException e) {
                e.printStackTrace();
                strings = null;
            }
            if (strings == null) {
                SdkUtil.logInfo("EllaReaderApi", "request order failed");
                return;
            }
            // Set before the network call, so any concurrent download, launch or order sees a
            // request in progress.
            EllaReaderApi.setRequesting(task1.api, true);

            // The library is initialised with the activity, and the link mode from setLinkMode is
            // applied before the request is sent.
            QuanoZoViewer.initLib(task1.activity);
            QuanoZoViewer.initJNI(task1.activity, task1.activity.getAssets());
            QuanoZoViewer.setServerMode(task1.api.getLinkMode());

            final String result = QuanoZoViewer.onPostHttpsRequest("/rest/api/service/cloudorder/order/rent/book", strings[0], strings[1]);//json, form
            SdkUtil.cleanup();

            // Cleared as soon as the call returns, whatever the result, and before the listener
            // check, so a null listener still frees the flag.
            EllaReaderApi.getInstance().requesting = false;

            if (task1.listener != null) {
                // An empty reply or one not starting with "{" is reported as ERROR_REQUEST_RESULT,
                // with the raw text as the message.
                if (TextUtils.isEmpty(result) || !result.startsWith("{")) {
                    task1.api.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            task1.listener.onError(task1.bookCode, String.valueOf(IRequestListener.ERROR_REQUEST_RESULT), result);
                        }
                    });
                } else {
                    try {
                        JSONObject returnData = new JSONObject(result);
                        // optString gives "" for a missing key, so a reply without status or code
                        // falls to the error branch with an empty code.
                        final String status = returnData.optString("status");
                        final String code = returnData.optString("code");
                        final String message = returnData.optString("message");

                        // status "1" is success, and code "40001005" is also reported through
                        // onSuccess; any other reply passes the server's code and message to
                        // onError.
                        if (TextUtils.equals("1", status)) {
                            task1.api.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    task1.listener.onSuccess(task1.bookCode);
                                }
                            });
                        } else if (TextUtils.equals("40001005", code)) {
                            task1.api.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    task1.listener.onSuccess(task1.bookCode);
                                }
                            });
                        }else {
                            task1.api.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    task1.listener.onError(task1.bookCode, code, message);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A reply that starts with "{" but is not valid JSON, such as "{x", is
                        // reported as ERROR_REQUEST_RESULT with the raw text.
                        e.printStackTrace();
                        task1.api.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                task1.listener.onError(task1.bookCode, String.valueOf(IRequestListener.ERROR_REQUEST_RESULT), result);
                            }
                        });
                    }
                }
            }

        }
    }
}
