/*
 * Implementers give back a Java Class object through getJavaType.
 */
package unnamed

interface ClassContainer {
    fun getJavaType(): Class<*>
}
