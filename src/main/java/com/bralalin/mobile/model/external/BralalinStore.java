/*
 * Holds one store record from the service in flat fields and maps it to a Store through a
 * StoreBuilder. Opening hours arrive as separate open and close Time fields per weekday. map pairs
 * them into seven StoreHour entries keyed by Calendar weekday constants, from Monday to Sunday.
 * Feature availability arrives as boolean flags, which are handed to the builder together with the
 * departments and the my-store flag.
 */
package com.bralalin.mobile.model.external;

import com.bralalin.mobile.builder.StoreBuilder;
import com.bralalin.mobile.model.Department;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreHour;
import com.bralalin.mobile.model.Time;

import java.util.Calendar;
import java.util.List;

public class BralalinStore {

    private String name;
    private String address;
    private String city;
    private String state;
    private String zip;
    private double mapLat;
    private double mapLong;
    private double distance;
    private int storeNumber;
    private String specialTextOne;
    private String specialTextTwo;
    private String phone;
    private boolean myStore;
    private boolean appliancesFlg;
    private boolean liveGoodsFlg;
    private boolean groceryPetFlg;
    private boolean halloweenFlg;
    private boolean truckRentalFlg;
    private boolean sertaFlg;
    /**
     * The open and close fields are declared out of order. Only map decides which weekday each
     * pair belongs to; for example, mOpen and mClose go with Calendar.MONDAY.
     */
    private Time fOpen;
    private Time mOpen;
    private Time suClose;
    private Time suOpen;
    private Time tuOpen;
    private Time wClose;
    private Time tuClose;
    private Time thOpen;
    private Time fClose;
    private Time wOpen;
    private Time thClose;
    private Time saOpen;
    private Time saClose;
    private Time mClose;
    private List<Department> departments;

    public Store map() {
        return new StoreBuilder()
                .withDetails(storeNumber, name, phone, address, city, state, zip, mapLat, mapLong,
                        distance).withAdditionalInformation(specialTextOne, specialTextTwo)
                .withDepartments(departments)
                .withFeatures(appliancesFlg, liveGoodsFlg, groceryPetFlg, halloweenFlg,
                        truckRentalFlg, sertaFlg).withMyStore(myStore)
                .withStoreHour(new StoreHour(Calendar.MONDAY, mOpen, mClose))
                .withStoreHour(new StoreHour(Calendar.TUESDAY, tuOpen, tuClose))
                .withStoreHour(new StoreHour(Calendar.WEDNESDAY, wOpen, wClose))
                .withStoreHour(new StoreHour(Calendar.THURSDAY, thOpen, thClose))
                .withStoreHour(new StoreHour(Calendar.FRIDAY, fOpen, fClose))
                .withStoreHour(new StoreHour(Calendar.SATURDAY, saOpen, saClose))
                .withStoreHour(new StoreHour(Calendar.SUNDAY, suOpen, suClose)).build();
    }
}
