/*
 * Reads the whole file at absolute into memory on the IO dispatcher.
 */
package com.syvator.file.file

import com.syvator.file.FileCommon
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A missing or unreadable file throws rather than returning an empty array.
 */
suspend fun FileCommon.readBytes(): ByteArray = withContext(Dispatchers.IO) {  File(absolute).readBytes() }
