/*
 * Parses a server JSON string into Deals in two steps: getResponse deserializes it with Gson into
 * a BralalinDealsResponse, and map converts that to Deals through mapToDeals. map returns null for
 * a null input, a parse failure or a response flagged as an error, so callers must null-check the
 * result.
 */
package com.bralalin.mobile.mapper;

import android.util.Log;

import com.google.gson.Gson;
import com.bralalin.mobile.model.Deals;
import com.bralalin.mobile.model.external.BralalinDealsResponse;

/**
 * Converter which maps the JSON string response from server to Deal pojo
 */
public class JSONToDealsMapper {
	private String response;

	public JSONToDealsMapper(String response){
		this.response = response;
	}

	public Deals map(){
        Deals deals;

		if (response == null) { return null; }

		Log.d("##JSONToDealsMapper##", "About to parse the JSON response");
		BralalinDealsResponse bralalinDealsResponse = getResponse();

        // A null here covers both a parse failure caught in getResponse and Gson's null result for
        // an empty string.
        if (bralalinDealsResponse == null || bralalinDealsResponse.isError()){
            deals = null;
        }else{
            deals = bralalinDealsResponse.mapToDeals();
        }

		return deals;
	}

	/*default*/ BralalinDealsResponse getResponse() {
        BralalinDealsResponse bralalinDealsResponse;
        try{
            bralalinDealsResponse = new Gson().fromJson(response, BralalinDealsResponse.class);
        }catch(Exception e){
            Log.e("##JSONToDealsMapper##", e.getMessage(), e);
            bralalinDealsResponse = null;
        }
		return bralalinDealsResponse;
	}
}
