/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.torbebex.client.entity.clock;

public class ClockQuestData {
}
