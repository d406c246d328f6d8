package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.core.util.Consumer;

import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment;
import com.melverix.ModalFragmentKt;
import com.melverix.Presenter;

import core.bralalin.list.model.MyListItem;
import core.bralalin.products.model.ProductActionable;

/**
 * The four untyped slots change meaning with the type. Type 0 expects processor, request, texture
 * and surface in that order; any other type expects product, presenter, list item and string.
 */
public final class MultiActionConsumer implements Consumer<Object> {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.third;
                Surface surface = (Surface) this.fourth;
                SurfaceRequest.Result result = (SurfaceRequest.Result) obj;
                defaultSurfaceProcessor.getClass();
                // The request fields are cleared under the request's own lock, and this happens
                // before the texture and surface are released.
                synchronized (surfaceRequest.a) {
                    surfaceRequest.m = null;
                    surfaceRequest.n = null;
                }
                // The frame listener is removed before release, so no frame callback reaches a
                // released texture.
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                surface.release();
                defaultSurfaceProcessor.i--;
                defaultSurfaceProcessor.c();
                return;
            default:
                ProductActionable productActionable = (ProductActionable) this.first;
                Presenter presenter = (Presenter) this.second;
                MyListItem myListItem = (MyListItem) this.third;
                String str = (String) this.fourth;
                // Only -1 opens the add-to-lists sheet, tagged "ADDED_TO_LISTS". The list item and
                // string are passed on to its callback.
                if (((Integer) obj).intValue() == -1) {
                    ModalFragmentKt.showWhenLifecycleReady(AddItemToListsFragment.Companion.newInstance(productActionable.getItemId()), presenter, "ADDED_TO_LISTS", new SwitchCallbackDispatcher(29, myListItem, str));
                    return;
                }
                return;
        }
    }

    public MultiActionConsumer(int data, Object obj, Object obj2, Object obj3, Object obj4) {
        this.type = data;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
