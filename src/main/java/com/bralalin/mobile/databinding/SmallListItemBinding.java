/*
 * View binding for a layout whose root is a single TextView, which getRoot() returns.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;

public final class SmallListItemBinding implements ViewBinding {
  public final TextView rootView;

  public SmallListItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  public static SmallListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent only supplies layout parameters; the view is never attached here.
    View root = inflater.inflate(R.layout.small_list_item, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a TextView.
    return new SmallListItemBinding((TextView) root);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
