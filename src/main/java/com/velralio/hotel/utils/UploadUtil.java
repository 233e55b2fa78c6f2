package com.velralio.hotel.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.entity.HotelUploadImageEntity;

/**
 * 酒店图片上传：每张图片连同它的分类（typeId、typeName、roomIds）作为表单字段发出，返回应答 JSON
 */
public class UploadUtil {
    private static UploadUtil instance;

    public static synchronized UploadUtil getInstance(Context context) {
        if (instance == null) {
            instance = new UploadUtil();
        }
        return instance;
    }

    public JSONObject uploadImage(String filePath, String url, JSONObject params, HotelUploadImageEntity image) {
        JSONObject form = new JSONObject();
        if (params != null) {
            form.putAll(params);
        }
        form.put("typeId", image.getTypeId());
        form.put("typeName", image.getTypeName());
        form.put("roomIds", image.getRoomIds());
        String text = com.velralio.utils.UploadUtil.getInstance().uploadFile(filePath, url, form);
        JSONObject result = text == null ? null : JSONObject.parseObject(text);
        if (result == null) {
            result = new JSONObject();
            result.put("IsError", true);
            result.put("ReasonDes", "图片上传失败");
        }
        return result;
    }
}
