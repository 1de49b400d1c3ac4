package app.login;

import android.util.Log;

import b.e.a.s_2;
import b.e.a.u;

import com.google.gson.Gson;
import com.velvenix.mobile.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import l.a.z;

import q.m;
import q.q.j.a.e;
import q.q.j.a.h;
import q.s.b.p_2;

import util.CoroutineUtils;

/**
 * Runs one password-grant login for the given fragment and credentials.
 */
@e(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$login$1", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
final class LoginCoroutine extends h implements p_2 {
    public z scope;

    final BaseLoginFragment fragment;
    final String username;
    final String password;

    @Override
    public final q.q.d<m> create(Object obj, q.q.d<?> completion) {
        if (completion == null) {
            q.s.c.h.f("completion");
            throw null;
        }
        // Each create gives a fresh instance carrying the same fragment and credentials, plus the
        // scope it was started in.
        LoginCoroutine coroutine = new LoginCoroutine(this.fragment, this.username, this.password, completion);
        coroutine.scope = (z) obj;
        return (q.q.d<m>) (q.q.d) coroutine;
    }

    // Sends a password-grant token request and reports the outcome to LoginCallback.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        b.c.a.e.a authentication = this.fragment.authentication;
        if (authentication == null) {
            q.s.c.h.g("authentication");
            throw null;
        }
        String user = this.username;
        String pass = this.password;
        b.c.a.e.c loginParams = b.c.a.e.c.c();
        // A null username or password removes the key rather than storing a null value.
        if (user == null) {
            loginParams.a.remove("username");
        } else {
            loginParams.a.put("username", user);
        }
        if (pass == null) {
            loginParams.a.remove("password");
        } else {
            loginParams.a.put("password", pass);
        }
        loginParams.a.put("grant_type", "password");
        Map<String, Object> parameters = loginParams.b();
        b.e.a.p_2.b_2 urlBuilder = b.e.a.p_2.m(authentication.a_3.b_4.h).l();
        urlBuilder.a("oauth");
        urlBuilder.a("token");
        b.e.a.p_2 url = urlBuilder.b();
        b.c.a.e.c requestParams = b.c.a.e.c.c();
        // client_id is added first and then the login parameters are merged in.
        String clientId = authentication.a_3.a_3;
        if (clientId == null) {
            requestParams.a.remove("client_id");
        } else {
            requestParams.a.put("client_id", clientId);
        }
        requestParams.a(parameters);
        Map requestParameters = requestParams.b();
        b.c.a.i.b.h requestFactory = authentication.d;
        s_2 client = authentication.b_4;
        Gson gson = authentication.c;
        Objects.requireNonNull(requestFactory);
        b.c.a.i.b.d request = new b.c.a.i.b.b_2(url, client, gson, "POST", b.c.a.j.a.class);
        // Every default header from the request factory is copied onto this request.
        for (Map.Entry<String, String> header : requestFactory.a.entrySet()) {
            request.a(header.getKey(), header.getValue());
        }
        // The connection and realm keys are removed from this copy, so neither is ever sent as an
        // ordinary body field.
        HashMap bodyParameters = new HashMap<>(requestParameters);
        if (requestParameters.containsKey("connection")) {
            String connection = (String) bodyParameters.remove("connection");
            // With the URL built above, connection is sent only when the path is not exactly
            // /oauth/token. realm is sent only when it is.
            if (request.b_4.g().equals("/oauth/token")) {
                Log.w(b.c.a.i.b.b_2.j,
                        "Not setting the 'connection' parameter as the request is using a OAuth 2.0 API Authorization endpoint that doesn't support it.");
            } else {
                request.b("connection", connection);
            }
        }
        if (requestParameters.containsKey("realm")) {
            String realm = (String) bodyParameters.remove("realm");
            if (!request.b_4.g().equals("/oauth/token")) {
                Log.w(b.c.a.i.b.b_2.j,
                        "Not setting the 'realm' parameter as the request is using a Legacy Authorization API endpoint that doesn't support it.");
            } else {
                request.b("realm", realm);
            }
        }
        request.g.a(bodyParameters);
        request.b("grant_type", "password");
        // The audience comes from a string resource, so it can change without code changes.
        request.b("audience", this.fragment.B(R.string.com_auth0_audience));
        // The callback is attached before the request is built, so a parse failure below can be
        // reported through it.
        b.c.a.f.a callback = request.h = new LoginCallback(this);
        try {
            u httpRequest = request.c();
            s_2 httpClient = request.c_3;
            new b.e.a.d(httpClient, httpRequest).a(request);
        } catch (b.c.a.d parseError) {
            Objects.requireNonNull(request.e);
            // A body that cannot be parsed goes to LoginCallback.b like any other error instead of
            // escaping this coroutine.
            callback.b(new b.c.a.e.b_2("Error parsing the request body", parseError));
        }
        // Nothing here suspends; the outcome arrives only through LoginCallback.
        return m.a;
    }

    LoginCoroutine(BaseLoginFragment fragment, String username, String password, q.q.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object q(Object obj, Object completion) {
        // Creates a fresh instance and runs its body at once with unit as the input.
        LoginCoroutine coroutine = (LoginCoroutine) (Object) create(obj, (q.q.d) completion);
        m unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
