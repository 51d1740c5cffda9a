package app.task

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Where TimedTaskCoroutine's variant 0 runs its task: a scope and the context added to it. */
class TaskSpec(val scope: CoroutineScope, val context: CoroutineContext)
