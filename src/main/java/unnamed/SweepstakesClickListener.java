/*
 * Click listener shared by the sweepstakes screen's buttons, with the selector picking the action.
 * Selectors 0 and 1 load store maps, 2 launches the barcode scanner, 3 handles location, 4 opens
 * account creation and any higher value opens sign in. Every action goes through the stored
 * activity's launchers, view model or startPresenter, so the activity must already have those set
 * up when a click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.bralalin.mobile.account.features.SignInActivity;
import com.bralalin.mobile.account.features.profile.CreateAccountActivity;
import com.bralalin.mobile.barcode.BarcodeUtils;
import com.bralalin.mobile.barcode.ScannerFactory;
import com.bralalin.mobile.barcode.ScannerUtils;
import com.bralalin.mobile.sweepstakes.SweepstakesActivity;
import com.melverix.RequestServiceKt;

import core.bralalin.storemapping.StoreMapService;
import core.utils.RequestUtilsKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SweepstakesClickListener implements View.OnClickListener {
    public final int selector;
    public final SweepstakesActivity activity;

    public SweepstakesClickListener(SweepstakesActivity sweepstakesActivity, int i) {
        this.selector = i;
        this.activity = sweepstakesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                int i = SweepstakesActivity.DEFAULT_CONTEST;
                // Selectors 0 and 1 run identical code. Both send a request for SVG store maps and
                // hand the response to a SweepstakesLambda with selector 2.
                RequestServiceKt.sendRequestDefault(RequestUtilsKt.toList(new StoreMapService.GetSVGStoreMaps()), new SweepstakesLambda(this.activity, 2));
                return;
            case 1:
                int i2 = SweepstakesActivity.DEFAULT_CONTEST;
                RequestServiceKt.sendRequestDefault(RequestUtilsKt.toList(new StoreMapService.GetSVGStoreMaps()), new SweepstakesLambda(this.activity, 2));
                return;
            case 2:
                SweepstakesActivity scanActivity = this.activity;
                int i3 = SweepstakesActivity.DEFAULT_CONTEST;
                ActivityResultLauncher scannerLauncher = scanActivity.scannerLauncher;
                // The scanner is created fresh on each click and paired with the activity's
                // scanner launcher.
                Pair pair = TuplesKt.to(scannerLauncher, ScannerFactory.createScanner());
                ArrayList formats = BarcodeUtils.getSupportedFormats();
                // The list of supported barcode formats is passed along with the launcher pair.
                ScannerUtils.launchScanner(scanActivity, pair, formats);
                return;
            case 3:
                SweepstakesActivity locationActivity = this.activity;
                int i4 = SweepstakesActivity.DEFAULT_CONTEST;
                // With the permission already granted, only the device location setting is left to enable
                if (locationActivity.getViewModel().hasLocationPermission.getValue().booleanValue()) {
                    // The location source settings screen opens as a new activity. The permission
                    // flag is unboxed, so a null value in the view model would throw before either
                    // branch runs.
                    locationActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } else {
                    // Without the permission, the fine location permission string is handed to the
                    // activity's permission launcher with a null second argument.
                    locationActivity.locationPermissionLauncher.a("android.permission.ACCESS_FINE_LOCATION", null);
                }
                return;
            case 4:
                SweepstakesActivity sweepstakesActivity = this.activity;
                int i5 = SweepstakesActivity.DEFAULT_CONTEST;
                // Selector 4 opens account creation, and selectors 5 and above open sign in. Both
                // pass null as the second startPresenter argument.
                sweepstakesActivity.startPresenter(CreateAccountActivity.class, null);
                return;
            default:
                SweepstakesActivity sweepstakesActivity2 = this.activity;
                int i6 = SweepstakesActivity.DEFAULT_CONTEST;
                sweepstakesActivity2.startPresenter(SignInActivity.class, null);
                return;
        }
    }
}
