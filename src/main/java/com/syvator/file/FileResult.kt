package com.syvator.file

/**
 * The outcome of a FileCommon call: the value, or what was thrown. Failure holds no value, so it
 * stands for a FileResult of any value type.
 */
sealed class FileResult<out T> {
    data class Success<out T>(val value: T) : FileResult<T>()
    data class Failure(val error: Throwable) : FileResult<Nothing>()
}

fun <T> FileResult<T>.getOrThrow(): T = when (this) {
    is FileResult.Success -> value
    is FileResult.Failure -> throw error
}
