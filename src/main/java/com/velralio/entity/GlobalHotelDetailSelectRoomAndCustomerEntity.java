/*
 * Holds a room count string, arrays named for adult amounts, child amounts, child ages and child
 * age indexes, and a room-number list kept as JSON text. The arrays are stored and returned by
 * reference with no copying or length checks. Nothing here keeps their lengths consistent, and any
 * holder of an array sees later changes. The room-number list enters setGlobalHotelRoomNumber as a
 * JSONArray, is stored as a string, and comes back from getGlobalHotelRoomNumber as a fresh
 * JSONArray each time.
 */
package com.velralio.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.crash.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GlobalHotelDetailSelectRoomAndCustomerEntity implements Serializable {
    private static final String TAG = "GlobalHotelDetailSelectRoomAndCustomerEntity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    /**
     * globalHotelRoomNum is a String set independently of the arrays; nothing here ties its value
     * to their lengths.
     */
    private String globalHotelRoomNum;
    private int[] globalHotelRoomNumAdultAmount;
    /**
     * Child ages form a two-level String array and their indexes a two-level int array. The two
     * are set separately, and nothing here keeps them in step.
     */
    private String[][] globalHotelRoomNumChildAge;
    private int[][] globalHotelRoomNumChildAgeIndex;
    private int[] globalHotelRoomNumChildAmount;
    private String strGlobalHotelRoomNumber;

    public JSONArray getGlobalHotelRoomNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8549, new Class[0], JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        if (this.strGlobalHotelRoomNumber == null) {
            return null;
        }
        try {
            // Parsing again on each call means edits to the returned array persist only through
            // setGlobalHotelRoomNumber. Bad text is logged under TAG and gives null.
            return JSONArray.parseArray(this.strGlobalHotelRoomNumber);
        } catch (JSONException e) {
            LogWriter.logError(TAG, "", e);
            return null;
        }
    }

    public void setGlobalHotelRoomNumber(JSONArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 8550, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null array clears the text, so a later get returns null.
        if (array == null) {
            this.strGlobalHotelRoomNumber = null;
        } else {
            this.strGlobalHotelRoomNumber = array.toString();
        }
    }

    public int[] getGlobalHotelRoomNumAdultAmount() {
        return this.globalHotelRoomNumAdultAmount;
    }

    public void setGlobalHotelRoomNumAdultAmount(int[] adultAmounts) {
        this.globalHotelRoomNumAdultAmount = adultAmounts;
    }

    public int[] getGlobalHotelRoomNumChildAmount() {
        return this.globalHotelRoomNumChildAmount;
    }

    public void setGlobalHotelRoomNumChildAmount(int[] childAmounts) {
        this.globalHotelRoomNumChildAmount = childAmounts;
    }

    public String[][] getGlobalHotelRoomNumChildAge() {
        return this.globalHotelRoomNumChildAge;
    }

    public void setGlobalHotelRoomNumChildAge(String[][] childAges) {
        this.globalHotelRoomNumChildAge = childAges;
    }

    public int[][] getGlobalHotelRoomNumChildAgeIndex() {
        return this.globalHotelRoomNumChildAgeIndex;
    }

    public void setGlobalHotelRoomNumChildAgeIndex(int[][] childAgeIndexes) {
        this.globalHotelRoomNumChildAgeIndex = childAgeIndexes;
    }

    public String getGlobalHotelRoomNum() {
        return this.globalHotelRoomNum;
    }

    public void setGlobalHotelRoomNum(String str) {
        this.globalHotelRoomNum = str;
    }
}
