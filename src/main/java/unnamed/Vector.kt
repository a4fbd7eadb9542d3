package unnamed

data class Vector(var x: Float = 0f, var y: Float = 0f) {
    fun add(v: Vector) {
        x += v.x
        y += v.y
    }

    fun multiply(n: Float) {
        x *= n
        y *= n
    }

    fun divide(n: Float) {
        x /= n
        y /= n
    }
}
