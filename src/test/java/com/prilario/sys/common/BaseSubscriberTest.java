/*
 * Checks how BaseSubscriber sorts a parsed server reply. Each test parses a JSON reply with
 * fastjson into BaseModel<String>, pushes it through a one-item Flowable and compares the
 * callbacks recorded on a fake IBaseView. Under code "100", the two login messages must reach
 * toLogin and cancel the upstream. Another code-100 message goes to onError even when data is
 * present. Other codes reach onSuccess only when data is present, and a stream error gives the
 * generic server-error message.
 */
package com.prilario.sys.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.view.iview.IBaseView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How BaseSubscriber routes a reply of the server to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    /**
     * Each callback is recorded in call order as a "kind:payload" string, so one toString() of the
     * list shows both what happened and in what order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by doOnCancel when the subscriber cancels its subscription. It stays false when the
     * reply is only delivered.
     */
    private boolean cancelled;

    private final IBaseView view = new IBaseView() {
        @Override
        public void onError(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void toLogin() {
            calls.add("login");
        }
    };

    /**
     * Parses with a TypeReference so data stays typed as String. Flowable.just emits on the
     * calling thread, so calls is complete when this returns. The same shared list is returned
     * every time, so a test that routes twice must clear it in between.
     */
    private List<String> route(String reply) {
        BaseModel<String> model = JSON.parseObject(reply, new TypeReference<BaseModel<String>>() {});
        Flowable.just(model).doOnCancel(() -> cancelled = true)
                .subscribe(new BaseSubscriber<BaseModel<String>>(view) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        calls.add("success:" + data.getData());
                    }
                });
        return calls;
    }

    @Test
    public void expiredLoginCancelsAndOpensLogin() {
        assertEquals("[login]", route("{\"code\":\"100\",\"message\":\"长时间未操作，请重新登录\"}").toString());
        assertTrue(cancelled);
    }

    @Test
    public void pleaseLogInOpensLogin() {
        assertEquals("[login]", route("{\"code\":\"100\",\"message\":\"请登录后再操作\"}").toString());
        assertTrue(cancelled);
    }

    @Test
    public void otherCode100MessageIsShown() {
        assertEquals("[error:验证码错误]", route("{\"code\":\"100\",\"message\":\"验证码错误\",\"data\":\"x\"}").toString());
        assertFalse(cancelled);
    }

    @Test
    public void otherCodeWithDataSucceedsAndWithoutDataIsDropped() {
        assertEquals("[success:ok]", route("{\"code\":\"200\",\"message\":\"\",\"data\":\"ok\"}").toString());
        calls.clear();
        // A code other than 100 with no data field reaches neither callback, so the list stays
        // empty.
        assertEquals("[]", route("{\"code\":\"200\",\"message\":\"成功\"}").toString());
    }

    @Test
    public void failureShowsServerError() {
        // A failed stream with no reply at all must map to the generic server-error message rather
        // than to onSuccess.
        Flowable.<BaseModel<String>>error(new java.io.IOException("refused"))
                .subscribe(new BaseSubscriber<BaseModel<String>>(view) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        calls.add("success");
                    }
                });
        assertEquals("[error:服务器发生错误]", calls.toString());
    }
}
