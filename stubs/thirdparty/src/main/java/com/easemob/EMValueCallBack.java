// Stand-in for the Easemob chat SDK 2.x (com.easemob): result of an asynchronous call with a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
