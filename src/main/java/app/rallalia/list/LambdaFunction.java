/*
 * Lets a Kotlin Function1 act as an RxJava Function, returning whatever the function gives for
 * each input.
 */
package app.rallalia.list;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class LambdaFunction implements Function {
    public final Function1 function;
    public LambdaFunction(Function1 function) {
        super();
        this.function = function;
    }
    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
