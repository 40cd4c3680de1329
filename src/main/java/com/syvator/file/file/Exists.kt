/*
 * Reports whether absolute names an existing file or directory.
 */
package com.syvator.file.file

import com.syvator.file.FileCommon
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher.
 */
suspend fun FileCommon.exists() = withContext(Dispatchers.IO) {  File(absolute).exists() }
