/*
 * An empty public class; it declares no fields or methods.
 */
package com.torbebex.client.ui.frame.net;

public class ErrorCode {
}
