/*
 * Shows the weekly deals list and fetches it in the background through a DealsFetcherTask, which
 * reports back through the InformationListener callbacks onSuccess, onError and onFinish. onResume
 * decides what to do: after a finished search it redraws the kept deals; otherwise it starts a new
 * fetch behind progress dialog 5. That dialog's Cancel button and the Back key both lead to
 * onSearchInterrupted, which closes the screen. The deals, the isSearchDone flag and the list's
 * scroll position survive recreation through the saved-state bundle and are restored in onCreate.
 * The list adapter is given the application-wide bitmap cache, which onDestroy clears unless state
 * was saved since the last resume.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralalin.mobile.adapter.SimpleDealListAdapter;
import com.bralalin.mobile.fetcher.DealsFetcherTask;
import com.bralalin.mobile.model.Deals;
import com.bralalin.mobile.task.InformationListener;

public class DealsListActivity extends Activity implements InformationListener<Deals> {
    private SimpleDealListAdapter simpleDealListAdapter;
    private BralalinActivityManager bralalinActivityManager;
    private DealsFetcherTask dealsFetcherTask;
    private Deals deals;
    /**
     * Set to true once a fetch ends by success, error or onFinish, and reset to false when a fetch
     * starts. onResume uses it to choose between redrawing and fetching again.
     */
    private boolean isSearchDone;
    /**
     * The adapter position of the first visible row. Together with topOffset (that row's top edge
     * in pixels), setSelectionFromTop can restore the exact scroll position.
     */
    private int firstVisibleItemPosition;
    private int topOffset;
    /**
     * Set to false only in onSaveInstanceState and back to true in onResume. A destroy that
     * follows a state save with no resume in between keeps the shared bitmap cache for the
     * recreated screen. Any other destroy clears it.
     */
    private boolean isCacheToBeCleared = true;

    public DealsListActivity() {
        Log.d("##DealsListActivity##", "Constructor invoked");
        // The manager is built here, before onCreate, so that every lifecycle method can use it.
        bralalinActivityManager = new BralalinActivityManager("Weekly Specials", null,
                R.drawable.header_button_selector, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deals_start);
        bralalinActivityManager.setUpHeaderWithScreenNameOnly();
        // With a finished search saved in the bundle, the deals are drawn once here and drawn
        // again by refreshUI in the following onResume.
        initializeInstanceStateIfPossible(savedInstanceState);
        bralalinActivityManager.updateHeaderScreenName(getResources().getString(
                R.string.weekly_specials_screen_name));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("##DealsListActivity##", "On save instance state");
        // The current scroll position is captured first so that the values written below are up to
        // date.
        saveSelectedItemAndListOffset();
        outState.putSerializable("dealsKey", deals);
        outState.putBoolean("isSearchDoneKey", isSearchDone);
        outState.putInt("firstVisibleItemPosition", firstVisibleItemPosition);
        outState.putInt("topOffset", topOffset);
        // Removing the managed progress dialog keeps it from being restored with the saved state.
        removeDialog(5);
        isCacheToBeCleared = false;
    }

    private void fetchDealsInBackground() {
        dealsFetcherTask.start();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Log.d("##DealsListActivity##", "####Dialog will be created now####");
        ProgressDialog dialog = null;
        // Only id 5 builds a dialog; any other id returns null.
        switch (id) {
            case 5:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.fetching_deals));
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                dialog.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(
                        R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
	                        Log.d("##DealsListActivity##",
	                        "####User cancelled the current search####");
				 dialogInterface.dismiss();
        				onSearchInterrupted();
					}
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode,
                            KeyEvent keyEvent) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
						Log.d("##DealsListActivity##",
								"####Back button is pressed when dialog was displayed####");
                                onSearchInterrupted();
						}
						// Returning false lets the dialog still handle Back in its usual way after
						// the search is interrupted.
						return false;
					}
                });
                break;
            default:
        }
        return dialog;
    }

    private void onSearchInterrupted() {
        onFinish();
	 finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("##DealsListActivity##", "####Pausing the activity####");
        // Stopping the fetch leaves isSearchDone false, so the next onResume starts a fresh fetch.
        if (dealsFetcherTask != null) {
            removeDialog(5);
            dealsFetcherTask.stop();
        }
        if (simpleDealListAdapter != null) {
            simpleDealListAdapter.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("##DealsListActivity##", "####About to check if resume is required or not####");
        // Re-arms cache clearing, so only a destroy that follows a state save with no resume in
        // between keeps the cache.
        isCacheToBeCleared = true;
        if (isSearchDone) {
            refreshUI();
        } else {
            Log.d("##DealsListActivity##",
                    "####Searching the deals again since since the search was interrupted####");
            startFetchingDeals();
            Log.d("##DealsListActivity##", "####Started thread to fetch stores in background####");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("##DealsListActivity##", "##Destroying the deals list activity.  Clearing the cache##");
        if (isCacheToBeCleared) {
            bralalinActivityManager.clearSharedBitmapCache();
        }
    }

    private void refreshUI() {
        if (deals != null) {
            onDealsAvailable(deals);
        }
    }

    private void startFetchingDeals() {
        // When offline, only an alert is shown. isSearchDone is left unchanged and no task is
        // created.
        if (!bralalinActivityManager.isOnline()) {
            bralalinActivityManager.showAlertDialog(R.string.online_deals,
                    R.string.no_internet_connection_online_deals);
        } else {
            isSearchDone = false;
            // Each fetch gets a new task, and init runs before start.
            initializeDealsFetcherTask();
            showDialog(5);
            fetchDealsInBackground();
        }
    }

    private void initializeDealsFetcherTask() {
        dealsFetcherTask = new DealsFetcherTask(this);
        dealsFetcherTask.init();
    }

    private void initializeInstanceStateIfPossible(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Log.d("##DealsListActivity##", "Restoring instance state");
            deals = (Deals) savedInstanceState.getSerializable("dealsKey");
            isSearchDone = savedInstanceState.getBoolean("isSearchDoneKey", false);
            firstVisibleItemPosition = savedInstanceState.getInt("firstVisibleItemPosition", 0);
            topOffset = savedInstanceState.getInt("topOffset", 0);
            // Redraws the list right away when the bundle held deals, and skips the list
            // otherwise.
            if (deals != null) {
                onDealsAvailable(deals);
            }
        }
    }

    private void onDealsAvailable(Deals deals) {
        this.deals = deals;
        // Removes the progress dialog in case it is still showing before the list is drawn.
        removeDialog(5);
        showDealsOnUI();
    }

    private void showDealsOnUI() {
        ListView dealsList = (ListView) findViewById(android.R.id.list);
        // A new adapter is built on every draw and kept in the field, so onPause stops the current
        // one.
        simpleDealListAdapter = new SimpleDealListAdapter(this, deals, bralalinActivityManager
                .getSharedBitmapCache());
        dealsList.setAdapter(simpleDealListAdapter);
        dealsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving the scroll position before leaving lets the list come back to the same
                // place.
                saveSelectedItemAndListOffset();
                bralalinActivityManager.startSubActivityWithProperExtras("dealKey",
                        deals.get(position), DealDetailsActivity.class);
			}
        });
        // Restores the position saved from a bundle or before a row was clicked; it is 0 and 0 on
        // a first load.
        dealsList.setSelectionFromTop(firstVisibleItemPosition, topOffset);
    }

    private void saveSelectedItemAndListOffset() {
        ListView dealsList = (ListView) findViewById(android.R.id.list);
        firstVisibleItemPosition = dealsList.getFirstVisiblePosition();
        View firstChildView = dealsList.getChildAt(0);
        // getChildAt(0) is the first visible row, and its top can be negative when the row is
        // partly scrolled off, for example -40. An empty list gives null and an offset of 0.
        topOffset = (firstChildView == null) ? 0 : firstChildView.getTop();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menuToCreate) {
        super.onCreateOptionsMenu(menuToCreate);
        return bralalinActivityManager.createMenu(menuToCreate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return bralalinActivityManager.onMenuItemSelected(item);
    }

    @Override
    public void onError(Integer errorMessageKey) {
        // Marking the search done stops onResume from fetching again automatically. The alert
        // shows a neutral button, which the manager handles by opening a web page.
        isSearchDone = true;
        removeDialog(5);
        bralalinActivityManager.showAlertDialog(R.string.sbm_alert_header, errorMessageKey, true);
    }

    @Override
    public void onSuccess(Deals deals) {
        isSearchDone = true;
        this.deals = deals;
        removeDialog(5);
        showDealsOnUI();
    }

    @Override
    public void onFinish() {
        Log.d("##DealsListActivity##", "Finishing the deal search");
        dealsFetcherTask.stop();
        removeDialog(5);
        isSearchDone = true;
    }
}
