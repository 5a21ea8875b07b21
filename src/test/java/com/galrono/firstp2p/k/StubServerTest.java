package com.galrono.firstp2p.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

/** The back end stand-in over HTTP, as the app's ApiClient talks to it. */
public class StubServerTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject post(String route, String... params) throws Exception {
        StringBuilder form = new StringBuilder("timestamp=1&site_id=1&signature=x");
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }

    @Test
    public void signedUpUserLogsInWithThatPasswordOnly() throws Exception {
        String phone = "13800000001";
        assertEquals(0, post("p2p/user/send_verify_code", "phone", phone).getIntValue("errno"));
        String code = server.state.codeFor(phone);
        assertEquals(6, code.length());

        JSONObject wrongCode = post("p2p/user/signup", "phone", phone, "password", "secret1", "code", "x" + code);
        assertEquals(1, wrongCode.getIntValue("errno"));
        assertEquals("验证码错误", wrongCode.getString("error"));

        JSONObject signup = post("p2p/user/signup", "phone", phone, "password", "secret1", "code", code);
        assertEquals(0, signup.getIntValue("errno"));
        assertNotNull(signup.getJSONObject("data").getString("token"));

        JSONObject login = post("p2p/user/login", "account", phone, "password", "secret1", "verify", "");
        assertEquals(0, login.getIntValue("errno"));
        assertEquals(signup.getJSONObject("data").getString("uid"), login.getJSONObject("data").getString("uid"));

        JSONObject wrong = post("p2p/user/login", "account", phone, "password", "secret2", "verify", "");
        assertEquals(40001, wrong.getIntValue("errno"));
        assertEquals("用户名或密码错误", wrong.getString("error"));
    }

    @Test
    public void summaryNeedsTheTokenAndShowsTheBalance() throws Exception {
        String phone = "13800000002";
        post("p2p/user/send_verify_code", "phone", phone);
        post("p2p/user/signup", "phone", phone, "password", "secret1", "code", server.state.codeFor(phone));
        String token = post("p2p/user/login", "account", phone, "password", "secret1").getJSONObject("data").getString("token");

        assertEquals(40002, post("p2p/account/summary").getIntValue("errno"));
        assertEquals(40002, post("p2p/account/summary", "token", "nope").getIntValue("errno"));

        server.state.credit(server.state.find(phone), new BigDecimal("1500"));
        server.state.invest(server.state.find(phone), new BigDecimal("1000"));
        JSONObject summary = post("p2p/account/summary", "token", token);
        assertEquals(0, summary.getIntValue("errno"));
        assertEquals("500.00", summary.getJSONObject("data").getString("remain"));
        assertEquals("1000.00", summary.getJSONObject("data").getString("corpus"));
        assertEquals("1500.00", summary.getJSONObject("data").getString("total"));
    }

    @Test
    public void unknownPathGetsTheErrorShapeOfItsService() throws Exception {
        JSONObject p2p = post("p2p/no/such");
        assertEquals(404, p2p.getIntValue("errno"));
        assertEquals("", p2p.getString("data"));
        JSONObject fund = post("fund/no/such");
        assertEquals(404, fund.getIntValue("errorCode"));
        assertEquals("接口不存在: fund/no/such", fund.getString("errorMsg"));
    }
}
