/*
 * Holds a read duration and a ranking as text, and also offers the duration in whole minutes.
 */
package com.velverix.zgby.beans;

public class ReadTimeAndPank {

    private String readDuration;
    private String ranking;

    public String getReadDuration() {
        return readDuration;
    }

    /**
     * 获取转换后的时间单位（秒转分钟，解析失败时为 0）
     */
    public int getChangeReadDuration() {
        int timeRead = 0;
        try {
            float readDuration = Float.parseFloat(getReadDuration());
            // The cast truncates toward zero: "125" gives 125 / 60 = 2.08, so 2, and "59" gives 0;
            // a null or non-numeric string throws and leaves 0.
            timeRead = (int) ((float) readDuration / 60f);
        } catch (Exception e) {
        }
        return timeRead;
    }

    public void setReadDuration(String readDuration) {
        this.readDuration = readDuration;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
