// Stand-in for the framework's internal Predicate interface, which Android removed (API 29+) while the
// served crash reporter ACRA 4.9.1 still calls it when it reads its process name.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
