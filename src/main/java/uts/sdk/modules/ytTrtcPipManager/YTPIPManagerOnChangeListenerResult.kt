package uts.sdk.modules.ytTrtcPipManager

/**
 * Has no members: nothing fires the change listeners, so nothing gives them a value.
 */
interface YTPIPManagerOnChangeListenerResult {
}
