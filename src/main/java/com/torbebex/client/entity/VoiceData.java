/*
 * An empty class with no fields and no methods.
 */
package com.torbebex.client.entity;

public class VoiceData {
}
