package com.ralritia.emmisapp._dataServices;

import android.os.Handler;
import android.os.Looper;

import com.ralritia.emmisapp.EMMISApplication;
import com.ralritia.emmisapp.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. Every path resolves against R.string.api_url. String bodies are
 * read as plain text, everything else as JSON with the models' field names. Callbacks run on the
 * main thread. The forms with a token send it as "Authorization: Bearer <token>"; the others send
 * none.
 */
public class RestService {

    private static Retrofit build(final String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (token != null) {
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + token).build()));
        }
        return new Retrofit.Builder()
                .baseUrl(EMMISApplication.getContext().getString(R.string.api_url))
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static <S> S createService(Class<S> serviceClass) {
        return build(null).create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass, String token) {
        return build(token).create(serviceClass);
    }

    /** For the sign-in calls, made before there is a token. */
    public static <S> S createLoginService(Class<S> serviceClass) {
        return build(null).create(serviceClass);
    }

    public static <S> S createLoginTokenService(Class<S> serviceClass, String token) {
        return build(token).create(serviceClass);
    }
}
