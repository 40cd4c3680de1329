/*
 * Renames the file at absolute to newName, returning File.renameTo's Boolean as Success or any
 * thrown exception as Failure.
 */
package com.syvator.file.ext

import com.syvator.file.FileCommon
import com.syvator.file.FileResult
import java.io.File

fun FileCommon.renameTo(newName: String): FileResult<Boolean> {
    return try { FileResult.Success(File(absolute).renameTo(File(newName))) } catch (throwable: Throwable) { FileResult.Failure(throwable) }
}
