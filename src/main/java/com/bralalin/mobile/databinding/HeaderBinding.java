/*
 * View binding for the collapsing app bar header, whose root is an AppBarLayout. bind() looks up
 * the collapsing toolbar, content frame, progress view, toolbar, bottom frame and add-on container
 * in that order. The first view not found ends the labeled block, and its id is turned into a
 * resource name for a NullPointerException. The progress view is wrapped in its own
 * ProgressBarBinding rather than held directly.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bralalin.mobile.R;

public final class HeaderBinding implements ViewBinding {
  /**
   * rootView and appBar are the same AppBarLayout; bind() passes it for both.
   */
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A nested binding around the progressBinding view, not the view itself.
   */
  @NonNull
  public final ProgressBarBinding progressLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout bottomFrame;
  @NonNull
  public final FrameLayout addOnContainer;

  public HeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBarBinding progressLayout, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout addOnContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.bottomFrame = bottomFrame;
    this.addOnContainer = addOnContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below
    int id;
    missingId: {
      // The root itself is the app bar, so no lookup is made for it and no missing-view error can
      // come from it.
      AppBarLayout appBar = (AppBarLayout) rootView;
      // Each id is stored before its lookup so that, when the lookup fails, the exception names
      // the view that was not found.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.progressBinding;
      View progressBinding = ViewBindings.findChildViewById(rootView, R.id.progressBinding);
      if (progressBinding == null) {
        break missingId;
      }
      // The ProgressBar serves as both the nested binding's root and its bar; the cast throws
      // ClassCastException if that view is another type.
      ProgressBar progressBar = (ProgressBar) progressBinding;
      ProgressBarBinding binding_progressBinding = new ProgressBarBinding(progressBar, progressBar);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_frame);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.add_on_container;
      FrameLayout addOnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.add_on_container);
      if (addOnContainer == null) {
        break missingId;
      }
      // This is reached only when all six lookups found a view; any miss skips past it to the
      // exception.
      return new HeaderBinding(appBar, appBar, collapsingToolbar, contentFrame,
              binding_progressBinding, toolbar, bottomFrame, addOnContainer);
    }
    // getResourceName() gives the full package:type/entry name, so a toolbar that is not found is
    // reported by the toolbar id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
