/*
 * Lets a Kotlin Function1 act as an RxJava Consumer: accept invokes the function and discards the
 * result, but throws if that result is null.
 */
package app.rallalia.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer implements Consumer {
    public final Function1 function;
    public LambdaConsumer(Function1 function) {
        super();
        this.function = function;
    }
    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
