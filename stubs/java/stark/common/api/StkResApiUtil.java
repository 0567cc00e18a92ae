package stark.common.api;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

import callback.ResultCallback;
import http.HttpHelper;
import stark.common.bean.StkResSetBeanExtraData;

/**
 * Stand-in for the maker's resource API calls (stark.common.api.StkResApiUtil): the set search of
 * the content server.
 */
public class StkResApiUtil {

    /**
     * GETs url with the keyword added to params; the callback gets a StkResSetBeanExtraData whose
     * articleList holds the resources whose name holds the keyword, their extra data read as
     * extraClass.
     */
    public static <T> void getTagResourceSetsList(LifecycleOwner owner, String url, String keyword, Map<String, ?> params,
                                                  boolean cache, Class<T> extraClass, ResultCallback callback) {
        Map<String, Object> query = new LinkedHashMap<>(params);
        query.put("keyword", keyword);
        HttpHelper.get(owner, url, query, cache,
                TypeToken.getParameterized(StkResSetBeanExtraData.class, extraClass).getType(), callback);
    }
}
