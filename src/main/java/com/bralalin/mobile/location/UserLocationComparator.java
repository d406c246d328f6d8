package com.bralalin.mobile.location;

import android.location.Location;

/**
 * Determines if the new location is a better location for the user or not.
 */
public class UserLocationComparator {

    /**
     * A 2 minute difference is chosen to determine if a location was received
     * much more newer (or older) than another.
     */
    private static final long TWO_MINUTES = 1000 * 60 * 2;

    /**
     * The current best estimate of User's location.
     */
    private Location oldLocation;

    /**
     * The new location of the user.
     */
    private Location newLocation;


    /**
     * newLocation must be non-null when oldLocation is set; a null oldLocation means there is no
     * prior fix.
     */
    public UserLocationComparator(Location oldLocation, Location newLocation) {
        this.oldLocation = oldLocation;
        this.newLocation = newLocation;
    }

    /**
     * Get the best current location based on the comparison between
     * the oldLocation and the newLocation.
     *
     * @return best location from the new location and old location.
     */
    public Location getBestCurrentLocation() {
        return isNewLocationBetterThanTheOldLocation() ? newLocation : oldLocation;
    }

    protected boolean isNewLocationBetterThanTheOldLocation() {
        // A new location is always better than no location
        if (oldLocation == null) {
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = newLocation.getTime() - oldLocation.getTime();
        // Example: fixes 3 minutes apart give timeDelta 180000 ms, above TWO_MINUTES (120000), so
        // the newer fix wins regardless of accuracy.
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the
        // new location
        if (isSignificantlyNewer) {
            return true;

        } else if (isSignificantlyOlder) {
            // If the new location is more than two minutes older, it must be
            // worse
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (newLocation.getAccuracy() - oldLocation
                .getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // A new fix up to 200 m less accurate can still win if it is newer and comes from the same
        // provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;


        /*
        Check if the old and new location are from the
        same provider or not.
         */
        boolean isFromSameProvider = isSameProvider();

        // Determine location quality using a combination of timeliness and accuracy
        return  (isMoreAccurate) ||
                (isNewer && !isLessAccurate) ||
                (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
    }

    private boolean isSameProvider(){
        // Null-safe provider comparison, in which two null providers count as the same.
        return newLocation.getProvider() == null ?
                     oldLocation.getProvider() == null :
                           newLocation.getProvider().equals( oldLocation.getProvider());
    }
}
