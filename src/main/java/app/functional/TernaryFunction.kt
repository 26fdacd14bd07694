package app.functional

/**
 * Function type taking three arguments in order P0, P1, P2, returning R.
 */
typealias TernaryFunction<P0, P1, P2, R> = (P0, P1, P2) -> R
