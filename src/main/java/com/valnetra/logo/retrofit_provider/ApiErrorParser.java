/*
 * Converts the error body of an unsuccessful Retrofit response into a CommonResponceModel, using
 * the converter registered on the Retrofit instance from ApiClient. If conversion throws
 * IOException, an empty model is returned instead of the exception.
 */
package com.valnetra.logo.retrofit_provider;

import com.valnetra.logo.Model.CommonResponceModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public  class ApiErrorParser {

    public static CommonResponceModel errorParser(Response<?> response) {
        Retrofit retrofit = ApiClient.getClient();

        Converter<ResponseBody, CommonResponceModel> errorConverter =
                retrofit.responseBodyConverter(CommonResponceModel.class, new Annotation[0]);
        try {
            return errorConverter.convert(response.errorBody());
        } catch (IOException e) {
            e.printStackTrace();
            return new CommonResponceModel ();
        }
    }
}
