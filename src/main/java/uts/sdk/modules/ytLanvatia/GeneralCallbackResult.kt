/*
 * Declares a result type that carries only an error message.
 */
package uts.sdk.modules.ytLanvatia

interface GeneralCallbackResult {
	var errMsg: String
}
