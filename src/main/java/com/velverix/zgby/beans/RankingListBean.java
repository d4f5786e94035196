/*
 * Holds one row of a ranking list: a user's id, nickname and icon, subordinate count, income
 * amounts by day, week, month and overall, praise counts and ranking, plus per-article reading
 * fields (id, read duration, like count, praise state). Like PublishListBean it implements
 * MultiItemEntity, so the adapter reads getItemType to choose a HEADER or CONTENT layout. itemType
 * must be set after construction, since it starts at 0.
 */
package com.velverix.zgby.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RankingListBean implements Serializable, MultiItemEntity {

    /**
     * The Integer fields stay null until they are set, or for userId until it is passed to the
     * constructor; unboxing an unset one throws NullPointerException.
     */
    private Integer userId;
    private Integer subordinateCount;
    private Integer totalIncomeAmount;
    private String icon;
    private String nickName;
    private Integer monthlyIncomeAmount;
    /**
     * Kept as text beside the numeric monthlyIncomeAmount; neither value is derived from the other
     * here.
     */
    private String monthlyIncomeRMB;//月收入 人民币
    private Integer dailyIncomeAmount;
    private Integer totalPraiseNum;
    private Integer monthlyPraiseNum;
    private Integer ranking;
    //文章id
    private String id;
    //阅读时间
    private String readDuration;
    //点赞数量
    private int likeCount;
    /**
     * praised is a primitive that defaults to false, while praiseStatus beside it is a string that
     * stays null; nothing here keeps the two in step.
     */
    private boolean praised;
    private String praiseStatus;//点赞状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(String readDuration) {
        this.readDuration = readDuration;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * This is the only constructor, so every instance starts with a userId (which may be null) and
     * all other fields at their defaults.
     */
    public RankingListBean(Integer userId) {
        this.userId = userId;
    }

    /**
     * Call this with HEADER or CONTENT after construction; until then getItemType returns 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 添加布局类型 数据支持
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * These static accessors return the same values as the HEADER and CONTENT constants.
     */
    public static int getHEADER() {
        return HEADER;
    }

    public static int getCONTENT() {
        return CONTENT;
    }

    public static final int HEADER = 1;
    public static final int CONTENT = 2;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getSubordinateCount() {
        return subordinateCount;
    }

    public void setSubordinateCount(Integer subordinateCount) {
        this.subordinateCount = subordinateCount;
    }

    public Integer getTotalIncomeAmount() {
        return totalIncomeAmount;
    }

    public void setTotalIncomeAmount(Integer totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Declared here among the accessors; it stays null until set, like the other income amounts.
     */
    private Integer weeklyIncomeAmount;

    public Integer getWeeklyIncomeAmount() {
        return weeklyIncomeAmount;
    }

    public void setWeeklyIncomeAmount(Integer weeklyIncomeAmount) {
        this.weeklyIncomeAmount = weeklyIncomeAmount;
    }

    public Integer getMonthlyIncomeAmount() {
        return monthlyIncomeAmount;
    }

    public void setMonthlyIncomeAmount(Integer monthlyIncomeAmount) {
        this.monthlyIncomeAmount = monthlyIncomeAmount;
    }

    public Integer getDailyIncomeAmount() {
        return dailyIncomeAmount;
    }

    public void setDailyIncomeAmount(Integer dailyIncomeAmount) {
        this.dailyIncomeAmount = dailyIncomeAmount;
    }

    public Integer getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setTotalPraiseNum(Integer totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }

    public Integer getMonthlyPraiseNum() {
        return monthlyPraiseNum;
    }

    public void setMonthlyPraiseNum(Integer monthlyPraiseNum) {
        this.monthlyPraiseNum = monthlyPraiseNum;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    /**
     * totalIncomeRMB, declared below, is text kept beside the numeric totalIncomeAmount; the two
     * are set independently.
     */
    public String getTotalIncomeRMB() {
        return totalIncomeRMB;
    }

    public void setTotalIncomeRMB(String totalIncomeRMB) {
        this.totalIncomeRMB = totalIncomeRMB;
    }

    public String getMonthlyIncomeRMB() {
        return monthlyIncomeRMB;
    }

    public void setMonthlyIncomeRMB(String monthlyIncomeRMB) {
        this.monthlyIncomeRMB = monthlyIncomeRMB;
    }

    private String totalIncomeRMB;//累计收入

}
