/*
 * Reads a FileCommon's whole file into memory on Dispatchers.Default, returning the bytes or the
 * caught error as a FileResult.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.readBytes(): FileResult<ByteArray> {
    return withContext(Dispatchers.Default) {
        try {
            FileResult.Success(File(this@readBytes.absolute).readBytes())
        } catch (t: Throwable) {
            // A missing or unreadable file lands here, as does one too large for a single array.
            FileResult.Failure(t)
        }
    }
}
