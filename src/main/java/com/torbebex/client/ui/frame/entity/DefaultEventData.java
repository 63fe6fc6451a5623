/*
 * An empty class, declaring no fields, constructors or methods.
 */
package com.torbebex.client.ui.frame.entity;

public class DefaultEventData {
}
