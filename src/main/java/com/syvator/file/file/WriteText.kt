package com.syvator.file.file

import com.syvator.file.FileCommon
import com.syvator.file.file.writeBytes as writeBytesOnIO

/**
 * Encodes as UTF-8 and reuses this package's writeBytes, so it runs on IO and throws like it.
 */
suspend fun FileCommon.writeText(text: String) = writeBytesOnIO(text.encodeToByteArray())
