/*
 * Consumer whose three untyped fields are read differently by kind. Kind 0 receives a
 * SurfaceRequest.Result and tears down a SurfaceTexture and Surface belonging to a
 * DualSurfaceProcessor, then decrements processor.e and calls processor.c(). Any other kind
 * receives an Integer choice for one order id. For -2 or -1 it sends an OrderPickupService.OnMyWay
 * request and passes the result to a NavigationResultHandler2 holding the Navigator.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.core.util.Consumer;

import com.bralalin.mobile.search.service.SearchService;
import com.melverix.Navigator;
import com.melverix.RequestServiceKt;

import core.bralalin.orders.OrderPickupService;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DispatchConsumer2 implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchConsumer2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                Surface surface = (Surface) this.third;
                SurfaceRequest.Result result = (SurfaceRequest.Result) value;
                // getClass() throws NullPointerException if processor is null, which happens
                // before any resource is released.
                processor.getClass();
                // The frame listener is cleared before release so the texture gets no further
                // frame callbacks once it is released.
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                surface.release();
                // processor.e is decremented before processor.c() runs, so c sees the updated
                // value.
                processor.e--;
                processor.c();
                return;
            default:
                // In this branch first must be the order id, second the details string and third
                // the Navigator. The incoming value must be an Integer, or the cast throws.
                String orderId = (String) this.first;
                String details = (String) this.second;
                Navigator navigator = (Navigator) this.third;
                int choice = (Integer) value;
                SearchService searchService = SearchService.INSTANCE;
                List orderIds;
                // Choice -2 sends the request with true and -1 with false. Any other choice, such
                // as 0, sends nothing. Example: -1 for order "A" sends OnMyWay([A], false, null,
                // details).
                if (choice != -2) {
                    if (choice == -1) {
                        orderIds = CollectionsKt.listOf(orderId);
                        searchService.getClass();
                        // Both branches wrap the single id in a one-element list and reply through
                        // a NavigationResultHandler2 of kind 4 that holds the navigator.
                        RequestServiceKt.sendRequest(new OrderPickupService.OnMyWay(orderIds, false, null, details), new NavigationResultHandler2(4, navigator));
                    }
                } else {
                    orderIds = CollectionsKt.listOf(orderId);
                    searchService.getClass();
                    RequestServiceKt.sendRequest(new OrderPickupService.OnMyWay(orderIds, true, null, details), new NavigationResultHandler2(4, navigator));
                }

        }
    }
}
