package com.prilario.sys;

import com.prilario.sys.common.Constant;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The stand-in server, started once on a free port, with the app pointed at it through its
 * base-URL setting.
 */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            Constant.BASE_URL = server.url();
        }
        return server;
    }
}
