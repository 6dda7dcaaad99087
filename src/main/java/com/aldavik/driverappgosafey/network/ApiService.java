/*
 * Retrofit definition of the backend call that posts an FCMRequest to user/update, with the web
 * JWT passed as-is as the Authorization header.
 */
package com.aldavik.driverappgosafey.network;

import com.aldavik.driverappgosafey.models.FCMRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    @POST("user/update")
    Call<Void> updateFCMToken(
            @Header("Authorization") String token, // Web wala JWT Token
            @Body FCMRequest body
    );
}
