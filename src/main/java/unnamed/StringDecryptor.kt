/*
 * @JvmStatic lets Java call decrypt statically as StringDecryptor.decrypt.
 */
package unnamed

/** The app's strings are hidden; this hands its argument back as it is and decodes nothing. */
object StringDecryptor {
    @JvmStatic
    fun decrypt(text: String): String = text
}
