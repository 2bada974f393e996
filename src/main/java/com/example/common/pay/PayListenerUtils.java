/*
 * Keeps one list of payment result listeners for the whole process. Screens add and remove
 * themselves, and each notify method calls the matching callback on every listener. The notify
 * methods loop over a copy of the list, so a listener that removes itself during the callback does
 * not disturb the loop.
 */
package com.example.common.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Hands a payment's outcome to every registered screen. */
public class PayListenerUtils {
    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    /**
     * Synchronization keeps two threads from each creating an instance. The context argument is
     * not used.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // Adding a listener that is already registered, judged by equals, does nothing, so a
        // listener is not called twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public void notifySuccess() {
        for (PayResultListener l : new ArrayList<>(listeners)) {
            l.onPaySuccess();
        }
    }

    public void notifyError() {
        for (PayResultListener l : new ArrayList<>(listeners)) {
            l.onPayError();
        }
    }

    public void notifyCancel() {
        for (PayResultListener l : new ArrayList<>(listeners)) {
            l.onPayCancel();
        }
    }
}
