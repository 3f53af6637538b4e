/*
 * Counts of a seller's comments as returned by the server: the total plus good, middle (centre)
 * and bad.
 */
package com.hk.meltavo.consignment.model;

/**
 * 卖家评价数量（consignment/queryEvaluateNumber.do）
 */
public class ConCommentNum {
    /**
     * Total count as sent by the server; nothing here checks that it equals good + centre + bad.
     */
    private int all;
    private int good;
    private int centre;
    private int bad;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getCentre() {
        return centre;
    }

    public void setCentre(int centre) {
        this.centre = centre;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }
}
