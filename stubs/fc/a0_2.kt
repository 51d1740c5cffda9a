// Stand-in for kotlinx.coroutines' builders under their shrunk name: hands on to kotlinx-coroutines.
package fc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.launch

object a0_2 {
    /** launch(context, block); bit 1 of defaults leaves the context out. */
    @JvmStatic
    fun s(scope: w_2, context: CoroutineContext?, block: Function2<*, *, *>, defaults: Int): t1_2 {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        return t1_2(scope.launch(ctx, block = body))
    }

    /** async(context, start, block); bit 1 of defaults leaves the start out. */
    @JvmStatic
    fun e(scope: w_2, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Deferred<Any?> {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.async(ctx, st, body)
    }

    /** withTimeoutOrNull(timeMillis, block). */
    suspend fun C(timeMillis: Long, block: Function2<*, *, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        return withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?)
    }

    /** delay(timeMillis). */
    suspend fun h(timeMillis: Long) = delay(timeMillis)
}
