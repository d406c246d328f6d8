/*
 * Abstract data binding for the store map screen. It holds back and close buttons, a ViewPager2
 * pager, a frame for the map, a logo, a flexbox of filters, title, subtitle, hours and phone
 * texts, a toggle group, a bottom sheet and two zoom buttons, plus the StoreMapViewModel. The
 * constructor only stores the fourteen views, and setViewModel is left to the subclass. inflate()
 * creates the binding from store_map_layout through ViewDataBinding.inflateInternal.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.bralalin.mobile.R;
import com.bralalin.mobile.storemapping.StoreMapViewModel;

public abstract class StoreMapLayoutBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ViewPager2 pager;

  public final FrameLayout mapContainer;

  public final ImageView logoView;

  public final FlexboxLayout filterContainer;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ImageButton closeButton;

  public final TextView hoursView;

  public final TextView phoneView;

  public final MaterialButtonToggleGroup toggleGroup;

  public final LinearLayout bottomSheet;

  public final ImageButton zoomInButton;

  public final ImageButton zoomOutButton;
  public final static int placeholderId = 0;

  /**
   * Public and non-final, so assigning it directly bypasses setViewModel.
   */
  public StoreMapViewModel viewModel;

  public StoreMapLayoutBinding(DataBindingComponent _bindingComponent, View _root, ImageButton backButton,
          ViewPager2 pager, FrameLayout mapContainer, ImageView logoView, FlexboxLayout filterContainer,
          TextView titleView, TextView subtitleView, ImageButton closeButton, TextView hoursView,
          TextView phoneView, MaterialButtonToggleGroup toggleGroup, LinearLayout bottomSheet,
          ImageButton zoomInButton, ImageButton zoomOutButton) {
    // Reserves two local observable field slots for the subclass to track.
    super(_root, _bindingComponent, 2);
    this.backButton = backButton; this.pager = pager;
    this.mapContainer = mapContainer; this.logoView = logoView;
    this.filterContainer = filterContainer; this.titleView = titleView;
    this.subtitleView = subtitleView; this.closeButton = closeButton;
    this.hoursView = hoursView; this.phoneView = phoneView;
    this.toggleGroup = toggleGroup; this.bottomSheet = bottomSheet;
    this.zoomInButton = zoomInButton; this.zoomOutButton = zoomOutButton;
  }

  /**
   * The subclass must store the model and schedule a rebind for the views to reflect it.
   */
  public abstract void setViewModel(StoreMapViewModel viewModel);

  public static StoreMapLayoutBinding inflate(LayoutInflater inflater) {
    // Passes no parent, no attaching and a null binding component, so the caller must add the root
    // to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.store_map_layout, null, false, null);
  }

}
