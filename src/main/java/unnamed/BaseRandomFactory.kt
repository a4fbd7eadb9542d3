/*
 * Open subclass of RandomFactoryBase that adds no members of its own.
 */
package unnamed

public open class BaseRandomFactory : RandomFactoryBase()
