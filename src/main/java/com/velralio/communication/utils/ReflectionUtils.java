/*
 * Reads a possibly nested field value by reflection, following a dot-separated path such as a.b.c
 * from a target object. getFieldValue asks resolveFieldPath for the last field and the object
 * owning it, then reads it. findField locates each segment on the runtime class of the current
 * value, optionally searching superclasses.
 */
package com.velralio.communication.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {
    @SuppressWarnings("unchecked")
    public static <T> T getFieldValue(Object target, String fieldName, boolean isRecursive) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException {
        Object[] result = resolveFieldPath(target, fieldName, isRecursive);
        // A null target makes resolveFieldPath return null, which is reported as
        // NoSuchFieldException.
        if (result == null) {
            throw new NoSuchFieldException("field:" + fieldName);
        }
        // The cast is unchecked, so a wrong T only fails later with ClassCastException where the
        // caller uses the value.
        return (T) ((Field) result[0]).get(result[1]);
    }

    private static Object[] resolveFieldPath(
            Object target, // 路径dest
            String fieldPath, // 路径中的依赖关系
            boolean isRecursive // 是否递归
    ) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        if (target == null) {
            return null;
        }
        // Splits on a literal dot; a path without dots gives a single segment.
        String[] parts = fieldPath.split("[.]");
        int depth = 0;
        Class<?> currentClass = target.getClass();
        Object[] result = new Object[2];
        Object current = target;
        Field field = null;
        for (String name : parts) {
            depth++;
            // Each step searches the runtime class of the previous value, so fields declared only
            // on a subclass are found.
            field = findField(currentClass, name, isRecursive);
            field.setAccessible(true);
            result[0] = field;
            result[1] = current;
            current = field.get(current);
            // Only the last segment may hold null. For path a.b with a null, this throws; for path
            // a with a null, the field and its owner are kept so the null is read.
            if (current == null) {
                if (depth < parts.length) {
                    throw new IllegalAccessException("can not getFieldValue as field '" + name + "' value is null in '" + currentClass.getName() + "'");
                }
                break;
            }
            currentClass = current.getClass();
        }
        return result;
    }

    public static Field findField(Class<?> clazz, String name, boolean isRecursive)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        NoSuchFieldException exception = null;
        Field field = null;
        // Without recursion, only the given class is searched and a missing field throws.
        try {
            field = clazz.getDeclaredField(name);
            if (!isRecursive){
                field.setAccessible(true);
                return field;
            }
        } catch (NoSuchFieldException e) {
            exception = e;
        }
        // When recursive and the field is declared directly on clazz, exception stays null and the
        // field is returned at the end without setAccessible; resolveFieldPath sets it.
        if (exception != null) {
            if (!isRecursive) {
                throw exception;
            }
            // Walks the superclasses up to Object and rethrows the lookup failure from the class
            // that has no superclass.
            while ((clazz = clazz.getSuperclass()) != null) {
                try {
                    field = clazz.getDeclaredField(name);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    if (clazz.getSuperclass() == null) {
                        throw e;
                    }
                }
            }
        }
        return field;
    }
}
