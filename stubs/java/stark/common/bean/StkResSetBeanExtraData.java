package stark.common.bean;

import java.util.List;

/**
 * Stand-in for the maker's resource set bean (stark.common.bean.StkResSetBeanExtraData): the
 * answer of a set search, its resources in articleList.
 */
public class StkResSetBeanExtraData<T> {

    public List<StkResBeanExtraData<T>> articleList;
}
