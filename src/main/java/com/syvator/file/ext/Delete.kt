/*
 * Deletes the file at a FileCommon's absolute path on Dispatchers.Default, returning
 * FileResult.Success or, if anything is thrown, FileResult.Failure carrying that Throwable.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.delete() : FileResult<Unit> {
    return withContext(Dispatchers.Default) {
        try {
            File(this@delete.absolute).delete()
            FileResult.Success(Unit)
        } catch (t: Throwable) {
            FileResult.Failure(t)
        }
    }
}
