/*
 * Bundles the helpers that each screen needs. It owns a Header and a Menu built for the given
 * activity, passes header and menu calls on to them, and starts sub-activities with Serializable
 * intent extras. It is also the default AlertClickListener for the alerts it shows, so the
 * positive button hides the keyboard and the neutral button opens a web page. The "My Store" path
 * first looks for a store index carried in the current intent, then falls back to the saved store
 * from the store service, and shows an alert when neither exists. Keyboard hiding goes through a
 * Handler, so it runs 100 ms later on the thread that built the manager.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.bralalin.mobile.cache.Cache;
import com.bralalin.mobile.converter.DeviceToActualPixelConverter;
import com.bralalin.mobile.listener.AlertClickListener;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;
import com.bralalin.mobile.service.StoreServiceFactory;
import com.bralalin.mobile.widget.Header;

import java.io.Serializable;

public class BralalinActivityManager implements AlertClickListener {

    private Activity activity;
    private Menu menu;
    private Header header;
	private DeviceToActualPixelConverter deviceToActualPixelConverter;

    // Hides the soft keyboard when a (delayed) message arrives
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            actuallyHideSoftKeyboard();
            super.handleMessage(msg);
        }
    };

    /**
     * Menu receives this manager so that its "My Store" item can call back into
     * onMyStoreMenuItemSelected.
     */
    public BralalinActivityManager(String screenName, String headerButtonText, 
            int headerButtonBackground, Activity activity) {
        this.activity = activity;
        this.header = new Header(screenName, headerButtonText, headerButtonBackground, activity);
        this.menu = new Menu(activity, this);
		this.deviceToActualPixelConverter = new DeviceToActualPixelConverter(activity);
    }
    
    public void setUpHeaderWithButtonOnly() {
        header.setUpHeaderWithButtonOnly();
    }

    public void setUpHeaderWithScreenNameOnly() {
        header.setUpHeaderWithScreenNameOnly();
    }

    public void setUpHeaderWithNoTextAndNoButton() {
        header.setUpHeaderWithNoTextAndNoButton();
    }

    public void disableHeaderButton() {
        header.disableButton();
    }

    public void enableHeaderButton() {
        header.enableButton();
    }

    /**
     * storeLocatorMenuText is a string resource id used as the title of the store locator item.
     * The result is whatever Menu.create returns, which is true in the shown Menu.
     */
    public boolean createMenu(android.view.Menu menuToCreate, int storeLocatorMenuText) {
        return menu.create(menuToCreate, storeLocatorMenuText);
    }
    
    public boolean createMenu(android.view.Menu menuToCreate) {
        return createMenu(menuToCreate, R.string.store_locator);
    }
    
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return menu.onMenuItemSelected(menuItem);
    }

    /**
     * These two keys are the ones startDetailsActivityIfInformationAvailableInIntent reads back,
     * so the details screen gets the whole search result plus the index of the store to show.
     */
    public void startStoreLocatorSubActivityWithProperExtras(int anIndex,
            StoreSearchInformation aStoreSearchInformation, Class<? extends Activity> anActivityClass) {
        Intent intent = new Intent(activity, anActivityClass);
        intent.putExtra("storeSearchInformationKey", aStoreSearchInformation);
        intent.putExtra("selectedStoreIndex", anIndex);
        activity.startActivity(intent);
    }

    public void startSubActivityWithProperExtras(String anExtraID, Serializable aSerializableObject,
            Class<? extends Activity> anActivityClass) {
        Intent intent = new Intent(activity, anActivityClass);
        intent.putExtra(anExtraID, aSerializableObject);
        activity.startActivity(intent);
    }

    public void showAlertDialog(int alertTitleId, int rawErrorMessageKey) {
        showAlertDialog(alertTitleId, rawErrorMessageKey, false);
    }
    
    public void showAlertDialog(int alertTitleId, int errorMessageKey, boolean isNeutralButtonToBeShown) {
        // Passing this as the listener sends button clicks to onPositiveButtonClicked and
        // onNeutralButtonClicked below.
        showAlertDialog(alertTitleId, errorMessageKey, isNeutralButtonToBeShown, this);
    }
    
    public void showAlertDialog(int alertTitleId, int errorMessageKey, boolean isNeutralButtonToBeShown,
            AlertClickListener alertClickListener) {
        new Alert(activity, alertTitleId, errorMessageKey, isNeutralButtonToBeShown, 
                alertClickListener).show();
    }

    /**
     * The cast is unchecked and T is inferred from the caller's assignment, so a wrong type fails
     * with ClassCastException at the caller, not here. An absent key yields null.
     */
    public <T extends Serializable> T getFromIntent(String aKey) {
		return (T) this.activity.getIntent().getSerializableExtra(aKey);
    }
    
    public boolean onMyStoreMenuItemSelected() {
		// The intent-carried index comes first and the saved store second. The method returns
		// false only when the alert is shown.
		boolean isHandled = startDetailsActivityIfInformationAvailableInIntent();
        if (!isHandled) {
            isHandled = startDetailsActivityIfSavedMyStoreAvailable();
            if (!isHandled) {
                showAlertDialog(R.string.store_locator, R.string.no_my_store_set);
            }
        }
        return isHandled;
    }

    private boolean startDetailsActivityIfSavedMyStoreAvailable() {
        Store savedStore = StoreServiceFactory.getStoreService(activity).getMyStore();
        if (savedStore != null) {
            // Index 0 selects the first store of the search information built from the saved
            // store.
            startStoreLocatorSubActivityWithProperExtras(0, new StoreSearchInformation(savedStore),
                    StoreDetailsActivity.class);
            return true;
        } else {
            return false;
        }
    }

    private boolean startDetailsActivityIfInformationAvailableInIntent() {
		StoreSearchInformation storeSearchInformation = 
                getFromIntent("storeSearchInformationKey");
        if (storeSearchInformation == null) {
            return false;
        }
        int myStoreIndex = storeSearchInformation.getMyStoreIndex();
        // -1 means the search information has no "my store". For example, index 3 opens details
        // for the store at position 3.
        if (myStoreIndex == -1) {
            return false;
        } else {
            startStoreLocatorSubActivityWithProperExtras(myStoreIndex, storeSearchInformation, StoreDetailsActivity.class);
            return true;
        }
    }
    
	public void scrollToTop() {
		//This is the root view used to easily scroll up to the top
		final ScrollView scroller = (ScrollView)activity.findViewById(R.id.scroller);
		// Posting runs the scroll from the view's message queue, after work already queued there,
		// such as a pending layout pass.
		scroller.post(new Runnable() {
			public void run() {
				scroller.scrollTo(0, 0);
			}
		});
	}

    /**
     * Closes the soft keyboard asynchronously, after a short delay.
     */
    public void hideSoftKeyboard() {
        // The empty message only triggers handleMessage, which ignores its content. The keyboard
        // closes about 100 ms later.
        handler.sendMessageDelayed(Message.obtain(), 100);
    }

    public void actuallyHideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focussedView = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
        if (focussedView != null) {
            inputManager.hideSoftInputFromWindow(focussedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onPositiveButtonClicked() {
        hideSoftKeyboard();
    }

    @Override
    public void onNeutralButtonClicked() {
        // Opens a fixed web page in whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.retailer.example")));
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. A connection that is
        // still being set up counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
	
	public int toActualPixels(int valueInDP) {
		// Converts a density-independent value to device pixels through the converter built in the
		// constructor.
		return deviceToActualPixelConverter.toActualPixels(valueInDP);
	}

    public void updateHeaderScreenName(String aName) {
        header.updateScreenName(aName);
    }

    public Cache<String, Bitmap> getSharedBitmapCache() {
        // The cast requires the app's application class to be BralalinApplication. The cache is
        // shared by every activity.
        return ((BralalinApplication) activity.getApplication()).getSharedBitmapCache();
    }

    /**
     * Clears the same application-wide cache returned above, so every activity that uses it loses
     * its bitmaps. The cast has the same requirement.
     */
    public void clearSharedBitmapCache() {
        ((BralalinApplication) activity.getApplication()).clearSharedBitmapCache();
    }
}
