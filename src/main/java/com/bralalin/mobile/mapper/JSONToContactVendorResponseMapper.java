/*
 * Turns the server's JSON string, kept from construction, into a BralalinContactVendorResponse
 * using a new Gson instance on each map call.
 */
package com.bralalin.mobile.mapper;

import android.util.Log;

import com.google.gson.Gson;
import com.bralalin.mobile.model.external.BralalinContactVendorResponse;

/**
 * Converter which maps the JSON string response from server to BralalinContactVendorResponse pojo
 */
public class JSONToContactVendorResponseMapper {
	private String response;

    public JSONToContactVendorResponseMapper(String response){
        this.response = response;
    }

    public BralalinContactVendorResponse map(){
        BralalinContactVendorResponse contactVendorResponse;

        try{
            contactVendorResponse = new Gson().fromJson(response, BralalinContactVendorResponse.class);
        }catch(Exception e){
            Log.e("##JSONToContactVendorResponseMapper##", e.getMessage(), e);
            contactVendorResponse = new BralalinContactVendorResponse();
        }

		return contactVendorResponse;
	}
}
