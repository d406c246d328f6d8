/*
 * Gson deserializer that builds a Time from an hour:minute string; "09:30" splits into "09" and
 * "30" and gives Time(9, 30).
 */
package com.bralalin.mobile.mapper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.bralalin.mobile.model.Time;

import java.lang.reflect.Type;

public class TimeDeserializer implements JsonDeserializer<Time> {
	
    @Override
    public Time deserialize(JsonElement je, Type type, JsonDeserializationContext context) {
        String timeString = je.getAsString();
        // Parts after the second colon are ignored, so "10:15:00" gives Time(10, 15); a string
        // without a colon has no prop[1] and throws.
        String[] prop = timeString.split(":");
        int hour = Integer.parseInt(prop[0]);
        int min = Integer.parseInt(prop[1]);
        return new Time(hour, min);
    }
}
