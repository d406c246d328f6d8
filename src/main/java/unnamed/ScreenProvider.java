/*
 * Supplies thirty values through one Function0, picked by caseIndex, in three groups. Indexes 0 to
 * 9 give navigation targets: a Class, a Pair of a Class and an arguments Bundle, or the result of
 * createArguments. Most other indexes build kotlinx.serialization list serializers from companion
 * serializers. The rest return an HTML numeric-entity unescaper, settings objects, LiveData or
 * flows over account and order data, and index 29 and any unknown index throw.
 */
package unnamed;

import androidx.core.os.BundleKt;
import androidx.lifecycle.FlowLiveDataConversions;

import com.bralalin.mobile.account.features.SignInActivity;
import com.bralalin.mobile.account.features.profile.AccountInfoFragment;
import com.bralalin.mobile.contentmanagement.ContentFragment;
import com.bralalin.mobile.orders.fragment.AccountOrderHistoryFragment;
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment;
import com.bralalin.mobile.preferencecenter.PreferenceLandingFragment;
import com.bralalin.mobile.receipts.ReceiptLookupFragment;
import com.bralalin.mobile.receipts.TransactionReportListActivity;
import com.bralalin.mobile.utils.NavigationMap;
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListFragment;
import com.bralalin.mobile.wallet.features.tenders.PaymentMethodListFragment;

import core.bralalin.account.AccountManager;
import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.model.GiftCard;
import core.bralalin.checkout.model.ShippingGroup;
import core.bralalin.checkout.model.OrderConfirmationResponse;
import core.bralalin.checkout.model.OrderPickupDelegate;
import core.bralalin.orders.OrderPickUpManagerKt;
import core.bralalin.orders.OrderTrackerDatabase;
import core.bralalin.orders.OrderTrackerDatabaseKt;
import core.bralalin.orders.model.OnMyWayServiceBody;
import core.bralalin.orders.model.OrderHistoryItemDBO;
import core.bralalin.orders.model.SocDetail;
import core.bralalin.orders.model.OrderProductDetail;
import core.bralalin.orders.model.OrderTrackerResult;
import core.bralalin.orders.model.OrderHistoryDetail;
import core.bralalin.orders.model.TrackingDetail;
import core.bralalin.search.model.SearchSubMenu;
import core.bralalin.utils.model.OperationError;
import core.bralalin.search.model.Categories;
import core.bralalin.search.model.NavigationResult;
import core.bralalin.utils.model.OperationStatus;
import core.utils.ObservableFlow;
import core.utils.PrefsManagerJvm;
import core.utils.htmltranslation.NumericEntityUnescaper;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ScreenProvider implements Function0<Object> {
   /**
    * Fixed at construction, so an instance always yields the same kind of value; callers must cast
    * the Object result to what their index returns.
    */
   public final int caseIndex;

   public ScreenProvider(int index) {
      this.caseIndex = index;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         // Each navigation case first reads NavigationMap.INSTANCE, which forces that class to
         // initialize before the target is returned.
         NavigationMap navigationMap = NavigationMap.INSTANCE;
         ContentFragment.Companion companion = ContentFragment.Companion;
         Categories categories = Categories.HELP;
         companion.getClass();
         // Returns only what createArguments builds for the HELP category, not a fragment class.
         return companion.createArguments(categories);
      case 1:
         navigationMap = NavigationMap.INSTANCE;
         return TaxExemptListFragment.class;
      case 2:
         navigationMap = NavigationMap.INSTANCE;
         return AccountInfoFragment.class;
      case 3:
         navigationMap = NavigationMap.INSTANCE;
         PaymentMethodListFragment.Companion.getClass();
         Pair[] pairs = new Pair[]{TuplesKt.to("QUICK_TENDER", false)};
         // This target carries arguments: a Bundle whose QUICK_TENDER entry is false, paired with
         // the fragment class.
         return TuplesKt.to(PaymentMethodListFragment.class, BundleKt.bundleOf(pairs));
      case 4:
         navigationMap = NavigationMap.INSTANCE;
         return PreferenceLandingFragment.class;
      case 5:
         navigationMap = NavigationMap.INSTANCE;
         return OrderTrackerSearchFragment.class;
      case 6:
         navigationMap = NavigationMap.INSTANCE;
         return AccountOrderHistoryFragment.class;
      case 7:
         navigationMap = NavigationMap.INSTANCE;
         return ReceiptLookupFragment.class;
      case 8:
         navigationMap = NavigationMap.INSTANCE;
         return TransactionReportListActivity.class;
      case 9:
         navigationMap = NavigationMap.INSTANCE;
         return SignInActivity.class;
      case 10:
         // Each serializer case builds a new ListSerializer around the element's companion
         // serializer on every invoke.
         return BuiltinSerializersKt.ListSerializer(SearchSubMenu.Companion.serializer());
      case 11:
         return new NumericEntityUnescaper();
      case 12:
         // Indexes 12 and 25 build the same serializer, a list of non-null Strings; index 21
         // differs by allowing null elements.
         return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
      case 13:
         return BuiltinSerializersKt.ListSerializer(OperationError.Companion.serializer());
      case 14:
         return BuiltinSerializersKt.ListSerializer(ShippingGroup.Companion.serializer());
      case 15:
         return BuiltinSerializersKt.ListSerializer(GiftCard.Companion.serializer());
      case 16:
         return BuiltinSerializersKt.ListSerializer(AccountAddress.Companion.serializer());
      case 17:
         AccountManager.INSTANCE.getClass();
         // asLiveData wraps the account sign-in flow, so the flow is collected only while the
         // LiveData has active observers.
         return FlowLiveDataConversions.asLiveData(AccountManager.INSTANCE.getSignInFlow());
      case 18:
         return BuiltinSerializersKt.ListSerializer(SocDetail.Companion.serializer());
      case 19:
         Lazy sessionSettings = OrderPickUpManagerKt.getSessionSettings();
         // Returns the settings created under the name ACTIVE_SESSION; case 24 does the same under
         // the name orders.
         return PrefsManagerJvm.createSettings("ACTIVE_SESSION");
      case 20:
         // createSimpleEnumSerializer takes the serial name and the enum constants in values()
         // order, and the list serializer wraps the result.
         return BuiltinSerializersKt.ListSerializer(EnumsKt.createSimpleEnumSerializer("core.bralalin.checkout.model.ShippingGroup.DeliveryType", ShippingGroup.DeliveryType.values()));
      case 21:
         return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
      case 22:
         // The loaded orders are copied into an OrderHistoryItemDBO array, with the zero-length
         // argument letting toArray allocate one of the right size and type; that array becomes
         // the state flow's starting value.
         return StateFlowKt.MutableStateFlow(((Collection)OrderTrackerDatabase.INSTANCE.loadOrders()).toArray(new OrderHistoryItemDBO[0]));
      case 23:
         OrderTrackerDatabase.INSTANCE.getClass();
         MutableStateFlow historyFlow = OrderTrackerDatabase.INSTANCE.getOrdersFlow();
         // Unlike index 22, this wraps the database's existing orders flow in an ObservableFlow
         // instead of creating a new state flow.
         return new ObservableFlow(historyFlow);
      case 24:
         Lazy database = OrderTrackerDatabaseKt.getDatabase();
         return PrefsManagerJvm.createSettings("orders");
      case 25:
         return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
      case 26:
         return BuiltinSerializersKt.ListSerializer(OrderProductDetail.Companion.serializer());
      case 27:
         return BuiltinSerializersKt.ListSerializer(TrackingDetail.Companion.serializer());
      case 28:
         return BuiltinSerializersKt.ListSerializer(OrderHistoryDetail.Companion.serializer());
      case 29:
      default:
         // Case 29 doubles as the default. Built the default OverscrollConfiguration of LocalOverscrollConfiguration; its constructor
         // is internal to Compose foundation.
         throw new ClassCastException("OverscrollConfiguration() is internal to Compose foundation");
      }
   }
}
