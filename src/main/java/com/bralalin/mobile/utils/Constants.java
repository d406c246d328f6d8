/*
 * Collects app-wide constants in nested holder classes. Database builds SQLite "create table"
 * statements once, with String.format, from private table and column names. StoreLocator.Type
 * matches location-type strings. GoogleMaps.Distance maps a store distance to a map zoom level.
 * Format holds shared formatters for times, weekday names and prices.
 */
package com.bralalin.mobile.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class Constants {

    /**
     * Column and table names are private, so code outside this class sees them only through the
     * CREATE statements. All three child tables use the same key column name, my_store_id.
     */
    public static class Database {
        private static final String MY_STORE_TABLE_NAME = "my_store";
        private static final String STORE_HOUR_TABLE_NAME = "store_hours";
        private static final String STORE_FEATURES_TABLE_NAME = "store_features";
        private static final String STORE_DEPARTMENTS_TABLE_NAME = "store_departments";
        
        private static final String DB_ID_FIELD_NAME = "_id";
        private static final String DB_MY_STORE_STORE_NUM_FIELD_NAME = "store_number";
        private static final String DB_MY_STORE_STORE_NAME_FIELD_NAME = "store_name";
        private static final String DB_MY_STORE_STORE_PHONE_NUM_FIELD_NAME = "store_phone_number";
        private static final String DB_MY_STORE_STORE_ADDRESS_LINE_FIELD_NAME = "store_address_line";
        private static final String DB_MY_STORE_STORE_ADDRESS_CITY_FIELD_NAME = "store_address_city";
        private static final String DB_MY_STORE_STORE_ADDRESS_STATE_FIELD_NAME = "store_address_state";
        private static final String DB_MY_STORE_STORE_ADDRESS_ZIP_FIELD_NAME = "store_address_zip";
        private static final String DB_MY_STORE_STORE_ADDRESS_LATITUDE_FIELD_NAME = "store_address_latitude";
        private static final String DB_MY_STORE_STORE_ADDRESS_LONGITUDE_FIELD_NAME = "store_address_longitude";
        private static final String DB_MY_STORE_STORE_ADDITIONAL_INFO_LINE_ONE_FIELD_NAME = "store_additional_info_line1";
        private static final String DB_MY_STORE_STORE_ADDITIONAL_INFO_LINE_TWO_FIELD_NAME = "store_additional_info_line2";
        
        /**
         * Child tables declare their store key only as integer not null, with no foreign key
         * clause, so the database does not check it against my_store._id.
         */
        private static final String DB_STORE_HOURS_STORE_KEY_FIELD_NAME = "my_store_id";
        private static final String DB_STORE_HOURS_HOUR_DAY_FIELD_NAME = "store_hour_day";
        private static final String DB_STORE_HOURS_OPEN_HOUR_FIELD_NAME = "open_hour";
        private static final String DB_STORE_HOURS_OPEN_MIN_FIELD_NAME = "open_minute";
        private static final String DB_STORE_HOURS_CLOSE_HOUR_FIELD_NAME = "close_hour";
        private static final String DB_STORE_HOURS_CLOSE_MIN_FIELD_NAME = "close_minute";

        private static final String DB_STORE_FEATURES_STORE_KEY_FIELD_NAME = "my_store_id";
        private static final String DB_STORE_FEATURES_NAME_FIELD_NAME = "store_feature_name";
        
        private static final String DB_STORE_DEPARTMENTS_STORE_KEY_FIELD_NAME = "my_store_id";
        private static final String DB_STORE_DEPARMENTS_NAME_FIELD_NAME = "store_department_name";
        private static final String DB_STORE_DEPARTMENTS_PHONE_FIELD_NAME = "store_department_phone";
        private static final String DB_STORE_DEPARTMENTS_EMAIL_FIELD_NAME = "store_department_email";
       

        /**
         * The positional placeholders %1$s to %13$s must line up with the argument order below. A
         * new column needs a placeholder and an argument at the same position. Only the store
         * number and name are not null, and latitude and longitude (%10, %11) are stored as real.
         */
        public static final String CREATE_MY_STORE_TABLE = String.format("create table %1$s ("
                + "%2$s integer primary key autoincrement, "
                + "%3$s integer not null, "
                + "%4$s text not null, "
                + "%5$s text, "
                + "%6$s text, "
                + "%7$s text, "
                + "%8$s text, "
                + "%9$s text, "
                + "%10$s real, "
                + "%11$s real,"
                + "%12$s text, "
                + "%13$s text);",
                MY_STORE_TABLE_NAME, 
                DB_ID_FIELD_NAME, 
                DB_MY_STORE_STORE_NUM_FIELD_NAME,
                DB_MY_STORE_STORE_NAME_FIELD_NAME,
                DB_MY_STORE_STORE_PHONE_NUM_FIELD_NAME,
                DB_MY_STORE_STORE_ADDRESS_LINE_FIELD_NAME,
                DB_MY_STORE_STORE_ADDRESS_CITY_FIELD_NAME,
                DB_MY_STORE_STORE_ADDRESS_STATE_FIELD_NAME,
                DB_MY_STORE_STORE_ADDRESS_ZIP_FIELD_NAME,
                DB_MY_STORE_STORE_ADDRESS_LATITUDE_FIELD_NAME,
                DB_MY_STORE_STORE_ADDRESS_LONGITUDE_FIELD_NAME,
                DB_MY_STORE_STORE_ADDITIONAL_INFO_LINE_ONE_FIELD_NAME,
                DB_MY_STORE_STORE_ADDITIONAL_INFO_LINE_TWO_FIELD_NAME);

        /**
         * Each row holds one feature name for one store key, so a store with several features has
         * several rows.
         */
        public static final String CREATE_STORE_FEATURES_TABLE = String.format("create table %1$s ("
                + "%2$s integer primary key autoincrement, "
                + "%3$s integer not null, "
                + "%4$s text not null);",
                STORE_FEATURES_TABLE_NAME,
                DB_ID_FIELD_NAME, 
                DB_STORE_FEATURES_STORE_KEY_FIELD_NAME,
                DB_STORE_FEATURES_NAME_FIELD_NAME);
        
        /**
         * Only the store key and day are required. Open and close hour and minute are nullable
         * integers, so a day row can exist without any times.
         */
        public static final String CREATE_STORE_HOURS_TABLE = String.format("create table %1$s ("
                + "%2$s integer primary key autoincrement, "
                + "%3$s integer not null, "
                + "%4$s integer not null, "
                + "%5$s integer, "
                + "%6$s integer, "
                + "%7$s integer, "
                + "%8$s integer);",
                STORE_HOUR_TABLE_NAME,
                DB_ID_FIELD_NAME, 
                DB_STORE_HOURS_STORE_KEY_FIELD_NAME,
                DB_STORE_HOURS_HOUR_DAY_FIELD_NAME,
                DB_STORE_HOURS_OPEN_HOUR_FIELD_NAME,
                DB_STORE_HOURS_OPEN_MIN_FIELD_NAME,
                DB_STORE_HOURS_CLOSE_HOUR_FIELD_NAME,
                DB_STORE_HOURS_CLOSE_MIN_FIELD_NAME);
        
        /**
         * A department name is required for each row, while phone and email may be left null.
         */
        public static final String CREATE_STORE_DEPARMENTS_TABLE = String.format("create table %1$s ("
                + "%2$s integer primary key autoincrement, "
                + "%3$s integer not null, "
                + "%4$s text not null, "
                + "%5$s text,"
                + "%6$s text);",
                STORE_DEPARTMENTS_TABLE_NAME,
                DB_ID_FIELD_NAME, 
                DB_STORE_DEPARTMENTS_STORE_KEY_FIELD_NAME,
                DB_STORE_DEPARMENTS_NAME_FIELD_NAME,
                DB_STORE_DEPARTMENTS_PHONE_FIELD_NAME,
                DB_STORE_DEPARTMENTS_EMAIL_FIELD_NAME);

    }

    public static class StoreLocator{
        public enum Type {
            GPS, ADDRESS;
            // A missing or empty type counts as GPS
            public boolean matches(String type){
                // When the argument is non-empty, or this constant is not GPS, the result is a
                // case-sensitive name comparison. Otherwise it is true. For example,
                // GPS.matches(null) is true, ADDRESS.matches("") is false, and GPS.matches("gps")
                // is false.
                return (type != null && !type.equals("")) || !this.equals(StoreLocator.Type.GPS) ? this.name().equals(type) : true; 

            }            
        }

    }
    public static class GoogleMaps{
        /**
         * Each constant pairs a distance threshold with a zoom level, and larger thresholds get
         * smaller zoom levels. Constants are declared in rising threshold order. Walking values()
         * in order and stopping at the first isWithinThreshold match therefore gives the tightest
         * band.
         */
        public enum Distance {
            NEAREST(10,13),
            NEARER(15,12),
            NEAR(25,11),
            MEDIUM(50,10),
            FAR(100,9),
            FARTHER(200,8),
            FARTHEST(400,7);
            
            private int threshold;
            private int zoomLevel;
            
            Distance(int threshold, int zoomLevel){
                this.threshold=threshold;
                this.zoomLevel=zoomLevel;
            }
            
            public int getZoomLevel(){
                return zoomLevel;
            }
            
            /**
             * The bound is inclusive. A distance of 25 is within NEAR, while 25.1 is not and first
             * fits MEDIUM. Above 400, no constant matches.
             */
            public boolean isWithinThreshold(double storeDistance){
                return threshold >= storeDistance;
            }
            
        }
    }

    /**
     * "hh:mmaa" gives a 12-hour time with an AM/PM marker, such as 09:05PM, and "EEEE" gives the
     * full weekday name, both in the default locale. ".00" always prints two decimals but no
     * required integer digit, so 3 becomes "3.00" and 0.5 becomes ".50".
     */
    public static class Format{
        public static final SimpleDateFormat DEFAULT_TIME_FORMAT = new SimpleDateFormat("hh:mmaa");
        public static final SimpleDateFormat DEFAULT_DAY_OF_WEEK_FORMAT = new SimpleDateFormat("EEEE");
        public static final DecimalFormat DEFAULT_PRICE_PATTERN = new DecimalFormat(".00");
    }
}
