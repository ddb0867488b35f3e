package app.coroutine.fold

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// The elements FoldOperations counts and finds: kotlinx's thread context elements of any state type.
typealias b0_2 = ThreadContextElement<*>

// The running value of FoldOperations.keepContext: the context whose elements are folded.
class FoldState(@JvmField val context: CoroutineContext)
