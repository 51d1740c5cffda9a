package app.task

import android.util.Log
import camera.CameraSession
import fc.a0_2
import fc.w_2
import l7.h0_2
import l7.i0_2
import settings.ContextProvider
import settings.TaskHost
import settings.TaskRequest
/**
 * The types of receiver and target depend on variant; a mismatched type throws ClassCastException
 * at its cast.
 */
class TimedTaskCoroutine(
    private val variant: Int,
    private val delayMillis: Long,
    private val receiver: Any,
    private var target: Any?
) {
    suspend fun invoke(scope: w_2): Any? {
        // Only variant 0 returns the result of a0_2.C; the other branches return Unit.
        return when (variant) {
            0 -> {
                val spec = target as TaskSpec
                a0_2.C(
                    delayMillis,
                    DelayedBlock(
                        a0_2.e(
                            spec.scope,
                            spec.context,
                            null,
                            DelayedBlock(
                                receiver as Function1<*, *>,
                                null
                            ),
                            2,
                        ),
                        null,
                        3,
                    ),
                )
            }
            1 -> {
                val cameraSession = receiver as CameraSession
                Log.d("CXCP", "Finalizing $scope in $delayMillis ms")
                a0_2.h(delayMillis)
                // Runs only after a0_2.h(delayMillis) returns.
                cameraSession.finalizeSession(0)
                Unit
            }
            else -> {
                // Every variant other than 0 and 1 lands here, so target must be a non-null
                // String.
                val contentUri = h0_2.b(target as String)
                val context = (receiver as TaskHost).context
                val fileSaver = ContextProvider.dataStore(context)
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
