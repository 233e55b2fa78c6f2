/*
 * Holds the member grade and rights view: background link or image id, validity label and date,
 * current grade id and name, a rank-order description, upgrade hint and the list of
 * RightsInfoData. Every field is private and reached only through its plain getter and setter,
 * with no checks or derived values.
 */
package com.velralio.myelong.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * Description 等级权益
 *
 */
public class RankAndRightsData implements Serializable {
    /**
     * 支持热更新改动
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 背景图  链接
     */
    private String bgUrl;
    /**
     * 背景图  图片id
     */
    private int imgId;
    /**
     * 有效期文案
     */
    private String cutOffStr;
    /**
     * 有效期
     */
    private String validDateStr;
    /**
     * 当前等级
     */
    private String gradeId;
    /**
     * 当前等级的说明
     */
    private String gradeName;
    /**
     * Unlike its neighbours this field has no comment, and it starts null until set.
     */
    private String rankOrderDesc;
    /**
     * 升级提示语
     */
    private String upgradeOrRelegationStr;
    /**
     * 等级权益集合
     */
    private List<RightsInfoData> rightsInfoList;

    /**
     * The background can come as the link bgUrl or as the image id imgId. The two are stored
     * independently, and nothing here chooses between them.
     */
    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    /**
     * As an int, imgId reads 0 until set.
     */
    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getCutOffStr() {
        return cutOffStr;
    }

    public void setCutOffStr(String cutOffStr) {
        this.cutOffStr = cutOffStr;
    }


    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getRankOrderDesc() {
        return rankOrderDesc;
    }

    public void setRankOrderDesc(String rankOrderDesc) {
        this.rankOrderDesc = rankOrderDesc;
    }

    public String getUpgradeOrRelegationStr() {
        return upgradeOrRelegationStr;
    }

    public void setUpgradeOrRelegationStr(String upgradeOrRelegationStr) {
        this.upgradeOrRelegationStr = upgradeOrRelegationStr;
    }

    /**
     * validDateStr holds the date itself, while cutOffStr holds the wording shown with it. Both
     * start null.
     */
    public String getValidDateStr() {
        return validDateStr;
    }

    public void setValidDateStr(String validDateStr) {
        this.validDateStr = validDateStr;
    }

    /**
     * Returns the stored list itself, or null until set, so callers must check for null and any
     * changes they make affect this object.
     */
    public List<RightsInfoData> getRightsInfoList() {
        return rightsInfoList;
    }

    public void setRightsInfoList(List<RightsInfoData> rightsInfoList) {
        this.rightsInfoList = rightsInfoList;
    }
}
