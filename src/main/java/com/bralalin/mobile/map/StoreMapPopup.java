/*
 * Info popup shown over the map for one store. A FrameLayout holds a LinearLayout, hidden at
 * first, into which the map_popup layout is inflated. populateInfo fills the name and address
 * texts, shows the layout and rebinds the details and directions buttons, and the close button
 * hides it again. The constructor steps depend on their order: the inner layout must exist before
 * anything is inflated into it, and the close button can be found only after inflation.
 */
package com.bralalin.mobile.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.StoreDetailsActivity;
import com.bralalin.mobile.builder.DirectionsIntentBuilder;
import com.bralalin.mobile.converter.DeviceToActualPixelConverter;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;

public class StoreMapPopup extends FrameLayout {
    private Activity activity;
    private LinearLayout layout;
    private View popupView;

    public StoreMapPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        initializeLayout();
        initializePopupView();
        setUpCloseButton();
        addInflatedLayoutToView();
    }

    private void initializeLayout() {
        // Right padding is 5 raw pixels, while the bottom padding of 35 is first converted by
        // DeviceToActualPixelConverter.
        setPadding(0, 0, 5, new DeviceToActualPixelConverter(activity).toActualPixels(35));
        layout = new LinearLayout(activity);
        layout.setVisibility(View.GONE);
    }

    private void addInflatedLayoutToView() {
    	LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 0 sets no gravity flags.
		params.gravity = 0;
		addView(layout, params);
    }

    private void setUpCloseButton() {
        popupView.findViewById(R.id.close_img_button).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Hides only the inner layout; the frame itself stays visible.
                layout.setVisibility(View.GONE);
            }
        });
    }

    private void initializePopupView() {
        // With a non-null root, inflate attaches the inflated views to layout and returns layout
        // itself, so popupView is the inner layout and lookups search the inflated views.
        popupView = activity.getLayoutInflater().inflate(R.layout.map_popup, layout);
    }

    public void populateInfo(Store store, int selectedIndex, StoreSearchInformation storeSearchInformation) {
        layout.setVisibility(View.VISIBLE);
        populateTextControls(store);
        // Listeners are replaced on each call, so the buttons always act on the most recently
        // shown store.
        setUpDetailsButton(selectedIndex, storeSearchInformation);
        setUpDirectionsButton(store, storeSearchInformation);
    }

    private void setUpDirectionsButton(final Store store, final StoreSearchInformation storeSearchInformation) {
    	final Button directionsButton = getControlOnPopup(R.id.get_directions);

        directionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
				// Builds a directions intent from the searched address to the store's address.
				activity.startActivity(new DirectionsIntentBuilder(storeSearchInformation.getSearchedAddress(), store.getAddress()).build());
            }
        });
    }

    private void setUpDetailsButton(final int selectedIndex, final StoreSearchInformation storeSearchInformation) {
    	final Button storeDetailsButton = getControlOnPopup(R.id.store_details);

        storeDetailsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithProperExtras(selectedIndex, storeSearchInformation, StoreDetailsActivity.class);
            }
        });
    }

    private void startActivityWithProperExtras(int selectedIndex, final StoreSearchInformation storeSearchInformation, Class<? extends Activity> activityToLaunch) {
        Intent intent = new Intent(activity, activityToLaunch);
        intent.putExtra("selectedStoreIndex", selectedIndex);
        // The index and the whole search result are sent as extras under these two keys.
        intent.putExtra("storeSearchInformationKey", storeSearchInformation);
        activity.startActivity(intent);
    }

    private void populateTextControls(final Store store) {
        ((TextView) getControlOnPopup(R.id.store_name)).setText(store.getName());
        ((TextView) getControlOnPopup(R.id.store_address_line)).setText(store.getShortAddress());
        ((TextView) getControlOnPopup(R.id.store_city_state_zip)).setText(store.getCityStateZip());
    }

    @SuppressWarnings("unchecked")
	private <T extends View> T getControlOnPopup(int id) {
        return (T) popupView.findViewById(id);
    }
}
