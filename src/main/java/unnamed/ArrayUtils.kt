package unnamed

public open class ArrayUtils : ArrayUtilsBase() {

    public companion object {
        /**
         * Returns the array as a [List].
         */
        @JvmStatic
        public fun <T> asList(array: Array<out T>): List<T> = JvmArrays.asList(array)

    }
}
