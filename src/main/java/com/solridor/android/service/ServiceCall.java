/*
 * Wraps one Retrofit call whose body arrives raw. enqueue hands it to Retrofit, and the Retrofit
 * callback either parses a 2xx body into the response class or routes the failure. Every outcome
 * is posted to a main-looper Handler, so the handler, the protocol hooks and the callback all run
 * on the main thread. A connection failure can be retried once with a cloned call, which shares
 * the same callback and Handler.
 */
package com.solridor.android.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solridor.android.service.response.BaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request of a Retrofit service interface. {@link #enqueue(ServiceCallback)} tells the
 * handler at once, sends the request in the background and reports the outcome on the main thread:
 * didFinishCall first, then onSuccess or onFailure.
 */
public class ServiceCall<T> {

    private final Call<ResponseBody> call;
    private final Class<?> responseClass;
    private final ServiceProtocol protocol;
    /**
     * Read when enqueue starts; changing it afterwards does not affect a request already sent.
     */
    private boolean retry;

    ServiceCall(Call<ResponseBody> call, Class<?> responseClass, ServiceProtocol protocol) {
        this.call = call;
        this.responseClass = responseClass;
        this.protocol = protocol;
    }

    /**
     * With true, a request that could not reach the server is sent once more.
     */
    public ServiceCall<T> enableRetry(boolean enabled) {
        this.retry = enabled;
        return this;
    }

    public void enqueue(ServiceCallback<T> callback) {
        // Runs synchronously before anything is sent, so willStartCall always comes before the
        // matching didFinishCall.
        callback.handler.willStartCall();
        // The held call itself is sent, so a second enqueue of the same ServiceCall makes Retrofit
        // throw an already-executed IllegalStateException, which send catches and reports as "The
        // request could not be sent."
        send(call, callback, retry, new Handler(Looper.getMainLooper()));
    }

    private void send(Call<ResponseBody> request, final ServiceCallback<T> callback, final boolean retryLeft,
                      final Handler main) {
        Callback<ResponseBody> retrofitCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, final Response<ResponseBody> response) {
                // Non-2xx codes skip parsing; the whole response goes to the protocol for its
                // message on the main thread.
                if (!response.isSuccessful()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliverHttpError(response, callback);
                        }
                    });
                    return;
                }
                // Parsed here, off the main thread.
                T result = null;
                String error = null;
                try {
                    // Any exception here becomes the same parse error, reported with the real HTTP
                    // code: an unreadable body, malformed JSON, or a response class without a
                    // public no-argument constructor.
                    result = parse(response.body());
                } catch (Exception e) {
                    error = "The server's response could not be read.";
                }
                final T parsed = result;
                final String parseError = error;
                final int code = response.code();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (parseError == null) {
                            callback.handler.didFinishCall(true);
                            callback.onSuccess(parsed, code);
                        } else {
                            callback.handler.didFinishCall(false);
                            callback.onFailure(parseError, code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> c, final Throwable t) {
                // Only IOException failures, such as timeouts or no network, are retried. The
                // retry passes false, so a second failure is reported. The call is cloned because
                // a Retrofit call can be enqueued only once.
                if (retryLeft && t instanceof IOException) {
                    send(c.clone(), callback, false, main);
                    return;
                }
                postConnectionError(t, callback, main);
            }
        };
        try {
            // Catches exceptions thrown synchronously while enqueuing and reports them through the
            // same main-thread path as connection errors.
            request.enqueue(retrofitCallback);
        } catch (RuntimeException e) {
            postConnectionError(e, callback, main);
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(ResponseBody body) throws Exception {
        // string() reads the whole body into memory and consumes it, so the body can be read only
        // once.
        String text = body == null ? "" : body.string();
        JsonElement element = new JsonParser().parse(text);
        Object response = responseClass.getConstructor().newInstance();
        // A class that is not a BaseResponse is still created and returned, just never filled from
        // the JSON.
        if (response instanceof BaseResponse) {
            ((BaseResponse<?>) response).loadJson(element);
        }
        // T matches responseClass because ServiceCallAdapterFactory takes responseClass from the
        // return type's argument.
        return (T) response;
    }

    private void deliverHttpError(Response<ResponseBody> response, ServiceCallback<T> callback) {
        int code = response.code();
        // For a 401 the order is didFinishCall(false), then onUnAuthorized, then onFailure. For a
        // 500 whose parseError returns null, onFailure gets "Request failed (HTTP 500)".
        callback.handler.didFinishCall(false);
        if (code == 401) {
            protocol.onUnAuthorized(callback.controller);
        }
        String message = protocol.parseError(response, code);
        if (message == null) {
            message = "Request failed (HTTP " + code + ")";
        }
        callback.onFailure(message, code);
    }

    /**
     * Covers both a server that could not be reached and a request that could not be built.
     */
    private void postConnectionError(Throwable t, final ServiceCallback<T> callback, Handler main) {
        final String message = t instanceof IOException
                ? "Unable to reach the server. Please check your internet connection."
                : "The request could not be sent.";
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.handler.didFinishCall(false);
                // The protocol receives this ServiceCall and its callback along with the
                // controller.
                protocol.onInternetConnectionError(ServiceCall.this, callback, callback.controller);
                // A status code of 0 tells onFailure that no HTTP response arrived.
                callback.onFailure(message, 0);
            }
        });
    }
}
