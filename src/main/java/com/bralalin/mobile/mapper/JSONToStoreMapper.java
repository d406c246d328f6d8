package com.bralalin.mobile.mapper;

import android.util.Log;

import com.bralalin.mobile.builder.StoreGsonBuilder;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.external.BralalinStoresResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter which maps the JSON string response from server to Store pojo
 */
public class JSONToStoreMapper{
	private String response;

    public JSONToStoreMapper(String response){
        this.response = response;
    }

	public List<Store> mapToList() {
        List<Store> stores;
		// A null response gives an empty list rather than null.
		if (response == null){
            stores = new ArrayList<Store>();
        }else{
            Log.d("##JSONToStoreMapper##", "About to parse the JSON response");
            BralalinStoresResponse menardStoresResponse = getResponse();
            // getResponse does not return null on a parse exception; a failure yields an empty
            // BralalinStoresResponse, which is mapped like any other.
            stores = menardStoresResponse.mapToStoresList();
        }
        return stores;
	}

	/*default*/ BralalinStoresResponse getResponse(){
        BralalinStoresResponse bralalinStoresResponse;
        try{
            // Parsed with the Gson from StoreGsonBuilder, not a plain Gson, so any configuration
            // it carries applies here.
            bralalinStoresResponse = new StoreGsonBuilder().getGson().fromJson(response, BralalinStoresResponse.class);
            if (bralalinStoresResponse == null){
                bralalinStoresResponse = new BralalinStoresResponse();
            }
        }catch(Exception e){
            Log.e("##JSONToStoreMapper##", e.getMessage(), e);
            bralalinStoresResponse = new BralalinStoresResponse();
        }
        return bralalinStoresResponse;
	}
}
