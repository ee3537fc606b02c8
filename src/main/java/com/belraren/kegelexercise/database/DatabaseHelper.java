/*
 * Stores exercise rows in one SQLite table, EXE_TABLE, where each row is one day of one level with
 * two hold times, a repetition count, three pulse values, a completion time and a completion flag.
 * insertData fills the table and updateData marks a level and day as done with a timestamp. The
 * query methods turn rows into model objects or sum them in SQL into per-level, per-day,
 * statistics and chart figures. Every duration is computed the same way: first_sec*times +
 * second_sec*times + pulses1 + pulses2 + pulses3, in seconds. getNextDay depends on rows having
 * been inserted in level/day order, so that ids follow one another.
 */
package com.belraren.kegelexercise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belraren.kegelexercise.model.ChartData;
import com.belraren.kegelexercise.model.Kegel;
import com.belraren.kegelexercise.model.Selecdaylevel;
import com.belraren.kegelexercise.model.SelectLevel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper opens the file lazily: onCreate or onUpgrade runs on the first
     * getWritableDatabase or getReadableDatabase call, not here.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "Kegel_Db";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // kegel_id is INTEGER PRIMARY KEY, so it aliases the rowid and each insert gets the next
        // id; getNextDay relies on that id order. In SQLite, BOOLEAN gets NUMERIC affinity, so a
        // string such as "1" from updateData is stored as the integer 1, which the "= 1" tests
        // below compare against.
        String CREATE_TABLE = "CREATE TABLE " + "EXE_TABLE" + "(" +
                "kegel_id" + "  INTEGER PRIMARY KEY," +
                "kegel_level" + "  INTEGER," +
                "days" + "  INTEGER," +
                "first_sec" + "  INTEGER," +
                "second_sec" + "  INTEGER," +
                "times" + "  INTEGER," +
                "pulses1" + "  INTEGER," +
                "pulses2" + "  INTEGER," +
                "pulses3" + "  INTEGER," +
                "dateTime" + " TEXT," +
                "Iscompleted" + "  BOOLEAN" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored row; this runs only when DATABASE_VERSION is
        // raised above the version stored on the device.
        db.execSQL("DROP TABLE IF EXISTS " + "EXE_TABLE");
        onCreate(db);
    }

    /**
     * kegel_id is left out so SQLite assigns it. The boolean is stored as 1 or 0. The returned
     * value is the new row id, or -1 if the insert fails.
     */
    public long insertData(int level, int days, int fsec, int ssec, int times, int pulses1,int pulses2,int pulses3, String dateTime, boolean isCompleted) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("kegel_level", level);
        values.put("days", days);
        values.put("first_sec", fsec);
        values.put("second_sec", ssec);
        values.put("times", times);
        values.put("pulses1", pulses1);
        values.put("pulses2", pulses2);
        values.put("pulses3", pulses3);
        values.put("dateTime", dateTime);
        values.put("Iscompleted", isCompleted);
        long id = db.insert("EXE_TABLE", null, values);
        db.close();
        return id;
    }

    public Kegel getData(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("EXE_TABLE", new String[]{"kegel_id",
                        "kegel_level", "days", "first_sec", "second_sec", "times", "pulses1", "pulses2",
                        "pulses3", "dateTime", "Iscompleted"},
                "kegel_id" + "=?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null,
                null);
        // An id with no row gives null.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // Iscompleted is read as a string, so the Kegel receives the stored flag as text, such as
        // "1", rather than a boolean.
        Kegel kegel = new Kegel(cursor.getInt(cursor.getColumnIndex("kegel_id")),
                cursor.getInt(cursor.getColumnIndex("kegel_level")),
                cursor.getInt(cursor.getColumnIndex("days")),
                cursor.getInt(cursor.getColumnIndex("first_sec")),
                cursor.getInt(cursor.getColumnIndex("second_sec")),
                cursor.getInt(cursor.getColumnIndex("times")),
                cursor.getInt(cursor.getColumnIndex("pulses1")),
                cursor.getInt(cursor.getColumnIndex("pulses2")),
                cursor.getInt(cursor.getColumnIndex("pulses3")),
                cursor.getString(cursor.getColumnIndex("dateTime")),
                cursor.getString(cursor.getColumnIndex("Iscompleted")));
        cursor.close();
        return kegel;
    }

    /**
     * Returns every row, newest id first, with the same column-to-setter mapping as getData; an
     * empty table gives an empty list.
     */
    public List<Kegel> getAllData() {
        List<Kegel> exerlst = new ArrayList<Kegel>();
        String selectQuery = "SELECT  * FROM " + "EXE_TABLE" + " ORDER BY " + "kegel_id" + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Kegel kegel = new Kegel();
                kegel.setId(cursor.getInt(cursor.getColumnIndex("kegel_id")));
                kegel.setLevel(cursor.getInt(cursor.getColumnIndex("kegel_level")));
                kegel.setDays(cursor.getInt(cursor.getColumnIndex("days")));
                kegel.setFirstsec(cursor.getInt(cursor.getColumnIndex("first_sec")));
                kegel.setSecondsec(cursor.getInt(cursor.getColumnIndex("second_sec")));
                kegel.setTimes(cursor.getInt(cursor.getColumnIndex("times")));
                kegel.setPulses1(cursor.getInt(cursor.getColumnIndex("pulses1")));
                kegel.setPulses2(cursor.getInt(cursor.getColumnIndex("pulses2")));
                kegel.setPulses3(cursor.getInt(cursor.getColumnIndex("pulses3")));
                kegel.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
                kegel.setIscompleted(cursor.getString(cursor.getColumnIndex("Iscompleted")));
                exerlst.add(kegel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return exerlst;
    }

    public List<SelectLevel> getleveldata() {
        List<SelectLevel> exerlst = new ArrayList<SelectLevel>();
        // Produces one row per level. time(n,'unixepoch') formats a second count as HH:MM:SS; for
        // example, hold times 5 and 5 with times 10 and pulses 1, 2, 3 give 50+50+6 = 106 seconds,
        // shown as "00:01:46". totalCompleted sums only rows whose flag is 1. status is
        // "In\nprogress" once any row of the level is complete, otherwise "Not\nstarted"; the
        // embedded newline splits the label over two lines.
        String selectQuery = "select "+"kegel_level"+", time(sum((first_sec * times) + (second_sec*times) + (pulses1+pulses2+pulses3)), 'unixepoch') totalseconds, time(sum(case when " +
                "isCompleted" + " = 1 then ((first_sec * times) + (second_sec*times) + (pulses1+pulses2+pulses3)) else 0 end),'unixepoch') totalCompleted, case when sum(" + "isCompleted" +") > 0 then 'In\nprogress' else 'Not\nstarted' end status from " + "EXE_TABLE" + " group by "+"kegel_level";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                SelectLevel selectLevel = new SelectLevel();
                selectLevel.setLevel(cursor.getString(cursor.getColumnIndex("kegel_level")));
                // The Kegel constants passed to getColumnIndex must match the SQL aliases
                // totalseconds, totalCompleted and status, or the lookup finds no column.
                selectLevel.setTotalseconds(cursor.getString(cursor.getColumnIndex(Kegel.totalseconds)));
                selectLevel.setTotalcompleted(cursor.getString(cursor.getColumnIndex(Kegel.totalCompleted)));
                selectLevel.setStatus(cursor.getString(cursor.getColumnIndex(Kegel.status)));
                exerlst.add(selectLevel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return exerlst;
    }

    /**
     * The caller passes a zero-based level and the query adds one, so level 0 selects kegel_level
     * 1. Because the int is concatenated into the SQL, only numeric input reaches the query.
     */
    public List<Selecdaylevel> getDaydata(int level) {
        List<Selecdaylevel> selectlevel = new ArrayList<Selecdaylevel>();
        // SQL concatenation builds display strings: hold times 5 and 5 with times 10 give
        // "5s-5s,10 times", and pulses 1, 2, 3 give "1s-2s-3s".
        String selectQuery = "select " + "kegel_level" + "," + "days" + ", " +
                "first_sec || 's-' ||  second_sec || 's,' || times || ' times' classic , " +
                "(pulses1 || 's-' || pulses2 || 's-' || pulses3||'s') "+
                "pulses ," + "datetime" + "," + "isCompleted" + " " +
                "from " + "EXE_TABLE" + " where " + "kegel_level" + " = " + (level + 1) + " ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Selecdaylevel selecdaylevel = new Selecdaylevel();
                selecdaylevel.setKegel_level(cursor.getString(cursor.getColumnIndex("kegel_level")));
                selecdaylevel.setDays(cursor.getString(cursor.getColumnIndex("days")));
                selecdaylevel.setClassic(cursor.getString(cursor.getColumnIndex(Kegel.classic)));
                selecdaylevel.setPulses(cursor.getString(cursor.getColumnIndex(Kegel.pulses)));
                selecdaylevel.setDatetime(cursor.getString(cursor.getColumnIndex("dateTime")));
                selecdaylevel.setIscomplete(cursor.getString(cursor.getColumnIndex("Iscompleted")));
                selectlevel.add(selecdaylevel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return selectlevel;
    }

    /**
     * Level and day are bound as string arguments. The row count is returned as a decimal string,
     * so "0" means no row exists for that pair.
     */
    public String getDataCount(String level, String days) {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT " + "dateTime" + "  FROM " + "EXE_TABLE" + " WHERE " + "kegel_level" + " = ? AND " + "days" + " = ?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{level, days});
        int count = cursor.getCount();
        cursor.close();
        return String.valueOf(count);
    }

    /**
     * Counts every row in the table, whatever its level or completion state.
     */
    public int getDay() {
        String countQuery = "SELECT  * FROM " + "EXE_TABLE";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Changes every row matching the level and day, storing the time value in dateTime and the
     * flag text in Iscompleted. The return value is the number of rows changed, so 0 means no
     * match.
     */
    public int updateData(long currentTime,String isComplete, String mlevel, String mdays) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dateTime", currentTime);
        values.put("Iscompleted",isComplete);
        return db.update("EXE_TABLE", values, "kegel_level" + " = ? AND " + "days" + " = ?", new String[]{mlevel, mdays});
    }

    public void deleteData(Kegel kegel) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by the Kegel's id only; the other fields of the passed object are ignored.
        db.delete("EXE_TABLE", "kegel_id" + " = ?",
                new String[]{String.valueOf(kegel.getId())});
        db.close();
    }

    public Selecdaylevel getNextDay(int mlevel, int mdays) {
        Selecdaylevel selectlevel = new Selecdaylevel();
        // The next day is the row whose id directly follows the given level/day
        String selectQuery = "select " + "kegel_level" + "," + "days" + " from " + "EXE_TABLE" + " where " + "kegel_id" + " = (select " + "kegel_id" + " + 1 from " + "EXE_TABLE" + " where " + "kegel_level" + " = " + mlevel + " and " + "days" + "= " + mdays + ")";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                selectlevel.setKegel_level(cursor.getString(cursor.getColumnIndex("kegel_level")));
                selectlevel.setDays(cursor.getString(cursor.getColumnIndex("days")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return selectlevel;
    }

    public boolean getTodayCompleted(long currDate) {
        boolean isCompleted = false;
        // Both datetime and currDate are epoch milliseconds. Dividing by 1000 gives seconds, and
        // 'localtime' turns them into the device's calendar date, so completed rows from the same
        // local day as currDate are counted.
        String selectQuery = "select count(*)total from "+ "EXE_TABLE" +"\n" +
                "where date(datetime/1000,'unixepoch','localtime') = date("+ currDate+" /1000,'unixepoch','localtime') and " + "Iscompleted" +" = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int total = 0;
        if (cursor.moveToFirst()) {
            do {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            } while (cursor.moveToNext());
        }

        // A single completed row on that day is enough to return true.
        if (total > 0){
            isCompleted = true;
        }else{
            isCompleted = false;
        }
        cursor.close();
        db.close();
        return isCompleted;
    }

    public SelectLevel getStatistics() {
        SelectLevel selectLevel = new SelectLevel();
        // An aggregate without GROUP BY always yields exactly one row. With no matching rows, sum
        // is null and ifnull turns it into 0. Rows with an empty or zero datetime are excluded, so
        // completed rows that were never timestamped are not counted.
        String selectQuery = "select count(*) totalDays,ifnull(time(sum((first_sec * times) + (second_sec*times) + (pulses1+pulses2+pulses3)), 'unixepoch'),0) totalseconds\n" +
                "from EXE_TABLE where ("+"datetime"+" <> '' and " + "datetime" + " <> 0 and "+ "Iscompleted"+" = 1)";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // The completed-row count, aliased totalDays, is stored in the totalcompleted
                // field.
                selectLevel.setTotalcompleted(cursor.getString(cursor.getColumnIndex("totalDays")));
                selectLevel.setTotalseconds(cursor.getString(cursor.getColumnIndex("totalseconds")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return selectLevel;
    }

    public ArrayList<ChartData> getDailyTotals()
    {
        ArrayList<ChartData> Report = new ArrayList<ChartData>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Completed, timestamped rows are grouped by local calendar date, newest first. Each label
        // is a two-digit day, a space and a three-letter English month taken from the CASE on the
        // month number. The value is the raw summed seconds, not formatted.
        Cursor cursor = db.rawQuery("select strftime('%d',date(datetime/1000,'unixepoch','localtime')) || ' ' || case strftime('%m',date(datetime/1000,'unixepoch','localtime') ) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end date,(sum((first_sec * times) + (second_sec*times) + (pulses1+pulses2+pulses3))) totalseconds\n" +
                " from EXE_TABLE\n" +
                " where datetime <> '' and datetime <> 0 and Iscompleted = 1\n" +
                " group by date(datetime/1000,'unixepoch','localtime') order by date(datetime/1000,'unixepoch','localtime') desc",null);
        if(cursor != null)
        {
            while (cursor.moveToNext()) {
                ChartData data = new ChartData();
                // Columns are read by position: 0 is the date label and 1 is the second total.
                data.setLabel(cursor.getString(0));
                data.setMeas_value(cursor.getDouble(1));
                Report.add(data);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return Report;
    }

    public ArrayList<ChartData> getProgress()
    {
        ArrayList<ChartData> Report = new ArrayList<ChartData>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Gives one point per level, labelled with the level number. The CASE adds 0 for rows that
        // are incomplete or untimestamped, so a level with nothing done still appears, with a
        // value of 0 rather than null.
        Cursor cursor = db.rawQuery("select kegel_level,sum(case when datetime <> '' and datetime <> 0 and Iscompleted = 1 then ((first_sec * times) + (second_sec*times) + (pulses1+pulses2+pulses3)) else 0 end) totalCompleted\n" +
                " from EXE_TABLE\n" +
                " group by kegel_level",null);
        if(cursor != null)
        {
            while (cursor.moveToNext()) {
                ChartData data = new ChartData();
                data.setLabel(cursor.getString(0));
                data.setMeas_value(cursor.getDouble(1));
                Report.add(data);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return Report;
    }
}
