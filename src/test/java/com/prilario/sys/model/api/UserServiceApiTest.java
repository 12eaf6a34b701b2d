/*
 * Runs the user API calls against the StubServer in order. It sends a code, tries to register with
 * a code that differs from the one sent and expects a refusal, then registers with the right code,
 * logs in, saves the returned token and reads the profile back. The token is written to the
 * AppComponent SharedPreferences, where the client's interceptor reads it, before getUserInfo is
 * called.
 */
package com.prilario.sys.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.prilario.sys.SysApplication;
import com.prilario.sys.StandIn;
import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.user.SysLoginUser;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Through the layer the presenters use: register with the code the stand-in "sent", log in,
 * read the user back.
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceApiTest {

    @Test
    public void registerLogInAndReadTheUserBack() throws Exception {
        StandIn.newProcess();
        StubServer server = StandIn.server();
        UserServiceApi api = new UserServiceApi();
        String phone = "13912345678";

        assertNotNull(api.sendCode(phone, "1").blockingFirst());
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        // Picks whichever of two codes differs from the last one sent, so the wrong code can never
        // match by chance. For example, if the last code is 000000, the test sends 111111.
        map.put("sms", "000000".equals(server.store.lastSms(phone)) ? "111111" : "000000");
        map.put("pwd", "abc123");
        // Code "100" is the server's refusal of the mismatched SMS code.
        assertEquals("100", api.register(map).blockingFirst().getCode());

        // A fresh code is requested, and the latest one the store holds for the phone is used.
        api.sendCode(phone, "1").blockingFirst();
        map.put("sms", server.store.lastSms(phone));
        assertEquals("200", api.register(map).blockingFirst().getCode());

        BaseModel<SysLoginUser> login = api.login_1(phone, "abc123").blockingFirst();
        assertEquals("200", login.getCode());
        // as BaseActivity.saveUser keeps it
        ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSharedPreferences()
                .edit().putString("token", login.getData().getToken()).commit();

        // Succeeds only if the token saved above is sent with the request, so the order of saving
        // the token and then calling matters.
        SysUserInfo user = api.getUserInfo().blockingFirst().getData();
        assertEquals(phone, user.getU_username());
        // The balance of a new account comes back as the string "0.00".
        assertEquals("0.00", user.getU_balance());
    }
}
