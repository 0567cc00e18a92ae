package stark.common.bean;

/**
 * Stand-in for the maker's content resource bean with extra data (stark.common.bean.StkResBeanExtraData):
 * a resource plus the "extraData" object of its JSON, read as T.
 */
public class StkResBeanExtraData<T> extends StkResBean {

    private T extraData;

    public T getExtraData() {
        return extraData;
    }
}
