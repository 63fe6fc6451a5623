/*
 * Provides the start-listener result type without adding any members.
 */
package uts.sdk.modules.ytLanvatia

open class LanvatiaManagerOnStartListenerResultImpl : YTLanvatiaManagerOnStartListenerResult
