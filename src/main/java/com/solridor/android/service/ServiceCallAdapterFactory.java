/*
 * Retrofit asks this factory about every service method's return type. Only ServiceCall types are
 * claimed; any other type gets null, so Retrofit tries its other adapters. For
 * ServiceCall<LoginResponse>, each adapted call is wrapped with LoginResponse.class and the shared
 * protocol.
 */
package com.solridor.android.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return {@link ServiceCall}: the body is taken as a raw
 * {@link ResponseBody} and the response class is the call's type argument.
 */
final class ServiceCallAdapterFactory extends CallAdapter.Factory {

    private final ServiceProtocol protocol;

    ServiceCallAdapterFactory(ServiceProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ServiceCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ServiceCall needs a response type, e.g. ServiceCall<LoginResponse>");
        }
        // getParameterUpperBound resolves a wildcard such as ServiceCall<? extends X> to X.
        final Class<?> responseClass = getRawType(getParameterUpperBound(0, (ParameterizedType) returnType));
        return new CallAdapter<ResponseBody, ServiceCall<?>>() {
            @Override
            public Type responseType() {
                return ResponseBody.class;
            }

            @Override
            public ServiceCall<?> adapt(Call<ResponseBody> call) {
                return new ServiceCall<>(call, responseClass, protocol);
            }
        };
    }
}
