/*
 * It has a single abstract method, so a lambda can be passed wherever one is expected.
 */
package unnamed

fun interface OnConfirmListener {
    fun onConfirm()
}
