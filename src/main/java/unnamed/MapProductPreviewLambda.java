/*
 * Bridges a Function1 callback to MapProductPreviewFragment. The constructor taking binding first
 * sets mode 0, which takes a list of cart items and calls onCartItemsChanged. The constructor
 * taking fragment first sets mode 1, which takes a CartItemIdentifier and calls showUndoSnackbar.
 * The fragment method's result is returned.
 */
package unnamed;

import com.bralalin.mobile.cart.fragment.MapProductPreviewFragment;
import com.bralalin.mobile.databinding.MapProductPreviewBinding;

import core.bralalin.cart.model.CartItemIdentifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards to one of two MapProductPreviewFragment methods, chosen by the
 * constructor used.
 */
public final class MapProductPreviewLambda implements Function1 {

  public final MapProductPreviewFragment fragment;
  public final MapProductPreviewBinding binding;
  public final int mode;

  public MapProductPreviewLambda(MapProductPreviewBinding binding, MapProductPreviewFragment fragment) {
    this.mode = 0;
    this.binding = binding;
    this.fragment = fragment;
  }

  public MapProductPreviewLambda(MapProductPreviewFragment fragment, MapProductPreviewBinding binding) {
    this.mode = 1;
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public Object invoke(Object input) {
    switch (mode) {
      case 0: // onCartItemsChanged
        {
          // The cast checks only that input is a List, not the type of its elements.
          List<?> items = (List<?>) input;
          return MapProductPreviewFragment.onCartItemsChanged(binding, fragment, items);
        }
      default: // showUndoSnackbar
        {
          // Input of any other type throws ClassCastException here.
          CartItemIdentifier identifier = (CartItemIdentifier) input;
          return MapProductPreviewFragment.showUndoSnackbar(fragment, binding, identifier);
        }
    }
  }
}
