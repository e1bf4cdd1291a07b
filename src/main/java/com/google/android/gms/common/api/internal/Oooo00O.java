/*
 * Coordinates a sign-in client for a connection. OooO00o(Oooo00o) calls OooO0Oo on any earlier
 * client, builds a new one on the handler's looper, stores the callbacks, then either connects or,
 * with no scopes, posts code 4. Responses arrive in onSignInResponse and are re-posted so OooO0O0
 * runs on the handler thread, handing the callbacks an account accessor plus scopes or a failed
 * ConnectionResult. OooO00o(Oooo00o) must run first, since the response and failure paths use the
 * client and callbacks it sets.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import unnamed.BaseSignInCallbacks;
import unnamed.SignInApiClient;
import unnamed.SignInClientDefaults;
import unnamed.SignInResponse;
import unnamed.SignInSettings;

public final class Oooo00O extends BaseSignInCallbacks implements com.google.android.gms.common.api.OooO0o.OooO00o, com.google.android.gms.common.api.OooO0o.OooO0O0 {
    /**
     * Default builder used by the three-argument constructor.
     */
    private static com.google.android.gms.common.api.OooO00o.OooO00o_2<? extends SignInApiClient, SignInSettings> OooO = SignInClientDefaults.DEFAULT_BUILDER;
    private final com.google.android.gms.common.api.OooO00o.OooO00o_2<? extends SignInApiClient, SignInSettings> OooO0Oo;
    private SignInApiClient OooO0oO;
    /**
     * Package-visible so Oooo000 can report to it; it is null until OooO00o(Oooo00o) sets it.
     */
    Oooo00o OooO0oo;
    private final Context OooO0O0;
    private com.google.android.gms.common.internal.OooO0Oo OooO0o;
    private final Handler OooO0OO;
    /**
     * Read from the settings at construction; null or empty means the client is never connected.
     */
    private Set<Scope> OooO0o0;

    public Oooo00O(Context context, Handler handler, com.google.android.gms.common.internal.OooO0Oo clientSettings) {
        this(context, handler, clientSettings, OooO);
    }

    public Oooo00O(Context context, Handler handler, com.google.android.gms.common.internal.OooO0Oo clientSettings, com.google.android.gms.common.api.OooO00o.OooO00o_2<? extends SignInApiClient, SignInSettings> clientBuilder) {
        this.OooO0O0 = context;
        this.OooO0OO = handler;
        // Checked here because the scopes are read from the settings two lines below.
        com.google.android.gms.common.internal.OooOOOo.OooO00o(clientSettings, "ClientSettings must not be null");
        this.OooO0o = clientSettings;
        this.OooO0o0 = clientSettings.OooO0oO();
        this.OooO0Oo = clientBuilder;
    }

    // Runs on the handler thread once the sign-in client has answered.
    final void OooO0O0(SignInResponse response) {
        ConnectionResult connectionResult = response.getConnectionResult();
        // A successful sign-in still needs a successful account resolution before the callbacks
        // get an account.
        if (connectionResult.OooOo0()) {
            com.google.android.gms.common.internal.OooOOo resolveAccountResponse = response.getResolveAccountResponse();
            connectionResult = resolveAccountResponse.OooOO0();
            if (connectionResult.OooOo0()) {
                // The scopes are those captured at construction, not taken from the response.
                this.OooO0oo.OooO00o(resolveAccountResponse.OooO0oO(), this.OooO0o0);
            } else {
                String valueOf = String.valueOf(connectionResult);
                // The capacity is the 48-character prefix plus the length of the result's text, so
                // the builder need not grow.
                StringBuilder sb = new StringBuilder(String.valueOf(valueOf).length() + 48);
                sb.append("Sign-in succeeded with resolve account failure: ");
                sb.append(valueOf);
                // A fresh Exception records the stack trace in the log; the resolve failure is
                // then reported as the outcome.
                Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                this.OooO0oo.OooO0O0(connectionResult);
            }
        } else {
            this.OooO0oo.OooO0O0(connectionResult);
        }
        // Runs on the success path and on both failure paths once the response is handled.
        this.OooO0oO.OooO0Oo();
    }

    @Override
    public final void OooO0o0(Bundle bundle) {
        // Once connected, sign-in starts with this coordinator receiving the response.
        this.OooO0oO.signIn(this);
    }

    @Override
    public final void OooO0o0(int i) {
        // On suspension only the client's OooO0Oo is called; the callbacks hear nothing.
        this.OooO0oO.OooO0Oo();
    }

    @Override
    public final void OooO00o(ConnectionResult connectionResult) {
        this.OooO0oo.OooO0O0(connectionResult);
    }

    @Override
    public final void onSignInResponse(SignInResponse response) {
        // Re-posts instead of handling here, so OooO0O0 and the callbacks run on the handler's
        // thread rather than the caller's.
        this.OooO0OO.post(new Oooo0(this, response));
    }

    public final void OooO00o(Oooo00o callbacks) {
        com.google.android.gms.common.api.OooO00o.OooO0o client = this.OooO0oO;
        // A client from an earlier call gets OooO0Oo before it is replaced.
        if (client != null) {
            client.OooO0Oo();
        }
        // This object's identity hash code is passed to the settings before the client is built
        // from them.
        this.OooO0o.OooO00o(Integer.valueOf(System.identityHashCode(this)));
        com.google.android.gms.common.api.OooO00o.OooO00o_2<? extends SignInApiClient, SignInSettings> clientBuilder = this.OooO0Oo;
        Context context = this.OooO0O0;
        Looper looper = this.OooO0OO.getLooper();
        com.google.android.gms.common.internal.OooO0Oo clientSettings = this.OooO0o;
        // This coordinator is passed as both listener arguments for the new client.
        this.OooO0oO = clientBuilder.OooO00o(context, looper, clientSettings, clientSettings.OooO0oo(), this, this);
        // Set before connect or the post below, so any outcome they trigger finds the callbacks in
        // place.
        this.OooO0oo = callbacks;
        // With null or an empty scope set nothing is requested, and Oooo000 reports code 4 on the
        // handler thread.
        if (this.OooO0o0 == null || this.OooO0o0.isEmpty()) {
            this.OooO0OO.post(new Oooo000(this));
        } else {
            this.OooO0oO.connect();
        }
    }

    /**
     * Does nothing until OooO00o(Oooo00o) has built a client.
     */
    public final void OooooO0() {
        com.google.android.gms.common.api.OooO00o.OooO0o client = this.OooO0oO;
        if (client != null) {
            client.OooO0Oo();
        }
    }
}
