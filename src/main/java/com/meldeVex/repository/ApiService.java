/*
 * Retrofit interface Apiclient turns into a proxy; its single POST sends a SignUpRequestModel body
 * and parses the reply as GeneralResponse wrapping SignUpResponseModel.
 */
package com.meldeVex.repository;

import com.meldeVex.model.SignUpRequestModel;
import com.meldeVex.model.SignUpResponseModel;
import com.meldeVex.repository.Model.GeneralResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("user/forgot-password")
    Call<GeneralResponse<SignUpResponseModel>> forgotPassword(@Body SignUpRequestModel body);
}
