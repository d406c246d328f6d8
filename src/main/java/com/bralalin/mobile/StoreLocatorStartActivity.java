package com.bralalin.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralalin.mobile.adapter.SimpleStoreListAdapter;
import com.bralalin.mobile.locator.StoreSearchParamsProvider;
import com.bralalin.mobile.locator.StoresFetcherTask;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;
import com.bralalin.mobile.service.StoreServiceFactory;
import com.bralalin.mobile.task.InformationListener;
import com.bralalin.mobile.utils.Constants;
import com.bralalin.mobile.widget.HeaderActivity;

import java.util.HashMap;
import java.util.Map;

/*************************************************************
 * Displays to the user to enter the address or to search stores based on GPS location.
 * The behavior of this Activity depends on the input from StoresFetcherTask class in background
 * 
 *************************************************************/
public class StoreLocatorStartActivity extends Activity implements StoreSearchParamsProvider, InformationListener<StoreSearchInformation>, HeaderActivity {

	private static final String TAG = "##StoreLocatorStartActivity##";

	private Store myStore;
	private StoreSearchInformation storeSearchInformation;
	private StoresFetcherTask storesFetcherTask;

	private BralalinActivityManager bralalinActivityManager;
	
	/**
	 * Dialog IDs 1 and 2 build the same progress dialog. The address button and Enter key use 2,
	 * while a first or resumed search reuses whichever ID was last stored here.
	 */
	private int waitingDialogId = 1;
	private boolean isSearchDone;
	private StoreInformationState currentState;

	public StoreLocatorStartActivity() {
		Log.d(TAG, "Constructor invoked");
		this.bralalinActivityManager = new BralalinActivityManager(null, "View Map", R.drawable.header_button_selector, this);
	}

	/*************************************************************
	 * Sets up the layout, the controls and the header
	 * 
	 * @param savedInstanceState
	 *          the saved instance state
	 *************************************************************/
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "On create called");
		setContentView(R.layout.store_locator_start);
		// The header button stays disabled until onStoresAvailable, so the map cannot open before
		// there are results.
		initializeControls();
		initializeSearchAddressEditBox();
		this.bralalinActivityManager.setUpHeaderWithButtonOnly();
		initializeInstanceStateIfPossible(savedInstanceState);
		this.bralalinActivityManager.scrollToTop();
	}

	/*************************************************************
	 * Initializes the functionality on the search text box
	 *************************************************************/
	private void initializeSearchAddressEditBox() {
		EditText addressText = (EditText) findViewById(R.id.address_text);
		addressText.setOnKeyListener(new View.OnKeyListener() {			
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean isHandledEvent = false;
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					Log.d(TAG, "####Search button pressed on the keyboard####");
					// This returns true only when a search was started, so invalid input leaves
					// the key event unhandled.
					isHandledEvent = startSearch();
				}
				return isHandledEvent;
			}
		});
	}
   	
	/*************************************************************
	 * Initializes the instance state from the saved instance
	 * 
	 * @param savedInstanceState
	 * 	saved instance state
	 *************************************************************/
	private void initializeInstanceStateIfPossible(Bundle savedInstanceState) {
    	// On first creation there is no bundle and isSearchDone is false, so onResume starts a
    	// search. With the address box empty, that search uses the GPS strategy.
    	if(savedInstanceState != null) {
    		Log.d(TAG, "Restoring instance state");
    		this.storeSearchInformation = (StoreSearchInformation)savedInstanceState.getSerializable("storeSearchInformationKey");
    		this.isSearchDone = savedInstanceState.getBoolean("isSearchDoneKey", false);
    		// Restored results are shown at once. If isSearchDone was restored as false, onResume
    		// still starts a fresh search over them.
    		if(this.storeSearchInformation != null) {
    			onStoresAvailable(this.storeSearchInformation);
    		}
    	}
	}
       
    /*************************************************************
     * Save the instance state before destroying
     * 
     * @param storeSearchInformationBundle
     *		bundle 
     *************************************************************/
    @Override
    protected void onSaveInstanceState(Bundle storeSearchInformationBundle) {
    	super.onSaveInstanceState(storeSearchInformationBundle);   	
    	Log.d(TAG, "On save instance state");
    	
    	storeSearchInformationBundle.putSerializable("storeSearchInformationKey", this.storeSearchInformation);
    	storeSearchInformationBundle.putBoolean("isSearchDoneKey", this.isSearchDone);
    	// Managed dialogs are dropped here so the platform does not rebuild them on recreation.
    	// onCreateDialog reads storesFetcherTask, which is still null after recreation until
    	// onResume starts a new search.
    	removeDialog(1);
    	removeDialog(2);
    }
    
    /*************************************************************
     * Fetches stores in background
     *************************************************************/
    private void fetchStoresInBackground() {    	    	
    	this.storesFetcherTask.start();
	}
    
    /********************************************************
     * Creates an option menu for the Store locator activity
     * 
     * @param menu
     *      menu to be created
     * @return
     * 		true, if menu is created successfully 
     *******************************************************/
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu); 
        return bralalinActivityManager.createMenu(menu, R.string.store_locator_via_gps); 
    }  
	
	/********************************************************
	 * Defines the action of a selected menu item
	 * 
	 * @param item
	 * 		seleceted menu item 
	 * @return
	 * 	whether the defined action is valid 
	 *******************************************************/
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		return this.bralalinActivityManager.onMenuItemSelected(item);       		   
	}
	
    /********************************************************
     * Opens the map with the found stores
     *******************************************************/
	
	public void performHeaderButtonAction() {
		// Position -1 opens the map for the whole result rather than a single store.
		this.bralalinActivityManager.startStoreLocatorSubActivityWithProperExtras(-1,
				this.storeSearchInformation, StoreLocatorMapActivity.class);		
	}
	
	/*********************************************************************
	 * Creates dialog for the waiting messages
	 * 
	 * @param id
	 * 	ID of the dialog
	 ********************************************************************/
	@Override
    protected Dialog onCreateDialog(int id) {
		Log.d(TAG, "####Dialog will be created now####");
    	ProgressDialog dialog = null;
    	switch(id) {
    		case 1:
    		case 2:
	    		dialog = new ProgressDialog(this);
				dialog.setMessage(this.storesFetcherTask.getWaitingMessage());
				dialog.setIndeterminate(true);
				dialog.setCancelable(true);	
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface loadingGoToShoppingListDialog,int which) {
						Log.d(TAG, "####User cancelled the current search####");
						loadingGoToShoppingListDialog.dismiss(); 
						// This runs after the dialog is dismissed. If no results exist yet, it
						// falls back to listing only my store.
						onSearchInterrupted();						
					}
				});
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface loadingGoToShoppingListDialog, int keyCode, KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK) {
							Log.d(TAG, "####Back button is pressed when dialog was displayed####");
							onSearchInterrupted(); 
						}
						// Returning false lets the back key also perform the dialog's default
						// cancel, since the dialog is cancelable.
						return false;
					}    				
				});
    	}
    	return dialog;
    }

	/********************************************************
	 * When a search is interrupted
	 * 
	 *******************************************************/
	private void onSearchInterrupted() {
		// This stops the task and marks the search done, so onResume shows the current results
		// instead of searching again.
		this.currentState.finish();
		this.isSearchDone = true;
		showOnlyMyStoreIfRequired();
		hideNoResutsFoundError();
	}
	
	/********************************************************
	 * Destroys the activity
	 *******************************************************/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "####Destroying the activity. Removing all information related to this activity####");
	}

	/********************************************************
	 * Pausing the activity; removes the waiting dialogs and
	 * stops the running search, if any
	 *******************************************************/
	@Override
    protected void onPause() {
		super.onPause();
		Log.d(TAG, "####Pausing the activity####"); 					
		// The task is null until the first search starts, so a pause before that removes nothing.
		if(this.storesFetcherTask != null) {	    	
			removeDialog(1);
			removeDialog(2);
			this.storesFetcherTask.stop();
		}   	
	}
	
	/********************************************************
	 * Resume activity. Initializes the activity if needed
	 *******************************************************/
	@Override
	protected void onResume() {
		super.onResume();		
		// My store is re-read on every resume, so the list and the search parameters use the
		// current value, which may be null.
		this.myStore = fetchMyStoreNumber();	
		Log.d(TAG, "####About to check if resume is required or not####");		
		if(this.isSearchDone) {			
			refreshUI();
		}
		else {
			Log.d(TAG, "####Searching the stores again since since the search was interrupted####");
			startFetchingStores(getStoreFetchingStrategy(), this.waitingDialogId);
			Log.d(TAG, "####Started thread to fetch stores in background####");
		}		
	}
	
	/********************************************************
	 * Refreshes the UI with provided stores
	 *******************************************************/
	private void refreshUI() {			
		if(this.storeSearchInformation != null) {
			// The store is attached to existing results by reference; a null myStore is passed
			// through unchanged.
			this.storeSearchInformation.setMyStoreByReference(this.myStore);
			onStoresAvailable(this.storeSearchInformation);
		}		
	}
	
	/********************************************************
	 * Shows only my store as search result if no search 
	 * result is present, otherwise no action is done
	 *******************************************************/
	private void showOnlyMyStoreIfRequired() {
		// This only applies when there are no results at all. The result built then contains
		// nothing but my store.
		if(this.storeSearchInformation == null && this.myStore != null) {
			this.storeSearchInformation = new StoreSearchInformation(this.myStore);
			refreshUI();
		}
	}
	
	/********************************************************
	 * Fetches my store from the store service
	 * 
	 * @return my store
	 *******************************************************/
	private Store fetchMyStoreNumber() {		
		return StoreServiceFactory.getStoreService(this).getMyStore();
	}
	
	/********************************************************
	 * Start searching stores by a particular strategy
	 * 
	 * @param strategy
	 * 		strategy for searching
	 * @param dialogID
	 * 		ID of the dialog
	 *******************************************************/
	private void startFetchingStores(String strategy, int dialogID) {
		// When offline the flag is left unchanged, so an interrupted search shows this alert again
		// on every resume until it succeeds or is cancelled.
		if(!this.bralalinActivityManager.isOnline()) {
			this.bralalinActivityManager.showAlertDialog(R.string.store_locator, R.string.no_internet_connection);
			showOnlyMyStoreIfRequired();
		}
		else {
			// The flag is cleared before the task starts. If the activity pauses mid-search,
			// onPause stops the task but leaves the flag false, so onResume starts the search
			// again.
			this.isSearchDone = false;
			this.waitingDialogId = dialogID;	
			initializeStoreFetcherTask(strategy);
			// The dialog must be shown only after initializeStoreFetcherTask, because
			// onCreateDialog takes its message from the new task and onSearchInterrupted needs
			// currentState set.
			showDialog(this.waitingDialogId);
			fetchStoresInBackground();
		}
	}
	
	/********************************************************
	 * Initialize the task which searches the stores. This task
	 * search the stores on background and shows all the 
	 * search result on GUI.    	 
	 * 
	 * @param strategy
	 * 		strategy for searching the stores
	 *******************************************************/
	private void initializeStoreFetcherTask(String strategy) {
		// A new task is built for every search, and the state is reset so that the task's
		// callbacks reach the searching state.
		this.storesFetcherTask = new StoresFetcherTask(this, this, strategy, this);
		this.storesFetcherTask.init();
		this.currentState = new NoStoreInformationAvailableState();
	}

	/**************************************************************
	 * Provides all the search parameters
	 * 
	 * @return  
	 * 	Map containing different search parameters
	 *************************************************************/
	public Map<String, String> getSearchParams() {
		Map<String, String> searchParams = new HashMap<String, String>();
		// The address is sent as typed, untrimmed. My store number is added only when one is set.
		searchParams.put("addressKey", ((EditText) findViewById(R.id.address_text)).getText().toString());
		if(myStore != null) {
			searchParams.put("myStoreQueryStringKey", myStore.toStoreNumberQueryString());
		}
		return searchParams;
	}
	
	/**************************************************************
	 * Handles error with message
	 * 
	 * @param dialogSubTitleMessageId
	 * 	ID of the message for the dialog
	 *************************************************************/
   	public void onError(Integer dialogSubTitleMessageId) {
   		this.currentState.error(dialogSubTitleMessageId);
	}
		
	/********************************************************
	 * Handles the success functionality with the result  
	 * 
	 * @param storeSearchInformation
	 * 		information about different stores 
	 *******************************************************/
   	public void onSuccess(StoreSearchInformation storeSearchInformation) {
   		this.currentState.showStores(storeSearchInformation);   		
	}
   	
   	/********************************************************
     * Finishing actions
     *******************************************************/
   	public void onFinish() {
   		this.currentState.finish();
   	}   	
	
    private void initializeControls() {
    	this.bralalinActivityManager.disableHeaderButton();
		findViewById(R.id.search_near_address_button).setOnClickListener(new View.OnClickListener() {		
			public void onClick(View arg0) {
				startSearch();    			
			}
		});
	}
    
    /********************************************************
     * Start searching the stores with the provided criteria
     * 
     * @return 
     * 		true, if the operation was successful
     *******************************************************/
    private boolean startSearch() {
    	boolean searchFunctionHandled = false;
		if(!validateInput()) {
			this.bralalinActivityManager.showAlertDialog(R.string.store_locator, R.string.please_enter_address_to_search);
		}
		else {
			// An address search always uses dialog ID 2.
			startFetchingStores(Constants.StoreLocator.Type.ADDRESS.toString(), 2);
			searchFunctionHandled = true;
		}	
		return searchFunctionHandled;
    }

	/********************************************************
	 * Validated the user input for a proper address for 
	 * searching stores 
	 * 
	 * @return
	 * 		whether input is valid
	 *******************************************************/
	private boolean validateInput() {
    	EditText addressEdit = ((EditText) findViewById(R.id.address_text));
		// An empty or whitespace-only address is rejected.
		return !addressEdit.getText().toString().trim().equals("");
	}

	/********************************************************
	 * When a store is available, the functionality stored 
	 * here is executed  
	 * 
	 * @param storeSearchInformation
	 * 		information about different stores
	 *******************************************************/
	private void onStoresAvailable(StoreSearchInformation storeSearchInformation) {    	   	
    	this.storeSearchInformation = storeSearchInformation;
		// This closes whichever waiting dialog (1 or 2) the current search opened.
		removeDialog(this.waitingDialogId);
		showStoresOnUI();
		showHideNoResutsFoundError();
		this.bralalinActivityManager.enableHeaderButton();
		// The state is switched last, so later success or error callbacks from the same task have
		// no effect.
		this.currentState = new StoreInformationAvailableState();
    }
	
	/********************************************************
	 * Shows/Hides the error, if no stores are found other 
	 * that my store in the search
	 *******************************************************/
	private void showHideNoResutsFoundError() {
		// storeSearchInformation must be non-null here. It is always set by onStoresAvailable
		// first.
		if(this.storeSearchInformation.hasStoresOtherThanMyStore()) {
			hideNoResutsFoundError();
		}
		else {
			findViewById(R.id.no_other_stores_found).setVisibility(View.VISIBLE);
		}
	}
	
	/********************************************************
	 * Hides the error, if no stores are found other that my 
	 * store in the search, which is presented on the UI  
	 *******************************************************/
	private void hideNoResutsFoundError() {		
		findViewById(R.id.no_other_stores_found).setVisibility(View.GONE);
	}
	
	/********************************************************
	 * Displays all the stores that have been fetched in the
	 * list and opens the store details when a store is
	 * selected.
	 *******************************************************/
    private void showStoresOnUI() {      	
    	ListView storesList = (ListView)findViewById(android.R.id.list);
    	storesList.setAdapter(new SimpleStoreListAdapter(this, this.storeSearchInformation));    	
    	storesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {    		
    			// The list position is passed with the whole result so the details screen can pick
    			// the store.
    			bralalinActivityManager.startStoreLocatorSubActivityWithProperExtras(position, storeSearchInformation, StoreDetailsActivity.class);
    		}			
    	});
    	// The list height is 95 per store before toActualPixels converts it, for example 3 stores
    	// give 285. With zero stores the height is 0.
    	storesList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, this.bralalinActivityManager.toActualPixels(this.storeSearchInformation.getNumberOfStoresAroundSearchedAddress() * 95)));
    	this.bralalinActivityManager.hideSoftKeyboard();    	
    }
    
    /********************************************************
     * Method which returns the store fetching strategy:
     * address search if an address is entered, GPS otherwise
     * 
     * @return strategy of fetching stores
     *******************************************************/
    private String getStoreFetchingStrategy() {
    	Log.d("###Store locator###", "##Getting the store fetching strategy##");
    	String addressText = ((EditText) findViewById(R.id.address_text)).getText().toString();
    	// Like validateInput, this check trims, so whitespace-only text selects the GPS strategy
    	// on resume.
    	return (addressText != null && !addressText.trim().equals("") ? Constants.StoreLocator.Type.ADDRESS
    			: Constants.StoreLocator.Type.GPS).toString();
    }
    
    /********************************************************
	 * Checks whether a go button is to be shown or not
	 * 
	 * @return 
	 *   true, if go button is to shown
	 *******************************************************/
    private boolean isGoButtonToBeShown() {
    	return Constants.StoreLocator.Type.ADDRESS.toString().equals(this.getStoreFetchingStrategy());
    }
    
    /********************************************************
     * Inner class for different store information states
     *******************************************************/
    private abstract class StoreInformationState {
    	/**
    	 * Error and showStores are no-ops by default, so callbacks arriving after results or an
    	 * error were handled are ignored. Only NoStoreInformationAvailableState reacts to them.
    	 */
    	public void error(Integer dialogSubTitleMessageId) {
    	}

    	public void showStores(StoreSearchInformation storeSearchInformation) {
    	}
    	
    	/**
    	 * storesFetcherTask is non-null here because every state except the one set in
    	 * onStoresAvailable is created right after a new task. Setting isSearchDone keeps onResume
    	 * from restarting the search.
    	 */
    	public void finish() {
    		storesFetcherTask.stop();
        	isSearchDone = true;
        	Log.d("##StoreInforamtionState##", this.getClass().toString());
    	}     	
    }
    
    /********************************************************
     * Inner class for the state while stores are searched
     *******************************************************/
    private class NoStoreInformationAvailableState extends StoreInformationState {
    	public void error(Integer dialogSubTitleMessageId) {
    		removeDialog(waitingDialogId);
    		// The error dialog offers a go button only when the address box holds text, that is,
    		// for the address strategy.
    		bralalinActivityManager.showAlertDialog(R.string.store_locator, dialogSubTitleMessageId, isGoButtonToBeShown());
    		showOnlyMyStoreIfRequired();
    		// After an error the state changes so that a later showStores from the same task is
    		// ignored.
    		currentState = new StoreInformationNotAvailableState();
    	}
    	
    	/**
    	 * A successful result moves the activity to StoreInformationAvailableState through
    	 * onStoresAvailable.
    	 */
    	public void showStores(StoreSearchInformation storeSearchInformation) {
    		onStoresAvailable(storeSearchInformation);
    	}
    	
    	public void finish() {
			super.finish();
			// Only this state removes the waiting dialog on finish, because onStoresAvailable has
			// already removed it once results arrived.
			removeDialog(waitingDialogId);
    	}    	
    }
    
    /********************************************************
     * Inner class for store information available state
     *******************************************************/
    private class StoreInformationAvailableState extends StoreInformationState {
    }
    
    /********************************************************
     * Inner class for store not available state
     *******************************************************/
    private class StoreInformationNotAvailableState extends StoreInformationState {    	
    }    
}
