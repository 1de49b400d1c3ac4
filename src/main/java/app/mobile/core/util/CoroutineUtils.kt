package app.mobile.core.util

/**
 * The library's top-level functions that the code calls through one name.
 */
object CoroutineUtils {

    /**
     * Initial capacity of a hash map that holds expectedSize entries without rehashing.
     */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
