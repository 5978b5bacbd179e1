/*
 * Joins a list of strings with a separator.
 */
package com.dalreto.yuedao.common.utils;

import java.util.List;

/**
 * 字符串工具。
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * 用 separator 把列表元素连成一个字符串，例如 ["u1","u2"] 和 "," 得到 "u1,u2"；
     * 空列表得到 ""。只用 Java 7 的 API，不依赖 String.join。
     */
    public static String Java7ListToString(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The separator goes only between elements: ["a","b","c"] with "-" gives "a-b-c", and
            // a single element gets none.
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
