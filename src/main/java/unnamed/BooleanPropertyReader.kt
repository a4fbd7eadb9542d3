/*
 * Reads key through PropertyUtils as a Boolean, returning defValue when the lookup yields null.
 */
package unnamed

object BooleanPropertyReader {
    fun readBoolean(key: String, defValue: Boolean) =
        PropertyUtils.getProperty(key)?.toBoolean() ?: defValue
}
