/*
 * Describes a product variation that is both Parcelable and a BaseProduct, adding a variation name
 * and an orderable flag. DefaultImpls gives the default bodies. Every one except
 * getFormattedVariationName forwards unchanged to the matching BaseProduct default, passing the
 * variation itself as the product. getFormattedVariationName passes a non-null variation name
 * through StringUtilsKt.t and returns null otherwise.
 */
package core.bralalin.products.model;

import android.os.Parcelable;

import core.bralalin.products.ProductType;
import core.utils.StringUtilsKt;

public interface Variation extends Parcelable, BaseProduct {
    String getFormattedVariationName();
    boolean getOrderable();
    String getVariationName();

    final class DefaultImpls {
        public static String getAccessibleTitle(Variation variation) {
            return BaseProduct.DefaultImpls.getAccessibleTitle(variation);
        }
        public static String getDisplaySku(Variation variation) {
            return BaseProduct.DefaultImpls.getDisplaySku(variation);
        }
        public static String getFormattedTitle(Variation variation) {
            return BaseProduct.DefaultImpls.getFormattedTitle(variation);
        }
        /**
         * A null name returns null at once, so t is never called with null.
         */
        public static String getFormattedVariationName(Variation variation) {
            String variationName = variation.getVariationName();
            if (variationName != null) {
                return StringUtilsKt.t(variationName);
            }
            return null;
        }
        public static ProductDetails getFullProduct(Variation variation) {
            return BaseProduct.DefaultImpls.getFullProduct(variation);
        }
        public static boolean getHasDisplayableSku(Variation variation) {
            return BaseProduct.DefaultImpls.getHasDisplayableSku(variation);
        }
        public static String getImagePath(Variation variation) {
            return BaseProduct.DefaultImpls.getImagePath(variation);
        }
        public static String getProductIdentifier(Variation variation) {
            return BaseProduct.DefaultImpls.getProductIdentifier(variation);
        }
        public static ProductType getProductIdentifierType(Variation variation) {
            return BaseProduct.DefaultImpls.getProductIdentifierType(variation);
        }
        public static String getProductUrl(Variation variation) {
            return BaseProduct.DefaultImpls.getProductUrl(variation);
        }
        public static String getSku(Variation variation) {
            return BaseProduct.DefaultImpls.getSku(variation);
        }
        /**
         * The extra string argument is handed to BaseProduct unchanged, together with this
         * variation.
         */
        public static String getUnitOfMeasure(Variation variation, String str) {
            return BaseProduct.DefaultImpls.getUnitOfMeasure(variation, str);
        }
        public static boolean isOpenSku(Variation variation) {
            return BaseProduct.DefaultImpls.isOpenSku(variation);
        }
    }
}
