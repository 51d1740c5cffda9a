package app.task

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * A coroutine body for TimedTaskCoroutine's variant 0. Kind 0 runs the receiver's suspend block;
 * kind 3 waits for the deferred task that body was started in and gives its result.
 */
class DelayedBlock(private val target: Any?, private val completion: Continuation<*>?, private val kind: Int = 0) :
    suspend (CoroutineScope) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 3) (target as Deferred<*>).await() else (target as suspend () -> Any?)()
}
