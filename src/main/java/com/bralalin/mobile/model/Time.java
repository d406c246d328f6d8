/*
 * Holds an hour and minute of day. It formats the time for display with the shared time format,
 * and stores it as two ContentValues columns whose keys the caller chooses.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import com.bralalin.mobile.utils.Constants;

import java.io.Serializable;
import java.util.Calendar;

public class Time implements Serializable {

    private int hour;
    private int minute;

    public Time(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public String getFormattedValue() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY uses the 24-hour clock, so 21 means 9 PM. Today's date fills in the
        // remaining fields before formatting.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return Constants.Format.DEFAULT_TIME_FORMAT.format(c.getTime());
    }

    public void populateContentValues(ContentValues contentValues, String hourKey, String minuteKey) {
        contentValues.put(hourKey, hour);
        contentValues.put(minuteKey, minute);
    }
}
