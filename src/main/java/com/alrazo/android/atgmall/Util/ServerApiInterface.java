package com.alrazo.android.atgmall.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service paths are resolved relative to BASE_URL, which ends in "/".
 */
public interface ServerApiInterface {

    //fcm push token 등록
    @FormUrlEncoded
    @POST("fcm_push_token_post.php")
    Call<TokenRegisterData> registerFcmToken(@FieldMap HashMap<String, String> param);
}
