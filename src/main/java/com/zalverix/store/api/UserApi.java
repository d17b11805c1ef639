/*
 * Retrofit interface for the login, registration and profile requests. Each method maps to one
 * POST path and returns an RxJava Observable of a BaseResponse whose payload type is the bean
 * named in its signature. Methods marked FormUrlEncoded send their @Field arguments as form
 * fields. authCodeLogin and authenticate instead serialize a LoginBean as the request body, using
 * whatever converter the Retrofit instance has. The Observables are cold, so no request goes out
 * until a caller subscribes.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FindPersonalCenterBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.bean.RecommenderBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    @FormUrlEncoded
    @POST("api/loginAuthCode")
    Observable<BaseResponse<Object>> sendLoginAuthCode(@Field("phone") String phone);

    @POST("api/authCodeLogin")
    Observable<BaseResponse<LoginResultBean>> authCodeLogin(@Body LoginBean data);

    /**
     * Sends all six values as form fields; Retrofit leaves out any field whose argument is null
     * rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/thirdparttoken")
    Observable<BaseResponse<LoginResultBean>> thirdPartLogin(@Field("openid") String openid, @Field("unionid") String unionid,
                                                     @Field("thirdPart") String thirdPart, @Field("gender")String gender,
                                                     @Field("city") String city, @Field("avatar") String avatar);

    /**
     * Posts to the same path as registerByUnionId. This variant sends headimgurl and no unionid,
     * so the two differ only in which form fields they carry.
     */
    @FormUrlEncoded
    @POST("api/authCodeLogin/regist")
    Observable<BaseResponse<LoginResultBean>> registerByAuthCode(@Field("username") String username, @Field("password") String password,@Field("code") String code, @Field("promoteBy") String promoteBy, @Field("openid") String openid, @Field("thirdPart") String thirdPart, @Field("headimgurl") String headimgurl);

    //上传unionId
    @FormUrlEncoded
    @POST("api/authCodeLogin/regist")
    Observable<BaseResponse<LoginResultBean>> registerByUnionId(@Field("username") String username, @Field("password") String password,@Field("code") String code, @Field("promoteBy") String promoteBy, @Field("unionid") String unionid, @Field("openid") String openid, @Field("thirdPart") String thirdPart);

    @POST("api/personalCenter/findPersonalCenter")
    Observable<BaseResponse<FindPersonalCenterBean>> getPersonalCenter();

    @POST("api/user/findUserInfo")
    Observable<BaseResponse<FindUserInfoBean>> getUserInfo();

    @POST("api/authenticate")
    Observable<BaseResponse<LoginResultBean>> authenticate(@Body LoginBean data);

    @FormUrlEncoded
    @POST("api/getPromoteInfo")
    Observable<BaseResponse<RecommenderBean>> getPromoteInfo(@Field("phone") String phone);
}
