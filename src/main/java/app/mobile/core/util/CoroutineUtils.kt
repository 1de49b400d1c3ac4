package app.mobile.core.util

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.context.KoinContextHandler
import org.koin.core.module.Module
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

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

    /**
     * kotlinx.coroutines' launch in its default-argument form: bit 1 of mask takes the default
     * context, bit 2 the default start.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)

    /** kotlinx.coroutines' CoroutineScope(context). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    /** The Koin instance of the started global context. */
    @JvmStatic
    fun globalKoin(): Koin = KoinContextHandler.get()

    /** Encodes the string as one URL path segment. */
    @JvmStatic
    fun String.encode(): String = Uri.encode(this)

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    /** Koin's module { } in its default-argument form: bit 1 of mask defaults createdAtStart, bit 2 override. */
    @JvmStatic
    fun module(createdAtStart: Boolean, override: Boolean, moduleDeclaration: Module.() -> Unit, mask: Int): Module =
        org.koin.dsl.module(createdAtStart && mask and 1 == 0, override && mask and 2 == 0, moduleDeclaration)

    /** Koin's measureDuration: runs code and returns the time it took in milliseconds. */
    @JvmStatic
    fun measureDuration(code: () -> Unit): Double = org.koin.core.time.measureDuration(code)

    /**
     * kotlin.sequences' joinToString in its default-argument form: bits 1, 2, 4, 8, 16 and 32 of
     * mask take the defaults of separator, prefix, postfix, limit, truncated and transform.
     */
    @JvmStatic
    fun <T> joinSequence(sequence: Sequence<T>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
                         limit: Int, truncated: CharSequence?, transform: ((T) -> CharSequence)?, mask: Int): String =
        sequence.joinToString(if (mask and 1 != 0) ", " else separator!!, if (mask and 2 != 0) "" else prefix!!,
            if (mask and 4 != 0) "" else postfix!!, if (mask and 8 != 0) -1 else limit,
            if (mask and 16 != 0) "..." else truncated!!, if (mask and 32 != 0) null else transform)

    /** The size of a Collection, else the default. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
