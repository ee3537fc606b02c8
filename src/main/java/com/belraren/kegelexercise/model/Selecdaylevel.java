/*
 * Selecdaylevel holds one day entry entirely as text: classic, days, pulses, a date-time, a
 * completion value and a level. The no-argument constructor sets every field to "", so no getter
 * returns null until a setter stores null.
 */
package com.belraren.kegelexercise.model;

public class Selecdaylevel {
    String classic, days, pulses, datetime, iscomplete;
    /**
     * The "" initializer matters because the five-argument constructor never sets kegel_level.
     * After that constructor runs, getKegel_level still returns "" rather than null.
     */
    String kegel_level = "";

    public Selecdaylevel() {
        this.days = "";
        this.classic = "";
        this.pulses = "";
        this.datetime = "";
        this.iscomplete = "";
        this.kegel_level = "";
    }

    /**
     * The level is not a parameter here, so callers set it afterwards with setKegel_level.
     */
    public Selecdaylevel(String classic, String days, String pulses, String datetime, String iscomplete) {
        this.classic = classic;
        this.days = days;
        this.pulses = pulses;
        this.datetime = datetime;
        this.iscomplete = iscomplete;
    }

    public String getKegel_level() {
        return kegel_level;
    }

    public void setKegel_level(String kegel_level) {
        this.kegel_level = kegel_level;
    }

    public String getClassic() {
        return classic;
    }

    public void setClassic(String classic) {
        this.classic = classic;
    }


    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getPulses() {
        return pulses;
    }

    public void setPulses(String pulses) {
        this.pulses = pulses;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(String iscomplete) {
        this.iscomplete = iscomplete;
    }

}
