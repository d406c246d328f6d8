/*
 * Abstract binding for the starter list preview: an action button, a title and a
 * StarterListViewModel. The subclass supplies the setters, while the getters here read the plain
 * fields.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.mylists.features.starterlists.StarterListViewModel;

import com.bralalin.mobile.R;

/**
 * Layout presented for a listing of the starter list items
 */
public abstract class StarterListPreviewBinding extends ViewDataBinding {
    /**
     * The view must be the root of an inflated starter_list_preview layout.
     */
    public static StarterListPreviewBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.starter_list_preview);
    }


  public final Button actionButton;
  public static final int placeholderId = 0;
  public String mTitle;
  public StarterListViewModel mViewModel;

  public StarterListPreviewBinding(DataBindingComponent _bindingComponent, View _root, Button actionButton) {
    // Reserves one local observable field slot for the subclass to track.
    super(_root, _bindingComponent, 1);
    this.actionButton = actionButton;
  }

  public String getTitle() {
    return mTitle;
  }

  public StarterListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Assigning mTitle directly would skip this setter and so any refresh the subclass performs.
   */
  public abstract void setTitle(String title);

  public abstract void setViewModel(StarterListViewModel viewModel);
}
