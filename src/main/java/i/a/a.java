/*
 * Holds one shared instance, usable as a key for coroutine context elements.
 */
package i.a;

import kotlin.coroutines.CoroutineContext;

public final class a implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final a a = new a();
}
