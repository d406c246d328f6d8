package com.bralalin.mobile.barcode

object BarcodeUtils {
    // Scanner format ids mapped to ZXing BarcodeFormat names
    val formatNames =
        mapOf(
            1 to "CODE_128",
            4 to "CODE_93",
            2 to "CODE_39",
            16 to "DATA_MATRIX",
            32 to "EAN_13",
            64 to "EAN_8",
            128 to "ITF",
            256 to "QR_CODE",
            512 to "UPC_A",
            1024 to "UPC_E",
            2048 to "PDF_417",
        )

    /**
     * Every id here is a key in formatNames, but CODE_93 (4) and DATA_MATRIX (16) are left out.
     */
    fun getAllFormats() =
        arrayListOf(
            512,
            1024,
            64,
            32,
            2,
            1,
            128,
            256,
            2048,
        )

    /**
     * The formats a scan screen reads when it is given none: UPC, EAN, Code 39, Code 93, Code 128 and ITF.
     */
    fun getDefaultFormats() =
        arrayListOf(
            512,
            1024,
            64,
            32,
            2,
            4,
            1,
            128,
        )

    /**
     * Retail product formats only: UPC-A, UPC-E, EAN-8 and EAN-13.
     */
    fun getProductFormats() =
        arrayListOf(
            512,
            1024,
            64,
            32,
        )
}
