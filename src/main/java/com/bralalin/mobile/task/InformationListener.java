package com.bralalin.mobile.task;

/**
 * This interface is used to dispatch notifications indicating what 
 * piece of work was carried out (may be successfully or not) in the
 * background task.
 */
public interface InformationListener<T> {
	
	/**
	 * Gets notified when there was an error while retrieving the information.
	 */
	void onError(Integer errorMessageKey);

	/**
	 * Gets notified when the information is retrieved
	 */
	void onSuccess(T information);
	
	/**
	 * Gets notified after retrieving information. It is notified irrespective of
	 * the result. 
	 */
	void onFinish();

}
