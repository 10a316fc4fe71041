/*
 * Calls each *Http singleton through the base class's send and ok helpers, plus the local error
 * helper, which mirrors ok for calls that must fail. Each test checks the reply text together with
 * what the app stored under the DOMAIN, TOKEN or USER_INFO keys. Some tests also check state the
 * stub kept, such as recorded complaints and uploaded files. Several tests start with guestLogin
 * so that their requests carry a token. Two tests work without the stub's answers: one removes the
 * network, and one feeds error Observables straight to NetReqUtil.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.http.base.BaseUrl;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.entity.LoginReq;
import com.selrarix.eastt.litchi.http.bean.entity.SettingSuggestReq;
import com.selrarix.eastt.litchi.http.bean.net.DomainHttp;
import com.selrarix.eastt.litchi.http.bean.net.HomeHttp;
import com.selrarix.eastt.litchi.http.bean.net.LoginHttp;
import com.selrarix.eastt.litchi.http.bean.net.MineHttp;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.http.bean.net.UpImgHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;

import io.reactivex.Observable;

import org.junit.Test;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import stub.StubServer;

/**
 * Each *Http method against the stub server, which answers only when the app's headers are all
 * there (signParams, token, version, device, User-Agent).
 */
public class RequestTest extends StubTestBase {
    /**
     * This is the application context from BaseApps, and it is passed as the context to every
     * request below.
     */
    private final Context ctx = BaseApps.getInstance();

    /**
     * Waits until either listener slot is filled, fails with the success text as the message if
     * onSuccess answered, and returns what onError got.
     */
    private static String error(Consumer<IHttpListener> request) {
        String[] result = send(request);
        waitFor(() -> result[0] != null || result[1] != null);
        assertNull(result[0], result[0]);
        return result[1];
    }

    private static JSONObject json(String text) {
        return JSON.parseObject(text);
    }

    private static String sp(String key) {
        return SPUtils.get(BaseApps.getInstance(), key);
    }

    /**
     * Fields passed as null are left unset, so each call sends only what its login type is tested
     * with.
     */
    private static LoginReq login(String type, String tel, String password, String code, String wxCode) {
        LoginReq req = new LoginReq();
        req.setLogin_type(type);
        req.setTel(tel);
        req.setPassword(password);
        req.setCode(code);
        req.setWx_code(wxCode);
        return req;
    }

    @Test
    public void domainSettingsSendTheVersionAndStoreApiDomain() {
        // The domain reply echoes the app version and names the stub's own base as api_domain; the
        // app then stores that base under DOMAIN.
        JSONObject settings = json(ok(l -> DomainHttp.getInstance().doDomain(ctx, l)));
        assertEquals("1.0.0", settings.getString("version"));
        assertEquals(stub.base(), settings.getString("api_domain"));
        assertEquals(stub.base(), sp("DOMAIN"));
    }

    @Test
    public void requestsFollowTheStoredDomainWhenItChanges() throws Exception {
        BaseConstants.initDomainFail();
        String before = ok(l -> QuestionHttp.getInstance().doHome(ctx, l));
        // The second server listens on a free port (0) and serves the short bank file, so its home
        // reply differs from the main stub's.
        StubServer moved = new StubServer(0, Paths.get("src/test/resources/bank_short.txt"));
        moved.start();
        try {
            // Changing only the stored DOMAIN value is enough to route the next request to the
            // second server.
            SPUtils.put(ctx, "DOMAIN", moved.base());
            assertNotEquals(before, ok(l -> QuestionHttp.getInstance().doHome(ctx, l)));
        } finally {
            moved.stop();
        }
        // Pointing DOMAIN back at the main stub brings back the first reply, which shows the
        // stored domain is read on each request.
        SPUtils.put(ctx, "DOMAIN", stub.base());
        assertEquals(before, ok(l -> QuestionHttp.getInstance().doHome(ctx, l)));
    }

    @Test
    public void loginSendsTheFieldsOfItsTypeAndStoresTheToken() {
        LoginHttp http = LoginHttp.getInstance();
        // The same password login (type "0") fails before the type "5" login with code "1234" and
        // succeeds after it.
        assertEquals("账号或密码错误", error(l -> http.doLogin(ctx, login("0", "13900000001", "pw", null, null), l)));
        assertEquals("5", json(ok(l -> http.doLogin(ctx, login("5", "13900000001", "pw", "1234", null), l))).getString("login_type"));
        ok(l -> http.doLogin(ctx, login("0", "13900000001", "pw", null, null), l));
        String token = sp("TOKEN");
        // The successful login stores a 32-character token under TOKEN.
        assertEquals(32, token.length());
        assertEquals("账号或密码错误", error(l -> http.doLogin(ctx, login("0", "13900000001", "other", null, null), l)));
        // A failed login leaves the stored token untouched.
        assertEquals(token, sp("TOKEN"));
        // Each login type requires its own field: type "1" needs code, "2" needs wx_code, and "3"
        // needs openid, which LoginReq never sets here.
        assertEquals("缺少参数：code", error(l -> http.doLogin(ctx, login("1", "13900000001", "pw", null, null), l)));
        assertEquals("缺少参数：wx_code", error(l -> http.doLogin(ctx, login("2", "13900000001", "pw", "1234", null), l)));
        assertEquals("缺少参数：openid", error(l -> http.doLogin(ctx, login("3", "13900000001", "pw", "1234", "wx"), l)));
        JSONObject guest = json(ok(l -> http.doLogin(ctx, login("4", "13900000001", "pw", "1234", "wx"), l)));
        assertEquals("4", guest.getString("login_type"));
        assertEquals("", guest.getString("tel")); // a guest login sends no credentials
    }

    @Test
    public void profileIsStoredAndLogoutClearsTheLoginOnlyWhenConfirmed() {
        guestLogin();
        String info = ok(l -> LoginHttp.getInstance().doMyInfo(ctx, l));
        assertEquals("4", json(info).getString("login_type"));
        // The doMyInfo reply is stored verbatim under USER_INFO.
        assertEquals(info, sp("USER_INFO"));
        assertEquals(json(info).getString("user_id"), json(ok(l -> MineHttp.getInstance().doHome(ctx, l))).getString("user_id"));
        SPUtils.remove(ctx, "USER_INFO");
        // After USER_INFO is removed, doRefreshInfo stores its reply there again.
        assertEquals(ok(l -> MineHttp.getInstance().doRefreshInfo(ctx, l)), sp("USER_INFO"));

        assertEquals("退出成功", ok(l -> LoginHttp.getInstance().doLogout(ctx, l)));
        // Logout empties both TOKEN and USER_INFO.
        assertEquals("", sp("TOKEN"));
        assertEquals("", sp("USER_INFO"));

        // With an unknown token the server refuses the logout, and the app keeps the stored token
        // as it was.
        SPUtils.put(ctx, "TOKEN", "stale");
        assertEquals("登录已失效，请重新登录", error(l -> LoginHttp.getInstance().doLogout(ctx, l)));
        assertEquals("stale", sp("TOKEN"));
    }

    @Test
    public void questionRequestsAnswerFromTheUsersState() {
        guestLogin();
        QuestionHttp http = QuestionHttp.getInstance();
        assertEquals(2, json(ok(l -> http.doHome(ctx, l))).getJSONArray("rs_list").size());
        JSONObject question = json(ok(l -> http.doInfo(ctx, 1, l))).getJSONObject("rs_info");
        assertEquals(1, question.getIntValue("rank"));
        // Answering "A" to the bank's first question is wrong. This moves the bank on to rank 2
        // and adds one entry to the wrong-answer lists.
        assertEquals("回答错误，正确答案：C", ok(l -> http.setDoQuestion(ctx, 1, question.getIntValue("id"), "A", l)));
        assertEquals(2, json(ok(l -> http.doInfo(ctx, 1, l))).getJSONObject("rs_info").getIntValue("rank"));
        JSONObject bank = json(ok(l -> http.doErrorHome(ctx, l))).getJSONArray("rs_list").getJSONObject(0);
        assertEquals("常识题库", bank.getString("name"));
        assertEquals(1, bank.getIntValue("error_num"));
        assertEquals(question.getString("question"),
                json(ok(l -> http.doErrorList(ctx, 1, 1, 20, l))).getJSONArray("rs_list").getJSONObject(0).getString("question"));
        // There is only one wrong answer, so page 2 with page size 20 has no rs_list at all, and
        // getJSONArray returns null.
        assertNull(json(ok(l -> http.doErrorList(ctx, 1, 2, 20, l))).getJSONArray("rs_list"));

        assertTrue(json(ok(l -> http.doSign(ctx, l))).getLongValue("add_time") > 0);
        // A second check-in on the same day is refused, and the list still holds the single entry.
        assertEquals("今日已打卡", error(l -> http.doSign(ctx, l)));
        assertEquals(1, json(ok(l -> http.doSignList(ctx, 1, 20, l))).getJSONArray("list").size());

        SettingSuggestReq req = new SettingSuggestReq();
        req.setComplaint("题目太少");
        // The complaint is refused until a phone number is set on the request.
        assertEquals("请填写联系电话", error(l -> http.doComplain(ctx, req, l)));
        req.setTel("13800000000");
        assertEquals("提交成功", ok(l -> http.doComplain(ctx, req, l)));
        // The stub records each complaint it accepts, so the last recorded one is this request.
        assertEquals("题目太少", stub.complaints.get(stub.complaints.size() - 1).get("complaint"));
    }

    @Test
    public void homeRequestsReachTheirPathsWithTheirParameters() {
        guestLogin();
        HomeHttp http = HomeHttp.getInstance();
        assertEquals(4, json(ok(l -> http.doIndex(ctx, l))).getIntValue("bank_num"));
        // The arguments are bank 4, page 2 and size 10; the reply echoes page 2 and holds ten
        // questions.
        JSONObject page = json(ok(l -> http.doList(ctx, 4, 2, 10, l)));
        assertEquals(2, page.getIntValue("page"));
        assertEquals(10, page.getJSONArray("rs_list").size());
        JSONObject question = json(ok(l -> http.doInfo(ctx, 2, l))).getJSONObject("rs_info");
        assertEquals(2, question.getIntValue("category_id"));
        assertEquals("回答正确", ok(l -> http.setDoQuestion(ctx, 2, question.getIntValue("id"), question.getString("answer_right"), l)));
        // Only a right answer has been given, so the wrong-answer home has an empty list.
        assertEquals(0, json(ok(l -> http.doErrorHome(ctx, l))).getJSONArray("rs_list").size());
        // The question id from bank 2 is sent under bank 3, which the server rejects as unknown.
        assertEquals("题目不存在", error(l -> http.setDoQuestion(ctx, 3, question.getIntValue("id"), "A", l)));
    }

    @Test
    public void uploadIsStoredUnderItsFolderAndServedBack() throws Exception {
        guestLogin();
        File file = new File(ctx.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "反馈附件".getBytes("UTF-8"));
        String url = json(ok(l -> UpImgHttp.getInstance().doUpdateFile(ctx, file, "feedback", l))).getString("url");
        // The returned URL sits under the folder name passed to doUpdateFile, on the stub's base.
        assertTrue(url, url.startsWith(stub.base() + "uploads/feedback/"));
        // Fetching the URL returns the uploaded bytes, which shows the stub serves the stored file
        // back.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("反馈附件", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void withoutNetworkEveryRequestFailsAtOnceWithTheNoNetText() {
        // Clearing the active network info makes the app see no connection.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the listener hears at once: nothing was sent
        assertEquals(ctx.getString(R.string.no_net), send(l -> QuestionHttp.getInstance().doHome(ctx, l))[1]);
        String[] domain = send(l -> DomainHttp.getInstance().doDomain(ctx, l));
        assertEquals(ctx.getString(R.string.no_net), domain[1]);
        assertNull(domain[0]);
        // When the domain request cannot be sent, DOMAIN ends up holding the fixed WEB_BASE.
        assertEquals(BaseUrl.WEB_BASE, sp("DOMAIN"));
    }

    @Test
    public void failureWithoutAMessageStillReachesTheListener() {
        // EOFException carries no message, so the error text is the prefix followed by the
        // exception's simple class name. Both link helpers produce the same text.
        assertEquals("网络不佳，请重新再试EOFException", error(l -> NetReqUtil.getLinkEnd(ctx, Observable.error(new EOFException()), l)));
        assertEquals("网络不佳，请重新再试EOFException", error(l -> NetReqUtil.getLinkSimpleEnd(ctx, Observable.error(new EOFException()), l)));
    }
}
