/*
 * Deletes the file at absolute on the IO dispatcher.
 */
package com.syvator.file.file

import com.syvator.file.FileCommon
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The boolean from File.delete is dropped.
 */
suspend fun FileCommon.delete() { withContext(Dispatchers.IO) {  File(absolute).delete() } }
