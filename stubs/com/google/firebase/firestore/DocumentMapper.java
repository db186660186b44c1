// Stand-in for the real Firestore SDK's class mapping, written for this app's calls: objects
// become document fields through their getters and come back through the no-arg constructor and
// setters.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentMapper {

    private DocumentMapper() {
    }

    /**
     * Fields of a map or of a bean's getters. Server timestamp markers and null @ServerTimestamp
     * properties take writeTime; Dates are stored as Timestamps and whole numbers as Longs.
     */
    static Map<String, Object> toData(Object object, Timestamp writeTime) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                data.put(entry.getKey().toString(), toValue(entry.getValue(), writeTime));
            }
            return data;
        }
        try {
            for (Method getter : object.getClass().getMethods()) {
                String property = getterProperty(getter);
                if (property == null) {
                    continue;
                }
                Object value = getter.invoke(object);
                if (value == null && isServerTimestamp(object.getClass(), getter, property)) {
                    value = writeTime;
                }
                data.put(property, toValue(value, writeTime));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not read " + object.getClass().getName(), e);
        }
        return data;
    }

    static Object toValue(Object value, Timestamp writeTime) {
        if (value == FieldValue.serverTimestamp()) {
            return writeTime;
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toValue(item, writeTime));
            }
            return list;
        }
        return toData(value, writeTime);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                if (Modifier.isStatic(setter.getModifiers()) || setter.getParameterCount() != 1
                        || !name.startsWith("set") || name.length() == 3) {
                    continue;
                }
                String property = decapitalize(name.substring(3));
                if (data.containsKey(property)) {
                    setter.invoke(object, fromValue(data.get(property), setter.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map a document to " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromValue(Object value, Class<?> type) {
        if (value instanceof Timestamp && type == Date.class) {
            return ((Timestamp) value).toDate();
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        if (value instanceof String && type.isEnum()) {
            return Enum.valueOf((Class) type, (String) value);
        }
        if (value instanceof Map && !type.isAssignableFrom(Map.class)) {
            return toObject((Map<String, Object>) value, type);
        }
        return value;
    }

    /**
     * getName() gives "name", isOnline() (boolean only) gives "online"; getClass() and static or
     * parameterised methods give null.
     */
    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        Class<?> returnType = method.getReturnType();
        if (name.startsWith("is") && name.length() > 2
                && (returnType == boolean.class || returnType == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static boolean isServerTimestamp(Class<?> type, Method getter, String property) {
        if (getter.isAnnotationPresent(ServerTimestamp.class)) {
            return true;
        }
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(property)) {
                    return field.isAnnotationPresent(ServerTimestamp.class);
                }
            }
        }
        return false;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
