/*
 * View binding for a layout that shows the store chosen on this device next to the account's
 * store, with buttons to keep the local store or dismiss. inflate() inflates without attaching,
 * optionally adds the root to the parent itself, and then delegates to bind(). bind() looks up the
 * six child views by id and passes them to the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class StoreChangedLayoutBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot().
   */
  public final LinearLayout rootView;
  public final TextView localStoreName;
  public final TextView localStoreAddress;
  public final Button saveStore;
  public final TextView accountStoreName;
  public final TextView accountStoreAddress;
  public final Button dismiss;

  /**
   * The store chosen on this device (name and address), the account's store (name and address),
   * and the buttons that keep the local store or dismiss.
   */
  public StoreChangedLayoutBinding(LinearLayout rootView,
                                   TextView titleView,
                                   TextView messageView,
                                   Button confirmButton,
                                   TextView subtitleView,
                                   TextView detailView,
                                   Button dismissButton) {
    this.rootView = rootView;
    // Parameter names differ from field names, so order matters: the second argument becomes
    // localStoreName, the fifth accountStoreName.
    this.localStoreName = titleView;
    this.localStoreAddress = messageView;
    this.saveStore = confirmButton;
    this.accountStoreName = subtitleView;
    this.accountStoreAddress = detailView;
    this.dismiss = dismissButton;
  }

  public static StoreChangedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately below.
    View root = inflater.inflate(R.layout.store_changed_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoreChangedLayoutBinding bind(View rootView) {
    // Arguments follow the constructor's order; the cast requires the layout root to be a
    // LinearLayout.
    return new StoreChangedLayoutBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.local_store_name),
        RequiredViews.find(rootView, R.id.local_store_address),
        RequiredViews.find(rootView, R.id.save_store),
        RequiredViews.find(rootView, R.id.account_store_name),
        RequiredViews.find(rootView, R.id.account_store_address),
        RequiredViews.find(rootView, R.id.dismiss));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
