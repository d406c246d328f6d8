package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material.RippleConfiguration;
import androidx.compose.material.RippleKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import com.melverix.RequestService;

import core.bralalin.list.model.Registry;
import core.bralalin.list.model.RegistryItem;
import core.bralalin.list.model.SaveToListRequest;
import core.bralalin.list.model.SaveToListResponse;
import core.bralalin.preferencecenter.model.SaveBody;
import core.bralalin.search.SearchHistoryManagerKt;
import core.bralalin.search.model.SearchItem;
import core.bralalin.search.model.SearchProductsResponse;
import core.bralalin.search.model.SearchRebateDisplay;
import core.utils.PrefsManagerJvm;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 type supplies many fixed default values, each chosen by its selector. Any selector
 * outside 0 to 28 falls to the last branch, not an error.
 */
public final class DefaultValueSupplier implements Function0 {
    public final int selector;

    public DefaultValueSupplier(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Registry.createChildSerializers();
            case 1:
                return RegistryItem.purchasesSerializer();
            case 2:
                return RegistryItem.customPropertiesSerializer();
            case 3:
                return RegistryItem.selectedConfigurationIdsSerializer();
            case 4:
                // Cases 4 and 5 return the same navigator, the activity resumed at the time.
                return RequestService.INSTANCE.getTopActivity();
            case 5:
                return RequestService.INSTANCE.getTopActivity();
            case 6: {
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = RippleKt.a;
                // Builds a new RippleConfiguration on every invoke, so two calls never share one
                // instance.
                return new RippleConfiguration();
            }
            case 7:
                return SaveBody.changeDescriptionsSerializer();
            case 8:
                return SaveToListRequest.configurationIdsSerializer();
            case 9:
                return SaveToListRequest.customPropertiesSerializer();
            case 10:
                return SaveToListRequest.simpleListsSerializer();
            case 11:
                return SaveToListResponse.simpleListsSerializer();
            case 12:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = SaveableStateRegistryKt.a;
                // This default is null, so callers must accept a null value from selector 12.
                return null;
            case 13:
                // Scrolling starts at offset 0 on each new state.
                return new ScrollState(0);
            case 14:
                Lazy lazy = SearchHistoryManagerKt.searchHistoryPrefs;
                // Search history is kept under the settings name "search_history". Code that reads
                // or clears that history must use the same name.
                return PrefsManagerJvm.createSettings("search_history");
            case 15:
                return SearchItem.promotionIdsSerializer();
            case 16:
                return SearchItem.displayTypeSerializer();
            case 17:
                return SearchItem.rentalCodeSerializer();
            case 18:
                return SearchItem.propertiesSerializer();
            case 19:
                return SearchItem.variationsSerializer();
            case 20:
                return SearchItem.availabilitiesSerializer();
            case 21:
                return SearchItem.requiredAccessoryIdsSerializer();
            case 22:
                return SearchItem.rebateDetailsSerializer();
            case 23:
                return SearchItem.categoryIdsSerializer();
            case 24:
                return SearchItem.mainImageBannerSerializer();
            case 25:
                return SearchProductsResponse.facetGroupsSerializer();
            case 26:
                return SearchProductsResponse.infoMessagesSerializer();
            case 27:
                return SearchProductsResponse.itemsSerializer();
            case 28:
                return SearchProductsResponse.spellingSuggestionsSerializer();
            // Selector 29 and every larger or negative value end here.
            default:
                return SearchRebateDisplay.rebateDetailsSerializer();
        }
    }
}
