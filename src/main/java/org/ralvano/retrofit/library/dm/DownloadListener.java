/*
 * Download callbacks with empty bodies, so subclasses override only the events they need.
 */
package org.ralvano.retrofit.library.dm;

public class DownloadListener {

    public void onProgress(DownloadInfo downloadInfo) {
    }

    public void onError(DownloadInfo downloadInfo) {
    }

    public void onFinish(DownloadInfo downloadInfo) {
    }

}
