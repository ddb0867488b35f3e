/*
 * Supplies three fold functions for walking a coroutine context's elements. Each is a shared
 * instance whose integer variant picks the branch in invoke, and every branch returns a value of
 * the accumulator type T.
 */
package app.coroutine.fold

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Operations folded over the elements of a coroutine context, chosen by variant
class FoldOperations<T>(@JvmField val variant: Int) : (T, CoroutineContext.Element) -> T {
        override fun invoke(value: T, element: CoroutineContext.Element): T = when (variant) {
            0 -> when {
                element is ThreadContextElement<*> -> {
                    // A non-Int accumulator counts as 1. Starting from 0, the first
                    // ThreadContextElement is returned itself, the second gives 2 and the third
                    // gives 3; elements of other kinds pass the value through.
                    val count = if (value is Int) value else 1
                    if (count == 0) element
                    else count + 1
                }
                else -> value
            }

            // Keeps the first ThreadContextElement found; later elements never replace it.
            1 -> (value as ThreadContextElement<*>?) ?: (if (element is ThreadContextElement<*>) element else null)

            else -> value as FoldState
        } as T

        companion object {
            @JvmField
            val countElements = FoldOperations<Any?>(0)
            @JvmField
            val findJob = FoldOperations<ThreadContextElement<*>?>(1)
            /**
             * keepContext ignores the element and returns the accumulator unchanged, cast to
             * FoldState.
             */
            @JvmField
            val keepContext = FoldOperations<FoldState>(2)
        }
}
