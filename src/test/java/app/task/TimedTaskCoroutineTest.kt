/*
 * Runs TimedTaskCoroutine in the three modes chosen by its first argument and checks the effect of
 * each. Mode 0 returns the block's result, or null once the time limit passes. Mode 1 leaves the
 * lock's Y at 0. Mode 2 puts one TaskRequest into the context's data store, carrying the URI and
 * the time limit as its delay.
 */
package app.task

import camera.CameraSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.ContextProvider
import settings.TaskHost
import settings.TaskRequest

@RunWith(RobolectricTestRunner::class)
class TimedTaskCoroutineTest {
    private val scope = CoroutineScope(Dispatchers.Default)

    /** The three variants run the task, finalize the session, store the request. */
    @Test
    fun variantsRunFinalizeAndStore() = runBlocking {
        val spec = TaskSpec(scope, Dispatchers.Default)
        // A block that returns a value without suspending completes at once, well inside the 1000
        // ms limit.
        val done: (Continuation<Any?>) -> Any? = { "done" }
        assertEquals("done", TimedTaskCoroutine(0, 1000, done, spec).invoke(scope))
        // A task still running when the time is up gives null.
        val never: (Continuation<Any?>) -> Any? = { COROUTINE_SUSPENDED }
        // Returning COROUTINE_SUSPENDED without ever resuming the continuation keeps the block
        // pending, so only the 50 ms limit can end it.
        assertNull(TimedTaskCoroutine(0, 50, never, spec).invoke(scope))

        // Y starts at 1, so reading 0 afterwards shows the mode 1 run changed it.
        val lock = a3.e_2(CoroutineScope(EmptyCoroutineContext), null).apply { Y = 1 }
        TimedTaskCoroutine(1, 20, CameraSession(scope, b0.h_2(lock)), null).invoke(scope)
        assertEquals(0, lock.Y)

        val context = RuntimeEnvironment.getApplication()
        TimedTaskCoroutine(2, 300, TaskHost(context), "content://app/item/1").invoke(scope)
        // single() fails unless the store holds exactly one entry.
        val stored = ContextProvider.dataStore(context).single() as TaskRequest
        assertEquals("content://app/item/1", stored.uri.toString())
        assertEquals(300L, stored.delayMillis)
    }
}
