package unnamed;

import androidx.core.util.Consumer;

import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment;
import com.melverix.ModalFragmentKt;
import com.melverix.Presenter;

import core.bralalin.list.model.MyListItem;
import core.bralalin.products.model.ProductActionable;

/**
 * The four untyped slots change meaning with the type. Type 0 held CameraX's processor, request,
 * texture and surface; any other type expects product, presenter, list item and string.
 */
public final class MultiActionConsumer implements Consumer<Object> {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void accept(Object button) {
        switch (this.type) {
            case 0:
                // Released the surface request's texture and surface once CameraX returned its
                // result; that needs DefaultSurfaceProcessor's and SurfaceRequest's internals.
                throw new ClassCastException("DefaultSurfaceProcessor release is internal to CameraX");
            default:
                ProductActionable productActionable = (ProductActionable) this.first;
                Presenter presenter = (Presenter) this.second;
                MyListItem myListItem = (MyListItem) this.third;
                String str = (String) this.fourth;
                // Only -1 opens the add-to-lists sheet, tagged "ADDED_TO_LISTS". The list item and
                // string are passed on to its callback.
                if (((Integer) button).intValue() == -1) {
                    ModalFragmentKt.showWhenLifecycleReady(AddItemToListsFragment.Companion.newInstance(productActionable.getItemId()), presenter, "ADDED_TO_LISTS", new SwitchCallbackDispatcher(29, myListItem, str));
                    return;
                }
                return;
        }
    }

    public MultiActionConsumer(int data, Object first, Object second, Object third, Object fourth) {
        this.type = data;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
