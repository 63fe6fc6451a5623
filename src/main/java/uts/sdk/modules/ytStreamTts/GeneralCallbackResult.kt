/*
 * Carries the failure message that a StreamTTSManager's error listeners receive when synthesis
 * fails.
 */
package uts.sdk.modules.ytStreamTts

interface GeneralCallbackResult {
	var errMsg: String
}
