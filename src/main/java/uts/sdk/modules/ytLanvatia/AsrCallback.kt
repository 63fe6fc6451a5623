/*
 * Receives recognition output from the engine and hands it to the manager.
 */
package uts.sdk.modules.ytLanvatia

import com.lanvatia.AIEngine
import io.dcloud.uts.replace

open class AsrCallback(outerInstance: LanvatiaManager) : AIEngine.aiengine_callback {
	private var outer: LanvatiaManager = outerInstance
	override fun run(id: ByteArray, type: Int, data: ByteArray, size: Int): Int {
		// Decodes only the first `size` bytes, then removes NUL characters, which `trim` does not
		// strip from inside the text.
		val result: String = String(data, 0, size).trim()
		outer.asrRec = result.replace("\u0000", "")
		// The text is stored before `result` is called, so the manager reads the new value.
		outer.result()
		return 0
		
	}
}
