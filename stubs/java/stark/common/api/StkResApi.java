package stark.common.api;

/**
 * Stand-in for the maker's resource API helper (stark.common.api.StkResApi): the same paged
 * parameters as StkApi.createParamMap.
 */
public class StkResApi extends StkApi {
}
