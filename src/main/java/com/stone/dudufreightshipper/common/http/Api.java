package com.stone.dudufreightshipper.common.http;

import com.stone.dudufreightshipper.common.persistence.FastData;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's service. Each call carries the signed-in token and runs on the io
 * scheduler. The backend's address is the system property "dudu.api.url".
 */
public class Api {

    public static String baseUrl() {
        return System.getProperty("dudu.api.url", "http://127.0.0.1:8080/");
    }

    public ApiService getInstanceGson() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", FastData.getToken())
                        .build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);
    }
}
