/*
 * Pairs a read duration, an int that defaults to 0, with the read date as text; it does not
 * implement Serializable.
 */
package com.velverix.zgby.beans;

public class ReadInfoStatistics {

    private int readDuration;
    private String readDate;

    public int getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(int readDuration) {
        this.readDuration = readDuration;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }
}
