/*
 * Supplies three values derived from a PluginGeneratedSerialDescriptor, chosen by caseIndex: the
 * child serializers, the type-parameter descriptors, and a value built from the descriptor and its
 * j array. The first two read the descriptor's b field, typed GeneratedSerializer, and fall back
 * when that field or its result is null.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorSupplier implements Function0 {
   public final int caseIndex;
   public final PluginGeneratedSerialDescriptor descriptor;

   public SerialDescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, int index) {
      this.caseIndex = index;
      this.descriptor = descriptor;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         GeneratedSerializer generatedSerializer = this.descriptor.b;
         KSerializer[] serializers;
         if (generatedSerializer != null) {
            KSerializer[] childSerializers = generatedSerializer.childSerializers();
            serializers = childSerializers;
            if (childSerializers != null) {
               return childSerializers;
            }
         }

         // Reached when b is null or its childSerializers returns null; the shared
         // PluginHelperInterfacesKt.a array is returned instead.
         serializers = PluginHelperInterfacesKt.a;
         return serializers;
      case 1:
         GeneratedSerializer typeSource = this.descriptor.b;
         KSerializer[] typeSerializers;
         if (typeSource != null) {
            typeSerializers = typeSource.typeParametersSerializers();
            if (typeSerializers != null) {
               // Descriptors keep the order of the type parameters: with serializers for two type
               // parameters, the list holds their two descriptors in that order.
               ArrayList descriptors = new ArrayList(typeSerializers.length);
               KSerializer[] serializerArray = typeSerializers;

               for(KSerializer serializer : serializerArray) {
                  descriptors.add(serializer.getDescriptor());
               }

               return Platform_commonKt.b(descriptors);
            }
         }

         // Without b or its type-parameter serializers, null goes to Platform_commonKt.b instead
         // of a list.
         return Platform_commonKt.b(null);
      default:
         PluginGeneratedSerialDescriptor self = this.descriptor;
         // Every index other than 0 and 1 lands here; j's value is cast to SerialDescriptor[],
         // which throws ClassCastException if it holds another type.
         return PluginGeneratedSerialDescriptorKt.a(self, (SerialDescriptor[])self.j.getValue());
      }
   }
}
