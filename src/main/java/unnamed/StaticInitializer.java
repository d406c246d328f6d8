/*
 * A zero-argument provider that returns one of many values chosen by kind. The values include
 * serializers, named settings stores, offset formats, Compose defaults and constant strings, and
 * some kinds only perform a call and return Unit. Each kind from 0 to 28 has its own case, and
 * every other value reaches the default.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.unit.IntOffset;
import androidx.lifecycle.FlowLiveDataConversions;

import core.bralalin.account.AccountManager;
import core.bralalin.orders.model.TrackingDetail;
import core.bralalin.orders.model.TransactionReportRequestStatus;
import core.bralalin.orders.model.TransactionResponse;
import core.bralalin.utils.qubit.QubitManager;
import core.bralalin.utils.updateutils.model.FeatureFlag;
import core.bralalin.utils.updateutils.model.Gate;
import core.bralalin.wallet.model.TaxCertificateForBarcode;
import core.bralalin.wallet.model.TaxExemptCertificate;
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO;
import core.bralalin.wallet.model.TenderDTO;
import core.utils.PrefsManagerJvm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.format.UtcOffsetFormat;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class StaticInitializer implements Function0 {
   /**
    * Fixed at construction, so one instance always yields the same branch.
    */
   public final int kind;

   public StaticInitializer(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      final int n = this.kind;

      switch (n) {
         case 0:
            AccountManager.Companion.getClass();
            // The sign-in flow delegate's value is read on every invocation and passed on as a
            // Flow.
            return FlowLiveDataConversions.a((Flow)AccountManager.signInFlowDelegate.getValue());
         case 1:
            QubitManager.Companion.getClass();
            // Kinds 1 and 2 do exactly the same thing: a trackLaunch call with two null arguments,
            // then Unit.
            QubitManager.trackLaunch(null, null);
            return Unit.INSTANCE;
         case 2:
            QubitManager.Companion.getClass();
            QubitManager.trackLaunch(null, null);
            return Unit.INSTANCE;
         case 3:
            return TaxCertificateForBarcode.stringListSerializer();
         case 4:
            return TaxExemptCertificate.stringListSerializer();
         case 5:
            return TaxExemptCertificateResponseDTO.createTaxExemptCertificateSerializer();
         case 6:
            return TenderDTO.creditCardsSerializer();
         case 7:
            return TenderDTO.authorizedCreditCardsSerializer();
         case 8:
            // Kind 8 yields null, so callers of this kind must accept a null result.
            return null;
         case 9:
            return TypographyKt.a;
         case 10:
            IntOffset.b.getClass();
            // IntOffset packs both coordinates into one long, so 0L is zero for each. Kinds 10 and
            // 11 return equal values.
            return new IntOffset(0L);
         case 11:
            IntOffset.b.getClass();
            return new IntOffset(0L);
         case 12:
            return TextSelectionColorsKt.b;
         case 13:
            // The descriptor has no element descriptors and is built with SwitchedFunction1 kind
            // 24.
            return SerialDescriptorsKt.b("kotlinx.datetime.TimeBased", new SerialDescriptor[0], new SwitchedFunction1(24));
         case 14:
            return Unit.INSTANCE;
         case 15:
            // Kinds 15 to 17 only return constant strings and do no other work.
            return "Invoking Accertify";
         case 16:
            return "Invoking Cybersource";
         case 17:
            return "Invoking Imperva";
         case 18:
            return TrackingDetail.trackingProductsSerializer();
         case 19:
            return TransactionReportRequestStatus.createSerializer();
         case 20:
            return TransactionResponse.createChildSerializer();
         case 21:
            final SnapshotStateObserver snapshotStateObserver = new SnapshotStateObserver(new SwitchedFunction1(25));
            Snapshot.e.getClass();
            // The observer has to exist before its field d can be passed to Snapshot.Companion.d.
            // The result is stored in h before the observer is returned.
            snapshotStateObserver.h = Snapshot.Companion.d(snapshotStateObserver.d);
            return snapshotStateObserver;
         case 22:
            return new Typography();
         case 23:
            // Kinds 23 and 24 create a new list serializer on each invocation.
            return new ArrayListSerializer<>(Gate.$serializer.INSTANCE);
         case 24:
            return new ArrayListSerializer<>(FeatureFlag.$serializer.INSTANCE);
         case 25:
            // Kinds 25 to 27 each ask PrefsManagerJvm for a differently named settings object.
            return PrefsManagerJvm.getSettings("FeatureFlagTable");
         case 26:
            return PrefsManagerJvm.getSettings("updateGates");
         case 27:
            return PrefsManagerJvm.getSettings("environment");
         case 28:
            final DispatchFunction dispatchFunction = new DispatchFunction(2);
            UtcOffsetFormat.b.getClass();
            // Kind 28 and the default both build a UtcOffsetFormat, from DispatchFunction kinds 2
            // and 4 respectively.
            return UtcOffsetFormat.Companion.a(dispatchFunction);
         default:
            final DispatchFunction dispatchFunction2 = new DispatchFunction(4);
            UtcOffsetFormat.b.getClass();
            return UtcOffsetFormat.Companion.a(dispatchFunction2);
      }
   }
}
