package unnamed

/**
 * [RandomFactoryBase] which creates a new [JavaRandomSource] instance on every call to [create].
 */
public open class DefaultRandomFactory : BaseRandomFactory() {
    /**
     * Each call constructs a new instance rather than reusing an earlier one.
     */
    override fun create(): RandomSource = JavaRandomSource()
}
