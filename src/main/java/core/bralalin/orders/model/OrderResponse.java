/*
 * Describes an order response as an OrderStatus that also exposes products, history details,
 * estimation text and tracker info. DefaultImpls gathers static default behaviour, each method
 * taking the order as this_. getDisplayableProducts filters the product list, getOrderTrackerInfo
 * checks the order's own type, and the remaining helpers forward unchanged to
 * OrderStatus.DefaultImpls.
 */
package core.bralalin.orders.model;

import core.utils.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;

public interface OrderResponse extends OrderStatus {
  List<OrderProduct> getProducts();

  List<OrderHistoryDetail> getOrderHistoryDetails();

  String getEstimationText();

  OrderTrackerResult getOrderTrackerInfo();

  String getStatusDate();

  List<OrderProduct> getDisplayableProducts();

  final class DefaultImpls {
    // Keeps only the products that have a multiline description to show.
    public static List<OrderProduct> getDisplayableProducts(OrderResponse this_) {
      // Builds a new list on each call, keeping the products' original order; an empty product
      // list gives an empty result.
      List<OrderProduct> list = new ArrayList<>();
      for (OrderProduct product : this_.getProducts()) {
        if (StringUtilsKt.hasText(product.getMultilineDesc())) {
          list.add(product);
        }
      }
      return list;
    }

    /**
     * Forwarding keeps the estimated-date rules identical to those defined on OrderStatus.
     */
    public static String getEstimatedDisplayDate(OrderResponse this_) {
      return OrderStatus.DefaultImpls.getEstimatedDisplayDate(this_);
    }

    public static boolean getHasEstimatedDate(OrderResponse this_) {
      return OrderStatus.DefaultImpls.getHasEstimatedDate(this_);
    }

    public static OrderTrackerResult getOrderTrackerInfo(OrderResponse this_) {
      Object self = this_;
      // Returns the same instance only when the order's class also implements OrderTrackerResult;
      // otherwise callers receive null and must handle it.
      if (self instanceof OrderTrackerResult) return (OrderTrackerResult) self;
      return null;
    }

    public static boolean getShouldHideShippingDetails(OrderResponse this_) {
      return OrderStatus.DefaultImpls.getShouldHideShippingDetails(this_);
    }

    public static StatusType getStatusType(OrderResponse this_) {
      return OrderStatus.DefaultImpls.getStatusType(this_);
    }

    public static boolean isCanceled(OrderResponse this_) {
      return OrderStatus.DefaultImpls.isCanceled(this_);
    }

    public static boolean isCanceledOrError(OrderResponse this_) {
      return OrderStatus.DefaultImpls.isCanceledOrError(this_);
    }

    public static boolean isComplete(OrderResponse this_) {
      return OrderStatus.DefaultImpls.isComplete(this_);
    }

    public static boolean isError(OrderResponse this_) {
      return OrderStatus.DefaultImpls.isError(this_);
    }
  }
}
