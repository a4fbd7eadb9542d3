package unnamed

object RandomFactoryHolder {
    @JvmField
    val instance: RandomFactoryBase = DefaultRandomFactory()
}
