/*
 * Converts an emoji alias to Unicode, then scans from index 0 for the first emoji candidate and
 * returns its Unicode string, or null if none is found.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import com.vdurmont.emoji.EmojiParser

fun getEmoji(alias: String): String? {
    val emojiString = EmojiParser.parseToUnicode(alias)
    val params = arrayOf(emojiString.toCharArray(), 0)
    // getNextUnicodeCandidate is not public, so it is reached by reflection
    val method = EmojiParser::class.java.getDeclaredMethod(
        "getNextUnicodeCandidate",
        CharArray::class.java,
        Int::class.java
    )
    method.isAccessible = true
    // The method is static, so the receiver is null; the spread supplies the char array and start
    // index.
    return (method.invoke(null, *params) as EmojiParser.UnicodeCandidate?)?.emoji?.unicode
}

@JvmName("getEmojiFor")
fun String.getEmoji(): String? = getEmoji(this)
