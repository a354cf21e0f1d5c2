/*
 * Builds a single shared Retrofit instance with Gson conversion the first time getClient is called
 * and returns that same instance afterwards.
 */
package com.valnetra.logo.retrofit_provider;

import com.valnetra.logo.constants.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Public and non-final so the tests can reset it. The base URL is read only when the instance
     * is built, so a changed api.base.url takes effect only after the field is set back to null.
     */
    public static Retrofit retrofit1 = null;

    /**
     * The system property api.base.url, when set, takes the place of Constant.BASE_URL.
     */
    public static Retrofit getClient() {
        if (retrofit1 == null) {
            retrofit1 = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", Constant.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit1;
    }
}
