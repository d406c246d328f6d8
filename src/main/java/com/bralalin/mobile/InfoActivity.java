/*
 * Shows the app information screen: a header with the screen name, the app's version name read
 * from the package manager, and three buttons that each open a web page through
 * ShowInBrowserClickListener. The options menu is the shared one built through
 * BralalinActivityManager.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.bralalin.mobile.listener.ShowInBrowserClickListener;

public class InfoActivity extends Activity{
	private BralalinActivityManager bralalinActivityManager;

	public InfoActivity() {
		bralalinActivityManager = new BralalinActivityManager("App Info", null, R.drawable.header_button_selector, this);
    }
    
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	
        bralalinActivityManager.setUpHeaderWithScreenNameOnly();
        initializeAppVersionControls();
        initializeTnCButtonControls();
	}
	
	private void initializeTnCButtonControls() {
        // The terms of service and privacy policies buttons both open the same page.
        findViewById(R.id.terms_of_service).setOnClickListener(
                new ShowInBrowserClickListener(this, 
                        "http://www.retailer.example/main/guest-services/privacy-terms/c-3439.htm"));
        findViewById(R.id.privacy_policies).setOnClickListener(
                new ShowInBrowserClickListener(this, 
                        "http://www.retailer.example/main/guest-services/privacy-terms/c-3439.htm"));
        findViewById(R.id.application_help).setOnClickListener(
                new ShowInBrowserClickListener(this, 
                        "http://www.retailer.example/main/mobileapps.html"));
	}
	
    private void initializeAppVersionControls() {
		try {
			// Flags of 0 ask only for basic package info; versionName comes from the app's
			// manifest.
			PackageInfo packageInfo = getApplication().getPackageManager().getPackageInfo(getPackageName(), 0);
			
			TextView inAppVersion = (TextView)findViewById(R.id.app_version);
			inAppVersion.setText(getString(R.string.bralalin_mobile_app_version_prefix) + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("##InfoActivity##", e.getMessage(),e);
			e.printStackTrace();
		}
    }
    	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menuToCreate) {
		super.onCreateOptionsMenu(menuToCreate);
		return bralalinActivityManager.createMenu(menuToCreate);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored; the manager's answer decides whether the item counts
		// as handled.
		super.onOptionsItemSelected(item);
		return bralalinActivityManager.onMenuItemSelected(item);
	}
}
