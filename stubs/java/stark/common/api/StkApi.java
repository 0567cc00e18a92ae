package stark.common.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's content API helper (stark.common.api.StkApi): the query parameters of
 * a paged request.
 */
public class StkApi {

    /**
     * @param page     page number, from 1
     * @param pageSize resources per page
     */
    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }
}
