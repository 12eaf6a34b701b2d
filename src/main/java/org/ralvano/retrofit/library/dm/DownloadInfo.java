package org.ralvano.retrofit.library.dm;

/**
 * What DownloadListener is told about a download.
 */
public class DownloadInfo {
}
