package app.functional

//General functional types
typealias Thunk<R> = () -> R
