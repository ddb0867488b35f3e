package app.coroutine.fold

import kotlin.coroutines.CoroutineContext.Element as i_2

// Operations folded over the elements of a coroutine context, chosen by variant
class FoldOperations<T>(@JvmField val variant: Int) : (T, i_2) -> T {
        /**
         * Folds one element into the running value, with the rule picked by the variant.
         */
        override fun invoke(value: T, element: i_2): T = when (variant) {
            0 -> when {
                element is b0_2 -> {
                    val count = if (value is Int) value else 1
                    // A zero count returns the element itself. The next match then sees a non-Int
                    // value, counts it as 1 and returns 2.
                    if (count == 0) element
                    else count + 1
                }
                else -> value
            }

            // Keeps the first b0_2 found; later elements never replace it.
            1 -> (value as b0_2?) ?: (if (element is b0_2) element else null)

            else -> value as FoldState
        } as T

        companion object {
            @JvmField
            val countElements = FoldOperations<Any?>(0)
            @JvmField
            val findJob = FoldOperations<b0_2?>(1)
            @JvmField
            val keepContext = FoldOperations<FoldState>(2)
        }
}
