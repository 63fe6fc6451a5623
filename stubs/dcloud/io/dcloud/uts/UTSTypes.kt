// Stand-in for the uni-app runtime's value types (io.dcloud.uts, not served): the objects and
// arrays that a page's script and the plug-ins trade.
package io.dcloud.uts

/** A script object passed to a plug-in as a typed class */
open class UTSObject

/** A script object literal passed to a plug-in */
open class UTSJSONObject : UTSObject()

/** Marks a field that a script object must carry */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

/** A script array */
open class UTSArray<E> : ArrayList<E>() {
    val length: Int
        get() = size

    /** Appends the items and returns the new length, as the script's push does. */
    fun push(vararg items: E): Int {
        addAll(items)
        return size
    }
}

fun <E> utsArrayOf(vararg items: E): UTSArray<E> {
    val array = UTSArray<E>()
    array.addAll(items)
    return array
}
