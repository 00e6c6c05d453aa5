// Stand-in of the CIBN pay SDK's native HTTP bridge (jni.HttpRequest) and of the CIBN servers behind it, which
// cannot be had. The device authorisation (a licence check) is always refused with code 401. The stream
// resolution ("getPlayUrl") answers a play address made from the asked content id, which the player stand-in
// plays (it decodes nothing). Every other request (domain resolution, entry URLs, the user's uid and token)
// reaches no server and ends in onError. Answers come back on the calling thread.
package cn.braletor.paysdk.base.jni;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HttpRequest {
    private static HttpRequest instance;

    public static synchronized HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    public void excute(String name, String url, HttpResponseListener listener) {
        excute(name, url, null, listener);
    }

    public void excute(String name, String url, String data, HttpResponseListener listener) {
        if (listener == null) return;
        if ("deviceAuth".equals(name)) {
            listener.onSuccess("{\"code\":401,\"message\":\"device not authorised\"}");
        } else if ("getPlayUrl".equals(name)) {
            JSONObject request = JSON.parseObject(data);
            JSONObject reply = new JSONObject();
            reply.put("code", 200);
            JSONObject play = new JSONObject();
            play.put("url", "cibn://play/" + request.getString("contentId"));
            reply.put("data", play);
            listener.onSuccess(reply.toJSONString());
        } else {
            listener.onError("no CIBN server for " + name);
        }
    }
}
