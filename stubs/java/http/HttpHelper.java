package http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResultCallback;
import flc.ast.utils.MyStkResMovieExtra;
import stark.common.bean.StkResBeanExtraData;

/**
 * Stand-in for the maker's HTTP helper (http.HttpHelper): GETs from the content server on a worker
 * thread and hands the answer, read by Gson, to the callback on the main thread.
 * <p>
 * The server answers {"code":0,"msg":"...","data":...}; code 0 is success and data is the result.
 * Addresses on http://api.example go to the address in the system property content.server
 * (e.g. http://127.0.0.1:8089) when it is set.
 */
public class HttpHelper {

    public static final String API_HOST = "http://api.example";
    /**
     * The system property that names the content server to use instead of API_HOST.
     */
    public static final String SERVER_PROPERTY = "content.server";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @return url with http://api.example replaced by the content.server property, when set
     */
    public static String mapUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url != null && server != null && !server.isEmpty() && url.startsWith(API_HOST)) {
            return server + url.substring(API_HOST.length());
        }
        return url;
    }

    /**
     * A resource list: the result is a List of StkResBeanExtraData whose extra data are
     * MyStkResMovieExtra. The answer is fetched every time; cache is not used.
     *
     * @param owner when given, the callback is dropped once its lifecycle is destroyed
     */
    public static void get(LifecycleOwner owner, String url, Map<String, ?> params, boolean cache, ResultCallback callback) {
        get(owner, url, params, cache, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {}.getType(), callback);
    }

    /**
     * As above, with data read as type.
     */
    public static void get(final LifecycleOwner owner, String url, final Map<String, ?> params, boolean cache,
                           final Type type, final ResultCallback callback) {
        final String address = mapUrl(url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String msg;
                Object result = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address + toQuery(params)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int status = conn.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        JsonObject answer = JsonParser.parseString(
                                ConvertUtils.inputStream2String(conn.getInputStream(), "UTF-8")).getAsJsonObject();
                        msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
                        if (answer.get("code").getAsInt() == 0) {
                            result = new Gson().fromJson(answer.get("data"), type);
                            success = true;
                        }
                    } else {
                        msg = "HTTP " + status;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    msg = e.toString();
                }
                deliver(owner, callback, success, msg, result);
            }
        });
    }

    private static void deliver(final LifecycleOwner owner, final ResultCallback callback, final boolean success,
                                final String msg, final Object result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onResult(success, msg, result);
            }
        });
    }

    private static String toQuery(Map<String, ?> params) throws java.io.UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
