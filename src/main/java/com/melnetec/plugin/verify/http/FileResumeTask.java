/*
 * Adds an HTTP Range header so a download resumes after the bytes already written to the inherited
 * file, and records in resumed that it did so.
 */
package com.melnetec.plugin.verify.http;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class FileResumeTask extends HttpTask {
    private long downloadedLength;
    private boolean resumed;

    // Continues a download from the length of the already written file.
    public void addRangeHeader(HttpUriRequest request) {
        if (file.exists()
                && file.canWrite()) {
            downloadedLength = file.length();
        }

        if (downloadedLength > 0) {
            resumed = true;
            // For a 1024-byte file the header reads bytes=1024-, which asks for everything from
            // offset 1024 to the end.
            request.setHeader("Range", "bytes=" + downloadedLength + "-");
        }
    }
}
