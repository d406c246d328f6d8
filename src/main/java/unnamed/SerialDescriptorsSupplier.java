/*
 * Lazily computed value with three unrelated jobs, chosen by which constructor built it. Mode 0
 * builds one object descriptor per enum element. Mode 1 calls the product calculator fragment's
 * removeSpace. Mode 2 passes a regex, a text and a start index to Regex.a. The two Object fields
 * and the int field are shared across modes, so invoke casts them back according to the mode.
 */
package unnamed;

import com.bralalin.mobile.databinding.ProductCalculatorSpaceViewBinding;
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SerialDescriptorsSupplier implements Function0 {
    public final int mode;
    /**
     * Holds an element count in mode 0, an index in mode 1 and a start position in mode 2.
     */
    public final int index;
    public final Object first;
    public final Object second;

    public SerialDescriptorsSupplier(ProductCalculatorSpaceFragment productCalculatorSpaceFragment, int index, ProductCalculatorSpaceViewBinding productCalculatorSpaceViewBinding) {
        this.mode = 1;
        this.first = productCalculatorSpaceFragment;
        this.index = index;
        this.second = productCalculatorSpaceViewBinding;
    }

    /**
     * The loop in invoke reads e from index 0 up to count minus 1, so e must hold at least count
     * entries.
     */
    public SerialDescriptorsSupplier(int count, String str, EnumDescriptor enumDescriptor) {
        this.mode = 0;
        this.index = count;
        this.first = str;
        this.second = enumDescriptor;
    }

    public SerialDescriptorsSupplier(Regex regex, CharSequence charSequence, int startIndex) {
        this.mode = 2;
        this.first = regex;
        this.second = charSequence;
        this.index = startIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String serialName = (String) this.first;
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (EnumDescriptor) this.second;
                // The array is sized from the stored count. A count of 0 returns an empty array
                // without reading the enum descriptor, and a negative count throws
                // NegativeArraySizeException.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.index];
                int elementIndex = 0;
                // One object descriptor per enum entry, named "<enum name>.<entry name>"
                while (true) {
                    int count = this.index;
                    if (elementIndex >= count) {
                        return serialDescriptorArr;
                    }
                    // Example: with serial name Color and e[0] holding Red, the first descriptor
                    // is named Color.Red and is created with no child descriptors.
                    StringBuilder sb = new StringBuilder();
                    sb.append(serialName);
                    sb.append('.');
                    sb.append(pluginGeneratedSerialDescriptor.e[elementIndex]);
                    serialDescriptorArr[elementIndex] = SerialDescriptorsKt.d(sb.toString(), StructureKind.OBJECT.a, new SerialDescriptor[0]);
                    elementIndex++;
                }
            case 1:
                ProductCalculatorSpaceFragment productCalculatorSpaceFragment = (ProductCalculatorSpaceFragment) this.first;
                ProductCalculatorSpaceViewBinding productCalculatorSpaceViewBinding = (ProductCalculatorSpaceViewBinding) this.second;
                // Passes the stored fragment, index and binding, in that order, to the static
                // removeSpace and returns its result.
                return ProductCalculatorSpaceFragment.removeSpace(productCalculatorSpaceFragment, this.index, productCalculatorSpaceViewBinding);
            default:
                // Every mode other than 0 and 1 lands here, but only the Regex constructor sets
                // such a mode.
                return Regex.a((Regex) this.first, (CharSequence) this.second, this.index);
        }
    }
}
