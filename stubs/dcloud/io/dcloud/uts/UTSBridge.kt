// Stand-in for the uni-app runtime's JavaScript bridge (io.dcloud.uts, not served): the plug-in
// instances that a page's script holds by number, and the script's callbacks.
package io.dcloud.uts

object UTSBridge {
    private val instances = HashMap<Int, Any>()

    /** Keeps an instance for the page's script and returns the number the script holds it by. */
    @Synchronized
    fun registerJavaScriptClassInstance(instance: Any): Int {
        val id = instances.size + 1
        instances[id] = instance
        return id
    }

    /** The instance the script holds by this number (the host's side of the bridge). */
    @Synchronized
    fun getJavaScriptClassInstance(id: Int): Any? = instances[id]
}

/**
 * A function of the page's script handed to a plug-in: the plug-in keeps the Kotlin function it
 * wraps the callback in (fnJS) and calls the script through invoke.
 */
abstract class UTSCallback {
    var fnJS: Any? = null

    abstract fun invoke(vararg args: Any?)
}
