package app.reified

// Resolves T's class, then always fails with a NullPointerException.
inline fun <reified T> failReified(handle: StubHandle): T {
    // Allowed only because the function is inline with reified T.
    T::class.java
    // Throw has type Nothing, which satisfies the T return type.
    throw NullPointerException()
}
