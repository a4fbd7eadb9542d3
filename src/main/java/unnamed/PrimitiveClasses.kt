/*
 * Maps a ClassReference to its Java class, replacing primitive classes such as int with their
 * boxed wrappers; non-primitive classes and unlisted names are returned unchanged.
 */
package unnamed

object PrimitiveClasses {
    fun <T : Any> toBoxedClass(kClass: ClassReference<T>): Class<T> {
        // This cast throws ClassCastException for any ClassReference that is not a ClassContainer.
        val javaClass = (kClass as ClassContainer).getJavaType()
        return if (javaClass.isPrimitive) {
            when (javaClass.name) {
                "int" -> Integer::class.java as Class<T>
                "long" -> java.lang.Long::class.java as Class<T>
                "short" -> java.lang.Short::class.java as Class<T>
                "byte" -> java.lang.Byte::class.java as Class<T>
                "double" -> java.lang.Double::class.java as Class<T>
                "float" -> java.lang.Float::class.java as Class<T>
                "boolean" -> java.lang.Boolean::class.java as Class<T>
                "char" -> Character::class.java as Class<T>
                "void" -> Void::class.java as Class<T>
                else -> javaClass as Class<T>
            }
        } else {
            javaClass as Class<T>
        }
    }
}
