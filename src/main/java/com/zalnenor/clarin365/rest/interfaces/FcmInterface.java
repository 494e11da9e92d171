/*
 * Retrofit declaration of one form-encoded POST sending id, email, nombre, token and platform
 * fields with an Authorization header, but without the fixed app headers the sibling interfaces
 * add.
 */
package com.zalnenor.clarin365.rest.interfaces;

import com.zalnenor.clarin365.model.GenericResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FcmInterface {
    @FormUrlEncoded
    @POST
    Call<GenericResponse> createPost(@Url String url, @Field("id") String userId, @Field("email") String email, @Field("nombre") String nombre, @Field("token") String token, @Field("platform") String platform, @Header("Authorization") String accessToken);
}
