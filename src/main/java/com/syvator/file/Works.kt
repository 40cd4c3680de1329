package com.syvator.file

/**
 * Compiler warning names used in @Suppress.
 */
object Works {
    const val NO_ACTUAL = "NO_ACTUAL_FOR_EXPECT"
}
