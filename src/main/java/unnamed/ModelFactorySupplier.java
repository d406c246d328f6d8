/*
 * Supplies thirty values through one Function0, picked by caseIndex, mostly by delegating to
 * static serializer helper methods on search, cart, shipping and checkout model classes. A few
 * cases build their value inline instead: an address load, a string list serializer and two
 * Compose defaults. Case 29 shares the default branch, so any index outside 0 to 28 returns
 * ShippingLine's string list serializer.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.ShapesKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.bralalin.mobile.account.features.address.SelectAddressFragment;

import core.bralalin.cart.model.SelectGetItOption;
import core.bralalin.checkout.model.ShippingForm;
import core.bralalin.checkout.model.ShippingGroup;
import core.bralalin.checkout.model.ShippingLine;
import core.bralalin.checkout.modelv2.SelectedDeliveryServiceDTO;
import core.bralalin.search.model.SearchResult;
import core.bralalin.search.model.SearchSubMenu;
import core.bralalin.search.model.SearchSuggestRequestDTO;
import core.bralalin.search.model.SearchSuggestion;
import core.bralalin.search.model.SearchSuggestionResponse;
import core.bralalin.search.model.SearchTrackingDTO;
import core.bralalin.search.model.SelectDTO;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ModelFactorySupplier implements Function0 {
   /**
    * Fixed at construction, so each instance always returns the value for one case.
    */
   public final int caseIndex;

   public ModelFactorySupplier(int index) {
      this.caseIndex = index;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         // Each helper runs at invoke time, so nothing is computed until the supplier is invoked.
         return SearchResult.selectDTOsSerializer();
      case 1:
         return SearchResult.spellingSuggestionsSerializer();
      case 2:
         return SearchSubMenu.subMenusSerializer();
      case 3:
         return SearchSuggestRequestDTO.facetsSerializer();
      case 4:
         return SearchSuggestion.facetsSerializer();
      case 5:
         return SearchSuggestionResponse.suggestionsSerializer();
      case 6:
         return SearchTrackingDTO.paramMapSerializer();
      case 7:
         // Unlike its neighbours, this case returns the result of
         // SelectAddressFragment.loadAddresses rather than a serializer helper.
         return SelectAddressFragment.loadAddresses();
      case 8:
         return SelectDTO.promotionIdsSerializer();
      case 9:
         return SelectDTO.propertiesSerializer();
      case 10:
         return SelectDTO.variationsSerializer();
      case 11:
         return SelectDTO.categoryIdsSerializer();
      case 12:
         return SelectDTO.requiredAccessoryIdsSerializer();
      case 13:
         return SelectDTO.mainImageBannerSerializer();
      case 14:
         return SelectGetItOption.getGetItTypeSerializer();
      case 15:
         return SelectGetItOption.getGetItTypeDisplayListSerializer();
      case 16:
         // Reading the companion field triggers SelectedDeliveryServiceDTO's class initialization;
         // the ArrayListSerializer of StringSerializer is then built fresh on each invoke.
         SelectedDeliveryServiceDTO.Companion deliveryCompanion = SelectedDeliveryServiceDTO.Companion;
         return new ArrayListSerializer(StringSerializer.INSTANCE);
      case 17:
         DynamicProvidableCompositionLocal localSelectionRegistrar = SelectionRegistrarKt.a;
         // Reading the selection registrar local initializes its class, and this case then returns
         // null as its value.
         return null;
      case 18:
         StaticProvidableCompositionLocal localShapes = ShapesKt.a;
         // Each call creates a new Compose Material Shapes object with its default corner shapes.
         return new Shapes();
      case 19:
         return ShippingForm.groupListSerializer();
      case 20:
         return ShippingForm.addressListSerializer();
      case 21:
         return ShippingGroup.shippingLinesSerializer();
      case 22:
         return ShippingGroup.deliveryServicesSerializer();
      case 23:
         return ShippingGroup.warningsSerializer();
      case 24:
         return ShippingGroup.messagesSerializer();
      case 25:
         return ShippingGroup.shippingOptionsSerializer();
      case 26:
         return ShippingGroup.addressesSerializer();
      case 27:
         return ShippingLine.warningListSerializer();
      case 28:
         return ShippingLine.deliveryServiceListSerializer();
      case 29:
      default:
         return ShippingLine.stringListSerializer();
      }
   }
}
