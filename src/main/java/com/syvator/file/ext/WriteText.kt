/*
 * Writes a string to the file as UTF-8 bytes through writeBytes on Dispatchers.Default, returning
 * a Failure result instead of throwing.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import com.syvator.file.getOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.writeText(text: String): FileResult<Unit> = withContext(Dispatchers.Default) {
    // runCatching also catches CancellationException, so a cancelled write comes back as Failure.
    runCatching {
        writeBytes(text.encodeToByteArray()).getOrThrow()
        FileResult.Success(Unit)
    }.getOrElse { FileResult.Failure(it) }
}
