/*
 * Writes a byte array to the file at absolute on Dispatchers.Default, catching any exception as
 * Failure.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.writeBytes(array: ByteArray): FileResult<Unit> {
    return withContext(Dispatchers.Default) {
        try {
            // File.writeBytes overwrites existing content and returns Unit, which becomes the
            // Success value.
            FileResult.Success(File(absolute).writeBytes(array))
        } catch (throwable: Throwable) {
            FileResult.Failure(throwable)
        }
    }
}
