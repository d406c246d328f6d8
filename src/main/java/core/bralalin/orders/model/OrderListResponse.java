/*
 * Describes an order made of per-item statuses. DefaultImpls gives default bodies for the derived
 * values: progress averages the item percents, cancellation holds when no item is still active,
 * and the receipt file name is built from the order id.
 */
package core.bralalin.orders.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.RequestBuilders;

public interface OrderListResponse {
    String getGuestName();
    String getOrderDate();
    String getOrderId();
    List<OrderStatus> getOrders();
    int getProgress();
    String getReceiptFileName();
    boolean getShowProgress();
    boolean isCanceled();
    boolean isCurrentAccountOrder();

    final class DefaultImpls {
        /**
         * Averages getProgressPercent over the non-canceled entries using integer division. With
         * percents 50 and 75 plus one canceled entry, size2 drops from 3 to 2 and the result is
         * 125 / 2 = 62. An empty list, or one where every entry is canceled, leaves a zero
         * divisor, so 100 is returned instead.
         */
        public static int getProgress(OrderListResponse orderListResponse) {
            int size2 = orderListResponse.getOrders().size();
            Iterable iterable = (Iterable) orderListResponse.getOrders();
            Iterator it = iterable.iterator();
            int size = 0;
            while (it.hasNext()) {
                OrderStatus orderStatus = (OrderStatus) it.next();
                if (!orderStatus.isCanceled()) {
                    size += orderStatus.getProgressPercent();
                } else {
                    size2--;
                }
            }
            if (size2 == 0) {
                return 100;
            }
            return size / size2;
        }

        public static String getReceiptFileName(OrderListResponse orderListResponse) {
            return RequestBuilders.concat(orderListResponse.getOrderId(), " rebate receipt.pdf");
        }

        /**
         * Progress is hidden exactly when isCanceled holds, so an order with no entries shows
         * none.
         */
        public static boolean getShowProgress(OrderListResponse orderListResponse) {
            return !orderListResponse.isCanceled();
        }

        /**
         * True for an empty list and when every entry is canceled; the first non-canceled entry
         * ends the scan with false.
         */
        public static boolean isCanceled(OrderListResponse orderListResponse) {
            Iterable iterable = (Iterable) orderListResponse.getOrders();
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (!((OrderStatus) it.next()).isCanceled()) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
    }
}
