/*
 * Builds a Retrofit-backed APIService by wiring a lenient Gson converter and an OkHttpClient with
 * 60-second read, write and connect timeouts to API_BASE_URL. Each call to getAPIService creates a
 * fresh client, Retrofit instance and proxy.
 */
package com.talvilio.retrofit_api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {

    /**
     * Read once when the class loads; the api.base.url system property overrides the default, and
     * the value must end in "/" for Retrofit to accept it and resolve relative paths such as
     * "Login" beneath it.
     */
    public static final String API_BASE_URL = System.getProperty("api.base.url", "https://service.example/Auth/");

    public static APIService getAPIService() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        final OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();


        return retrofit.create(APIService.class);

    }
}
