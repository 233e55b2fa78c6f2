/*
 * Deserializes objects while resolving class names against this module's class loader first.
 */
package com.velralio.ft.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * 读取缓存的城市列表：按本模块的类加载器解析序列化的类。
 */
class CityInfoObjectInputStream extends ObjectInputStream {

    CityInfoObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        try {
            // Tries this class's own loader first without initializing the class. If that loader
            // cannot find the name, it falls back to ObjectInputStream's default lookup.
            return Class.forName(desc.getName(), false, CityInfoObjectInputStream.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return super.resolveClass(desc);
        }
    }
}
