package com.prilario.sys;

import com.prilario.sys.common.Constant;
import com.prilario.sys.model.BaseApi;

import java.io.IOException;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import stubserver.StubServer;

/**
 * The stand-in server, started once on a free port, with the app pointed at it through its
 * base-URL and WeChat settings.
 */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            Constant.BASE_URL = server.url();
            Constant.WX_URL = server.url();
        }
        return server;
    }

    /**
     * Each test has a new application, but the JVM keeps what a new process of the app would not
     * have: BaseApi's static Retrofit and client builder, whose interceptor reads the token from an
     * earlier test's SharedPreferences, and EventBus's default bus, which holds earlier tests'
     * screens. Both are dropped at the start of a test.
     */
    public static void newProcess() {
        try {
            for (String name : new String[]{"retrofit", "builder"}) {
                Field field = BaseApi.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
