package unnamed;

import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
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
import core.bralalin.checkout.model.OrderConfirmationResponse;
import core.bralalin.checkout.model.OrderPickupDelegate;
import core.bralalin.orders.OrderPickUpManagerKt;
import core.bralalin.orders.OrderTrackerDatabase;
import core.bralalin.orders.OrderTrackerDatabaseKt;
import core.bralalin.orders.model.OnMyWayServiceBody;
import core.bralalin.orders.model.OrderHistoryItemDBO;
import core.bralalin.orders.model.OrderList;
import core.bralalin.orders.model.OrderProductDetail;
import core.bralalin.orders.model.OrderTrackerResult;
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

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Supplies one value per caseIndex. Each invoke recomputes its case and nothing is cached, so
 * cases that build objects return a new one on every call.
 */
public final class ScreenProvider implements Function0<Object> {
   public final int caseIndex;

   /**
    * The index is not range-checked. Any value outside 0-28 falls through to the overscroll case.
    */
   public ScreenProvider(int index) {
      this.caseIndex = index;
   }

   @Override
   public final Object invoke() {
      // Case numbers are positional. Inserting or reordering a case shifts what every constructed
      // instance returns.
      switch(this.caseIndex) {
      case 0:
         NavigationMap navigationMap = NavigationMap.instance;
         ContentFragment.Companion companion = ContentFragment.Companion_3;
         Categories categories = Categories.HELP;
         companion.getClass();
         // Unlike cases 1-9, this returns the arguments built for Categories.HELP rather than a
         // class.
         return ContentFragment.Companion.createArguments(categories);
      case 1:
         navigationMap = NavigationMap.instance;
         return TaxExemptListFragment.class;
      case 2:
         navigationMap = NavigationMap.instance;
         return AccountInfoFragment.class;
      case 3:
         navigationMap = NavigationMap.instance;
         PaymentMethodListFragment.Companion.getClass();
         // QUICK_TENDER is written explicitly as false instead of leaving the key out of the
         // bundle.
         Pair[] pairs = new Pair[]{TuplesKt.to("QUICK_TENDER", false)};
         // Returns a (fragment class, arguments) pair instead of a bare class, so a consumer must
         // accept both shapes.
         return TuplesKt.to(PaymentMethodListFragment.class, BundleKt.bundleOf(pairs));
      case 4:
         navigationMap = NavigationMap.instance;
         return PreferenceLandingFragment.class;
      case 5:
         navigationMap = NavigationMap.instance;
         return OrderTrackerSearchFragment.class;
      case 6:
         navigationMap = NavigationMap.instance;
         return AccountOrderHistoryFragment.class;
      case 7:
         navigationMap = NavigationMap.instance;
         return ReceiptLookupFragment.class;
      case 8:
         navigationMap = NavigationMap.instance;
         return TransactionReportListActivity.class;
      case 9:
         navigationMap = NavigationMap.instance;
         return SignInActivity.class;
      case 10:
         // From here on the cases return serializers, settings and flows rather than navigation
         // targets. The Object result is cast by whoever chose the index.
         return NavigationResult.searchSubMenusSerializer();
      case 11:
         return new NumericEntityUnescaper();
      case 12:
         return OnMyWayServiceBody.itemsSerializer();
      case 13:
         return OperationStatus.operationErrorsSerializer();
      case 14:
         return OrderConfirmationResponse.groupsSerializer();
      case 15:
         return OrderConfirmationResponse.giftCardsSerializer();
      case 16:
         return OrderConfirmationResponse.addressesSerializer();
      case 17:
         AccountManager.instance.getClass();
         // Each call wraps the flow from signInFlowDelegate in a new LiveData.
         return FlowLiveDataConversions.asLiveData((Flow)AccountManager.signInFlowDelegate.getValue());
      case 18:
         return OrderList.childSerializers2();
      case 19:
         Lazy sessionSettings = OrderPickUpManagerKt.sessionSettings;
         // The store name is its key. Renaming "ACTIVE_SESSION" opens a different store than the
         // one already written.
         return PrefsManagerJvm.createSettings("ACTIVE_SESSION");
      case 20:
         return OrderPickupDelegate.deliveryTypeSerializer();
      case 21:
         return OrderProductDetail.descriptionsSerializer();
      case 22:
         // Copies the current history items into a new array once. The state flow starts from that
         // snapshot, not from a live query.
         return StateFlowKt.MutableStateFlow(((Collection)OrderTrackerDatabase.instance.orderHistoryItems()).toArray(new OrderHistoryItemDBO[0]));
      case 23:
         OrderTrackerDatabase.instance.getClass();
         // Unlike case 22, this wraps the flow returned by orderHistoryFlow rather than a snapshot
         // array.
         MutableStateFlow historyFlow = OrderTrackerDatabase.orderHistoryFlow();
         return new ObservableFlow(historyFlow);
      case 24:
         Lazy database = OrderTrackerDatabaseKt.database;
         // As with "ACTIVE_SESSION", renaming "orders" points at a different store.
         return PrefsManagerJvm.createSettings("orders");
      case 25:
         return OrderTrackerResult.specialMessagesSerializer();
      case 26:
         return OrderTrackerResult.orderDetailsSerializer();
      case 27:
         return OrderTrackerResult.trackingDetailsSerializer();
      case 28:
         return OrderTrackerResult.orderHistoryDetailsSerializer();
      case 29:
      default:
         // Case 29 doubles as the default and returns an OverscrollConfiguration with constructor
         // defaults.
         DynamicProvidableCompositionLocal localOverscroll = OverscrollConfiguration_androidKt.a;
         return new OverscrollConfiguration();
      }
   }
}
