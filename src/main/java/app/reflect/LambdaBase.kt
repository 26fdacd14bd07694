package app.reflect

import java.io.Serializable
import kotlin.jvm.internal.Reflection

/**
 * Arity is fixed at construction; toString renders like a Kotlin lambda.
 */
abstract class LambdaBase<out R>(override val arity: Int)
    : ArityFunction<R>, Serializable {

    override fun toString(): String { // this: Lambda
        return Reflection.renderLambdaToString(this)
    }
}
