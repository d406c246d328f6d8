/*
 * Shows the line items of one Order passed in the launching intent under "orderKey", with the
 * order number as the header title. onCreate must read the order before showOrderDetail and the
 * header update, because both dereference it.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.bralalin.mobile.adapter.SimpleOrderDetailListAdapter;
import com.bralalin.mobile.model.Order;

public class OrderDetailActivity extends Activity{
	private BralalinActivityManager bralalinActivityManager;
    private Order order;

	public OrderDetailActivity() {
		bralalinActivityManager = new BralalinActivityManager("Order Detail", null, R.drawable.header_button_selector, this);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		bralalinActivityManager.setUpHeaderWithScreenNameOnly();
        initializeTheOrderFromIntent();
        showOrderDetail();
        bralalinActivityManager.updateHeaderScreenName(order.getNumber());
	}
	
	private void showOrderDetail(){
		ListView orderDetailListView = (ListView)findViewById(android.R.id.list);
		orderDetailListView.setAdapter(new SimpleOrderDetailListAdapter(this, order.getItems()));
	}

	private void initializeTheOrderFromIntent() {
		// Reads the Order that the launching screen stored under "orderKey"; an absent extra
		// leaves the field null.
		order = (Order)bralalinActivityManager.getFromIntent("orderKey");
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
}
