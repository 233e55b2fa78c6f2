/*
 * Holds four hotel comment sub-scores and answers whether all are set, none are set, or they match
 * another set, treating 0 as unset.
 */
package com.velralio.myelong.entity.request;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 酒店评论评分
 */
public class CommentScore implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    public int                positionScore;                  // 位置得分

    public int                facilityScore;                  // 设施得分

    public int                serviceScore;                   // 服务得分

    public int                sanitationScore;                // 卫生得分

    /**
     * True only when all four are nonzero; scores 5, 0, 4, 3 give false here and also from
     * isNonFill, so a partly filled set fails both checks.
     */
    public boolean isAllFill() {
        return positionScore != 0 && facilityScore != 0 && serviceScore != 0 && sanitationScore != 0;
    }

    public boolean isNonFill() {
        return positionScore == 0 && facilityScore == 0 && serviceScore == 0
                && sanitationScore == 0;
    }

    /**
     * Overloads equals with a CommentScore parameter rather than overriding Object.equals; a null
     * argument throws NullPointerException.
     */
    public boolean equals(CommentScore score) {

        return positionScore == score.positionScore && facilityScore == score.facilityScore
                && serviceScore == score.serviceScore && sanitationScore == score.sanitationScore;
    }

}
