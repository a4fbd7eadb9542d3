/*
 * A single forwarding call to Kotlin's Array.asList, reached from Java as
 * JvmArrays.INSTANCE.asList.
 */
package unnamed

object JvmArrays {
    /** A fixed-size view that writes through to the array. */
    fun <T> asList(array: Array<out T>): List<T> = array.asList()
}
