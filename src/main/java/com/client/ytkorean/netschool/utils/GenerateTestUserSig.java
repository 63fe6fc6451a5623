/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.client.ytkorean.netschool.utils;

public class GenerateTestUserSig {
}
