/*
 * Prints the stack trace of an uncaught exception, then loops forever, so the failing thread never
 * ends.
 */
package com.torbebex.client.utils;

/**
 * 自定义UncaughtException, 出现异常时打印堆栈并阻塞当前线程, 而不杀死进程
 */

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        for (; ;) {
        }
    }
}
