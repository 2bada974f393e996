/*
 * A one-method callback that hands a single result of type T back to its caller.
 */
package com.base.core.ui;

public interface BaseCallback<T> {
    void response(T t);
}
