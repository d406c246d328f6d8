/*
 * Holds one weekday's opening and closing times. The day is a Calendar.DAY_OF_WEEK value, where
 * Calendar.SUNDAY is 1 and SATURDAY is 7. The class formats the day's name and writes the day plus
 * hour and minute columns into a ContentValues row.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import com.bralalin.mobile.utils.Constants;

import java.io.Serializable;
import java.util.Calendar;

public class StoreHour implements Serializable {

    private int day;
    private Time open;
    private Time close;

    public StoreHour(int day, Time open, Time close) {
        this.day = day;
        this.open = open;
        this.close = close;
    }

    public boolean isForMatchingDay(Calendar date) {
        return day == date.get(Calendar.DAY_OF_WEEK);
    }

    public String getFormattedDay() {
        Calendar c = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the current date to that weekday, so the formatter gets a date
        // that falls on the stored day.
        c.set(Calendar.DAY_OF_WEEK, day);
        return Constants.Format.DEFAULT_DAY_OF_WEEK_FORMAT.format(c.getTime());
    }

    public Time getOpen() {
        return open;
    }

    public Time getClose() {
        return close;
    }

    public ContentValues getContent(long myStoreId) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("my_store_id", myStoreId);
        contentValues.put("store_hour_day", day);
        // Both open and close must be non-null here, or this call throws NullPointerException.
        open.populateContentValues(contentValues, "open_hour", "open_minute");
        close.populateContentValues(contentValues, "close_hour", "close_minute");

        return contentValues;
    }

}
