package app.reflect

import kotlin.jvm.internal.FunctionBase

/**
 * Exposes the declared parameter count through Kotlin's function base.
 */
interface ArityFunction<out R : Any?> : FunctionBase<R> {
    override val arity: Int
}
