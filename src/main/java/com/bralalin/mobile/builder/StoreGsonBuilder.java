package com.bralalin.mobile.builder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralalin.mobile.mapper.TimeDeserializer;
import com.bralalin.mobile.model.Time;

/**
 * Each call returns a new Gson whose Time values are parsed by TimeDeserializer.
 */
public class StoreGsonBuilder {
	
	/**
	 * Creates the Gson instance with the deserializers registered and returns it.
	 * @return {@link Gson} instance
	 */
	public Gson getGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Time.class, new TimeDeserializer());
		return gsonBuilder.create();
	}
}
