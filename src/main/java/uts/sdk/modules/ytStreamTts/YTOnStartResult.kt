/*
 * Shape passed to onStart listeners: an event type and a trace id.
 */
package uts.sdk.modules.ytStreamTts

open interface YTOnStartResult {
	var type: String;
	var traceId: String;
}
