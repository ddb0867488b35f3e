package app.coroutine.fold

import kotlin.coroutines.CoroutineContext

// The running value of FoldOperations.keepContext: the context whose elements are folded.
class FoldState(@JvmField val context: CoroutineContext)
