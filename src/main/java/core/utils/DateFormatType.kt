package core.utils

/**
 * The date formats the app reads and shows, with their [java.text.SimpleDateFormat] patterns.
 */
enum class DateFormatType(val pattern: String) {
    HMMA("h:mm a"),
    MDYY("M/d/yy"),
    MMDDYY("MM/dd/yy"),
    MMDDYYYY("MM/dd/yyyy"),
    MMMDDYYYY("MMM dd, yyyy"),
    MMMDDYYYYHMMA("MMM dd, yyyy h:mm a"),
    MMMMD("MMMM d"),
    YYYYMMDD("yyyy-MM-dd"),
    YYYYMMDDHHMM("yyyy-MM-dd HH:mm"),
    YYYYMMDDHHMMSS("yyyy-MM-dd HH:mm:ss"),
}
