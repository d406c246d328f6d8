/*
 * Holds a list of StoreHour entries. It can pick out the entries for a run of consecutive days and
 * can turn every entry into a ContentValues row.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StoreHours implements Serializable {

    private List<StoreHour> hours;

    public StoreHours() {
        this(new ArrayList<StoreHour>());
    }

    private StoreHours(List<StoreHour> hours) {
        this.hours = hours;
    }

    /**
     * For each of numberOfDays days starting at date, this takes the first entry with a matching
     * weekday. Days with no entry are skipped, so the result can be shorter than numberOfDays; for
     * example, starting on a Friday with 3 days yields the Friday, Saturday and Sunday entries.
     * The passed Calendar is changed in place and ends numberOfDays days later, so pass a copy if
     * the caller still needs the original date.
     */
    public List<StoreHour> getForNextNDays(Calendar date, int numberOfDays) {
        List<StoreHour> hoursForDays = new ArrayList<StoreHour>();
        for (int i = 0; i < numberOfDays; i++) {
            for (StoreHour hour : hours) {
                if (hour.isForMatchingDay(date)) {
                    hoursForDays.add(hour);
                    // The break keeps only the first entry when a weekday appears more than once.
                    break;
                }
            }
            date.add(Calendar.DATE, 1);
        }
        return hoursForDays;
    }

    public void add(StoreHour storeHour) {
        this.hours.add(storeHour);
    }

    public List<ContentValues> getContent(long myStoreId) {
        List<ContentValues> storeHourValues = new ArrayList<>();
        for (StoreHour storeHour : this.hours)
            storeHourValues.add(storeHour.getContent(myStoreId));
        return storeHourValues;
    }
}
