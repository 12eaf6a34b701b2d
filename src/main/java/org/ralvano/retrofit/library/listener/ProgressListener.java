package org.ralvano.retrofit.library.listener;

/**
 * Listener of an upload or download; BaseApi keeps one Retrofit per listener name.
 */
public interface ProgressListener {

    String getName();
}
