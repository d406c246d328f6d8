/*
 * Shows one store picked from a search result, taking the store index and the search information
 * from intent extras. The index is read first because the store itself is looked up by that index
 * before any view is filled. The screen then fills name, address, phone, features, extra
 * information, hours and departments, sizing the lists from their item counts. It also wires
 * buttons for the map, for directions and for toggling the store as the user's own store. That
 * my-store choice is written both through the store service and into the shared search
 * information, and the button label is recomputed from it on every resume and every toggle.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralalin.mobile.adapter.SimpleDepartmentListAdapter;
import com.bralalin.mobile.adapter.StoreFeaturesGridAdapter;
import com.bralalin.mobile.builder.DirectionsIntentBuilder;
import com.bralalin.mobile.builder.StoreHoursExpandableListAdapterBuilder;
import com.bralalin.mobile.listener.MakeACallClickListener;
import com.bralalin.mobile.model.Department;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;
import com.bralalin.mobile.service.StoreServiceFactory;

import java.util.List;

public class StoreDetailsActivity extends Activity {
	/**
	 * Shared helper for this screen: it sets up the header, reads intent extras, converts sizes
	 * with toActualPixels and builds the options menu.
	 */
	private BralalinActivityManager bralalinActivityManager = new BralalinActivityManager("Store Details", null,
			R.drawable.header_button_selector, this);

	private StoreSearchInformation storeSearchInformation;
	private Store store;
	private int selectedStoreIndex;
	/**
	 * True while a store-hours group is expanded. It is saved in onSaveInstanceState and read back
	 * in initializeStoreHours so the list keeps its height after the activity is recreated.
	 */
	private boolean isAllStoreHoursVisible;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_details);

		// Must run before initializeAllViewControls, whose first step fetches the store by this
		// index.
		initializeSelectedStoreIndexFromIntent();
		initializeAllViewControls(savedInstanceState);
		bralalinActivityManager.scrollToTop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the my-store from the store service on each resume, so the label below is
		// computed from what the service currently holds, not just from the state at creation.
		Store myStore = StoreServiceFactory.getStoreService(this).getMyStore();
		storeSearchInformation.setMyStoreByReference(myStore);
		updateMakeRemoveMyStoreButtonText();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isAllStoreHoursVisible", isAllStoreHoursVisible);
	}

	private void initializeAllViewControls(Bundle savedInstanceState) {
		// Comes first because every later step reads the store field it sets.
		initializeStoreSearchInformation();
		initializeHeaderButton();
		initializeStoreDetailControls();
		initializeStoreFeaturesControls();
		initializeStoreAdditionalInformationControls();
		initializeStoreHours(savedInstanceState);
		initializeStoreDepartmentControls();
		initializeMakeMyStoreButton();
		initializeShowOnMapButton();
		initializeGetDirectionsButton();
	}
	

	private void initializeGetDirectionsButton() {
		findViewById(R.id.get_directions).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The intent is built from the searched address held in the search information and
				// from this store's address.
				startActivity(new DirectionsIntentBuilder(
						storeSearchInformation.getSearchedAddress(), store.getAddress()).build());
			}
		});
	}

	private void initializeShowOnMapButton() {
		findViewById(R.id.show_on_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hands the map screen this store's index together with the same search
				// information.
				bralalinActivityManager.startStoreLocatorSubActivityWithProperExtras(selectedStoreIndex,
						storeSearchInformation, StoreLocatorMapActivity.class);
			}
		});
	}

	private void initializeHeaderButton() {
		bralalinActivityManager.setUpHeaderWithScreenNameOnly();
	}

	private void initializeMakeMyStoreButton() {
		findViewById(R.id.make_my_store).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Toggles first so the label is computed from the new my-store state.
				setOrUnSetCurrentStoreAsMyStore();
				updateMakeRemoveMyStoreButtonText();

			}

		});
	}

	private void setOrUnSetCurrentStoreAsMyStore() {
		// Each branch updates both the store service and the search information, so the saved
		// choice and the in-memory flag change together.
		if (store.isMyStore())
			unSetCurrentStoreAsMyStore();
		
		else 
			setCurrentStoreAsMyStore();
	}

	private void unSetCurrentStoreAsMyStore() {
		StoreServiceFactory.getStoreService(this).removeMyStore();
		storeSearchInformation.unSetMyStore();
	}

	private void setCurrentStoreAsMyStore() {
		StoreServiceFactory.getStoreService(this).saveMyStore(store);
		storeSearchInformation.setMyStore(store);
	}
	
	private void updateMakeRemoveMyStoreButtonText() {
		int stringResourceId = store.isMyStore() ? R.string.remove_make_my_store : R.string.make_my_store;
		((Button) findViewById(R.id.make_my_store)).setText(stringResourceId);
	}

	private void initializeStoreHours(Bundle savedInstanceState) {
		// A store without hours leaves the list without an adapter and skips restoring the saved
		// height.
		if(store.hasStoreHours()){
			ExpandableListView storeHoursListView = (ExpandableListView) findViewById(android.R.id.list);
			storeHoursListView.setAdapter(new StoreHoursExpandableListAdapterBuilder(this,
					store.getStoreHours()).build());
			initializeStoreHoursGroupListeners(storeHoursListView);
			// Only a recreated activity restores the height. On a fresh start the list keeps its
			// layout height and isAllStoreHoursVisible stays false.
			if(savedInstanceState != null){
				isAllStoreHoursVisible = savedInstanceState.getBoolean("isAllStoreHoursVisible", false);
				// 290 and 65 are the same expanded and collapsed sizes that the group listeners
				// below apply.
				setStoreHoursListSize(isAllStoreHoursVisible ? 290 : 65);
			}
		}
	}

	private void initializeStoreHoursGroupListeners(ExpandableListView storeHoursListView) {
		storeHoursListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding any group switches to the tall size and records it, so a later
                // recreation restores the expanded height.
                setStoreHoursListSize(290);
                isAllStoreHoursVisible = true;
            }
        });
        storeHoursListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                setStoreHoursListSize(65);
                isAllStoreHoursVisible = false;
            }
        });
	}

	private void setStoreHoursListSize(int storeHoursListSize) {
		// Replaces the list's layout params with full width and the given size converted by
		// toActualPixels.
		findViewById(android.R.id.list).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bralalinActivityManager.toActualPixels(storeHoursListSize)));
	}
	
	private void initializeStoreAdditionalInformationControls() {
		if (store.getAdditionalStoreInformation() != null) {
			String line1 = store.getAdditionalStoreInformation().getLine1();
			String line2 = store.getAdditionalStoreInformation().getLine2();
			// The whole block is hidden only when both lines are null. Each line below is filled
			// and shown on its own, and only when it has text.
			int visibility = line1 == null && line2 == null ? View.GONE : View.VISIBLE;
			findViewById(R.id.addtional_info).setVisibility(visibility);
			initializeAdditionalInfoLine(line1, R.id.additional_info_line1);
			initializeAdditionalInfoLine(line2, R.id.additional_info_line2);
		}
	}

	private void initializeAdditionalInfoLine(String line, int lineId) {
		if (line != null && !line.equals("")) {
			TextView line1 = (TextView) findViewById(lineId);
			line1.setText(line);
			line1.setVisibility(View.VISIBLE);
		}
	}

	private void initializeStoreDepartmentControls() {
		List<Department> departments = store.getDepartments();
		// With no departments, the title is hidden and the list gets no adapter. Otherwise the
		// list is sized at 34 per entry; for example, 3 departments pass 102 to toActualPixels.
		if (departments.isEmpty()) {
			findViewById(R.id.departments_title).setVisibility(View.GONE);
		} else {
			ListView departmentList = (ListView) findViewById(R.id.department_list);
			departmentList.setAdapter(new SimpleDepartmentListAdapter(this, departments));
			departmentList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bralalinActivityManager
					.toActualPixels(departments.size() * 34)));
		}
	}
	
	private void initializeStoreFeaturesControls() {
		// For example, 5 features give ceil(2.5) = 3 rows, so 126 is passed to toActualPixels.
		// With 0 features the height is 0.
		GridView storeFeaturesGrid = (GridView) findViewById(R.id.store_features_grid);
		// Two features per row, 42 dp per row
		storeFeaturesGrid
				.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bralalinActivityManager
						.toActualPixels((int) (Math.ceil(store.getFeatures().size() / 2.0) * 42))));
		storeFeaturesGrid.setAdapter(new StoreFeaturesGridAdapter(this, store.getFeatures()));
	}

	private void initializeStoreDetailControls() {
		((TextView) findViewById(R.id.store_name)).setText(store.getName());
		((TextView) findViewById(R.id.store_address_line)).setText(store.getShortAddress());
		((TextView) findViewById(R.id.store_address_city_state_zip)).setText(store.getCityStateZip());
		TextView phoneNumber = (TextView) findViewById(R.id.store_phone_number);
		phoneNumber.setText(store.getPhone());
		// The listener gets the same phone string that is displayed.
		phoneNumber.setOnClickListener(new MakeACallClickListener(this, store.getPhone()));
		((TextView) findViewById(R.id.distance)).setText(store.getFormattedDistance());
	}

	private void initializeStoreSearchInformation() {
		storeSearchInformation = (StoreSearchInformation) bralalinActivityManager
				.getFromIntent("storeSearchInformationKey");
		store = storeSearchInformation.getStoreAt(selectedStoreIndex);
	}

	private void initializeSelectedStoreIndexFromIntent() {
		// The value is cast to Integer and unboxed straight to int, so the extra must be present
		// as an Integer.
		selectedStoreIndex = (Integer) bralalinActivityManager.getFromIntent("selectedStoreIndex");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menuToCreate) {
		super.onCreateOptionsMenu(menuToCreate);
		// Menu building and item handling are delegated to the shared manager, with the GPS
		// store-locator string passed along.
		return bralalinActivityManager.createMenu(menuToCreate, R.string.store_locator_via_gps);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return bralalinActivityManager.onMenuItemSelected(item);
	}
}
