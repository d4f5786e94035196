/*
 * Holds a user's content statistics: article and view counts, publish, like, fan and follow
 * totals, and a ranking. Most values are strings, but totalArticleCount and totalReadCount are
 * ints, so those two read 0 when unset while the string fields read null.
 */
package com.velverix.zgby.beans;

public class UserInfoStatistics {

    /**
     * Counts held as strings are passed through unparsed; any numeric use needs its own parsing
     * and a null check.
     */
    private String articleCount;
    private String articleViewCount;
    /**
     * These two are primitive, unlike the string counts around them, so a caller cannot tell an
     * unset value from a real 0.
     */
    private int totalArticleCount;
    private int totalReadCount;
    private String totalPulishCount;//累计 发布
    private String totalLikeCount;//累计点赞
    private String totalFansCount;//累计粉丝
    private String totalAttenCount;//累计关注
    /**
     * ranking is text here, as in ReadTimeAndPank, but an Integer in PublishListBean and
     * RankingListBean.
     */
    private String ranking;

    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getArticleViewCount() {
        return articleViewCount;
    }

    public void setArticleViewCount(String articleViewCount) {
        this.articleViewCount = articleViewCount;
    }

    public int getTotalArticleCount() {
        return totalArticleCount;
    }

    public void setTotalArticleCount(int totalArticleCount) {
        this.totalArticleCount = totalArticleCount;
    }

    public int getTotalReadCount() {
        return totalReadCount;
    }

    public void setTotalReadCount(int totalReadCount) {
        this.totalReadCount = totalReadCount;
    }

    public String getTotalPulishCount() {
        return totalPulishCount;
    }

    public void setTotalPulishCount(String totalPulishCount) {
        this.totalPulishCount = totalPulishCount;
    }

    public String getTotalLikeCount() {
        return totalLikeCount;
    }

    public void setTotalLikeCount(String totalLikeCount) {
        this.totalLikeCount = totalLikeCount;
    }

    public String getTotalFansCount() {
        return totalFansCount;
    }

    public void setTotalFansCount(String totalFansCount) {
        this.totalFansCount = totalFansCount;
    }

    public String getTotalAttenCount() {
        return totalAttenCount;
    }

    public void setTotalAttenCount(String totalAttenCount) {
        this.totalAttenCount = totalAttenCount;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
