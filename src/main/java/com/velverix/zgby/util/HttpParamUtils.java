/*
 * Converts a request object into string parameters by reflection, walking from its class up to
 * Object.
 */
package com.velverix.zgby.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数工具
 */
public class HttpParamUtils {

    /**
     * 把请求实体的非空字段转为参数 Map（字段名为 key，值取 toString）
     */
    public static Map<String, String> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        Class<?> clazz = obj.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // Static constants and compiler-generated fields, such as an inner class's
                // reference to its outer instance, are not request parameters.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(obj);
                // Subclasses are visited first, so when a subclass field shadows a superclass
                // field with the same name, the subclass value is kept. Null fields are omitted
                // rather than sent as empty.
                if (value != null && !map.containsKey(field.getName())) {
                    map.put(field.getName(), value.toString());
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }
}
