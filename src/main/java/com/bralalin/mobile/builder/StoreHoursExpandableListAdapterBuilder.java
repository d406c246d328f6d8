/*
 * Turns a StoreHours collection into a SimpleExpandableListAdapter with one group. The group row
 * shows open and close times for the hours that getForNextNDays returns from the current time with
 * a count of 2. The child rows use the same call with a calendar moved to Monday and a count of 7.
 * Data is held in HashMaps, and the adapter binds keys to view ids by their position in the key
 * and id arrays.
 */
package com.bralalin.mobile.builder;

import android.content.Context;
import android.widget.ExpandableListAdapter;
import android.widget.SimpleExpandableListAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.model.StoreHour;
import com.bralalin.mobile.model.StoreHours;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreHoursExpandableListAdapterBuilder {
	private Context context;
	private StoreHours storeHours;
	public StoreHoursExpandableListAdapterBuilder(Context context, StoreHours storeHours) {
		this.context = context;
		this.storeHours = storeHours;
	}
	
	public ExpandableListAdapter build(){
		ExpandableListAdapter adapter = new SimpleExpandableListAdapter(
				context
				, getHeaders()
				, R.layout.list_header_store_hour
				, getHeaderKeys()
				, new int[]{R.id.open1, R.id.close1, R.id.open2, R.id.close2}
				, getChildren()
				, R.layout.list_store_hour
				, new String[]{"day", "open", "close"}
				, new int[]{R.id.day, R.id.open, R.id.close}
		);
		return adapter;
	}

	private String[] getHeaderKeys(){
		String[] headerKeys = new String[4];
		// Produces {open0, close0, open1, close1}. These match the keys that getHeaders writes for
		// the first two hours, in the order of the four header view ids.
		for(int i=0; i<2; i++){
			headerKeys[i*2] = "open" + i;
			headerKeys[i*2+1] = "close" + i;
		}
		return headerKeys;
	}
	
	private List<Map<String, Object>> getHeaders(){
		Calendar calendar = Calendar.getInstance();
		List<StoreHour> todaysAndNextDaysStoreHours = storeHours.getForNextNDays(calendar, 2);
		List<Map<String, Object>> headers = new ArrayList<Map<String, Object>>(); 
		// All hours go into one shared map with index-suffixed keys, so there is exactly one
		// group. The dayN entries are stored, but no header view is bound to them.
		Map<String, Object> storeHourMap = new HashMap<String, Object>();
		int i = 0;
		for(StoreHour storeHour : todaysAndNextDaysStoreHours){
			storeHourMap.put("day" + i, storeHour.getFormattedDay());
			storeHourMap.put("open" + i, storeHour.getOpen().getFormattedValue());
			storeHourMap.put("close" + i, storeHour.getClose().getFormattedValue());
			i++;
		}
		headers.add(storeHourMap);
		return headers;
	}
	
	private List<List<Map<String, Object>>> getChildren(){
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK 2 is Calendar.MONDAY. Setting it moves the date within the current week, so
		// the list starts on that week's Monday rather than today.
		calendar.set(Calendar.DAY_OF_WEEK, 2);
		List<List<Map<String, Object>>> children = new ArrayList<List<Map<String,Object>>>();
		// The single child list pairs with the single header map, forming the one expandable
		// group.
		children.add(getListDataForNextNDays(calendar, 7));
		return children;
	}
	
	private List<Map<String, Object>> getListDataForNextNDays(Calendar calendar, int n){
		List<StoreHour> todaysAndNextDaysStoreHours = storeHours.getForNextNDays(calendar, n);
		return getListDataFor(todaysAndNextDaysStoreHours);
	}
	
	private List<Map<String, Object>> getListDataFor(List<StoreHour> hours){
		List<Map<String, Object>> headers = new ArrayList<Map<String, Object>>();
		for(StoreHour storeHour : hours){
			// Each hour gets its own map keyed day, open and close, matching the three child views
			// in order.
			Map<String, Object> storeHourMap = new HashMap<String, Object>();
			storeHourMap.put("day", storeHour.getFormattedDay());
			storeHourMap.put("open", storeHour.getOpen().getFormattedValue());
			storeHourMap.put("close", storeHour.getClose().getFormattedValue());
			headers.add(storeHourMap);
		}
		return headers;
	}
}
