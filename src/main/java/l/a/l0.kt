package l.a

import l.a.a.b_2

// Event loop that counts its users and keeps a queue of tasks to run
abstract class l0 : v() {
    @JvmField var e_2 = 0L
    @JvmField var f = false
    @JvmField var g: b_2<h0<*>>? = null
    /**
     * True only while at least one unbounded user is counted, since the count is then at least 1
     * shl 32.
     */
    fun C(): Boolean = e_2 >= z(true)

    open fun E() {
    }

    fun B(unbounded: Boolean) {
        e_2 += z(unbounded)
        if (!unbounded) f = true
    }

    fun y(unbounded: Boolean) {
        val delta = z(unbounded)
        e_2 -= delta
        if (e_2 > 0) return
        // Runs only once the count drops to zero or below, and only if a bounded user was ever
        // added.
        if (f) E()
    }

    // Unbounded users are counted in the upper 32 bits
    fun z(unbounded: Boolean): Long = if (unbounded) (1L shl 32) else 1L

    fun A(task: h0<*>) {
        val queue = g ?:
                    b_2<h0<*>>().also { this.g = it }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // Masking needs a power-of-two size, which doubling keeps.
        queue.c = (tail + 1) and (elements.size - 1)
        // Queue is full: double the ring buffer, moving the head to index 0
        if (queue.c == queue.b) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = queue.b)
            // With size 16 and head 5, slots 5 to 15 go to 0 to 10 and slots 0 to 4 go to 11 to
            // 15.
            elements.copyInto(newElements, elements.size - queue.b, endIndex = queue.b)
            queue.a = newElements
            queue.b = 0
            queue.c = size
        }
    }

    fun D(): Boolean {
        val queue = g ?: return false
        var task: h0<*>? = null
        val head = queue.b
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as h0<*>
        }
        // An empty or never created queue runs nothing.
        if (task == null) return false
        task.run()
        return true
    }
}
