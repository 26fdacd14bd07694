package app.support;

import d7.f42;
import d7.o32;
import d7.q32;

import i7.ma_2;

import java.util.List;
import java.util.concurrent.Executor;

import m7.u1_2;
import m7.w1_2;

public final class ResultHelpers implements u1_2 {
    public static final ResultHelpers INSTANCE = new ResultHelpers();

    /**
     * The exception must not be null.
     */
    public static final jb.f_2.a_2 failure(Throwable exception) {
        sb.f_2.f(exception, "exception");
        return new jb.f_2.a_2(exception);
    }

    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof jb.f_2.a_2) {
                // Only a failure wrapper throws. Any other value returns quietly.
                throw ((jb.f_2.a_2) obj).q;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Expects min <= max. Example: clamp(15, 0, 10) returns 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Returns {@code executor} itself when it is {@link o32#INSTANCE}, otherwise wraps it in a {@link f42}.
     * @param executor Executor to wrap.
     * @param executorService Passed on to the {@link f42}.
     */
    public static Executor wrapExecutor(Executor executor, q32 executorService) {
        // Throws if executor is null.
        executor.getClass();

        // o32.INSTANCE is returned as it is, without a wrapper.
        if (executor == o32.INSTANCE) {
            return executor;
        }

        return new f42(executor, executorService);
    }

    @Override
    public Object zza_4() {
        List list = w1_2.a;
        return ma_2.r.zza()
                .l();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
