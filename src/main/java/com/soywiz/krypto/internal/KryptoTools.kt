/*
 * Byte helpers: a range copy, a 16-byte IV copy, and big-endian conversion between an Int and four
 * bytes.
 */
package com.soywiz.krypto.internal

internal fun copyRange(src: ByteArray, srcOffset: Int, dst: ByteArray, dstOffset: Int, length: Int) {
    src.copyInto(dst, dstOffset, srcOffset, srcOffset + length)
}

internal fun ByteArray?.copyIv(): ByteArray {
    if(this == null) TODO("IV not provided")
    // Shorter arrays are rejected. Longer ones are cut to their first 16 bytes.
    if (this.size < 16) throw IllegalArgumentException("Wrong IV length: must be 16 bytes long")
    return this.copyOf(16)
}

internal fun readIntBigEndian(offset: Int, src: ByteArray): Int {
    // Each byte is masked with 0xFF before shifting, so sign extension stays out. For example, the
    // bytes 12 34 56 78 (hex) give 0x12345678.
    return (src[offset].toInt() and 0xFF shl 24) or
            (src[offset + 1].toInt() and 0xFF shl 16) or
            (src[offset + 2].toInt() and 0xFF shl 8) or
            (src[offset + 3].toInt() and 0xFF)
}

internal fun writeIntBigEndian(offset: Int, value: Int, dst: ByteArray) {
    dst[offset] = (value shr 24 and 0xFF).toByte()
    dst[offset + 1] = (value shr 16 and 0xFF).toByte()
    dst[offset + 2] = (value shr 8 and 0xFF).toByte()
    dst[offset + 3] = (value and 0xFF).toByte()

}
