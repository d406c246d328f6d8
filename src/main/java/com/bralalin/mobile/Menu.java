/*
 * Builds the options menu shared by the app's screens and turns item clicks into screen changes.
 * create adds six items in two groups, and the ids it assigns are the numbers the switch in
 * onMenuItemSelected tests, so the two must change together. It also installs a LayoutInflater
 * factory on the activity that restyles the platform's icon menu item views, setting their
 * background and text color through reflection. The "My Store" item is delegated back to
 * BralalinActivityManager.
 */
package com.bralalin.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Method;

public class Menu {

    private Activity activity;
    private BralalinActivityManager bralalinActivityManager;

    public Menu(Activity activity, BralalinActivityManager bralalinActivityManager) {
        this.activity = activity;
        this.bralalinActivityManager = bralalinActivityManager;
    }
    
    public boolean create(android.view.Menu menuToCreate, int storeLocatorMenuText) {
        int firstGroupID = 0;
        final int HOME_ID = 1;
        final int STORE_LOCATOR_ID = 2;
        final int MY_STORE_ID = 5;
        // First-group items get order 0 and second-group items order 1, so the first three items
        // come before the last three.
        menuToCreate.add(firstGroupID, HOME_ID, 0, R.string.home).setIcon(R.drawable.home_icon);
        menuToCreate.add(firstGroupID, STORE_LOCATOR_ID, 0, storeLocatorMenuText).setIcon(
                R.drawable.store_locator_icon);
        menuToCreate.add(firstGroupID, MY_STORE_ID, 0, R.string.my_store)
                .setIcon(R.drawable.my_store_icon);

        int secondGroupID = 1;
        final int ORDER_TRACKER_ID = 3;
        final int SBM_ID = 4;
        menuToCreate.add(secondGroupID, ORDER_TRACKER_ID, 1, R.string.orders).setIcon(
                R.drawable.order_tracker_icon);
        menuToCreate.add(secondGroupID, SBM_ID, 1, R.string.sbm_menu).setIcon(
                R.drawable.save_big_money_icon);
		// Id 6 (the info item) has no named constant but matches case 6 below.
		menuToCreate.add(secondGroupID, 6, 1, R.string.info).setIcon(
                R.drawable.info_icon);

		setMenuBackground();
        return true;
    }

    private void setMenuBackground(){
    	activity.getLayoutInflater().setFactory( new LayoutInflater.Factory() {
		    public View onCreateView( String name, Context context, AttributeSet attributes ) {	
		        // Only the internal icon menu item class is matched, by name. For any other view
		        // the factory returns null, so the inflater creates that view as usual.
		        if( name.equalsIgnoreCase( "com.android.internal.view.menu.IconMenuItemView" ) ){
		            try { 
		                final LayoutInflater inflater = activity.getLayoutInflater(); 
		                final View view = inflater.createView( name, null, attributes );
						// The background and text color are applied in a posted Runnable, after
						// this method has returned the view to the inflater.
						new Handler().post(new Runnable(){
							public void run(){
				    			view.setBackgroundResource(R.drawable.menu_selector);
								setTextColor(view);
							}
						});
			            return view;
			        }catch(Exception e){ 
			            Log.e( "##Menu##", "Could not create a custom view for menu: "+e.getMessage(), e);
			        }
			    }
	            return null;
			}
	    });
    }
    
    private void setTextColor(View view){
		try{
			// Looks up a public setTextColor(int) on the view's runtime class. If there is none,
			// the exception is logged and the color stays unchanged.
			Method method = view.getClass().getMethod("setTextColor", int.class);
			int color = 0x80ffffff;
			method.invoke(view,color);
		}catch(Exception e){
			Log.e( "##Menu##", "Error while setting the text color: "+e.getMessage(), e);
		}
    }
    
    public boolean onMenuItemSelected(MenuItem menuItem) {
		// Ids with no matching case fall through. The method returns true for every item, marking
		// it as handled.
		switch (menuItem.getItemId()) {
            case 1 : {
                activity.startActivity(new Intent(activity, StartActivity.class));
                break;
            }
            case 2 : {
                activity.startActivity(new Intent(activity, StoreLocatorStartActivity.class));
                break;
            }
            case 3 : {
                activity.startActivity(new Intent(activity, OrderTrackerStartActivity.class));
                break;
            }
            case 4 : {
                activity.startActivity(new Intent(activity, DealsListActivity.class));
                break;
            }
            case 5 : {
                bralalinActivityManager.onMyStoreMenuItemSelected();
    		break;
    	    }
    	    case 6 : {
     		activity.startActivity(new Intent(activity, InfoActivity.class));
     		break;
 		}
        }
	return true;
    }
}
