/*
 * Replaces the contents of the file at absolute with the given bytes on the IO dispatcher.
 */
package com.syvator.file.file

import com.syvator.file.FileCommon
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileCommon.writeBytes(array: ByteArray) = withContext(Dispatchers.IO) {  File(absolute).writeBytes(array) }
