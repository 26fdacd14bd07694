package app.functional

/**
 * Function type taking two arguments, P0 then P1, returning R.
 */
typealias BinaryFunction<P0, P1, R> = (P0, P1) -> R
