/*
 * Turns a stored exception into a text message when invoked as a no-argument function, with the
 * variant choosing the branch. Every branch except variant 7 returns String.valueOf of the
 * exception's message, and variant 7 hands the exception to StoreDetails.exceptionMessage and
 * returns its result.
 */
package unnamed;

import core.bralalin.account.AuthenticationService;
import core.bralalin.store.model.StoreDetails;
import core.bralalin.utils.FirebaseProvider;
import core.bralalin.utils.FirebaseUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ExceptionMessageSupplier implements Function0 {

    public final int variant;
    /**
     * Must be non-null for every variant except 7, since those branches call getMessage on it,
     * which throws NullPointerException on null.
     */
    public final Exception exception;

    public ExceptionMessageSupplier(Exception exc, int i) {
        this.variant = i;
        this.exception = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Exception exc = this.exception;
                AuthenticationService authenticationService = AuthenticationService.INSTANCE;
                return String.valueOf(exc.getMessage());
            case 1:
                Exception exc2 = this.exception;
                AuthenticationService authenticationService2 = AuthenticationService.INSTANCE;
                return String.valueOf(exc2.getMessage());
            case 2:
                // String.valueOf turns a missing message into the text "null", so an exception
                // built with no message yields that four-letter string here rather than a null
                // reference.
                return String.valueOf(this.exception.getMessage());
            case 3:
                return String.valueOf(this.exception.getMessage());
            case 4:
                return String.valueOf(this.exception.getMessage());
            case 5:
                return String.valueOf(this.exception.getMessage());
            case 6:
                Exception exc3 = this.exception;
                FirebaseProvider firebaseProvider = FirebaseUtilsKt.firebaseProvider;
                return String.valueOf(exc3.getMessage());
            case 7:
                return StoreDetails.exceptionMessage(this.exception);
            default:
                return String.valueOf(this.exception.getMessage());
        }
    }
}
