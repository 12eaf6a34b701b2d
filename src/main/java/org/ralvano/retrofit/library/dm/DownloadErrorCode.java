/*
 * Integer codes that tell a file error apart from a network error.
 */
package org.ralvano.retrofit.library.dm;

public class DownloadErrorCode {
    public static int ERROR_FILE = 1;
    public static int ERROR_INTERNET = 2;

}
