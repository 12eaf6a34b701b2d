package com.alnora.baseproject.test;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 测试页面的数据
 */

public class XTestHelper {

    private XTestHelper() {
    }

    /**
     * A new list each call, so the adapter may add to it.
     */
    public static List<String> parseData() {
        List<String> data = new ArrayList<>();
        data.add("测试数据 1");
        data.add("测试数据 2");
        data.add("测试数据 3");
        data.add("测试数据 4");
        data.add("测试数据 5");
        return data;
    }
}
