/*
 * Kegel holds one row of the exercise table in memory and also supplies the column-name constants
 * and the CREATE TABLE statement that defines that table. The two constructors either leave every
 * field at its default or fill all eleven fields in column order. Each getter and setter reads or
 * writes exactly one private field, with no checks or conversion.
 */
package com.belraren.kegelexercise.model;

public class Kegel {
    /**
     * Every column name in CREATE_TABLE comes from these constants, so renaming a constant renames
     * the column in newly created tables.
     */
    public static final String TABLE_NAME = "EXE_TABLE";
    public static final String kegel_id = "kegel_id";
    public static final String kegel_level = "kegel_level";
    public static final String Days = "days";
    public static final String first_sec = "first_sec";
    public static final String second_sec = "second_sec";
    public static final String times = "times";
    public static final String pulses1 = "pulses1";
    public static final String pulses2 = "pulses2";
    public static final String pulses3 = "pulses3";
    public static final String dateTime = "dateTime";
    public static final String Iscompleted = "Iscompleted";
    /**
     * Unlike the constants above, these five are not final and are not columns in CREATE_TABLE.
     * Assigning one changes it for every class that reads it.
     */
    public static String status = "status";
    public static String totalCompleted = "totalCompleted";
    public static String totalseconds = "totalseconds";
    public static String classic = "classic";
    public static String pulses = "pulses";
    private int Id;
    private int Level;
    private int days;
    private int firstsec;
    private int secondsec;
    private int Times;
    private int pulses_1;
    private int pulses_2;
    private int pulses_3;
    private String Date_time;
    private String iscmpleted;

    public Kegel() {

    }

    /**
     * The arguments follow the column order of CREATE_TABLE: id, level, days, first_sec,
     * second_sec, times, the three pulse counts, dateTime and the completion flag.
     */
    public Kegel(int Id, int Level, int days, int first_sec, int second_sec, int times,
                 int pulses_1, int pulses_2, int pulses_3, String Date_time, String Iscmpleted) {
        this.Id = Id;
        this.Level = Level;
        this.days = days;
        this.firstsec = first_sec;
        this.secondsec = second_sec;
        this.Times = times;
        this.pulses_1 = pulses_1;
        this.pulses_2 = pulses_2;
        this.pulses_3 = pulses_3;
        this.Date_time = Date_time;
        this.iscmpleted = Iscmpleted;
    }

    /**
     * The table has eleven columns. kegel_id is the INTEGER PRIMARY KEY, dateTime is TEXT,
     * Iscompleted is declared BOOLEAN, and every other column is INTEGER.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "("
                    + kegel_id + "  INTEGER PRIMARY KEY,"
                    + kegel_level + "  INTEGER,"
                    + Days + "  INTEGER,"
                    + first_sec + "  INTEGER,"
                    + second_sec + "  INTEGER,"
                    + times + "  INTEGER,"
                    + pulses1 + "  INTEGER,"
                    + pulses2 + "  INTEGER,"
                    + pulses3 + "  INTEGER,"
                    + dateTime + " TEXT,"
                    + Iscompleted + "  BOOLEAN"
                    + ")";

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getLevel() {
        return Level;
    }

    /**
     * The parameter s is the level value stored in Level.
     */
    public void setLevel(int s) {
        this.Level = s;
    }


    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getFirstsec() {
        return firstsec;
    }

    public void setFirstsec(int firstsec) {
        this.firstsec = firstsec;
    }

    public int getSecondsec() {
        return secondsec;
    }

    public void setSecondsec(int secondsec) {
        this.secondsec = secondsec;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        this.Times = times;
    }

    public int getPulses1() {
        return pulses_1;
    }

    public void setPulses1(int pulses_1) {
        this.pulses_1 = pulses_1;
    }

    public int getPulses2() {
        return pulses_2;
    }

    public void setPulses2(int pulses_2) {
        this.pulses_2 = pulses_2;
    }

    public int getPulses3() {
        return pulses_3;
    }

    public void setPulses3(int pulses_3) {
        this.pulses_3 = pulses_3;
    }

    public String getDateTime() {
        return Date_time;
    }

    public void setDateTime(String Date_time) {
        this.Date_time = Date_time;
    }

    /**
     * The completion flag is kept as a String even though its column is declared BOOLEAN, so
     * callers convert it themselves.
     */
    public String getIscompleted() {
        return iscmpleted;
    }

    public void setIscompleted(String iscmpleted) {
        this.iscmpleted = iscmpleted;
    }

}
