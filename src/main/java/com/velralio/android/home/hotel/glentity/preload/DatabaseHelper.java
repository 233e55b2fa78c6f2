/*
 * Caches preloaded hotel list results in a SQLite table, PreLoadListData, keyed by a request
 * string. buildRequestKey flattens every filter field of a PreLoadListV2Req into one "_"-separated
 * string using the private format and join helpers. markRequestExpired and saveRequestResult look
 * up rows by that key and overwrite their result, state and request_time. Both only update rows
 * that already exist, so a key with no row stays absent. State 1 marks a stored result and state 2
 * a cleared one.
 */
package com.velralio.android.home.hotel.glentity.preload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * 数据库 Helper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * 建表 SQL
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("PreLoad", "onCreate database");
        StringBuilder builder = new StringBuilder();
        // Columns are an auto-increment id, req_key text, result text, state integer, and
        // request_time integer, which the update methods fill with milliseconds.
        builder.append("create table ").append("PreLoadListData").append(" (auto_id integer primary key autoincrement, ")
                .append("req_key text, ").append("result text,").append("state integer,").append("request_time integer)");
        String PreLoadDataDatabaseSql = builder.toString();
        db.execSQL(PreLoadDataDatabaseSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table and rebuilds it, so every cached row is lost rather
        // than migrated.
        if (newVersion > oldVersion) {
            db.execSQL("drop table if exists " + "PreLoadListData");
            onCreate(db);
        }
    }

    /**
     * 根据 PreLoadRequestV2 生成对应的 request_key
     */
    public String buildRequestKey(PreLoadListV2Req request) {
        // Field order is fixed. Changing the order or any helper's format produces new keys, and
        // rows written under the old keys are no longer matched. A null String field such as
        // hotelName is appended as the text "null".
        StringBuilder key = new StringBuilder();
        key.append(request.regionId);
        key.append("_").append(request.getCheckInDate());
        key.append("_").append(request.getCheckOutDate());
        key.append("_").append(request.lowestPrice);
        key.append("_").append(request.highestPrice);
        key.append("_").append(joinStarLevels(request.starLevels));
        key.append("_").append(request.hotelName);
        key.append("_").append(request.hotelId);
        key.append("_").append(request.rankType);
        key.append("_").append(joinIntegerList(request.hotelBrands));
        key.append("_").append(joinIntegerList(request.hotelTypes));
        key.append("_").append(joinIntegerList(request.hotelFacilities));
        key.append("_").append(formatPoiInfo(request.poiInfo));
        key.append("_").append(formatTagList(request.tagList));
        key.append("_").append(request.historyHotelIds);
        key.append("_").append(request.cardNo);
        key.append("_").append(formatLatLngInfo(request.latlngInfo));
        key.append("_").append(request.cutomerLevel);
        key.append("_").append(formatRoomInfos(request.roomInfos));
        return key.toString();
    }

    /**
     * 筛选后请求 hotellist v2 接口 roomPerson 字符串化
     *
     * @return 解析好的 roomPerson 字符串
     */
    private String formatRoomInfos(List<PreLoadListV2Req.IHotelRoomPerson> roomInfos) {
        // Each room gives its adults, children and children's ages and ends with ";", e.g. 2 adults
        // 1 child aged 5 plus 1 adult 0 children gives "2,1,5;1,0,null;".
        if (roomInfos == null || roomInfos.isEmpty()) {
            return "";
        }
        String ids = "";
        for (int i = 0; i < roomInfos.size(); i++) {
            PreLoadListV2Req.IHotelRoomPerson roomInfo = roomInfos.get(i);
            // Null rooms are skipped without a placeholder, so [null, room] and [room] give the
            // same text.
            if (roomInfo != null) {
                ids += roomInfo.adultNum + "," + roomInfo.childNum + "," + roomInfo.childAges + ";";
            }
        }
        return ids;
    }

    /**
     * 筛选后请求 hotellist v2 接口 latlngInfo 字符串化
     *
     * @return 解析好的 latlngInfo 字符串
     */
    private String formatLatLngInfo(PreLoadListV2Req.IHotelLatLngInfo latlngInfo) {
        if (latlngInfo == null) {
            return "";
        }
        // Joined with "," in the order radius, longitude, latitude; for example, 2.0, 116.3 and
        // 39.9 give "2.0,116.3,39.9".
        return latlngInfo.radius + "," + latlngInfo.longitude + "," + latlngInfo.latiude;
    }

    /**
     * 筛选后请求 hotellist v2 接口 taglist 字符串化
     *
     * @return 解析好的 taglist 字符串
     */
    private String formatTagList(List<PreLoadListV2Req.IHotelListTagItem> tagList) {
        if (tagList == null) {
            return "";
        }
        // Each tag adds name,type,id with no separator between tags. For example, tags ("a",1,5)
        // and ("b",2,6) give "a,1,5b,2,6". A null list and an empty list both give "".
        String tags = "";
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i) != null) {
                tags += tagList.get(i).tagName + "," + tagList.get(i).tagType + "," + tagList.get(i).tagId;
            }
        }
        return tags;
    }

    /**
     * 筛选后请求 hotellist v2 接口 poiInfo 字符串化
     *
     * @return 解析好的 poiInfo 字符串
     */
    private String formatPoiInfo(PreLoadListV2Req.PoiInfo4Req poiInfo) {
        if (poiInfo == null) {
            return "";
        }
        // Uses "_" inside, the same separator buildRequestKey puts between fields; for example,
        // src 1, word "park", id 7 and distance 500 give "1_park_7_500".
        return poiInfo.src + "_" + poiInfo.word + "_" + poiInfo.id + "_" + poiInfo.distance;
    }

    /**
     * 整型列表字符串化
     *
     * @return 拼接好的字符串
     */
    private String joinIntegerList(List<Integer> levels) {
        // Each value ends with ",", e.g. [3, 4] gives "3,4,".
        if (levels == null || levels.isEmpty()) {
            return "";
        }
        String ids = "";
        for (int i = 0; i < levels.size(); i++) {
            ids += String.valueOf(levels.get(i)) + ",";
        }
        return ids;
    }

    /**
     * 星级字符串化
     *
     * @return 解析好的 star_level 字符串
     */
    private String joinStarLevels(List<Integer> levels) {
        if (levels == null || levels.isEmpty()) {
            return "";
        }
        // Unlike joinIntegerList, values are concatenated with no separator, so [3, 4] gives "34",
        // the same text as [34].
        String ids = "";
        for (int i = 0; i < levels.size(); i++) {
            ids += String.valueOf(levels.get(i));
        }
        return ids;
    }

    /**
     * 将 request key 对应的数据库行的 state 置为2
     */
    public void markRequestExpired(PreLoadListV2Req request) {
        String req_key = buildRequestKey(request);
        if (TextUtils.isEmpty(req_key)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Each row returned by the query triggers an update of every row with this key. All
        // matching rows end with an empty result, state 2 and the current time. When no row
        // matches, nothing is written.
        Cursor cursor = db.rawQuery("select * from " + "PreLoadListData" +
                " where req_key=?", new String[]{req_key});
        while (cursor.moveToNext()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("req_key", req_key);
            contentValues.put("result", "");
            contentValues.put("state", 2);
            contentValues.put("request_time", System.currentTimeMillis());
            db.update("PreLoadListData", contentValues, "req_key =?", new String[]{"" + req_key});
        }
        cursor.close();
    }

    /**
     * 更新 PreLoadRequestV2对应 request_key 的相关字段
     */
    public void saveRequestResult(PreLoadListV2Req request, String result) {
        String req_key = buildRequestKey(request);
        if (TextUtils.isEmpty(req_key)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + "PreLoadListData" +
                " where req_key=?", new String[]{"" + req_key});
        // Same loop as markRequestExpired, but it stores the result with state 1; a key with no
        // existing row is not inserted.
        while (cursor.moveToNext()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("req_key", req_key);
            contentValues.put("result", result);
            contentValues.put("state", 1);
            contentValues.put("request_time", System.currentTimeMillis());
            db.update("PreLoadListData", contentValues, "req_key =?", new String[]{"" + req_key});
        }
        cursor.close();
    }

    /**
     * Passes a null database name, which SQLiteOpenHelper treats as an in-memory database, at
     * version 1; raising the version triggers onUpgrade.
     */
    protected DatabaseHelper() {
        super((Context) null, (String) null, (SQLiteDatabase.CursorFactory) null, 1);
    }
}
