/*
 * Shows one deal taken from the intent under "dealKey". Each text field is filled from the deal
 * and hidden when its value is null or empty. The medium image is downloaded into its ImageView by
 * an ImageDownloadManager backed by the manager's shared bitmap cache. onCreate loads the deal
 * before anything reads it and creates the downloader before showDealImages uses it.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralalin.mobile.downloader.ImageDownloadManager;
import com.bralalin.mobile.model.Deal;

public class DealDetailsActivity extends Activity {

	private BralalinActivityManager bralalinActivityManager;

	private Deal deal;

	private ImageDownloadManager imageDownloadManager;

	public DealDetailsActivity() {
		super();
		// The manager is built in the constructor with this screen's header label and button
		// selector, and is reused by every later step.
		bralalinActivityManager = new BralalinActivityManager("Deal Details", null,
				R.drawable.header_button_selector, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_details);
		bralalinActivityManager.setUpHeaderWithScreenNameOnly();

		// This must come before showDealDetails and showDealImages, which dereference the deal.
		initializeTheDealFromIntent();

		initializeImageDownloader();

		showDealDetails();

		showDealImages();

		// Update Weekly deals page's header to show Screen name
		bralalinActivityManager.updateHeaderScreenName(getResources().getString(R.string.weekly_specials_screen_name));
	}

	private void initializeImageDownloader() {
		// The downloader uses the cache returned by the manager rather than its own.
		imageDownloadManager = new ImageDownloadManager(bralalinActivityManager.getSharedBitmapCache());
	}

	private void showDealImages() {
		imageDownloadManager.downloadAndShow((ImageView) findViewById(R.id.medium_image),
				deal.getAbsoluteMediumURL());
	}

	private void initializeTheDealFromIntent() {
		Log.d("##DealDetailsActivity##", "Initializing the deal from intent!");
		deal = (Deal) bralalinActivityManager.getFromIntent("dealKey");
	}

	private void showDealDetails() {
		setText(R.id.deal_title, deal.getTitle());
		setText(R.id.deal_short_title, deal.getShortDescription());
		setText(R.id.deal_long_title, deal.getLongDescription());
		setText(R.id.sale_price, deal.getSalePrice());
		setText(R.id.sale_ends_date, deal.getSaleDates());
		Log.d("##DealDetailsActivity##", "Deal deatils are good to go");
	}

	private void setText(int id, String text) {
		TextView textView = (TextView) findViewById(id);
		// For example, a deal whose long description is null or "" gets deal_long_title set to
		// GONE. Otherwise the view is set to VISIBLE explicitly.
		if (text == null || text.equals("")) {
			// the text view will not be displayed if no value has been found
			// corresponding to the label
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menuToCreate) {
		super.onCreateOptionsMenu(menuToCreate);
		return bralalinActivityManager.createMenu(menuToCreate);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The super call's result is ignored, and the manager's answer is returned.
		super.onOptionsItemSelected(item);
		return bralalinActivityManager.onMenuItemSelected(item);
	}

}
