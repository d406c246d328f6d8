/*
 * Serves as a zero-argument factory whose mode, fixed at construction, decides what a single
 * invoke call produces. Many modes return kotlinx serializers from account, cart, product, search
 * and bargain models. Others build fresh observable holders: LiveData, SingleLiveEvent,
 * NonOptionalLiveData, MutableStateFlow or ObservableFlow. Each call that uses new returns a
 * separate object, so sharing one holder depends on the caller keeping the first result.
 */
package unnamed;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melverix.livedata.NonOptionalLiveData;
import com.melverix.livedata.SingleLiveEvent;

import core.bralalin.account.model.BusinessCategory;
import core.bralalin.account.model.BusinessCategoryDTO;
import core.bralalin.cart.CartManager;
import core.bralalin.cart.model.CartLineGroup;
import core.bralalin.cart.model.CartMetaResponse;
import core.bralalin.cart.model.ChangeGetItOption;
import core.bralalin.products.model.AvailabilityDetails;
import core.bralalin.products.model.AvailabilitySubtitle;
import core.bralalin.products.model.custom.BaseConfiguration;
import core.bralalin.rayslist.model.BargainItem;
import core.bralalin.search.model.Category;
import core.bralalin.search.model.CategoryAndSearchRequestDTO;
import core.bralalin.search.model.CategoryResult;
import core.utils.ObservableFlow;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ObjectFactory implements Function0 {
    public final int mode;

    public ObjectFactory(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 to 28 select specific cases; 29, larger values and negatives fall to the
        // default.
        switch (this.mode) {
            case 0:
                return AvailabilityDetails.subtitlesSerializer();
            case 1:
                return AvailabilitySubtitle.placeholderListSerializer();
            case 2:
                return BargainItem.firstChildSerializer();
            case 3:
                return BargainItem.secondChildSerializer();
            case 4:
                return BaseConfiguration.childSerializerChoiceInputType();
            case 5:
                return BaseConfiguration.childSerializerFilterRuleOperator();
            case 6:
                return BaseConfiguration.childSerializerFilterRules();
            case 7:
                return BaseConfiguration.childSerializerConfigurationChoices();
            case 8:
                StaticProvidableCompositionLocal compositionLocal = BasicText_androidKt.a;
                // Reads the BasicText composition local into a local and returns null, so callers
                // of mode 8 must accept null.
                return null;
            case 9:
                return BusinessCategory.businessSubcategoryListSerializer();
            case 10:
                return BusinessCategoryDTO.businessCategoryListSerializer();
            case 11:
                // A new pool on each call; RecyclerViews share recycled views only if they are
                // given the same instance.
                return new RecyclerView.RecycledViewPool();
            case 12:
                return CartLineGroup.getItTypeSerializer();
            case 13:
                return CartLineGroup.stringListSerializer();
            case 14:
                return CartLineGroup.shoppingCartLineListSerializer();
            case 15:
                CartManager cartManager = CartManager.INSTANCE;
                // Builds a new state flow starting at 0; the CartManager reference is only read,
                // so this flow is not tied to the cart's quantity.
                return StateFlowKt.MutableStateFlow(0);
            case 16:
                CartManager.INSTANCE.getClass();
                MutableStateFlow quantityFlow = CartManager.getQuantityFlow();
                // Unlike mode 15, this wraps CartManager's existing quantity flow, so changes to
                // that flow reach this ObservableFlow.
                return new ObservableFlow(quantityFlow);
            case 17:
                return CartMetaResponse.productQuantitiesSerializer();
            case 18:
                // Created with no value, so observers are not called until a value is posted or
                // set.
                return new MutableLiveData();
            case 19:
                return new SingleLiveEvent();
            case 20:
                return Unit.INSTANCE;
            case 21:
                // Modes 21 and 22 both start with an empty list, so a reader never sees a missing
                // value from the start.
                return new NonOptionalLiveData(CollectionsKt.emptyList());
            case 22:
                return new NonOptionalLiveData(CollectionsKt.emptyList());
            case 23:
                return new SingleLiveEvent();
            case 24:
                return Category.propertiesSerializer();
            case 25:
                return CategoryAndSearchRequestDTO.facetMapSerializer();
            case 26:
                return CategoryResult.createPropertiesSerializer();
            case 27:
                return ChangeGetItOption.getItTypeSerializer();
            case 28:
                return ChangeGetItOption.getLineIdsSerializer();
            default:
                // Mode 29 and every other unlisted value return the result of
                // CharDirectionality.a.
                return CharDirectionality.a();
        }
    }
}
