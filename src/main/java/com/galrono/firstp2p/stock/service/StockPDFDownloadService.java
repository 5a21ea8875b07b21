/*
 * Bound service that downloads PDFs by URL into the external cache directory and reports progress
 * to one listener per URL. The binder keeps a map from each download target to its listener.
 * setListener must register a URL before getStatus, getFile or startDownload, because these look
 * the target up in that map. startDownload runs an AsyncTask that streams the response body into
 * the file and posts progress through the binder's handler. When the task finishes, it marks the
 * target idle, reports the result, and stops the service once no target is downloading or has a
 * listener.
 */
package com.galrono.firstp2p.stock.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.galrono.firstp2p.common.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 行情pdf下载服务
 */
public class StockPDFDownloadService extends Service {

    /**
     * Created on the first bind and reused for later binds.
     */
    private DownloadBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) binder = new DownloadBinder();
        return binder;
    }

    @Override
    public void onDestroy() {
        if (binder != null) binder.release();
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {
        /**
         * Bound to the thread that creates the binder; runnables carrying listener calls from the
         * download thread are posted here.
         */
        Handler handler = new Handler();

        /**
         * Holds one entry per URL. A null value means the listener was removed; the target stays
         * in the map while it is still downloading.
         */
        HashMap<DownloadTarget,ProgressListener> listeners = new HashMap<>();

        DownloadBinder() {
            // Makes sure the cache directory exists before any target file is created in it.
            getExternalCacheDir().mkdirs();
        }

        /**
         * Replaces the listener of an existing target with the same URL, otherwise adds a new
         * target, so each URL has at most one target.
         */
        public void setListener(String url, ProgressListener l) {
            Set<DownloadTarget> set = listeners.keySet();
            for (DownloadTarget dt : set) {
                if (TextUtils.equals(dt.url, url)) {
                    listeners.put(dt, l);
                    return;
                }
            }
            DownloadTarget downloadTarget = new DownloadTarget(url);
            listeners.put(downloadTarget, l);
        }

        /**
         * Compares by identity and clears only the first target holding this listener; stopIfIdle
         * then drops the target if it is not downloading.
         */
        public void removeListener(ProgressListener l) {
            Set<DownloadTarget> set = listeners.keySet();
            for (DownloadTarget dt : set) {
                if (listeners.get(dt) == l) {
                    listeners.put(dt, null);
                    break;
                }
            }
            stopIfIdle();
        }

        /**
         * 获取指定pdf地址的状态
         *
         * @param url
         * @return 0 表示未下载 1 表示已下载 2 表示正在下载
         */
        public int getStatus(String url) {
            DownloadTarget downloadTarget = findTarget(url);
            // A running download takes priority over an existing file, so a partly written file
            // reports 2, not 1.
            return downloadTarget.downloading ? 2 : downloadTarget.exists() ? 1 : 0;
        }

        public File getFile(String url) {
            DownloadTarget downloadTarget = findTarget(url);
            return downloadTarget.exists() ? downloadTarget.file : null;
        }

        public void startDownload(String url) {
            // A download starts only when there is no file and no download running; otherwise the
            // call does nothing.
            if (getStatus(url) == 0) {
                // Set before the task runs, so a second call made in the meantime already sees
                // status 2.
                findTarget(url).downloading = true;
                new DownloadTask().execute(url);
            }
        }

        /**
         * Linear search by URL; returns null when no target has this URL.
         */
        DownloadTarget findTarget(String url) {
            Set<DownloadTarget> set = listeners.keySet();
            DownloadTarget ret = null;
            for (DownloadTarget dt : set) {
                if (TextUtils.equals(dt.url, url)) {
                    ret = dt;
                    break;
                }
            }
            return ret;
        }

        /**
         * Drops targets that are neither downloading nor have a listener. An empty map stops the
         * service; otherwise startService keeps it running as a started service after clients
         * unbind.
         */
        private void stopIfIdle() {
            List<DownloadTarget> inactive = new ArrayList<>();
            Set<DownloadTarget> set = listeners.keySet();
            for (DownloadTarget dt : set) {
                if (dt.downloading != true && listeners.get(dt) == null) {
                    inactive.add(dt);
                }
            }
            for (DownloadTarget dt : inactive) listeners.remove(dt);
            if (listeners.size() == 0) {
                StockPDFDownloadService.this.stopSelf();
            } else {
                startService(new Intent(StockPDFDownloadService.this, StockPDFDownloadService.class));
            }
        }

        /**
         * Downloads the single URL passed to execute; url is kept so that later progress and
         * finish calls can find the target again.
         */
        class DownloadTask extends AsyncTask<String, Long, Boolean> {
            String url;

            @Override
            protected Boolean doInBackground(String... params) {
                return download(params);
            }

            protected Boolean download(String... params) {
                url = params[0];
                DownloadTarget dt = findTarget(url);
                File currentFile = dt.file;
                boolean ret = false;
                dt.downloading = true;
                // The listener is read once here for the start notice; progress updates look it up
                // again each time, so a listener swapped in meanwhile still receives them.
                final ProgressListener l = listeners.get(dt);
                if (l != null) handler.post(new InitialProgressRunnable(this, l));
                Request req = new Request.Builder().url(url).get().build();
                OkHttpClient client = new OkHttpClient();
                Call invocation = client.newCall(req);
                try {
                    Response resp = invocation.execute();
                    // Any status other than 200 deletes the target file and leaves the result
                    // false.
                    if (resp.code() == 200) {
                        currentFile.createNewFile();
                        InputStream is = null;
                        long downloaded = 0;
                        FileOutputStream fos = new FileOutputStream(currentFile);
                        try {
                            is = resp.body().byteStream();
                            byte[] buffer = new byte[4 * 1024];
                            // contentLength is -1 when the server sends no length. The result then
                            // depends only on reaching the end of the body.
                            long total = resp.body().contentLength();
                            // The first report shows 0 bytes, so the listener sees progress before
                            // the first chunk arrives.
                            publishProgress(downloaded, total);
                            for (;;) {
                                int read = is.read(buffer);
                                if (read == -1) break;
                                fos.write(buffer, 0, read);
                                downloaded += read;
                                publishProgress(downloaded, total);
                                if (isCancelled()) {
                                    return ret;
                                }
                            }
                            // Success needs the byte count to match the declared length exactly,
                            // or the end of the body when no length is declared. For example, 4096
                            // of 8192 bytes yields false and the partial file is deleted.
                            ret = total < 0 || downloaded == total;
                            if (!ret) currentFile.delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            currentFile.delete();
                        } finally {
                            if (is != null) is.close();
                            fos.close();
                        }
                    } else {
                        currentFile.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    currentFile.delete();
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Boolean b) {
                // AsyncTask runs this on the UI thread after doInBackground, so finish touches the
                // map from that thread.
                finish(b);
            }

            /**
             * Handles each publishProgress call with (downloaded, total). It looks the listener up
             * again every time and skips the update when none is set.
             */
            protected void reportProgress(Long... params) {
                long downloaded = params[0];
                long total = params[1];
                DownloadTarget downloadTarget = findTarget(url);
                final ProgressListener l = listeners.get(downloadTarget);
                if (l != null) {
                    handler.post(new ProgressUpdateRunnable(this, downloaded, total, l));
                }
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                reportProgress(values);
            }

            protected void finish(Boolean b) {
                DownloadTarget downloadTarget = findTarget(url);
                // Clearing downloading before stopIfIdle lets a target without a listener be
                // dropped, and lets startDownload run again after a failure.
                downloadTarget.downloading = false;
                ProgressListener l = listeners.get(downloadTarget);
                if (l != null) {
                    // State 2 marks the end; result 1 means success and 0 means failure.
                    l.onStateChanged(2, b ? 1 : 0);
                }
                stopIfIdle();
            }
        }

        void release() {

        }
    }

    /**
     * The file path comes from the MD5 of the URL, so the same URL always maps to the same cached
     * file, even for a new target.
     */
    class DownloadTarget {
        String url;

        File file;

        /**
         * Captured when the target is built; the status methods call exists() instead to get the
         * current state of the disk.
         */
        boolean fileExists;

        boolean downloading;

        DownloadTarget(String url) {
            this.url = url;
            file = new File(getExternalCacheDir().getAbsolutePath() + File.separator + CommonUtil.md5(url) + ".pdf");
            fileExists = exists();
        }

        boolean exists() {
            return file.exists();
        }
    }

    /**
     * 下载进度监听器
     */
    public interface ProgressListener {

        /**
         * 当前下载进度[0~1]
         *
         * @param progress
         */
        void onProgress(double progress);

        /**
         * 下载状态改变
         *
         * @param state  下载阶段
         * @param result 结果
         */
        void onStateChanged(int state, int result);
    }

}
