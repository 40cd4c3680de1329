/*
 * Reads the file's bytes through readBytes and decodes them to a String, passing any read failure
 * along as a new Failure with the same error.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.readText(): FileResult<String> {
    return when (val result = readBytes()) {
        is FileResult.Failure -> FileResult.Failure(result.error)
        is FileResult.Success -> {
            // Decoding runs on Dispatchers.Default; decodeToString uses UTF-8 and replaces
            // malformed bytes instead of throwing.
            withContext(Dispatchers.Default) {
                try {
                    FileResult.Success(result.value.decodeToString())
                } catch (throwable: Throwable) {
                    FileResult.Failure(throwable)
                }
            }
        }
    }
}
