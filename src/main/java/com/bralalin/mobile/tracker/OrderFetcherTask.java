/*
 * Fetches one order by number on a background thread, reading the number from a provider at run
 * time and handing the found order, or null on failure, back to the base task. On null, the base
 * task asks this task for an error key, which comes from the same service instance that ran the
 * search.
 */
package com.bralalin.mobile.tracker;

import android.util.Log;

import com.bralalin.mobile.model.Order;
import com.bralalin.mobile.task.BaseTask;
import com.bralalin.mobile.task.InformationHandler;
import com.bralalin.mobile.task.InformationListener;

public class OrderFetcherTask extends BaseTask<Order> {

    private OrderSearchParamsProvider orderSearchParamsProvider;
    /**
     * One service instance per task, so the error key read after a failed search belongs to that
     * search.
     */
    private final OrderTrackerService orderTrackerService;

    public OrderFetcherTask(OrderSearchParamsProvider orderSearchParamsProvider, InformationListener<Order> informationListener) {
        super(new InformationHandler<Order>(informationListener));
        this.orderSearchParamsProvider = orderSearchParamsProvider;
        this.orderTrackerService = OrderTrackerServiceFactory.getOrderTrackerService();
    }

    @Override
    protected Integer getErrorMessageKey() {
        return orderTrackerService.getErrorMessageKey();
    }

    @Override
    protected Order onExecute() {
        Log.d("##OrderFetcherTask##", "About to fetch order");
        return fetchOrder(orderSearchParamsProvider.getOrderNumberToSearch());
    }

    private Order fetchOrder(String orderNumberToSearch) {
        try {
            Log.d("##OrderFetcherTask##", "About to fetch the order");
            return orderTrackerService.searchOrder(orderNumberToSearch);
        } finally {
            Log.d("##OrderFetcherTask##", "Finished feching order");
        }
    }
}
