/*
 * Holds one deal as received from the service and turns it into a Deal through a DealBuilder.
 * Product and image fields go in first, then prices, sale dates, bullets and the online-order
 * flag. Prices and dates are passed on unchanged as strings.
 */
package com.bralalin.mobile.model.external;

import com.bralalin.mobile.builder.DealBuilder;
import com.bralalin.mobile.model.Deal;

import java.util.List;

public class BralalinDeal {

    private String title;
    private String shortDescription;
    private String longDescription;
    private List<String> bullets;
    private String listPrice;
    private String salePrice;
    private String thumbImage;
    private String mediumImage;
    private String swatchImage;
    private String mcomUrl;
    private String saleDates;
    private boolean orderableOnline;

    public Deal mapToDeal() {
        return new DealBuilder()
                .withProduct(title, shortDescription, longDescription, thumbImage, mediumImage,
                        swatchImage, mcomUrl)
                .withDealDetails(listPrice, salePrice, saleDates, bullets, orderableOnline).build();
    }
}
