package com.client.ytkorean.library_base.net;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, over a shared OkHttp client that sends the app's version name as the
 * "appVersion" header (as AppContext.addDeviceHeaders does for OkGo), the login token as the
 * "token" header, and sends requests marked "url_name: netSchool" to the net school's server with
 * the net-school token (DataPreferences' course school token) as their "token" header.
 */
public class ApiClient {
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        builder.header("appVersion", AppUtils.getVersionName());
                        if (!TextUtils.isEmpty(BaseApplication.token)) {
                            builder.header("token", BaseApplication.token);
                        }
                        String urlName = request.header("url_name");
                        if (urlName != null) {
                            builder.removeHeader("url_name");
                            if ("netSchool".equals(urlName)) {
                                // The net school knows the user by the token the login stored for it
                                builder.removeHeader("token");
                                String schoolToken = DataPreferences.getInstance().getCourseSchoolToken();
                                if (!TextUtils.isEmpty(schoolToken)) {
                                    builder.header("token", schoolToken);
                                }
                            }
                            HttpUrl target = "netSchool".equals(urlName)
                                    ? HttpUrl.parse(NetSchoolHttpUrl.BaseURL.NET_SCHOOL) : null;
                            if (target != null) {
                                builder.url(request.url().newBuilder().scheme(target.scheme())
                                        .host(target.host()).port(target.port()).build());
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        return client;
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
