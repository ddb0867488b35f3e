/*
 * Checks three fold functions over coroutine contexts: one counts ThreadContextElement entries,
 * one picks the first such element, and one hands back its state unchanged. Each is called
 * directly with an accumulator and an element; the counter also runs through
 * CoroutineContext.fold.
 */
package app.coroutine.fold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class FoldOperationsTest {
    private final ThreadContextElement<?> first = ThreadContextElementKt.asContextElement(new ThreadLocal<>(), "a");
    private final ThreadContextElement<?> second = ThreadContextElementKt.asContextElement(new ThreadLocal<>(), "b");
    private final CoroutineName name = new CoroutineName("n");

    @Test
    public void countsThreadContextElements() {
        // A thread-context element adds one to an Int count; an element of another kind, here a
        // CoroutineName, leaves the count as it is.
        assertEquals(3, FoldOperations.countElements.invoke(2, first));
        assertEquals(2, FoldOperations.countElements.invoke(2, name));
        // A zero count gives the element itself; a non-Int value counts as 1.
        assertSame(first, FoldOperations.countElements.invoke(0, first));
        // With an element as the accumulator it counts as 1, and the second element makes 2.
        assertEquals(2, FoldOperations.countElements.invoke(first, second));
        CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(first).plus(name).plus(second);
        // Folding from 0 over three elements counts only the two thread-context ones.
        assertEquals(2, context.fold(0, FoldOperations.countElements));
    }

    @Test
    public void findsTheFirstThreadContextElement() {
        assertNull(FoldOperations.findJob.invoke(null, name));
        assertSame(first, FoldOperations.findJob.invoke(null, first));
        assertSame(first, FoldOperations.findJob.invoke(first, second));
    }

    @Test
    public void keepsTheContextState() {
        FoldState state = new FoldState(EmptyCoroutineContext.INSTANCE);
        assertSame(state, FoldOperations.keepContext.invoke(state, first));
    }
}
