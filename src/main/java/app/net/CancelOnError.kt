package app.net

import app.functional.UnaryFunction
import app.reflect.LambdaBase
import retrofit2.Call

/**
 * Arity 1 matches the single Throwable parameter, whose value is ignored.
 */
class CancelOnError(private val call: Call<*>) : LambdaBase<Unit>(1), UnaryFunction<Throwable, Unit> {
    override fun invoke(error: Throwable) = call.cancel()
}
