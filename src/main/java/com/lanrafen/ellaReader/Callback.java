/*
 * Single-method interface handing one value of type T to its receiver.
 */
package com.lanrafen.ellaReader;

public interface Callback<T> {

    public void callback(T t);

}
