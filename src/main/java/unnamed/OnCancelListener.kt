/*
 * As a Kotlin fun interface it accepts lambdas from both Kotlin and Java.
 */
package unnamed

fun interface OnCancelListener {
    fun onCancel()
}
