package uts.sdk.modules.ytTrtcPipManager

/**
 * Has no members: it tells a listener that the manager entered or left PiP.
 */
interface YTPIPManagerOnChangeListenerResult {
}
