package com.bralalin.mobile.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * This class extends Handler, and simply calls corresponding
 * methods for the given instance of InformationListener
 */
public class InformationHandler<T> extends Handler {

    /**
     * When the information is successfully retrieved
     */
    public static final int ON_SUCCESS = 2;

    /**
     * When not able to retrieve the requested information
     */
    public static final int ON_ERROR = 1;

    /**
     * This is called irrespective of whether information is retrieved or not
     */
    public static final int ON_FINISH = 3;

    private InformationListener<T> listener;

    public InformationHandler(InformationListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Runs on the thread whose Looper the handler was bound to when it was created. Codes other
     * than the three constants are ignored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case ON_SUCCESS:
            Log.d("##InformationHandler##", "On Success");
            // Unchecked cast, so the ON_SUCCESS payload must be a T.
            listener.onSuccess((T) msg.obj);
            break;
        case ON_ERROR:
            Log.d("##InformationHandler##", "*On Error*");
            // The ON_ERROR payload must be an Integer message key; any other type fails the cast.
            listener.onError((Integer) msg.obj);
            break;
        case ON_FINISH:
            Log.d("##InformationHandler##", "On Finish doing what we intended to do");
            listener.onFinish();
            break;
        }
    }

    /**
     * Wraps the code and payload in a Message and queues it for handleMessage.
     */
    public void sendMessage(int message, Object payload) {
        sendMessage(obtainMessage(message, payload));
    }

}
