/*
 * Declares an empty class with no fields or methods.
 */
package com.torbebex.client.entity.social;

public class SocialAdressData {
}
