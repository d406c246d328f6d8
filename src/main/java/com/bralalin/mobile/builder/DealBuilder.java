/*
 * Assembles one Deal step by step. The constructor creates an empty Deal, and withProduct and
 * withDealDetails attach nested model objects built from plain values. build() returns that same
 * instance. Each with-method returns the builder, so calls can be chained in any order.
 */
package com.bralalin.mobile.builder;

import com.bralalin.mobile.model.Deal;
import com.bralalin.mobile.model.DealDetail;
import com.bralalin.mobile.model.Description;
import com.bralalin.mobile.model.Image;
import com.bralalin.mobile.model.Product;
import com.bralalin.mobile.model.SalePrice;

import java.util.List;

public class DealBuilder {
	private Deal deal;
	public DealBuilder() {
		deal = new Deal();
	}
	
	public DealBuilder withProduct(String title, String shortDescription, String longDescription, String thumbnailImage, String mediumImage, String swatchImage, String mcomUrl) {
		// Calling withProduct again replaces the earlier product; it does not merge with it.
		deal.setProduct(new Product(mcomUrl, new Description(title, shortDescription, longDescription), new Image(thumbnailImage, mediumImage, swatchImage)));
		return this;
	}
	
	public Deal build(){
		return deal;
	}

    public DealBuilder withDealDetails(String listPrice, String salePrice, 
                                       String saleDates, List<String> bullets, 
                                       boolean orderableOnline) {
        deal.setDetails(new DealDetail(new SalePrice(listPrice, salePrice), saleDates, bullets, orderableOnline));
        return this;
    }
}
