/*
 * Two OkHttpClient factories and three lazy Retrofit getters share static state. The token variant
 * attaches Authorization, application-name and Accept-Language headers taken from the static
 * accessToken. The no-argument variant adds BASIC HTTP logging and a UserAgentInterceptor built
 * from USER_AGENT. getInstance(OkHttpClient) caches in InterfaceWithHeader, while getInstance()
 * and getInstanceDefault() share Interface; each getter is synchronized on the class, so
 * concurrent first calls build only one service per field.
 */
package com.alrazo.android.atgmall.Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and caches Retrofit clients for BASE_URL. The cached instances never change once
 * created.
 */
public class ServerApiAdapter {

    public static final String USER_AGENT = "AzaPlatform/Android;okhttp/3.9.1";
    public static final int CONNECT_TIMEOUT = 15;
    public static final int WRITE_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 15;

    private static String accessToken;
    private static ServerApiInterface InterfaceWithHeader;
    private static ServerApiInterface Interface;

    //header 정보.
    public static OkHttpClient provideOkHttpClient(String strToken){

        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        // Both factories set a 10 s read and 5 s connect timeout here; the write timeout is left
        // at OkHttp's default.
        client.readTimeout(10, TimeUnit.SECONDS);
        client.connectTimeout(5, TimeUnit.SECONDS);

        // A null token throws NullPointerException here. For "abc" the header becomes "Bearer
        // abc"; for "" it is sent with an empty value.
        if (!strToken.equals("")){
            // accessToken is static and is read when each request is sent, so building another
            // client with a different token changes the header for clients built earlier as well.
            accessToken = "Bearer " + strToken;
        }else {
            accessToken = "";
        }

        client.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Authorization", accessToken)
                        .addHeader("application-name", "MA")
                        .addHeader("Accept-Language","ko")
                        .build();
                return chain.proceed(request);
            }
        });

        return client.build();

    }

    //헤더 없이.
    public static OkHttpClient provideOkHttpClient(){

        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        client.readTimeout(10, TimeUnit.SECONDS);
        client.connectTimeout(5, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        client.addInterceptor(interceptor);
        client.addInterceptor(new UserAgentInterceptor(USER_AGENT));

        return client.build();

    }

    // The JVM property atgmall.api.url points the client at another server, such as a local stand-in.
    private static final String BASE_URL = System.getProperty("atgmall.api.url", "https://api.shopserver.example/lib/");
    public synchronized static ServerApiInterface getInstance(OkHttpClient client) {
        // The client argument is used only on the first call; later calls return the cached
        // service whatever client they pass.
        if(InterfaceWithHeader == null){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            InterfaceWithHeader = retrofit.create(ServerApiInterface.class);
        }
        return InterfaceWithHeader;
    }

    /**
     * Shares the Interface field with getInstanceDefault, so whichever runs first decides whether
     * logging and the user agent are attached.
     */
    public synchronized static ServerApiInterface getInstance() {
        if(Interface == null){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(provideOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Interface = retrofit.create(ServerApiInterface.class);
        }
        return Interface;
    }

    public synchronized static ServerApiInterface getInstanceDefault() {
        // Without a .client call Retrofit makes its own plain OkHttpClient, so no logging, user
        // agent or auth headers reach requests from a service built here.
        if(Interface == null){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Interface = retrofit.create(ServerApiInterface.class);
        }
        return Interface;
    }

}
