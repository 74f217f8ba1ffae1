/*
 * Turns a value of type T into the text displayed for it.
 */
package com.zalnetor.eoseob.ui.common;

public interface Converter<T> {
    String toDisplayString(T source);
}
