package app.net

import app.functional.UnaryFunction
import app.reflect.LambdaBase
import retrofit2.Call

/**
 * Any Throwable cancels the wrapped call, whatever its type or message.
 */
class CancelOnFailure(private val call: Call<*>) : LambdaBase<Unit>(1), UnaryFunction<Throwable, Unit> {
    override fun invoke(error: Throwable) = call.cancel()
}
