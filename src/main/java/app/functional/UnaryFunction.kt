package app.functional

/**
 * Function type taking one argument of type P0 and returning R.
 */
typealias UnaryFunction<P0, R> = (P0) -> R
