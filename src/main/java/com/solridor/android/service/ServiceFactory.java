/*
 * Builds one OkHttp client and one Retrofit instance per factory from the protocol, and hands out
 * service implementations through create. Timeouts and the base URL are read once in the
 * constructor. The interceptor calls getHeaders on every request, so changed header values reach
 * later requests without rebuilding the factory.
 */
package com.solridor.android.service;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Builds Retrofit services for a {@link ServiceProtocol}: its base URL, headers and timeouts, with
 * methods returning {@link ServiceCall}.
 */
public class ServiceFactory {

    private final Retrofit retrofit;

    public ServiceFactory(final ServiceProtocol protocol) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(protocol.getConnectionTimeoutInSeconds(), TimeUnit.SECONDS)
                .readTimeout(protocol.getReadTimeoutInSeconds(), TimeUnit.SECONDS)
                .writeTimeout(protocol.getWriteTimeoutInSeconds(), TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        Map<String, String> headers = protocol.getHeaders();
                        // A null map sends the request unchanged.
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                // header() replaces any header of the same name already on the
                                // request rather than adding a second one.
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        // Retrofit requires the base URL to end in a slash and throws IllegalArgumentException
        // otherwise.
        retrofit = new Retrofit.Builder()
                .baseUrl(protocol.getAPIUrl())
                .client(client)
                .addCallAdapterFactory(new ServiceCallAdapterFactory(protocol))
                .build();
    }

    /**
     * An implementation of the given Retrofit service interface.
     */
    protected <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
