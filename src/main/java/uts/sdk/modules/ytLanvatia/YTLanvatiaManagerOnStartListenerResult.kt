/*
 * An empty result type passed to start listeners; it declares no members.
 */
package uts.sdk.modules.ytLanvatia

interface YTLanvatiaManagerOnStartListenerResult {
}
