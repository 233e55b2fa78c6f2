/*
 * Maps a ranking-list entry to and from JSON; each private field and its getter and setter are
 * bound to the same key through JSONField.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HotelRankListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /**
     * rankListId is a primitive int, so a missing key leaves it at 0.
     */
    @JSONField(name = "rankListId")
    private int rankListId;

    /**
     * level and levelId are boxed Integers, so a missing key leaves them null rather than 0, and
     * callers unboxing them must allow for that.
     */
    @JSONField(name = "level")
    private Integer level;

    @JSONField(name = "levelId")
    private Integer levelId;

    
    @JSONField(name ="rankListId")
    public int getRankListId() {

        return rankListId;
    }

    @JSONField(name ="rankListId")
    public void setRankListId(int rankListId) {

        this.rankListId = rankListId;
    }

    @JSONField(name ="level")
    public Integer getLevel() {

        return level;
    }

    @JSONField(name ="level")
    public void setLevel(Integer Level) {

        this.level = Level;
    }

    @JSONField(name ="levelId")
    public Integer getLevelId() {

        return levelId;
    }

    @JSONField(name ="levelId")
    public void setLevelId(Integer LevelId) {

        this.levelId = LevelId;
    }

}
