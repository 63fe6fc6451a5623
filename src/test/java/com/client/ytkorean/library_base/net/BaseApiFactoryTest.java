/*
 * Checks that three BaseApiFactory requests get success answers from the StubServer: fetching the
 * user, fetching a program config and posting a click event. Each result is caught in an
 * AtomicReference, and the test waits with Idle.until until a value arrives.
 */
package com.client.ytkorean.library_base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.google.gson.JsonObject;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

@RunWith(AppTestRunner.class)
public class BaseApiFactoryTest {

    @Test
    public void userConfigAndClickEventsReachTheServer() {
        StubServer server = AppTestRunner.server();
        // Only the token field is set here; unlike a full login, no common OkGo header is added.
        BaseApplication.token = server.login("13900000101");

        AtomicReference<BaseData> user = new AtomicReference<>();
        BaseApiFactory.getUser("huawei").subscribe(user::set);
        Idle.until(() -> user.get() != null);
        assertEquals("success", user.get().getMsg());

        AtomicReference<WxConfigBean> config = new AtomicReference<>();
        BaseApiFactory.getProgramConfig("speaking", 1).subscribe(config::set);
        Idle.until(() -> config.get() != null);
        assertEquals("ielts_speaking01", config.get().getData().getWxNum());

        AtomicReference<BaseData> clicked = new AtomicReference<>();
        AlpacaClickEvent event = new AlpacaClickEvent.Builder().setClickName("home_banner").setId(7).build();
        BaseApiFactory.postClickEvent(event).subscribe(clicked::set);
        Idle.until(() -> clicked.get() != null);
        assertEquals("success", clicked.get().getMsg());
        // Besides the success answer, the posted event must be found among the server's stored
        // click events with both its name and its id.
        boolean stored = false;
        for (JsonObject e : server.store().clickEvents()) {
            stored |= "home_banner".equals(e.get("clickName").getAsString()) && e.get("id").getAsInt() == 7;
        }
        assertTrue(stored);
    }
}
