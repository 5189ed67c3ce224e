/*
 * Async load callback: onSuccess delivers the result, and onFailure carries no error detail.
 */
package com.se7.android.data;

public interface DataListener<T> {
    void onSuccess(T data);
    void onFailure();
}
