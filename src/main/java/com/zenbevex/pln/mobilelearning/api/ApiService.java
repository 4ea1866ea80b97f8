package com.zenbevex.pln.mobilelearning.api;

import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Builds the Retrofit services. The base URL comes from the system property api.base.url, read
 * on every call, so a run or test can point the app at the stand-in server on loopback.
 */
public class ApiService {

    private static final String KEY_BASE_URL = "api.base.url";
    private static final String DEFAULT_BASE_URL = "http://203.0.113.10";

    /**
     * Each call builds a new Retrofit with its own OkHttpClient and Gson converter.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * For example "http://127.0.0.1:8080" when the property is set so; the ApiClient paths start
     * with "/", so any path in the base URL is dropped.
     */
    public static String getBaseUrl() {
        return System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
    }
}
