/*
 * Runs a follow-up for a result delivered through a Consumer; the type picks the follow-up and the
 * untyped target is cast to what that case needs. Most cases read the result as an Integer and act
 * on -1 only, case 5 maps -3 to its own code, and case 7 forwards the result untouched to a future
 * completer. Follow-ups include deleting a stored card, starting an update, opening the store
 * picker, finishing an activity and saving the biometrics setting.
 */
package unnamed;

import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity;
import com.bralalin.mobile.search.features.rayslist.RaysListResultListFragment;
import com.bralalin.mobile.store.features.locator.SelectStoreFragment;
import com.bralalin.mobile.utils.MyUpdateUtils;
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment;
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity;
import com.bralalin.mobile.wallet.features.authpurchaser.DeletePaymentCallback;
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity;
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment;
import com.melverix.ContextUtilsKt;
import com.melverix.Presenter;
import com.melverix.RequestServiceKt;

import core.bralalin.account.AccountManagerKt;
import core.bralalin.wallet.TendieService;
import core.bralalin.wallet.model.CreditCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultConsumer implements androidx.core.util.Consumer<Object> {
    public final int type;
    /**
     * An activity, Presenter, fragment, Function0 or CallbackToFutureAdapter.Completer, depending
     * on the type.
     */
    public final Object target;

    @Override
    public final void accept(Object result) {
        switch (this.type) {
            case 0:
                AuthorizedCardActivity authorizedCardActivity = (AuthorizedCardActivity) this.target;
                int authorizedResult = (Integer) result;
                int authorizedStable = AuthorizedCardActivity.$stable;
                // Only -1 sends a delete request for the activity's current card; success goes to
                // a DeletePaymentCallback for the activity and errors go to RequestErrorCallback.
                if (authorizedResult == -1) {
                    TendieService.DeletePaymentMethod authorizedDelete = new TendieService.DeletePaymentMethod(authorizedCardActivity.getCreditCard());
                    DeletePaymentCallback authorizedCallback = new DeletePaymentCallback(authorizedCardActivity);
                    RequestServiceKt.sendRequest(authorizedDelete, new RequestErrorCallback(5), authorizedCallback);
                }
                return;
            case 1:
                EditPaymentMethodActivity editActivity = (EditPaymentMethodActivity) this.target;
                int editResult = (Integer) result;
                int editStable = EditPaymentMethodActivity.$stable;
                // Same flow as case 0, but the success callback is the tenders package's
                // DeletePaymentCallback.
                if (editResult == -1) {
                    CreditCard card = editActivity.getCreditCard();
                    TendieService.DeletePaymentMethod editDelete = new TendieService.DeletePaymentMethod(card);
                    com.bralalin.mobile.wallet.features.tenders.DeletePaymentCallback editCallback = new com.bralalin.mobile.wallet.features.tenders.DeletePaymentCallback(editActivity);
                    RequestServiceKt.sendRequest(editDelete, new RequestErrorCallback(5), editCallback);
                }
                return;
            case 2:
                Presenter presenter = (Presenter) this.target;
                // -1 starts the update first; every result then goes back, because back runs after
                // the if-else.
                if (((Integer) result).intValue() == -1) {
                    MyUpdateUtils.launchUpdate(presenter);
                } else {
                    MyUpdateUtils myUpdateUtils = MyUpdateUtils.instance;
                }
                presenter.back();
                return;
            case 3:
                RaysListResultListFragment raysList = (RaysListResultListFragment) this.target;
                // Only the positive button opens the store picker, told that it was opened from this
                // result list; any other choice goes back.
                if (((Integer) result).intValue() == -1) {
                    raysList.launchForResult(raysList.getStoreResult(), SelectStoreFragment.class, intent -> intent.putExtra("isRaysListResult", true));
                } else {
                    raysList.back();
                }
                return;
            case 4:
                // The stored function runs only on -1, and its return value is dropped.
                if (((Integer) result).intValue() == -1) {
                    ((Function0) this.target).invoke();
                }
                return;
            case 5:
                // -3 finishes with result code 2; every other value, -1 included, finishes with
                // -1, and null is passed for extras either way.
                ContextUtilsKt.finishWithExtras((SubmitProjectGalleryFormActivity) this.target, ((Integer) result).intValue() == -3 ? 2 : -1, null);
                return;
            case 6:
                // Re-applied each output edge's rotation on a new SurfaceRequest transformation info;
                // that is internal to CameraX's surface processing.
                throw new ClassCastException("SurfaceEdge rotation is internal to CameraX");
            // The result is handed to the completer as is, with no cast or check, so any object,
            // null included, is offered as the future's value.
            case 7:
                ((CallbackToFutureAdapter.Completer) this.target).set(result);
                return;
            case 8:
                VerifyCredentialsFragment verifyFragment = (VerifyCredentialsFragment) this.target;
                // The flag is overwritten on every result: true for -1 and false otherwise, so
                // declining turns biometrics off even if it was on.
                AccountManagerKt.getSettings().putBoolean("biometrics_enabled", ((Integer) result).intValue() == -1);
                // An empty bundle under the "verify" key reaches listeners on the back-stack
                // fragment manager; the outcome itself lives only in the saved setting.
                verifyFragment.getBackStackFragmentManager().setFragmentResult("verify", new Bundle());
                return;
            default:
                WeeklyAdListFragment weeklyAds = (WeeklyAdListFragment) this.target;
                if (((Integer) result).intValue() == -1) {
                    // The store picker opens with no intent extras, unlike case 3; any other
                    // result goes back.
                    weeklyAds.launchForResult(weeklyAds.getSelectStoreResult(), SelectStoreFragment.class, intent -> Unit.INSTANCE);
                } else {
                    weeklyAds.back();
                }
                return;
        }
    }

    /**
     * Target comes first and type second; new ResultConsumer(completer, 7) completes completer
     * with each result it gets.
     */
    public ResultConsumer(Object target, int data) {
        this.type = data;
        this.target = target;
    }
}
