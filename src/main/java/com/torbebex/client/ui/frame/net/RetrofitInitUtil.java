/*
 * Declares no fields or methods; the class body is empty.
 */
package com.torbebex.client.ui.frame.net;

public class RetrofitInitUtil {
}
