/*
 * SelectLevel holds a level summary as four strings: the level, its total seconds, its completed
 * count and a status. The no-argument constructor sets all four to "", and the accessors read or
 * write them unchanged.
 */
package com.belraren.kegelexercise.model;

public class SelectLevel {

    private String kegel_level, totalseconds, totalCompleted, status;

    public SelectLevel() {
        totalseconds = "";
        kegel_level = "";
        totalCompleted = "";
        status = "";
    }

    public SelectLevel(String kegel_level, String totalseconds, String totalCompleted, String status) {
        this.kegel_level = kegel_level;
        this.totalseconds = totalseconds;
        this.totalCompleted = totalCompleted;
        this.status = status;
    }

    /**
     * getLevel and setLevel work on the kegel_level field even though their names differ.
     */
    public String getLevel() {
        return kegel_level;
    }

    public void setLevel(String kegel_level) {
        this.kegel_level = kegel_level;
    }

    public String getTotalseconds() {
        return totalseconds;
    }

    public void setTotalseconds(String totalseconds) {
        this.totalseconds = totalseconds;
    }

    public String getTotalcompleted() {
        return totalCompleted;
    }

    public void setTotalcompleted(String totalCompleted) {
        this.totalCompleted = totalCompleted;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
