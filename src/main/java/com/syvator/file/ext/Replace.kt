package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import com.syvator.file.getOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.replace(search: String, replace: String): FileResult<Unit> = withContext(
    Dispatchers.Default) {
    try {
        // getOrThrow sends a failed read or write into the catch below; every occurrence of
        // search is replaced.
        val text = readText().getOrThrow()
        writeText(text.replace(search, replace)).getOrThrow()
        FileResult.Success(Unit)
    } catch (throwable: Throwable) {
        FileResult.Failure(throwable)
    }
}
