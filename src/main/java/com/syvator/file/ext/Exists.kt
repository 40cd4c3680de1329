/*
 * Checks on Dispatchers.Default whether a FileCommon's absolute path exists, wrapping the answer
 * or any thrown error in a FileResult.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.exists(): FileResult<Boolean> {
    return withContext(Dispatchers.Default) {
        try {
            // A missing path yields Success(false) rather than Failure.
            FileResult.Success(File(this@exists.absolute).exists())
        } catch (t: Throwable) {
            FileResult.Failure(t)
        }
    }
}
