/*
 * Receives evaluation output from the engine, stores the cleaned text on the manager, logs it and
 * then notifies the manager.
 */
package uts.sdk.modules.ytLanvatia

import com.lanvatia.AIEngine
import io.dcloud.uts.console
import io.dcloud.uts.replace

open class EngineCallback(outerInstance: LanvatiaManager) : AIEngine.aiengine_callback {
	private var outer: LanvatiaManager = outerInstance
	/**
	 * Decodes the first `size` bytes, trims the text and strips NUL characters before storing it;
	 * the callback always returns 0.
	 */
	override fun run(id: ByteArray, type: Int, data: ByteArray, size: Int): Int {
		val result: String = String(data, 0, size).trim()
		outer.evalResultText = result.replace("\u0000", "")
		console.log("Lanvatia result:" + outer.evalResultText!!)
		outer.result()
		return 0
	}
}
