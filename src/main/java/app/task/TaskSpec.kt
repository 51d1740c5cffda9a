package app.task

import fc.w_2
import kotlin.coroutines.CoroutineContext

/** Where TimedTaskCoroutine's variant 0 runs its task: a scope and the context added to it. */
class TaskSpec(val scope: w_2, val context: CoroutineContext)
