package com.torbebex.client.net;

/**
 * Declares no members; only the type name exists in this package.
 */
public class ParamsCodeConfig {
}
