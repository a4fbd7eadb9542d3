package unnamed

object PropertyUtils {
    fun getProperty(key: String): String? = System.getProperty(key)
}
