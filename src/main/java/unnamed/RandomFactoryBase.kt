package unnamed

open class RandomFactoryBase {
    open fun create(): RandomSource = JavaRandomSource()
}
