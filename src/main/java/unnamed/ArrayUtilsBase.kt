/*
 * An empty open class that others may extend; it declares no members.
 */
package unnamed

open class ArrayUtilsBase
