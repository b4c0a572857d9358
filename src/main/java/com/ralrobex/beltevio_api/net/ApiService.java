/*
 * Declares each server endpoint as a Retrofit method that returns an RxJava Observable, meant to
 * be run through ApiHelper.toSubscribe. GET endpoints send no body; POST ones are form encoded and
 * send each @Field, or each FieldMap entry, as a form field. Every answer type extends BaseBean,
 * so code and msg are checked the same way for all of them.
 */
package com.ralrobex.beltevio_api.net;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.InviteHeaderBean;
import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;
import com.ralrobex.beltevio_api.bean.InvitePupilListBean;
import com.ralrobex.beltevio_api.bean.MallRedirectBean;
import com.ralrobex.beltevio_api.bean.ShareBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.lib_common.base.BaseBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The endpoints of the API server. */
public interface ApiService {
    @GET("wallet/index")
    Observable<WalletIndexBean> walletIndex();

    @GET("mall/redirect")
    Observable<MallRedirectBean> mallRedirect();

    /** profile: the WeChat sign-in's answer (openid, unionid, name, gender, iconurl). */
    @FormUrlEncoded
    @POST("user/wechatLogin")
    Observable<BaseBean> wechatLogin(@FieldMap Map<String, String> profile);

    /**
     * The wire names differ from the parameter names: openId goes as openid, unionId as unionid
     * and avatarUrl as iconurl.
     */
    @FormUrlEncoded
    @POST("user/bindWechat")
    Observable<BaseBean> bindWechat(@Field("name") String name, @Field("openid") String openId,
                                    @Field("unionid") String unionId, @Field("gender") String gender,
                                    @Field("iconurl") String avatarUrl, @Field("wechatName") String wechatName);

    @FormUrlEncoded
    @POST("user/updateName")
    Observable<BaseBean> updateName(@Field("name") String name);

    /**
     * Sends a tap report map, such as PageReport's path and click keys, as form fields.
     */
    @FormUrlEncoded
    @POST("report")
    Observable<BaseBean> report(@FieldMap Map<String, String> params);

    @GET("invite")
    Observable<InviteBean> invite();

    @GET("invite/header")
    Observable<InviteHeaderBean> inviteHeader();

    @FormUrlEncoded
    @POST("invite/do")
    Observable<BaseBean> inviteDo(@Field("code") String code);

    @GET("invite/introduce")
    Observable<InviteIntroduceBean> inviteIntroduce();

    /**
     * page travels as a string query, for example invite/pupils?page=2.
     */
    @GET("invite/pupils")
    Observable<InvitePupilListBean> invitePupilList(@Query("page") String page);

    /**
     * platform is the share media's enum name, which is what SharePresenterImpl passes.
     */
    @FormUrlEncoded
    @POST("invite/share")
    Observable<ShareBean> share(@Field("platform") String platform);
}
