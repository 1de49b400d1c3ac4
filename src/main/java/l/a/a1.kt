package l.a

// Node of a job's state; disposing it takes it out of that state
public abstract class a1<out J : w0>(
    @JvmField val h_3: J
) : r_2(), j0, r0 {
    override fun a(): Boolean = true
    override fun c(): f1? = null

    // A node that is the whole state is swapped for the empty state, a node inside a list is unlinked
    override fun dispose() {
        val jobSupport = h_3 as b1
        while (true) {
            val state = jobSupport.x()
            if (state !is a1<*>) {
                // A list state may still hold this node, so it is unlinked from the list.
                if (state is r0 && state.c() != null) j()
                return
            }
            if (state !== this) return
            // If another thread changed the state first, the loop reads it again.
            if (b1.e_2.compareAndSet(jobSupport, state, c1.c)) return
        }
    }
}
