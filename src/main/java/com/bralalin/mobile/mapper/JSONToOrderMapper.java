/*
 * Parses a server JSON string into an Order: getResponse deserializes it with Gson into a
 * BralalinOrderResponse, and map converts that through mapToOrder. map gives null when the input
 * is null, when parsing fails, or when the response reports an error, so every caller has to
 * handle a null Order.
 */
package com.bralalin.mobile.mapper;

import android.util.Log;

import com.google.gson.Gson;
import com.bralalin.mobile.model.Order;
import com.bralalin.mobile.model.external.BralalinOrderResponse;

/**
 * Converter which maps the JSON string response from server to Order pojo
 */
public class JSONToOrderMapper {
	private String response;

    public JSONToOrderMapper(String response){
        this.response = response;
    }

    public Order map(){
        Order order;

		if (response == null) { return null; }

		Log.d("##JSONToOrderMapper##", "About to parse the JSON response");
		BralalinOrderResponse bralalinOrderResponse = getResponse();

        // Null means either the parse failed in getResponse or Gson found an empty string; both
        // end like an error response.
        if(bralalinOrderResponse == null || bralalinOrderResponse.isError()){
            order = null;
        }else{
            order = bralalinOrderResponse.mapToOrder();
        }

		return order;
	}

	/*default*/ BralalinOrderResponse getResponse() {
        BralalinOrderResponse bralalinOrderResponse;
        try{
            bralalinOrderResponse = new Gson().fromJson(response, BralalinOrderResponse.class);
        }catch(Exception e){
            // Logging and returning null keeps the exception inside this mapper; map turns that
            // null into a null Order.
            Log.e("##JSONToOrderMapper##", e.getMessage(), e);
            bralalinOrderResponse = null;
        }
		return bralalinOrderResponse;
	}
}
