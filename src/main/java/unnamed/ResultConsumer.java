package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.util.OutConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity;
import com.bralalin.mobile.search.features.rayslist.RaysListResultListFragment;
import com.bralalin.mobile.utils.MyUpdateUtils;
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment;
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity;
import com.bralalin.mobile.wallet.features.authpurchaser.DeletePaymentCallback;
import com.bralalin.mobile.wallet.features.tenders.EditPaymentMethodActivity;
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment;
import com.melverix.ContextUtilsKt;
import com.melverix.Presenter;
import com.melverix.RequestServiceKt;

import core.bralalin.wallet.TendieService;
import core.bralalin.wallet.model.CreditCard;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * The type selects which dialog or callback result is handled, and the target is cast to a
 * different class for each type. A mismatched type and target fails with ClassCastException on the
 * first result.
 */
public final class ResultConsumer implements androidx.core.util.Consumer<Object> {
    public final int type;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AuthorizedCardActivity authorizedCardActivity = (AuthorizedCardActivity) this.target;
                int authorizedResult = (Integer) obj;
                int authorizedStable = AuthorizedCardActivity.$stable;
                // Only a result of -1 sends the delete request for the activity's current card;
                // any other result leaves the card in place.
                if (authorizedResult == -1) {
                    TendieService.DeletePaymentMethod authorizedDelete = new TendieService.DeletePaymentMethod(authorizedCardActivity.getCreditCard());
                    DeletePaymentCallback authorizedCallback = new DeletePaymentCallback(authorizedCardActivity);
                    RequestServiceKt.runRequestDeferred(authorizedDelete, new RequestErrorCallback(5), authorizedCallback);
                }
                return;
            case 1:
                EditPaymentMethodActivity editActivity = (EditPaymentMethodActivity) this.target;
                int editResult = (Integer) obj;
                int editStable = EditPaymentMethodActivity.$stable;
                if (editResult == -1) {
                    CreditCard card = editActivity.getCreditCard();
                    TendieService.DeletePaymentMethod editDelete = new TendieService.DeletePaymentMethod(card);
                    com.bralalin.mobile.wallet.features.tenders.DeletePaymentCallback editCallback = new com.bralalin.mobile.wallet.features.tenders.DeletePaymentCallback(editActivity);
                    RequestServiceKt.runRequestDeferred(editDelete, new RequestErrorCallback(5), editCallback);
                }
                return;
            case 2:
                Presenter presenter = (Presenter) this.target;
                // The update launches only on -1, but back() runs either way, so the screen closes
                // whether or not the user accepted.
                if (((Integer) obj).intValue() == -1) {
                    MyUpdateUtils.launchUpdate(presenter);
                } else {
                    MyUpdateUtils myUpdateUtils = MyUpdateUtils.instance;
                }
                presenter.back();
                return;
            case 3:
                RaysListResultListFragment.onContactOptionSelected((RaysListResultListFragment) this.target, (Integer) obj);
                return;
            case 4:
                // Only -1 runs the stored action; every other result is ignored.
                if (((Integer) obj).intValue() == -1) {
                    ((Function0) this.target).invoke();
                }
                return;
            case 5:
                // A result of -3 finishes with code 2; every other result finishes with -1.
                ContextUtilsKt.finishWithExtras((SubmitProjectGalleryFormActivity) this.target, ((Integer) obj).intValue() == -3 ? 2 : -1, null);
                return;
            case 6:
                // re-apply each output's rotation relative to the new transformation info
                Map map = (Map) this.target;
                SurfaceRequest.TransformationInfo info = (SurfaceRequest.TransformationInfo) obj;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // For example, info rotation 90 and output rotation 270 give -180. A mirrored
                    // output flips the sign to 180 before it goes through TransformUtils.f.
                    int rotation = info.b() - ((OutConfig) entry.getKey()).c();
                    if (((OutConfig) entry.getKey()).f()) {
                        rotation = -rotation;
                    }
                    int normalized = TransformUtils.f(rotation);
                    SurfaceEdge edge = (SurfaceEdge) entry.getValue();
                    Threads.c(new EdgeRotationTask(edge, normalized, -1));
                }
                return;
            case 7:
                ((CallbackToFutureAdapter.Completer) this.target).a((SurfaceRequest.Result) obj);
                return;
            case 8:
                VerifyCredentialsFragment.onBiometricsDialogResult((VerifyCredentialsFragment) this.target, (Integer) obj);
                return;
            default:
                WeeklyAdListFragment.onLocatorDialogClick((WeeklyAdListFragment) this.target, (Integer) obj);
                return;
        }
    }

    public ResultConsumer(Object obj, int data) {
        this.type = data;
        this.target = obj;
    }
}
