/*
 * RxJava function that maps a Long count to total minus that count; total 60 and count 5 give 55.
 */
package com.client.ytkorean.library_base.utils;

import io.reactivex.functions.Function;

final class RemainingCountFunction implements Function {

    int total;

    @Override
    public Object apply(Object o) {
        return remainingCount((Long) o);
    }

    public Integer remainingCount(Long aLong) {
        return total - aLong.intValue();
    }
}
