/*
 * Abstract data binding for the store locator's start screen: back button, search field layout,
 * store list, status text and search button, all final and set by the constructor. addressText is
 * the one view not passed in, so the subclass assigns it after construction. bind() goes through
 * ViewDataBinding.bind with no binding component and the store_locator_start layout id.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public abstract class StoreLocatorStartBinding extends ViewDataBinding {

  public final ImageButton backButton;
  public final TextInputLayout searchInputLayout;
  public final RecyclerView storeListView;
  public final TextView statusView;
  public final Button searchButton;

  /** The text field inside searchInputLayout. */
  public EditText addressText;
  public final static int placeholderId = 0;

  public static StoreLocatorStartBinding bind(View view) {
    // The view must be the root of an inflated store_locator_start layout; the result is cast to
    // this type.
    return (StoreLocatorStartBinding) ViewDataBinding.bind(null, view, com.bralalin.mobile.R.layout.store_locator_start);
  }

  public StoreLocatorStartBinding(DataBindingComponent _bindingComponent, View _root, ImageButton backButton, TextInputLayout searchInputLayout, RecyclerView storeListView, TextView statusView, Button searchButton) {
    // Zero local fields, so no observable value is watched.
    super(_root, _bindingComponent, 0);
    this.backButton = backButton;
    this.searchInputLayout = searchInputLayout;
    this.storeListView = storeListView;
    this.statusView = statusView;
    this.searchButton = searchButton;
  }
}
