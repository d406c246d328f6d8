/*
 * Pairs an icon resource id and a text resource id with an Activity class, all fixed at
 * construction and exposed through getters.
 */
package com.bralalin.mobile.model;

import android.app.Activity;

public class StartActivityItem {
    private Class<? extends Activity> activityClass;
    private int iconId;
    private int textId;

    public StartActivityItem(int iconId, int textId, Class<? extends Activity> activityClass) {
        this.iconId = iconId;
        this.textId = textId;
        this.activityClass = activityClass;
    }

    public int getIconId(){
        return this.iconId;
    }

    public int getTextId(){
        return this.textId;
    }

    public Class<? extends Activity> getActivityClass(){
        return activityClass;
    }
}
