package com.syvator.file

/**
 * Writes a text file in the folder given as the argument, replaces in it, reads it back, lists
 * the folder and deletes the file, printing each result.
 */
suspend fun main(args: Array<String>) {
    val folder = FileCommon(args[0])
    println("mkdir: ${folder.mkdir()}")
    val file = FileCommon("${folder.absolute}/hello.txt")
    println("writeText: ${file.writeText("Hello, world! Hello!")}")
    println("replace: ${file.replace("Hello", "Goodbye")}")
    println("readText: ${file.readText()}")
    println("listFiles: ${folder.listFiles()}")
    println("delete: ${file.delete()}")
}
