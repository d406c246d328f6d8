/*
 * Describes a lightweight product with pricing fields. DefaultImpls gives default bodies, many of
 * which forward to the BaseProduct or ItemTypeable defaults. The pricing defaults build on each
 * other: isSale compares the list and sale prices, and getShouldShowPrice combines the map text,
 * type-based pricing and the PricingCalculations page rule. getDisplayPrice and getInternalPrice
 * then choose their results from those values.
 */
package core.bralalin.products.model;

import core.bralalin.products.ProductType;
import core.bralalin.products.model.pricing.PricingCalculations;

import kotlin.text.StringsKt;

public interface ProductLite extends BaseProduct, ItemTypeable {
    String getDisplayPrice();
    boolean getFixedBundleComponent();
    String getFormattedPrice();
    @Override
    boolean getHasDisplayableSku();
    double getInternalPrice();
    double getListPrice();
    PricingCalculations.MapDisplayPage getMapDisplayPage();
    MapDisplayType getMapDisplayType();
    String getMapText();
    double getMinimumAdvertisedPrice();
    String getOverlayImagePath();
    double getSalePrice();
    boolean getShouldShowPrice();
    boolean getShouldStrikethroughEdlp();
    boolean isSale();

    final class DefaultImpls {
        public static String getAccessibleTitle(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getAccessibleTitle(productLite);
        }
        /**
         * Uses getShouldShowPrice to pick a string. Under the default rule, any non-blank map text
         * or hidden pricing leads to the map text rather than the formatted price.
         */
        public static String getDisplayPrice(ProductLite productLite) {
            if (productLite.getShouldShowPrice()) {
                return productLite.getFormattedPrice();
            }
            return productLite.getMapText();
        }
        public static String getDisplaySku(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getDisplaySku(productLite);
        }
        public static boolean getFixedBundleComponent(ProductLite productLite) {
            ProductDetails fullProduct;
            Product productDTO;
            // Follows the full product and then its DTO; a null at either step, or a false flag,
            // gives false.
            return ((fullProduct = productLite.getFullProduct()) == null || (productDTO = fullProduct.getProductDTO()) == null || !productDTO.getFixedBundleComponent()) ? false : true;
        }
        public static String getFormattedTitle(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getFormattedTitle(productLite);
        }
        public static ProductDetails getFullProduct(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getFullProduct(productLite);
        }
        public static boolean getHasDisplayableSku(ProductLite productLite) {
            // A gift card never has a displayable sku, whatever the BaseProduct default decides.
            return BaseProduct.DefaultImpls.getHasDisplayableSku(productLite) && !productLite.isGiftCard();
        }
        public static String getImagePath(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getImagePath(productLite);
        }
        /**
         * Gives 0.0 for gift cards, for hidden prices and for any product with a non-null item
         * type. Otherwise it gives the sale price when isSale holds, else the list price. For
         * example, list 20.0 with sale 15.0 gives 15.0, while a sale price of 0.0 falls back to
         * 20.0.
         */
        public static double getInternalPrice(ProductLite productLite) {
            if (productLite.isGiftCard() || !productLite.getShouldShowPrice() || productLite.getItemType() != null) {
                return 0.0d;
            }
            if (productLite.isSale()) {
                return productLite.getSalePrice();
            }
            return productLite.getListPrice();
        }
        /**
         * Unless an implementation overrides this, every hide-price check below runs against the
         * NORMAL page.
         */
        public static PricingCalculations.MapDisplayPage getMapDisplayPage(ProductLite productLite) {
            return PricingCalculations.MapDisplayPage.NORMAL;
        }
        /**
         * No overlay image unless an implementation overrides this.
         */
        public static String getOverlayImagePath(ProductLite productLite) {
            return null;
        }
        public static String getProductIdentifier(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getProductIdentifier(productLite);
        }
        public static ProductType getProductIdentifierType(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getProductIdentifierType(productLite);
        }
        public static String getProductUrl(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getProductUrl(productLite);
        }
        public static boolean getShouldShowPrice(ProductLite productLite) {
            String mapText = productLite.getMapText();
            // True only when three things hold: the map text is null or passes StringsKt.z,
            // type-based pricing is on, and PricingCalculations does not hide the price for this
            // display type, page and minimum advertised price.
            return (mapText == null || StringsKt.z(mapText)) && productLite.getShowPricingByType() && !PricingCalculations.Companion.shouldHidePriceOnPage(productLite.getMapDisplayType(), productLite.getMapDisplayPage(), productLite.getMinimumAdvertisedPrice());
        }
        public static boolean getShouldStrikethroughEdlp(ProductLite productLite) {
            // True only when the page rule hides the price and the display type lacks strict MAP
            // pricing; under strict pricing this returns false even when the price is hidden.
            return PricingCalculations.Companion.shouldHidePriceOnPage(productLite.getMapDisplayType(), productLite.getMapDisplayPage(), productLite.getMinimumAdvertisedPrice()) && !productLite.getMapDisplayType().getStrictMapPricing();
        }
        public static boolean getShowPricingByType(ProductLite productLite) {
            return ItemTypeable.DefaultImpls.getShowPricingByType(productLite);
        }
        public static String getSku(ProductLite productLite) {
            return BaseProduct.DefaultImpls.getSku(productLite);
        }
        public static String getUnitOfMeasure(ProductLite productLite, String str) {
            return BaseProduct.DefaultImpls.getUnitOfMeasure(productLite, str);
        }
        public static boolean isCarpetCut(ProductLite productLite) {
            return ItemTypeable.DefaultImpls.isCarpetCut(productLite);
        }
        public static boolean isGiftCard(ProductLite productLite) {
            return ItemTypeable.DefaultImpls.isGiftCard(productLite);
        }
        public static boolean isOpenSku(ProductLite productLite) {
            return BaseProduct.DefaultImpls.isOpenSku(productLite);
        }
        public static boolean isSale(ProductLite productLite) {
            // A zero sale price never counts as a sale. List 10.0 with sale 8.0 is a sale; list
            // 10.0 with sale 0.0, or with sale 12.0, is not.
            return productLite.getListPrice() > productLite.getSalePrice() && productLite.getSalePrice() > 0.0d;
        }
        public static void getShouldStrikethroughEdlp$annotations() {
        }
    }
}
