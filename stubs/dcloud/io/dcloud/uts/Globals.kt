// Stand-in for the uni-app runtime's script globals (io.dcloud.uts, not served) that the plug-ins
// call: console, Math and the script's String.replace.
package io.dcloud.uts

import android.util.Log

object console {
    fun log(vararg args: Any?) {
        Log.i("console", args.joinToString(" "))
    }

    fun error(vararg args: Any?) {
        Log.e("console", args.joinToString(" "))
    }
}

object Math {
    /** The largest of the numbers, as the script's Math.max gives it */
    fun max(vararg values: Number): Number {
        var max = Double.NEGATIVE_INFINITY
        for (value in values) {
            max = kotlin.math.max(max, value.toDouble())
        }
        return max
    }
}

/** The script's replace with a text pattern: the first occurrence is replaced */
fun String.replace(searchValue: String, replaceValue: String): String {
    val at = indexOf(searchValue)
    return if (at < 0) this else substring(0, at) + replaceValue + substring(at + searchValue.length)
}
