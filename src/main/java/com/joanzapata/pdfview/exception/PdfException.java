/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.joanzapata.pdfview.exception;

public class PdfException extends RuntimeException {

    public PdfException(String message) {
        super(message);
    }
}
