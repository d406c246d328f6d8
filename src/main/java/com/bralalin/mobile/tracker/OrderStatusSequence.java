/*
 * Turns an order's current status, given as a status image name, into the ordered run of drawable
 * ids to show up to and including that status. A static table holds two single-image cancel groups
 * and two ordered step groups; the constructor picks the group that holds the status, and callers
 * then loop on hasNext and next. Each instance keeps its own cursor, so a sequence can be walked
 * only once.
 */
package com.bralalin.mobile.tracker;

import com.bralalin.mobile.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderStatusSequence {

    private static final List<LinkedHashMap<String, Integer>> orderStatusImages = new ArrayList<LinkedHashMap<String, Integer>>();
    private final LinkedHashMap<String, Integer> currentWorkingStatusImages;
    private List<String> currentWorkingStatusImageNamesList;
    private int currentStatusIndex = 0;
    private String currentOrderStatus;

    static {
        addToStatusImages("os_4_cancel.png", R.drawable.os_4_cancel);
        addToStatusImages("os_6_cancel.png", R.drawable.os_6_cancel);
        addToStatusImagesFor4Statuses();
        addToStatusImagesFor6Statuses();
    }

    public OrderStatusSequence(String currentOrderStatus) {
        this.currentOrderStatus = currentOrderStatus;
        currentWorkingStatusImages = findCurrentWorkingStatusImages();
        // The key list keeps the map's insertion order, which is the display order.
        currentWorkingStatusImageNamesList = new ArrayList<String>(currentWorkingStatusImages.keySet());
    }

    private static void addToStatusImagesFor6Statuses() {
        LinkedHashMap<String, Integer> image6Statuses = new LinkedHashMap<String, Integer>();
        image6Statuses.put("os_6_1.png", R.drawable.os_6_1);
        image6Statuses.put("os_6_1_5.png", R.drawable.os_6_1_5);
        image6Statuses.put("os_6_2.png", R.drawable.os_6_2);
        image6Statuses.put("os_6_2_5.png", R.drawable.os_6_2_5);
        image6Statuses.put("os_6_3.png", R.drawable.os_6_3);
        image6Statuses.put("os_6_3_5.png", R.drawable.os_6_3_5);
        image6Statuses.put("os_6_4.png", R.drawable.os_6_4);
        image6Statuses.put("os_6_4_5.png", R.drawable.os_6_4_5);
        image6Statuses.put("os_6_5.png", R.drawable.os_6_5);
        image6Statuses.put("os_6_5_5.png", R.drawable.os_6_5_5);
        image6Statuses.put("os_6_6.png", R.drawable.os_6_6);
        orderStatusImages.add(image6Statuses);
    }

    private static void addToStatusImagesFor4Statuses() {
        LinkedHashMap<String, Integer> image4Statuses = new LinkedHashMap<String, Integer>();
        image4Statuses.put("os_4_1.png", R.drawable.os_4_1);
        image4Statuses.put("os_4_1_5.png", R.drawable.os_4_1_5);
        image4Statuses.put("os_4_2.png", R.drawable.os_4_2);
        image4Statuses.put("os_4_2_5.png", R.drawable.os_4_2_5);
        image4Statuses.put("os_4_3.png", R.drawable.os_4_3);
        image4Statuses.put("os_4_3_5.png", R.drawable.os_4_3_5);
        image4Statuses.put("os_4_4.png", R.drawable.os_4_4);
        orderStatusImages.add(image4Statuses);
    }

    private static void addToStatusImages(String imageName, int imageId) {
        LinkedHashMap<String, Integer> statusImage = new LinkedHashMap<String, Integer>();
        statusImage.put(imageName, imageId);
        orderStatusImages.add(statusImage);
    }

    private LinkedHashMap<String, Integer> findCurrentWorkingStatusImages() {
        for (LinkedHashMap<String, Integer> statusImagesMap : orderStatusImages)
            if (statusImagesMap.containsKey(currentOrderStatus))
                return statusImagesMap;
        // An unknown status falls back to the first group, but hasNext is then false at once
        // because indexOf gives -1, so nothing is shown.
        return orderStatusImages.get(0);
    }

    public int next() {
        try {
            // The finally block advances the cursor after the value is read, so each call returns
            // the current image and moves on; calling past the end of the group throws from the
            // list lookup.
            return currentWorkingStatusImages.get(currentWorkingStatusImageNamesList.get(currentStatusIndex));
        } finally {
            currentStatusIndex++;
        }
    }

    public boolean hasNext() {
        // Example: for os_4_2.png the group is the four-step one and indexOf gives 2, so next
        // yields os_4_1, os_4_1_5 and os_4_2, and hasNext turns false when the cursor reaches 3.
        return currentStatusIndex <= currentWorkingStatusImageNamesList.indexOf(currentOrderStatus);
    }
}
