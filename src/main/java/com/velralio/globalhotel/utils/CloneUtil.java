/*
 * Deep-copies an object by writing it with Java serialization into an in-memory byte array and
 * reading it back as a separate object graph; the caller must cast the returned Object.
 */
package com.velralio.globalhotel.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 通过序列化做深拷贝。
 */
public class CloneUtil {

    /** 返回 obj 的深拷贝；obj 为 null 或拷贝失败时返回 null */
    public static Object deepClone(Serializable obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Every object reachable from obj must also be Serializable; otherwise this throws and
            // the method returns null.
            oos.writeObject(obj);
            // Closing flushes the stream's buffer into bos before its bytes are read back.
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
