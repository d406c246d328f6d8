/*
 * Serves as a zero-argument factory whose mode, fixed at construction, decides what one invoke
 * call returns. Most modes return a kotlinx serializer obtained from a model class, while modes 12
 * to 14 build LiveData used around product details. Mode 17 yields Unit and mode 24 returns
 * whatever PushPreferenceFragment.loadPreferences gives back. Modes 25 to 28 and the default each
 * build a new ArrayListSerializer on every call, so two calls give two distinct serializer
 * objects.
 */
package unnamed;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MediatorLiveData;

import com.bralalin.mobile.messagecenter.PushPreferenceFragment;
import com.bralalin.mobile.products.ProductDetailsViewModel;

import core.bralalin.ecorebates.model.ProductRebateDetail;
import core.bralalin.list.MyListManager;
import core.bralalin.messsagecenter.model.PushNotificationDBO;
import core.bralalin.orders.model.PurchaseHistoryExport;
import core.bralalin.orders.model.PurchaseHistoryStatus;
import core.bralalin.productcalculator.model.ProductCalculatorSpace;
import core.bralalin.products.model.ProductComponent;
import core.bralalin.products.model.ProductDetails;
import core.bralalin.projectgallery.model.ProjectGalleryModel;
import core.bralalin.storemapping.model.ProductCoordinate;
import core.bralalin.storemapping.model.ProductLocation;
import core.bralalin.utils.qubit.model.QBAddress;
import core.bralalin.utils.qubit.model.QBFacetState;
import core.bralalin.utils.qubit.model.QBProduct;
import core.bralalin.utils.qubit.model.QBScreenView;
import core.bralalin.utils.qubit.model.QBSearchQuery;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ModelFactory implements Function0 {
    public final int mode;

    public ModelFactory(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 to 28 select specific cases; anything else, such as 29 or -1, falls to the
        // default at the end.
        switch (this.mode) {
            case 0:
                return ProductCalculatorSpace.shapesSerializer();
            case 1:
                return ProductComponent.mapDisplayTypeSerializer();
            case 2:
                return ProductCoordinate.locationTypeSerializer();
            case 3:
                return ProductDetails.variationSerializer();
            case 4:
                return ProductDetails.availabilityDetailsSerializer();
            case 5:
                return ProductDetails.factoryInstalledOptionSerializer();
            case 6:
                return ProductDetails.optionalAccessorySerializer();
            case 7:
                return ProductDetails.requiredAccessorySerializer();
            case 8:
                return ProductDetails.imagePromotionSerializer();
            case 9:
                return ProductDetails.nonImagePromotionSerializer();
            case 10:
                return ProductDetails.calculatorSerializer();
            case 11:
                return ProductDetails.servicePlanSerializer();
            case 12: {
                // The ProductDetailsViewModel static is only read into a local; the returned
                // object does not depend on it.
                int stable = ProductDetailsViewModel.$stable;
                MyListManager.INSTANCE.getClass();
                // The flow is fetched before the refresh call, and the refresh call's return value
                // is discarded, so the LiveData below wraps the flow obtained from
                // getItemListsFlow.
                MutableStateFlow itemListsFlow = MyListManager.getItemListsFlow();
                MyListManager.INSTANCE.getClass();
                MyListManager.getListsFlowAndRefresh();
                // asLiveData converts the StateFlow into LiveData that collects it while the
                // LiveData has active observers.
                return FlowLiveDataConversions.asLiveData(itemListsFlow);
            }
            case 13: {
                int stable = ProductDetailsViewModel.$stable;
                // Created with no initial value, so observers are not notified until something
                // sets a value or a source is added.
                return new MediatorLiveData();
            }
            case 14: {
                int stable = ProductDetailsViewModel.$stable;
                // Unlike mode 13, this one starts with an empty list, so a new observer gets an
                // empty list at once instead of waiting.
                return new MediatorLiveData(CollectionsKt.emptyList());
            }
            case 15:
                return ProductLocation.locationTypeSerializer();
            case 16:
                return ProductRebateDetail.rebateProgramsSerializer();
            case 17:
                // Returns Unit instead of a serializer, so callers that expect a serializer from
                // this mode would fail a cast.
                return Unit.INSTANCE;
            case 18:
                return ProjectGalleryModel.materialsSerializer();
            case 19:
                return ProjectGalleryModel.imagesSerializer();
            case 20:
                return PurchaseHistoryExport.tendersSerializer();
            case 21:
                return PurchaseHistoryStatus.childSerializer();
            case 22:
                return PurchaseHistoryStatus.tendersSerializer();
            case 23:
                return PushNotificationDBO.childSerializer();
            case 24:
                // The result comes entirely from PushPreferenceFragment's static loadPreferences
                // call.
                return PushPreferenceFragment.loadPreferences();
            case 25:
                // Reading the companion does not shape the result: modes 25, 26, 27 and 28 all
                // return a list serializer for strings, so mode 26 gives
                // ArrayListSerializer(StringSerializer.INSTANCE).
                QBAddress.Companion companion3 = QBAddress.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 26:
                QBProduct.Companion companion4 = QBProduct.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 27:
                QBProduct.Companion companion5 = QBProduct.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 28:
                QBScreenView.Companion companion6 = QBScreenView.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            default:
                // Every mode not listed above lands here and gets a list serializer whose elements
                // use QBFacetState's generated serializer rather than strings.
                QBSearchQuery.Companion companion7 = QBSearchQuery.Companion;
                return new ArrayListSerializer(QBFacetState.$serializer.INSTANCE);
        }
    }
}
