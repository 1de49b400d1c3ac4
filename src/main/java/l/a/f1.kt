package l.a

// List of job nodes that is itself an incomplete job state
class f1 : l.a.a.i(), r0 {
    override fun a(): Boolean = true
    override fun c(): f1? = this

    override fun toString(): String = if (c0.a) k("Active") else super.toString()

    fun k(s: String): String = buildString {
        append("List{")
        append(s)
        append("}[")
        var first = true
        // The list is circular: the walk stops on returning to the head, printing only job nodes.
        var node = this@f1.f() as l.a.a.k
        while (node != this@f1) {
            if (node is a1<*>) {
                if (first) first = false else append(", ")
                append(node)
            }
            node = node.g()
        }
        append("]")
    }
}
