/*
 * Wraps a path string in suspend operations over java.io.File, each run through withContext on the
 * given context, or Dispatchers.IO when none is given, and each catching any Throwable into
 * FileResult.Failure instead of throwing. The text helpers stack on each other: readText builds on
 * readBytes, writeText on writeBytes, and replace chains readText then writeText. The only state
 * is the path and context, and every call makes a fresh File, so calls affect each other only
 * through the disk.
 */
package com.syvator.file

import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileCommon(
    val absoluteFilename: String,
    val context: CoroutineContext? = null,

) {

    val absolute
        get() = absoluteFilename
    val name
        get() = absolute.substringAfterLast("/")

    /**
     * Resolved on every read, so a null constructor context always falls back to the companion's
     * Dispatchers.IO.
     */
    val _context: CoroutineContext
        get() = context ?: defaultDispatcher

    override fun toString(): String {
        return absoluteFilename
    }

    suspend fun mkdir(): FileResult<Boolean> {
        return withContext(_context) {
            try {
                // File.mkdir creates a single level and returns false if the directory already
                // exists or its parent is missing.
                FileResult.Success(File(absoluteFilename).mkdir())
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }

    }

    suspend fun deleteRecursively(): FileResult<Boolean> {
        return withContext(_context) {
            try {
                FileResult.Success(File(absoluteFilename).deleteRecursively())
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    suspend fun listFiles(): FileResult<List<FileCommon>> {
        return withContext(_context) {
            try {
                // listFiles returns null when the path is not a directory or cannot be read, so
                // the !! throws and the catch reports a Failure.
                val files = File(absolute).listFiles()!!
                    .toList()
                    .map {
                        // Passes the raw constructor context, possibly null, so each child
                        // resolves its dispatcher the same way as this instance.
                        FileCommon(it.absolutePath, context)
                    }
                FileResult.Success(files)
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    suspend fun isDirectory(): FileResult<Boolean> {
        return withContext(_context) {
            try {
                FileResult.Success(File(absolute).isDirectory)
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    // runs the block with this file, then deletes the file, also when the block throws
    suspend fun use(block: suspend (FileCommon) -> Unit) {
        withContext(_context) {
            try {
                block(this@FileCommon)
            } finally {
                // The FileResult from delete is discarded, and any exception from block still
                // propagates once delete has returned.
                delete()
            }
        }
    }

    suspend fun delete(): FileResult<Unit> {
        return withContext(_context) {
            // The actual I/O runs on Dispatchers.Default whatever context was supplied.
            withContext(Dispatchers.Default) {
                try {
                    // The Boolean from File.delete is dropped, so Success means only that no
                    // exception was thrown, not that the file is gone.
                    File(absoluteFilename).delete()
                    FileResult.Success(Unit)
                } catch (e: Throwable) {
                    FileResult.Failure(e)
                }
            }
        }
    }

    suspend fun exists(): FileResult<Boolean> {
        return withContext(_context) {
            withContext(Dispatchers.Default) {
                try {
                    FileResult.Success(File(absoluteFilename).exists())
                } catch (e: Throwable) {
                    FileResult.Failure(e)
                }
            }
        }
    }

    suspend fun readBytes(): FileResult<ByteArray> {
        return withContext(_context) {
            try {
                FileResult.Success(File(absoluteFilename).readBytes())
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    suspend fun renameTo(newName: String): FileResult<Boolean> {
        return withContext(_context) {
            try {
                // A relative newName resolves against the working directory, and this instance
                // keeps pointing at the old path.
                FileResult.Success(File(absoluteFilename).renameTo(File(newName)))
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    suspend fun writeBytes(array: ByteArray): FileResult<Unit> {
        return withContext(_context) {
            withContext(Dispatchers.Default) {
                try {
                    File(absoluteFilename).writeBytes(array)
                    FileResult.Success(Unit)
                } catch (e: Throwable) {
                    FileResult.Failure(e)
                }
            }
        }
    }

    suspend fun readText(): FileResult<String> {
        return withContext(_context) {
            return@withContext when (val result = readBytes()) {
                is FileResult.Failure -> FileResult.Failure(result.error)
                is FileResult.Success -> {
                    try {
                        // decodeToString reads UTF-8 and replaces malformed bytes instead of
                        // throwing.
                        FileResult.Success(result.value.decodeToString())
                    } catch (e: Throwable) {
                        FileResult.Failure(e)
                    }
                }
            }
        }

    }

    suspend fun replace(search: String, replace: String): FileResult<Unit> {
        return withContext(_context) {
            try {
                // Loads the whole file and replaces every occurrence, e.g. "aXa" with "a"→"b"
                // becomes "bXb", before the full text is written back.
                val text = this@FileCommon.readText().getOrThrow().replace(search, replace)
                this@FileCommon.writeText(text).getOrThrow()
                FileResult.Success(Unit)
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    suspend fun writeText(text: String): FileResult<Unit> {
        return withContext(_context) {
            try {
                // Encodes the text as UTF-8, matching the decoding in readText.
                writeBytes(text.encodeToByteArray()).getOrThrow()
                FileResult.Success(Unit)
            } catch (e: Throwable) {
                FileResult.Failure(e)
            }
        }
    }

    companion object {
        val defaultDispatcher: CoroutineContext
            get() = Dispatchers.IO
    }


}
