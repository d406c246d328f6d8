/*
 * Assembles a Store from flat values and model objects. withDetails creates the Store and must be
 * called first. Until then store is null and build() returns null. withDepartments, withFeatures,
 * withStoreHour and withMyStore all dereference store. Later calls change that same Store and
 * return the builder for chaining.
 */
package com.bralalin.mobile.builder;

import com.bralalin.mobile.model.AdditionalStoreInformation;
import com.bralalin.mobile.model.Department;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreFeature;
import com.bralalin.mobile.model.StoreHour;
import com.bralalin.mobile.model.StoreHours;

import java.util.ArrayList;
import java.util.List;

public class StoreBuilder {

	/**
	 * Public, so callers can also read or replace the Store being built directly.
	 */
	public Store store;

	public StoreBuilder() {
	}
	
	public StoreBuilder withDetails(int number, String name, String phoneNumber, String line, String city, String state, String zip, double latitude, double longitude, double distance){
		store = new Store(number, name, phoneNumber, line, city, state, zip, latitude, longitude, distance);
		return this;
	}
	
	public Store build(){
		return store;
	}
	
	public StoreBuilder withAdditionalInformation(String line1, String line2) {
		// The extra information is attached only when at least one line is non-null. With both
		// lines null, any earlier value stays unchanged.
		if (line1 != null || line2 != null) {
			AdditionalStoreInformation additionalStoreInformation = new AdditionalStoreInformation(line1, line2);
			store.setAdditionalStoreInformation(additionalStoreInformation);
		}
		return this;
	}
	
	public StoreBuilder withDepartments(List<Department> departments){
		store.setDepartments(departments);
		return this;
	}
	
	public StoreBuilder withFeatures(boolean appliancesFlg, boolean liveGoodsFlg, boolean groceryPetFlg
	                                , boolean halloweenFlg, boolean truckRentalFlg,boolean sertaFlg){
		// The list is rebuilt on every call, so features set by an earlier call are replaced. For
		// example, appliances and truck rental true with the rest false gives [APPLIANCES,
		// TRUCK_RENTAL].
		List<StoreFeature> storeFeatures = new ArrayList<StoreFeature>();
		if(appliancesFlg) {
			storeFeatures.add(StoreFeature.APPLIANCES);
		}
		if(liveGoodsFlg) {
			storeFeatures.add(StoreFeature.LIVE_GOODS);
		}
		if(groceryPetFlg) {
			storeFeatures.add(StoreFeature.GROCERY_N_PET);
		}
		if(truckRentalFlg) {
			storeFeatures.add(StoreFeature.TRUCK_RENTAL);
		}
		// halloweenFlg and sertaFlg are not mapped to any feature
		store.setFeatures(storeFeatures);
		return this;
	}
	
	public StoreBuilder withStoreHour(StoreHour storeHour){
		// StoreHours is created on the first call only. Repeated calls then add one StoreHour each
		// to the same collection.
		if(!store.hasStoreHours()){
			store.setStoreHours(new StoreHours());
		}
		store.addStoreHour(storeHour);
		return this;
	}

	public StoreBuilder withMyStore(boolean myStore) {
		store.setMyStore(myStore);
		return this;
	}

	/**
	 * Fixed list of six departments, filled once when the class loads and shared by every builder.
	 */
	private static final List<Department> departments = new ArrayList<Department>();

	static {
		departments.add(new Department("Building Materials", "555-010-0001", "info@homestore.example"));
		departments.add(new Department("Cabinates & Appliances", "555-010-0001", "info@homestore.example"));
		departments.add(new Department("Harware Store", "555-010-0002", "info@homestore.example"));
		departments.add(new Department("Truck Rentals", "555-010-0003", "info@homestore.example"));
		departments.add(new Department("Garden Center", "555-010-0004", "info@homestore.example"));
		departments.add(new Department("Grocery", "555-010-0005", "info@homestore.example"));
	}
}
