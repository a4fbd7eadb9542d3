package unnamed

/** A class handle; PrimitiveClasses needs it to be a ClassContainer too. */
interface ClassReference<T : Any>
