// Stand-in for the real Firestore SDK's class mapping, written for this app's calls: objects
// become document fields through their getters and come back through the no-arg constructor and
// setters.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns app objects into stored field maps and back through "get" getters and "set" setters,
 * converting only top-level values. The Firestore SDK also uses public fields and "is" getters,
 * and converts nested maps, lists and beans.
 */
final class DocumentMapper {

    private DocumentMapper() {
    }

    /**
     * Fields of a flat map or of a bean's getters. Server timestamp markers and null
     * @ServerTimestamp fields take writeTime; Dates are stored as Timestamps and ints as Longs.
     */
    static Map<String, Object> toData(Object object, Timestamp writeTime) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys of any type are stored here through toString, where the Firestore SDK
                // rejects a map whose keys are not strings.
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
                if (value == null && isServerTimestamp(object.getClass(), property)) {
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
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value;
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

    private static Object fromValue(Object value, Class<?> type) {
        if (value instanceof Timestamp && type == Date.class) {
            return ((Timestamp) value).toDate();
        }
        if (value instanceof Long && (type == int.class || type == Integer.class)) {
            return ((Long) value).intValue();
        }
        return value;
    }

    /**
     * getName() gives "name"; getClass() and static or parameterised methods give null.
     */
    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        return name.startsWith("get") && name.length() > 3 ? decapitalize(name.substring(3)) : null;
    }

    private static boolean isServerTimestamp(Class<?> type, String property) {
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
