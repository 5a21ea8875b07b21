/*
 * Streams an HTTP response body into a file and reports the result through HttpClient. A 200
 * response is copied to filePath in 2048-byte chunks, and success passes the file's absolute path
 * to notifySuccess. Any other status, a transport failure, or an I/O error during the copy goes to
 * notifyFailure, so both results reach the callback on the main thread.
 */
package com.galrono.firstp2p.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

    final HttpClient client;
    final HttpClient.ResponseCallback callback;
    final String filePath;

    DownloadCallback(HttpClient client, HttpClient.ResponseCallback callback, String filePath) {
        this.client = client;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        client.notifyFailure(call, e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        // Only status 200 writes the file; any other status is reported as a failure on the
        // callback.
        if (response.code() == 200) {
            byte[] buf = new byte[2048];
            int len;
            try {
                is = response.body().byteStream();
                File theFile = new File(filePath);
                fos = new FileOutputStream(theFile);
                // read returns -1 at the end of the body; each chunk writes only the len bytes
                // actually read.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                // The callback receives the absolute path as its result, not the file contents.
                client.notifySuccess(theFile.getAbsolutePath(), callback);
            } catch (IOException e) {
                client.notifyFailure(call, e, callback);
            } finally {
                // Both streams are closed whether or not the copy succeeded; errors while closing
                // are ignored so they cannot trigger a second failure report.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            client.notifyFailure(call, new IOException("Unexpected code " + response.code()), callback);
        }
    }
}
