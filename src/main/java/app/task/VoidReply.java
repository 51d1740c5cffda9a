package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reply handler given to a pigeon callback that returns nothing: kind 5 takes the reply and
 * has nothing more to do with it.
 */
public final class VoidReply implements Function1<Object, Object> {
    public final int kind;

    public VoidReply(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object reply) {
        return Unit.INSTANCE;
    }
}
