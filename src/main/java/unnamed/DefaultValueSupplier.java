/*
 * Supplies a value on demand, picked by a selector fixed at construction. Most cases are kotlinx
 * serializers for list, set, map and enum fields of the cart, list, search, product and preference
 * models. The rest are the top activity, a scroll state, a settings store and one Compose local
 * lookup. Each invoke builds or fetches its value afresh, and nothing is cached. Selectors outside
 * 0 to 28 fall to the default branch.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import com.melverix.RequestService;

import core.bralalin.cart.model.CartLineCustomProperty;
import core.bralalin.list.model.ListItemPurchase;
import core.bralalin.list.model.Registry;
import core.bralalin.list.model.RegistryItem;
import core.bralalin.list.model.SaveToListRequest;
import core.bralalin.list.model.SaveToListResponse;
import core.bralalin.list.model.SimpleList;
import core.bralalin.preferencecenter.model.ChangeDescription;
import core.bralalin.products.model.MainImageBanner;
import core.bralalin.products.model.MapDisplayType;
import core.bralalin.products.model.RentalCode;
import core.bralalin.preferencecenter.model.SaveBody;
import core.bralalin.search.model.FacetGroup;
import core.bralalin.search.model.SearchItem;
import core.bralalin.search.model.SearchProductsResponse;
import core.bralalin.search.model.SearchRebate;
import core.bralalin.search.model.SearchRebateDisplay;
import core.bralalin.search.model.SelectVariation;
import core.utils.PrefsManagerJvm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Ranges over 0 to 28 with a shared default, and several values give equal results. 3, 8, 15,
     * 20, 21, 23, 26 and 28 all give a list-of-String serializer, 2 and 9 a CartLineCustomProperty
     * list, 10 and 11 a SimpleList list, and 22 and the default a SearchRebate list.
     */
    public final int selector;

    public DefaultValueSupplier(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Returns the child serializers that Registry's generated serializer uses for its
                // properties, not a serializer itself. The cast requires that serializer to be a
                // GeneratedSerializer.
                return ((GeneratedSerializer) Registry.Companion.serializer()).childSerializers();
            case 1:
                return BuiltinSerializersKt.ListSerializer(ListItemPurchase.Companion.serializer());
            case 2:
                return BuiltinSerializersKt.ListSerializer(CartLineCustomProperty.Companion.serializer());
            case 3:
                // Wraps the built-in String serializer, reached through Kotlin's String companion,
                // in a list serializer, so the field is read and written as a list of String
                // values.
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 4:
                // Cases 4 and 5 return the same navigator, the activity resumed at the time.
                return RequestService.INSTANCE.getTopActivity();
            case 5:
                return RequestService.INSTANCE.getTopActivity();
            case 6: {
                // Built the default RippleConfiguration of LocalRippleConfiguration; its constructor is
                // internal to Compose material.
                throw new ClassCastException("RippleConfiguration() is internal to Compose material");
            }
            case 7:
                // A set serializer decodes into a set, so equal ChangeDescription entries collapse
                // into one.
                return BuiltinSerializersKt.SetSerializer(ChangeDescription.Companion.serializer());
            case 8:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 9:
                return BuiltinSerializersKt.ListSerializer(CartLineCustomProperty.Companion.serializer());
            case 10:
                return BuiltinSerializersKt.ListSerializer(SimpleList.Companion.serializer());
            case 11:
                return BuiltinSerializersKt.ListSerializer(SimpleList.Companion.serializer());
            case 12:
                ProvidableCompositionLocal staticProvidableCompositionLocal = SaveableStateRegistryKt.getLocalSaveableStateRegistry();
                return null;
            case 13:
                // The scroll position starts at 0.
                return new ScrollState(0);
            case 14:
                // Asks PrefsManagerJvm for settings under the name search_history, once per
                // invoke.
                return PrefsManagerJvm.createSettings("search_history");
            case 15:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 16:
                // Returns MapDisplayType's own companion serializer directly, unlike 17 and 24,
                // which build one from the enum's values array.
                return MapDisplayType.Companion.serializer();
            case 17:
                // The string becomes the descriptor's serial name, and the values array fixes
                // which entries can be encoded and decoded.
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.products.model.RentalCode", RentalCode.values());
            case 18:
                return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 19:
                return BuiltinSerializersKt.ListSerializer(SelectVariation.Companion.serializer());
            case 20:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 21:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 22:
                return BuiltinSerializersKt.ListSerializer(SearchRebate.Companion.serializer());
            case 23:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 24:
                return EnumsKt.createSimpleEnumSerializer("core.bralalin.products.model.MainImageBanner", MainImageBanner.values());
            case 25:
                return BuiltinSerializersKt.ListSerializer(FacetGroup.Companion.serializer());
            case 26:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 27:
                return BuiltinSerializersKt.ListSerializer(SearchItem.Companion.serializer());
            case 28:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            default:
                // Reached by 29 and above and by any negative selector. It gives the same
                // SearchRebate list serializer as 22.
                return BuiltinSerializersKt.ListSerializer(SearchRebate.Companion.serializer());
        }
    }
}
