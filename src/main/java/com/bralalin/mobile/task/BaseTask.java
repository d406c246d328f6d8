/*
 * Runs a unit of work on its own thread and reports the outcome to a message handler: success with
 * the result or an error with a message key, followed by a finish notice. A stop flag shared
 * between the caller's thread and the worker skips the work if it is set before the run starts,
 * and it drops any notification sent after it is set. Subclasses supply the work and the error
 * key, and may override the optional hooks.
 */
package com.bralalin.mobile.task;

import android.util.Log;

import com.bralalin.mobile.R;

/**
 * This is the base class for any task which have to perform work
 * in background without locking the UI
 */
public abstract class BaseTask<T> implements Runnable {

	/**
	 * Volatile so that a stop called on another thread is seen by the worker thread.
	 */
	private volatile boolean isStopped = false;
	private final InformationHandler<T> handler;

	public BaseTask(InformationHandler<T> handler) {
		this.handler = handler;
	}
	
	/**
	 * Initializes the task.
	 */
	public final void init() {
		onInit();
	}

	/**
	 * Starts the task in a new thread.
	 */
	public final void start() {
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Stops the task
	 */
	public final void stop() {
		isStopped = true;
		onStop();
	}

	public void run() {
		Log.d("##BaseTask##", "About to start the task checking if we need to stop before doing anything");
		if(!isStopped) {
			try {
				Log.d("##BaseTask##", "No need to stop doing the actual work!");
				T information = onExecute();
				// A null result counts as failure and is reported with the subclass's error key
				// rather than the generic one.
				if(information != null) {
					notifyListener(InformationHandler.ON_SUCCESS, information);
				} else {
					notifyListener(InformationHandler.ON_ERROR, getErrorMessageKey());
				}
			} catch (Exception e) {
				Log.e("##BaseTask##", "Error while executing the task: "+e.getMessage(), e);
				// A thrown exception reports the generic error string instead of the subclass key,
				// after the onError hook runs.
				error();
			} finally {
				finish();
				Log.d("##BaseTask##", "Finished the thread!");				
			}
		}
	}

	
	/** ----------- PRIVATE OPERATIONS ----------- **/
	
	@SuppressWarnings("unused")
	private void finish() {
		onFinish();
		notifyListener(InformationHandler.ON_FINISH, null);
	}

	@SuppressWarnings("unused")
	private void error() {
		onError();
		notifyListener(InformationHandler.ON_ERROR, R.string.generic_error);
	}

	private void notifyListener(int action, Object payload) {
		// Once stopped, no further messages reach the listener, not even the finish notice.
		if(!isStopped)
			handler.sendMessage(action, payload);
	}
	
	
	/** ----------- OPERATIONS SUBCLASSES SHOULD OVERRIDE ----------- **/

	protected void onInit() { }

	protected abstract Integer getErrorMessageKey();

	protected abstract T onExecute();

	protected void onError() { }
	
	protected void onFinish() { }
	
	protected void onStop() { }
	
}
