/*
 * Handles the integer button code from a dialog for two prompts, and the constructor used sets the
 * selector. The (Navigator, RestService) form gives selector 0, the update prompt. The
 * (RestService, Navigator) form gives selector 1, the retry prompt. Only a code of -1 triggers the
 * prompt's action.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.bralalin.mobile.utils.MyUpdateUtils;
import com.melverix.Navigator;
import com.melverix.RequestServiceKt;
import com.melverix.service.RestService;

public final class RequestRetryConsumer implements Consumer<Object> {
    public final int selector;
    public final Navigator navigator;
    public final RestService service;

    public RequestRetryConsumer(Navigator navigator, RestService restService) {
        this.selector = 0;
        this.navigator = navigator;
        this.service = restService;
    }

    @Override
    public final void accept(Object button) {
        switch (selector) {
            case 0:
                // The service is cancelled on every code. On -1 it is cancelled after
                // openPlayStore has run.
                if (((Integer) button).intValue() == -1) {
                    MyUpdateUtils.openPlayStore(this.navigator);
                }
                this.service.cancel();
                return;
            default:
                int intValue = ((Integer) button).intValue();
                RestService restService = this.service;
                // On -1 the service's stored request and handler are sent again through the
                // navigator. Any other code cancels the service instead.
                if (intValue == -1) {
                    Navigator navigator = this.navigator;
                    RequestServiceKt.sendRequest(restService.getRequest(), navigator, restService.getHandler());
                } else {
                    restService.cancel();
                }
                return;
        }
    }

    public RequestRetryConsumer(RestService restService, Navigator navigator) {
        this.selector = 1;
        this.service = restService;
        this.navigator = navigator;
    }
}
