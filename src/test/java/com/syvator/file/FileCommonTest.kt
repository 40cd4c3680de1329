/*
 * Runs each FileCommon member against real files in a fresh JUnit temporary folder, wrapping the
 * suspend calls in runBlocking. Results are compared with FileResult.Success values, or checked
 * through java.io.File so the disk is read without FileCommon. The last test expects every failure
 * to come back as FileResult.Failure instead of being thrown.
 */
package com.syvator.file

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class FileCommonTest {
    /**
     * JUnit injects a new folder for each test, so every test can reuse names such as "a.txt"
     * without clashing with the others.
     */
    @TempDir
    lateinit var dir: File

    private fun file(name: String) = FileCommon(File(dir, name).absolutePath)

    @Test
    fun writesAndReadsBytes() = runBlocking {
        val file = file("a.bin")
        // Success is a data class, so Success(Unit) compares by value.
        assertEquals(FileResult.Success(Unit), file.writeBytes(byteArrayOf(1, 2, 3)))
        // Arrays compare by identity, so the bytes are taken out with getOrThrow and checked with
        // assertArrayEquals instead of being compared as Success(byteArray).
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes().getOrThrow())
    }

    @Test
    fun writesAndReadsUtf8Text() = runBlocking {
        val file = file("a.txt")
        assertEquals(FileResult.Success(Unit), file.writeText("héllo €"))
        // Reading through java.io.File as UTF-8 checks the encoding on disk, since é and € each
        // take more than one byte.
        assertEquals("héllo €", File(file.absolute).readText(Charsets.UTF_8))
        assertEquals(FileResult.Success("héllo €"), file.readText())
    }

    @Test
    fun replacesEveryOccurrence() = runBlocking {
        val file = file("a.txt")
        file.writeText("a-b-a")
        // "a-b-a" holds two matches, so "x-b-x" shows that the second one is replaced as well as
        // the first.
        assertEquals(FileResult.Success(Unit), file.replace("a", "x"))
        assertEquals("x-b-x", file.readText().getOrThrow())
    }

    @Test
    fun existsAndDelete() = runBlocking {
        val file = file("a.txt")
        // A file that does not exist yet gives Success(false), not Failure.
        assertEquals(FileResult.Success(false), file.exists())
        file.writeText("x")
        assertEquals(FileResult.Success(true), file.exists())
        assertEquals(FileResult.Success(Unit), file.delete())
        assertFalse(File(file.absolute).exists())
    }

    @Test
    fun renames() = runBlocking {
        val file = file("a.txt")
        file.writeText("x")
        val target = File(dir, "b.txt")
        assertEquals(FileResult.Success(true), file.renameTo(target.absolutePath))
        assertEquals("x", target.readText())
        // The first rename moved the file away, so a second rename from the old path is expected
        // to give Success(false) rather than Failure.
        assertEquals(FileResult.Success(false), file.renameTo(File(dir, "c.txt").absolutePath))
    }

    @Test
    fun makesAndListsFolders() = runBlocking {
        // The dispatcher passed here is expected to reach every child that listFiles returns, as
        // checked below.
        val folder = FileCommon(File(dir, "sub").absolutePath, Dispatchers.Default)
        assertEquals("sub", folder.name)
        assertEquals(FileResult.Success(true), folder.mkdir())
        // Making a folder that already exists gives Success(false).
        assertEquals(FileResult.Success(false), folder.mkdir())
        assertEquals(FileResult.Success(true), folder.isDirectory())
        FileCommon("${folder.absolute}/a.txt").writeText("x")
        val children = folder.listFiles().getOrThrow()
        assertEquals(listOf("a.txt"), children.map { it.name })
        assertEquals(Dispatchers.Default, children.single().context)
        assertEquals(FileResult.Success(true), folder.deleteRecursively())
        assertFalse(File(folder.absolute).exists())
    }

    @Test
    fun useDeletesTheFileAfterItsBlock() = runBlocking {
        val file = file("a.txt")
        // The block writes into this outer variable so that its read can be checked after use has
        // already deleted the file.
        var seen = ""
        file.use {
            it.writeText("x")
            seen = it.readText().getOrThrow()
        }
        assertEquals("x", seen)
        assertFalse(File(file.absolute).exists())
    }

    @Test
    fun failuresComeBackAsFailure() = runBlocking {
        val missing = file("missing.txt")
        assertTrue(missing.readBytes() is FileResult.Failure)
        assertTrue(missing.readText() is FileResult.Failure)
        assertTrue(missing.replace("a", "b") is FileResult.Failure)
        // The parent folder "missing" does not exist, so the write cannot create the file.
        assertTrue(file("missing/a.txt").writeText("x") is FileResult.Failure)
        val plain = file("a.txt")
        plain.writeText("x")
        // Listing a plain file is expected to fail instead of returning an empty list.
        assertTrue(plain.listFiles() is FileResult.Failure)
    }
}
