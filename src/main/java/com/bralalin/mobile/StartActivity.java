package com.bralalin.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The home item of the older screens' options menu (Menu). The older version's own start screen is
 * not part of this program: this hands over to the app's launcher activity, which is the start the
 * program runs.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (start != null) {
            startActivity(start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }
}
