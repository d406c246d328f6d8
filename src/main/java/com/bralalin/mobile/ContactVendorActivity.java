/*
 * Screen for sending a message to the vendor of an order that arrives in the launching intent. The
 * send button checks that the from-email and comment fields are not blank, then shows progress
 * dialog 4 and starts a ContactVendorTask. The task reads the form back through
 * getContactVendorInformation and reports through onSuccess, onError or onFinish. The
 * isVendorToBeContacted flag marks a send in progress: it is saved in instance state, onResume
 * restarts the task while it is true, and onPause removes the dialog and stops the task. On
 * success, the alert's OK button finishes the activity.
 */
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
import android.widget.EditText;
import android.widget.TextView;

import com.bralalin.mobile.listener.AlertClickListener;
import com.bralalin.mobile.model.ContactVendorInformation;
import com.bralalin.mobile.model.Order;
import com.bralalin.mobile.model.User;
import com.bralalin.mobile.task.InformationListener;
import com.bralalin.mobile.tracker.ContactVendorInformationProvider;
import com.bralalin.mobile.tracker.ContactVendorTask;

/** This class performs contact vendor functionality */
public class ContactVendorActivity extends Activity implements AlertClickListener, InformationListener,
		ContactVendorInformationProvider {

	private BralalinActivityManager bralalinActivityManager;

	private Order order;
	
	private ContactVendorTask contactVendorTask;

	private boolean isVendorToBeContacted;

	public ContactVendorActivity() {

		super();
		// The manager is built before onCreate and is handed this activity, so it can reach the
		// intent, menu and header later.
		bralalinActivityManager = new BralalinActivityManager("Contact\nVendor", null,
				R.drawable.header_button_selector, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_vendor);

		bralalinActivityManager.setUpHeaderWithScreenNameOnly();

		// The order must be loaded before initializeValuesFromOrder, which dereferences it.
		initializeTheOrderFromIntent();
		initializeValuesFromOrder();
		initializeSendVendorEmailButton();
		// The flag is restored here, during onCreate, so that onResume, which runs afterwards, can
		// restart an unfinished send.
		initializeInstanceStateIfPossible(savedInstanceState);
		
		bralalinActivityManager.updateHeaderScreenName(getResources().getString(
				R.string.contact_vendor_screen_name));

	}

	private void initializeInstanceStateIfPossible(Bundle savedInstanceState) {
		
		if(savedInstanceState != null){
			Log.d("##ContactVendorActivity##", "Restoring instance state");
			// The flag falls back to false when the key is absent.
			isVendorToBeContacted = savedInstanceState.getBoolean("isVendorToBeContacted", false);
		}
		
	}

	protected void onResume() {
		super.onResume();
		Log.d("##ContactVendorActivity##","####About to check if vendor has been contacted or not####");
		// The flag stays true if a send had not reached success, error or finish before a pause or
		// recreation, so a whole new task is started.
		if (isVendorToBeContacted) {
			sendVendorEmailInBackground();
		}
	}

	protected void onPause() {
		super.onPause();
		Log.d("##ContactVendorActivity##","####Pausing the activity####");
		// The task is null until the first send. Removing dialog 4 lets onCreateDialog rebuild it
		// on the next showDialog. The flag is left untouched, so the next onResume sends again.
		if (contactVendorTask != null) {
			removeDialog(4);
			contactVendorTask.stop();
		}
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		// This key must match the one read in initializeInstanceStateIfPossible.
		outState.putBoolean("isVendorToBeContacted", isVendorToBeContacted);

    }

	private void initializeSendVendorEmailButton() {
		findViewById(R.id.send_vendor_email).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				sendVendorEmail();
			}

		});
	}

	private void sendVendorEmail() {
		if (!hasAllPreConditionsMet()) {
			// This alert appears when either field is empty after trimming.
			bralalinActivityManager.showAlertDialog(R.string.order_tracker, R.string.enter_from_name_email_and_comment);
		} else {
			sendVendorEmailInBackground();
		}
	}

	private void sendVendorEmailInBackground() {

		showDialog(4);
		// The flag is set before the task starts, so a pause in mid-send leaves it true.
		isVendorToBeContacted = true;
		
		// The activity is passed for both arguments because it implements both InformationListener
		// and ContactVendorInformationProvider. A new task is built on every send and replaces the
		// earlier reference.
		contactVendorTask = new ContactVendorTask(this, this);
		contactVendorTask.init();
		contactVendorTask.start();
	}

	private boolean hasAllPreConditionsMet() {
		// Both fields must be non-empty after trimming, so input made only of whitespace fails the
		// check.
		return isValueEnteredInControlWithId(R.id.from_email) && isValueEnteredInControlWithId(R.id.comment);
	}

	private boolean isValueEnteredInControlWithId(int id) {
		return !getTextByControlId(id).equals("");
	}

	/**
	 * The from-email field is prefilled with the order's guest email, and the user can edit it.
	 */
	private void initializeValuesFromOrder() {

		((TextView) findViewById(R.id.vendor_name)).setText(order.getVendorContactName());
		((TextView) findViewById(R.id.special_order_number)).setText(order.getNumber());
		(((EditText) findViewById(R.id.from_email))).setText(order.getGuestEmail());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menuToCreate) {
		super.onCreateOptionsMenu(menuToCreate);
		return bralalinActivityManager.createMenu(menuToCreate);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return bralalinActivityManager.onMenuItemSelected(item);
	}

	private void initializeTheOrderFromIntent() {

		order = (Order) bralalinActivityManager.getFromIntent("orderKey");

	}

	public ContactVendorInformation getContactVendorInformation() {
		// The form is read when the task calls this, not when the button was pressed. The User
		// gets an empty first argument and the entered email.
		return new ContactVendorInformation(order, new User("", getTextByControlId(R.id.from_email)),
				getTextByControlId(R.id.comment));
	}

	public void onError(Integer errorMessageKey) {
		removeDialog(4);
		// The message resource id comes from the task.
		bralalinActivityManager.showAlertDialog(R.string.contact_vendor, errorMessageKey.intValue());
		isVendorToBeContacted = false; // because error has occured
	}

	public void onSuccess(Object success) {
		Log.d("##ContactVendorActivity##", "Contact Vendor was successful");
		
		removeDialog(4);
		// This activity is passed as the alert's listener, so OK on the success alert reaches
		// onPositiveButtonClicked and finishes the screen.
		bralalinActivityManager.showAlertDialog(R.string.contact_vendor, R.string.vendor_contacted_successfully, false,
				this);
		isVendorToBeContacted = false; // because vendor has been contacted
	}

	/**
	 * Cancel and back on the progress dialog also end here, through onContactVendorInterrupted.
	 */
	public void onFinish() {
		removeDialog(4);
		Log.d("##ContactVendorActivity##", "Finishing the contact vendor process");
		
		contactVendorTask.stop();
		isVendorToBeContacted = false; // because task has been stopped
	}

	private String getTextByControlId(int id) {
		// The id must refer to an EditText; the text is returned trimmed.
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Log.d("##ContactVendorActivity##", "####Contact Vendor Dialog will be created now####");
		
		switch (id) {
		// Only id 4 is built; any other id returns null.
		case 4:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.contact_vendor));
			progressDialog.setIndeterminate(true);
			// Because the dialog is cancelable, back also dismisses it. The key listener below
			// only adds the stop.
			progressDialog.setCancelable(true);

			// A cancel function has been added so that user has an option to
			// cancel the current process
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.d("##ContactVendorActivity##", "####User cancelled the contact vendor function####");
							onContactVendorInterrupted();
						}
					});

			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Log.d("##ContactVendorActivity##", "####Back button is pressed when dialog was displayed####");
						onContactVendorInterrupted();
					}
					// Returning false leaves the back key unconsumed, so the default cancel still
					// closes the dialog.
					return false;
				}
			});
			dialog = progressDialog;
			break;
		}

		return dialog;
	}

	/**
	 * Called when Contact Vendor process is interrupted i.e. when the user
	 * cancels the contact vendor process or press back button while dialog is
	 * displayed.
	 * 
	 */
	private void onContactVendorInterrupted() {
		onFinish();
	}

	public void onPositiveButtonClicked() {
		finish();
	}

	public void onNeutralButtonClicked() {
	}

}
