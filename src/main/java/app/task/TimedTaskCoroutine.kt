/*
 * Runs one of three suspended actions picked by variant, casting receiver and target to a
 * different type in each. Variant 0 runs the receiver function asynchronously on a TaskSpec's
 * scope under a delayMillis timeout. Variant 1 waits delayMillis, then finalizes a CameraSession.
 * Other variants pass a TaskRequest built from the target string, together with the host context's
 * data store, to i0_2.a.
 */
package app.task

import android.util.Log
import camera.CameraSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import l7.h0_2
import l7.i0_2
import settings.ContextProvider
import settings.TaskHost
import settings.TaskRequest

class TimedTaskCoroutine(
    private val variant: Int,
    private val delayMillis: Long,
    private val receiver: Any,
    private var target: Any?
) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        // Only variant 0 returns the result of withTimeoutOrNull; the other branches return Unit.
        return when (variant) {
            0 -> {
                // Here target must be a TaskSpec; its scope and context decide where the async
                // block runs.
                val spec = target as TaskSpec
                // Yields null if delayMillis elapses before the wrapped block completes.
                withTimeoutOrNull(
                    delayMillis,
                    DelayedBlock(
                        spec.scope.async(
                            spec.context,
                            block = DelayedBlock(
                                receiver as Function1<*, *>,
                                null
                            ),
                        ),
                        null,
                        3,
                    ),
                )
            }
            1 -> {
                val cameraSession = receiver as CameraSession
                // Logs the scope passed to invoke, not the session, along with the planned delay.
                Log.d("CXCP", "Finalizing $scope in $delayMillis ms")
                delay(delayMillis)
                // Runs only after delay(delayMillis) returns.
                cameraSession.finalizeSession(0)
                Unit
            }
            else -> {
                val contentUri = h0_2.b(target as String)
                val context = (receiver as TaskHost).context
                val fileSaver = ContextProvider.dataStore(context)
                // In this branch delayMillis goes into the request instead of being waited on.
                val t =
                    TaskRequest(
                        contentUri,
                        delayMillis,
                        null,
                    )
                i0_2.a(fileSaver, t)
                Unit
            }
        }
    }
}
