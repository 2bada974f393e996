/*
 * Declares the server endpoints for Retrofit, which builds the implementation: each method's
 * annotation gives the verb and a path relative to the base URL, and each returns an RxJava
 * Observable that sends the request when subscribed. Query parameters come in as @QueryMap
 * entries, bodies as a prebuilt RequestBody or a Map left to the configured converter, and ids as
 * @Path values turned into text. Every method but downloadFile expects the JSON to decode into a
 * BaseResponse wrapper whose data type is the generic argument; Object leaves the data untyped.
 */
package com.cy8.android.myapplication;

import com.base.core.config.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The app's server API (Retrofit). */
public interface ApiStore {
    // ---- common ----
    /** {version, platform} -> {has_new: boolean, version: String, content: String}. */
    @GET("api/app/version")
    Observable<BaseResponse<Map<String, Object>>> appVersion(@QueryMap Map<String, Object> map);

    // ---- login and live ----
    @POST("api/login")
    Observable<BaseResponse<Map<String, String>>> login(@Body RequestBody body);

    /**
     * Like login, the body is built by the caller, so its content type comes from there; the data
     * decodes as string-to-string pairs.
     */
    @POST("api/register")
    Observable<BaseResponse<Map<String, String>>> register(@Body RequestBody body);

    /** {phone, scene, token | ticket, randstr}; logged-in scenes send no phone: the user's own is used. */
    @POST("api/sms/send")
    Observable<BaseResponse<Object>> getVerifyCode(@Body RequestBody body);

    /** {scene, code, phone} -> {ok: boolean}. */
    @GET("api/sms/check")
    Observable<BaseResponse<Map<String, Object>>> getAuthCheck(@QueryMap Map<String, Object> map);

    /**
     * Only the wrapper's code and message come back typed; the data is left as Object.
     */
    @POST("api/password/forget")
    Observable<BaseResponse<Object>> forgetLoginPass(@Body RequestBody body);

    /**
     * No user id in the path, so the account comes from how the request is identified rather than
     * from this call's arguments.
     */
    @PATCH("api/user/password")
    Observable<BaseResponse<Object>> patchUserPass(@Body RequestBody body);

    /**
     * Takes no arguments; the user returned depends on the request's identity, as with
     * patchUserPass.
     */
    @GET("api/user")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.UserBean>> getUserInfo();

    /**
     * No parameters; the whole config decodes into one ApiConfig.
     */
    @GET("api/config")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.ApiConfig>> getApiConfig();

    /**
     * A POST with no body; the reply decodes to ImUserSigBean.
     */
    @POST("api/im/user-sig")
    Observable<BaseResponse<com.cy8.android.myapplication.live.data.ImUserSigBean>> refreshImUserSig();

    /**
     * The body is sent as given and the reply decodes to ZimData; approve below posts to a sibling
     * path and returns no typed data.
     */
    @POST("api/face/senior")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.ZimData>> senior(@Body RequestBody body);

    @POST("api/face/approve")
    Observable<BaseResponse<Object>> approve(@Body RequestBody body);

    /**
     * A flat list of categories with no paging arguments.
     */
    @GET("api/live/categories")
    Observable<BaseResponse<List<com.cy8.android.myapplication.live.data.LiveCategoryBean>>> liveCategory();

    /**
     * Filters and paging, if any, travel as query entries built by the caller.
     */
    @GET("api/lives")
    Observable<BaseResponse<List<com.cy8.android.myapplication.live.data.LiveRoomBean>>> liveList(@QueryMap Map<String, Object> map);

    /** {live_id = the anchor's user id}. */
    @GET("api/live/info")
    Observable<BaseResponse<com.cy8.android.myapplication.live.data.LiveInfoBean>> liveInfo(@QueryMap Map<String, Object> map);

    /**
     * No parameters; the check result decodes to LiveRoomCheckBean.
     */
    @GET("api/live/check")
    Observable<BaseResponse<com.cy8.android.myapplication.live.data.LiveRoomCheckBean>> checkLive();

    /**
     * startLive and restartLive both take a Map body and return the same StartLiveBean, so one
     * handler can serve both replies.
     */
    @POST("api/live/start")
    Observable<BaseResponse<com.cy8.android.myapplication.live.data.StartLiveBean>> startLive(@Body Map<String, Object> map);

    @POST("api/live/restart")
    Observable<BaseResponse<com.cy8.android.myapplication.live.data.StartLiveBean>> restartLive(@Body Map<String, Object> map);

    /**
     * Takes nothing; the request does not name which live is closed.
     */
    @POST("api/live/close")
    Observable<BaseResponse<Object>> closeLive();

    /** {live_id, reward_item_id, reward_item_count}: paid from the "bl" wallet. */
    @POST("api/live/gift")
    Observable<BaseResponse<Object>> sendGift(@Body Map<String, Object> map);

    // ---- home ----
    @GET("api/tasks/count")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.TaskCountBean>> taskCount();

    /** {filter: follow | recommend | handpick} or {keywords} or {user_id, type?: like} or {video_id}, with {offset, limit}. */
    @GET("api/videos")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.VideoBean>>> getVideo(@QueryMap Map<String, Object> map);

    /**
     * Retrofit writes the int into the path, so id 42 requests api/videos/42.
     */
    @GET("api/videos/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.VideoBean>> videosinfo(@Path("id") int id);

    /** {url, width, height, cover, topics, intro, pay_password?}. */
    @POST("api/videos")
    Observable<BaseResponse<Object>> publicVideo(@Body RequestBody body);

    /**
     * Same path as videosinfo; only the verb differs.
     */
    @DELETE("api/videos/{id}")
    Observable<BaseResponse<Object>> deleteVideo(@Path("id") int id);

    /**
     * A POST with no body on a per-video downloads path.
     */
    @POST("api/videos/{id}/downloads")
    Observable<BaseResponse<Object>> downCount(@Path("id") int id);

    /** One gift from the "bl" wallet to the video's author. */
    @POST("api/videos/{id}/rewards/{gift}")
    Observable<BaseResponse<Object>> rewardVideo(@Path("gift") int giftId, @Path("id") int videoId, @Body RequestBody body);

    /**
     * All gifts at once, with no paging.
     */
    @GET("api/gifts")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.GiftBean>>> getGifts();

    /** {target_id, target_type}. */
    @POST("api/likes")
    Observable<BaseResponse<Object>> likes(@Body RequestBody body);

    /**
     * Cancelling uses its own POST path rather than DELETE on api/likes.
     */
    @POST("api/likes/cancel")
    Observable<BaseResponse<Object>> unlikes(@Body RequestBody body);

    /** {video_id, after: last comment id or 0, limit}. */
    @GET("api/video/comments")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.Comment>>> getComment(@QueryMap Map<String, Object> map);

    /** {video_id, content}. */
    @POST("api/video/comments")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.Comment>> postComment(@Body RequestBody body);

    /** {comment_id, target_user_id, content}. */
    @POST("api/video/comments/replies")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.Comment>> replyComment(@Body RequestBody body);

    /**
     * Comments and replies are deleted through separate paths, so a reply id must go to
     * deleteReply, not here.
     */
    @DELETE("api/video/comments/{id}")
    Observable<BaseResponse<Object>> deleteComment(@Path("id") int id);

    @DELETE("api/video/comments/replies/{id}")
    Observable<BaseResponse<Object>> deleteReply(@Path("id") int id);

    /**
     * follow and unfollow share one path; POST adds and DELETE removes, with no body either way.
     */
    @POST("api/users/{id}/follow")
    Observable<BaseResponse<Object>> follow(@Path("id") int userId);

    @DELETE("api/users/{id}/follow")
    Observable<BaseResponse<Object>> unfollow(@Path("id") int userId);

    /**
     * Acts on a fan's user id under api/fans, a different path from unfollow.
     */
    @DELETE("api/fans/{id}")
    Observable<BaseResponse<Object>> deletFan(@Path("id") int userId);

    /** {username, offset, limit}. */
    @GET("api/users")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.UserBean>>> getUsers(@QueryMap Map<String, Object> map);

    /** {type: fans | follow, user_id, offset, limit}. */
    @GET("api/follows")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.UserBean>>> fansAndFollows(@QueryMap Map<String, Object> map);

    /** {name}. */
    @GET("api/topics")
    Observable<BaseResponse<List<String>>> getTopic(@QueryMap Map<String, Object> map);

    /** {policy: default | video} -> {token}. */
    @GET("api/upload/token")
    Observable<BaseResponse<Map<String, String>>> getQnToken(@QueryMap Map<String, Object> map);

    /**
     * The id of an AdspaceBean returned here is the value getAds puts into its path.
     */
    @GET("api/adspaces")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.AdspaceBean>>> adspaces();

    /**
     * Ads of one space; getMallAds instead picks ads by a type query.
     */
    @GET("api/adspaces/{id}/ads")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.AdBean>>> getAds(@Path("id") int id);

    /** {type}. */
    @GET("api/ads")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.AdBean>>> getMallAds(@QueryMap Map<String, Object> map);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    // ---- mall ----
    /** {limit, offset, zone, order_by: ""|sales_volume|price, sort: desc|asc, type, cate_id?, merchant_id?, keyword?}. */
    @GET("api/goods")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.GoodListBean>>> getSpus(@QueryMap Map<String, Object> map);

    /**
     * Detail of one goods by id; getWindowGoodsDetail returns the same type from the store path.
     */
    @GET("api/goods/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.GoodsDetailBean>> getGoodsDetail(@Path("id") int id);

    /** {id}: toggles the collect of a goods. */
    @POST("api/goods/collect")
    Observable<BaseResponse<Object>> collect(@Body RequestBody body);

    /**
     * Top-level categories in one call; categoryChild below pages the children of one parent.
     */
    @GET("api/categories")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.CategoryBean>>> getCategories();

    /** {id: parent id, limit, offset}. */
    @GET("api/categories/children")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.CategoryChildBean>>> categoryChild(@QueryMap Map<String, Object> map);

    /**
     * Sessions list with no arguments; spuSecKillList takes a session id to page its goods.
     */
    @GET("api/seckill/sessions")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.SeckillBean>>> supSeckill();

    /** {id: session id, limit, offset}. */
    @GET("api/seckill/goods")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.SecGoodsBean>>> spuSecKillList(@QueryMap Map<String, Object> map);

    /** {tb_id, sku_id}. */
    @GET("api/seckill/detail")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.SecGoodsDetailBean>> getSecGoodsDetail(@QueryMap Map<String, Object> map);

    /**
     * No arguments; the reply decodes to ProductReceiveBean.
     */
    @GET("api/goods/receive")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.ProductReceiveBean>> judge();

    /**
     * Store list filtered by whatever query entries the caller puts in the map.
     */
    @GET("api/stores")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.ShopListBean>>> getShopList(@QueryMap Map<String, Object> map);

    /**
     * Decodes to StoreInfoBean, the type windowStore also returns for a user id.
     */
    @GET("api/stores/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.StoreInfoBean>> getStoreInfoByMid(@Path("id") int id);

    /**
     * Addresses are listed here, created by POST, replaced by PUT on the id, removed by DELETE and
     * marked default by a bodiless POST.
     */
    @GET("api/addresses")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.AddressBean>>> addressList();

    /** {name, phone, area, address, is_default}. */
    @POST("api/addresses")
    Observable<BaseResponse<Object>> addAddress(@Body Map<String, Object> map);

    /**
     * PUT sends the whole Map as the new body, with the id only in the path.
     */
    @PUT("api/addresses/{id}")
    Observable<BaseResponse<Object>> updateAddress(@Path("id") int id, @Body Map<String, Object> map);

    @DELETE("api/addresses/{id}")
    Observable<BaseResponse<Object>> deleteAddress(@Path("id") int id);

    @POST("api/addresses/{id}/default")
    Observable<BaseResponse<Object>> defaultAddress(@Path("id") int id);

    /** {spu_id | shop_goods_id, sku_id, num, address_id, remark, pay_type: balance|wechat|alipay, deduction, tb_id?, type?}. */
    @POST("api/orders")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.OrderBean>> placeOrder(@Body Map<String, Object> map);

    /** {pay_password}: pays from the "tg" balance. */
    @POST("api/orders/{id}/balance")
    Observable<BaseResponse<Object>> payBalance(@Path("id") int id, @Body Map<String, Object> map);

    /** WeChat/Alipay order info; the order stays unpaid until the channel reports. */
    @POST("api/orders/{id}/pay")
    Observable<BaseResponse<com.example.common.pay.CashCollectionBean>> pay(@Path("id") int id);

    /** {status: 0 all|wait|paid|shipped|completed|apply, limit, offset}. */
    @GET("api/orders")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.OrderBean>>> getOrderList(@QueryMap Map<String, Object> map);

    /**
     * Takes the id as a String while receiptOrder takes an int; Retrofit converts both to text, so
     * "12" and 12 give the same path.
     */
    @GET("api/orders/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.OrderBean>> getOrder(@Path("id") String id);

    /**
     * A POST with no body; the order is named only by the path.
     */
    @POST("api/orders/{id}/cancel")
    Observable<BaseResponse<Object>> postCancelOrder(@Path("id") String id);

    /**
     * Confirms receipt with a bodiless POST; the id is an int here.
     */
    @POST("api/orders/{id}/receipt")
    Observable<BaseResponse<Object>> receiptOrder(@Path("id") int id);

    /**
     * DELETE on the same path getOrder reads.
     */
    @DELETE("api/orders/{id}")
    Observable<BaseResponse<Object>> deleteOrder(@Path("id") String id);

    /** Trace of an order, newest first: [{desc, time}]; code 1004 when there is none. */
    @GET("api/orders/{id}/logistics")
    Observable<BaseResponse<List<Map<String, Object>>>> logistics(@Path("id") String id);

    /** {type: 0 goods order, 1 package order}. */
    @GET("api/logistics/{id}")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.LogisticBean>>> getGiftLogistic(@Path("id") String id, @QueryMap Map<String, Object> map);

    /** {reason, desc, refund_image, express_name?, express_code?, express_no?, express_image?}. */
    @POST("api/orders/{id}/refund")
    Observable<BaseResponse<Object>> postRefundOrder(@Path("id") int id, @Body RequestBody body);

    /**
     * PUT on the same path as postRefundOrder's POST, here with a String id.
     */
    @PUT("api/orders/{id}/refund")
    Observable<BaseResponse<Object>> putRefundOrder(@Path("id") String id, @Body RequestBody body);

    /** {id: merchant id, 0 for the mall}: where returned goods go. */
    @GET("api/refund/address")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.OrderAddressBean>> getOrderAddress(@QueryMap Map<String, Object> map);

    // ---- shops ----
    @GET("api/shop/settlement")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.SettlementInfoBean>> merchantStatus();

    /**
     * POST and PUT share one path with a Map body, beside the GET in merchantStatus.
     */
    @POST("api/shop/settlement")
    Observable<BaseResponse<Object>> settlement(@Body Map<String, Object> map);

    @PUT("api/shop/settlement")
    Observable<BaseResponse<Object>> updateSettlement(@Body Map<String, Object> map);

    /**
     * A plain list with no arguments.
     */
    @GET("api/shop/industries")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.IndustriesBean>>> industries();

    /**
     * No arguments; the shop decodes to ShopWindowBean.
     */
    @GET("api/shop/mine")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.ShopWindowBean>> myShop();

    /**
     * upLogo and upBackground each send a Map body to their own path.
     */
    @POST("api/shop/logo")
    Observable<BaseResponse<Object>> upLogo(@Body Map<String, Object> map);

    @POST("api/shop/background")
    Observable<BaseResponse<Object>> upBackground(@Body Map<String, Object> map);

    /**
     * Returns GoodListBean like getSpus, so the same list code can show both.
     */
    @GET("api/shop/supply")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.GoodListBean>>> getSpusInferior(@QueryMap Map<String, Object> map);

    /**
     * Picks a supply item by id with a bodiless POST.
     */
    @POST("api/shop/supply/{id}/choose")
    Observable<BaseResponse<Object>> addGoods(@Path("id") int id);

    /**
     * Warehouse and on-sale lists both decode to ShopGoodsBean and take caller-built query
     * entries.
     */
    @GET("api/shop/warehouse")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.ShopGoodsBean>>> shopGoods(@QueryMap Map<String, Object> map);

    @GET("api/shop/onsale")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.ShopGoodsBean>>> grounding(@QueryMap Map<String, Object> map);

    /**
     * Up and down are separate bodiless POSTs on the item's path.
     */
    @POST("api/shop/goods/{id}/up")
    Observable<BaseResponse<Object>> upGoods(@Path("id") int id);

    @POST("api/shop/goods/{id}/down")
    Observable<BaseResponse<Object>> downGoods(@Path("id") int id);

    /**
     * Deletion sends a Map body to a POST path instead of using DELETE with a path id.
     */
    @POST("api/shop/goods/delete")
    Observable<BaseResponse<Object>> deleteShopGoods(@Body Map<String, Object> map);

    /**
     * Combines a path id with query entries, both sent on one GET.
     */
    @GET("api/shop/goods/{id}/stock")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.StockRecordBean>>> stockLog(@Path("id") int id, @QueryMap Map<String, Object> map);

    /**
     * Shop orders decode to OrderBean, the same type as getOrderList.
     */
    @GET("api/shop/orders")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.OrderBean>>> businessOrderList(@QueryMap Map<String, Object> map);

    @GET("api/shop/orders/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.OrderBean>> windowOrder(@Path("id") String id);

    /**
     * windowLogistics and getWindowLogistic hit the same path; the first sends no query and leaves
     * entries as maps, the second adds query entries and decodes LogisticBean.
     */
    @GET("api/shop/orders/{id}/logistics")
    Observable<BaseResponse<List<Map<String, Object>>>> windowLogistics(@Path("id") String id);

    @GET("api/shop/orders/{id}/logistics")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.LogisticBean>>> getWindowLogistic(@Path("id") String id, @QueryMap Map<String, Object> map);

    /**
     * Like deleteShopGoods, a POST with a Map body rather than DELETE.
     */
    @POST("api/shop/orders/delete")
    Observable<BaseResponse<Object>> delOrder(@Body Map<String, Object> map);

    /**
     * The only call in the shops section that sends a RequestBody instead of a Map.
     */
    @POST("api/shop/orders/press")
    Observable<BaseResponse<Object>> pressMessage(@Body RequestBody body);

    @GET("api/shop/profits")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.ProfitRecordBean>>> profitRecord(@QueryMap Map<String, Object> map);

    /**
     * Keyed by user id rather than store id, unlike getStoreInfoByMid.
     */
    @GET("api/store/{userId}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.StoreInfoBean>> windowStore(@Path("userId") int userId);

    /**
     * Path user id plus query entries, decoding to GoodListBean.
     */
    @GET("api/store/{userId}/goods")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.GoodListBean>>> windowStoreGoods(@Path("userId") int userId, @QueryMap Map<String, Object> map);

    @GET("api/store/goods/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.GoodsDetailBean>> getWindowGoodsDetail(@Path("id") int id);

    /**
     * Two overloads share this path; this one sends no query, the next sends the map's entries.
     */
    @GET("api/package/sessions")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.SeckillBean>>> seckill();

    @GET("api/package/sessions")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.SeckillBean>>> seckill(@QueryMap Map<String, Object> map);

    /**
     * Decodes to SeckillListBean, the same type getProductDetail returns for one item.
     */
    @GET("api/package/goods")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.SeckillListBean>>> seckillList(@QueryMap Map<String, Object> map);

    @GET("api/package/detail")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.SeckillListBean>> getProductDetail(@QueryMap Map<String, Object> map);

    /**
     * Map body in, BuyProductBean out, on a path with no id.
     */
    @POST("api/package/buy")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.BuyProductBean>> buyProduct(@Body Map<String, Object> map);

    /**
     * No arguments; decodes to PackageInfoBean.
     */
    @GET("api/package/info")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.PackageInfoBean>> packageInfo();

    /**
     * A POST with neither body nor arguments.
     */
    @POST("api/package/give")
    Observable<BaseResponse<Object>> giveAway();

    /**
     * Groups and orders of packages page through caller-built query entries.
     */
    @GET("api/package/groups")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.ProductGroupBean>>> productGroup(@QueryMap Map<String, Object> map);

    @GET("api/package/orders")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.ProductOrderBean>>> productOrderList(@QueryMap Map<String, Object> map);

    /**
     * Detail of one package order by String id, decoding to ProductDetailBean.
     */
    @GET("api/package/orders/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.ProductDetailBean>> getOrderInfo(@Path("id") String id);

    /**
     * Unlike payBalance, the path carries no order id; everything goes in the Map body.
     */
    @POST("api/package/orders/pay")
    Observable<BaseResponse<Object>> orderPay(@Body Map<String, Object> map);

    @POST("api/package/orders/{id}/cancel")
    Observable<BaseResponse<Object>> putCancelOrder(@Path("id") String id);

    /**
     * Takes an int id while putCancelOrder takes a String; both become text in the path.
     */
    @POST("api/package/orders/{id}/receipt")
    Observable<BaseResponse<Object>> receiptProductOrder(@Path("id") int id);

    /**
     * Reads the default address that defaultAddress sets.
     */
    @GET("api/addresses/default")
    Observable<BaseResponse<com.cy8.android.myapplication.mall.data.AddressBean>> getDefaultAddress();

    @POST("api/package/orders/extract")
    Observable<BaseResponse<Object>> extract(@Body Map<String, Object> map);

    // ---- person and message ----
    @GET("api/users/{id}/profile")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.UserBean>> getOtherUserInfo(@Path("id") String id);

    /** {avatar | name | gender | sign} -> the user. */
    @PUT("api/user")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.UserBean>> upDateUserInfo(@Body Map<String, Object> map);

    /** {user_ids: int[]}: makes sure both users have an IM account. */
    @POST("api/im/import")
    Observable<BaseResponse<Object>> importIm(@Body Map<String, Object> map);

    /** {scene}: an SMS code to the signed-in user's phone. */
    @POST("api/user/verify-code")
    Observable<BaseResponse<Object>> getAuthVerifyCode(@Body RequestBody body);

    /** {password, code}. */
    @PATCH("api/user/pay-password")
    Observable<BaseResponse<Object>> patchPayPass(@Body RequestBody body);

    /**
     * The feedback body is passed through as built by the caller.
     */
    @POST("api/feedback")
    Observable<BaseResponse<Object>> feedback(@Body RequestBody body);

    /**
     * Decodes to bean.WalletBean, while walletList returns mall.data.WalletBean; the full names
     * keep the two same-named classes apart.
     */
    @GET("api/wallet")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.WalletBean>> getwallet(@QueryMap Map<String, Object> map);

    @GET("api/wallets")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.WalletBean>>> walletList();

    /**
     * Query entries in, one CoinConfigData out.
     */
    @GET("api/wallet/config")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.CoinConfigData>> coinConfig(@QueryMap Map<String, Object> map);

    /** {currency, action?: income | expend, offset, limit}. */
    @GET("api/wallet/streams")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.WalletStreamBean>>> getWalletStreams(@QueryMap Map<String, Object> map);

    /** {num, address, code}. */
    @POST("api/wallet/withdrawals")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.Withdrawals>> postwithdrawal(@Body RequestBody body);

    /** {phone, code, num}. */
    @POST("api/wallet/transfers")
    Observable<BaseResponse<Object>> transfers(@Body RequestBody body);

    /** {currency, pay_password, phone, amount}. */
    @POST("api/wallet/transfer")
    Observable<BaseResponse<Object>> posttransfer(@Body RequestBody body);

    /** {code, num, currency, dcurrency}. */
    @POST("api/wallet/exchange")
    Observable<BaseResponse<Object>> exchange(@Body RequestBody body);

    /**
     * No arguments; counts decode to InviteCountBean.
     */
    @GET("api/invite/count")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.InviteCountBean>> getInviteCount();

    /** {level: 1 all fans | 2 active fans, offset, limit}. */
    @GET("api/invite/records")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.InviteRecordBean>>> getInviteRecordList(@QueryMap Map<String, Object> map);

    /**
     * No arguments; the initial state decodes to TurntableInitBean.
     */
    @GET("api/turntable")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.TurntableInitBean>> turntableInit();

    /**
     * GET lists tasks; postTasks uses the same path with POST.
     */
    @GET("api/tasks")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.TaskBean>>> getTasks();

    /** {mark, tid}. */
    @POST("api/tasks")
    Observable<BaseResponse<Object>> postTasks(@Body RequestBody body);

    /** {type, content, images: keys}. */
    @POST("api/dynamics")
    Observable<BaseResponse<Object>> sendDynamic(@Body Map<String, Object> map);

    /** {offset, limit, user_id?}. */
    @GET("api/dynamics")
    Observable<BaseResponse<List<com.cy8.android.myapplication.message.data.DynamicBean>>> getDynamics(@QueryMap Map<String, Object> map);

    /**
     * One dynamic by int id, the same type getDynamics lists.
     */
    @GET("api/dynamics/{id}")
    Observable<BaseResponse<com.cy8.android.myapplication.message.data.DynamicBean>> dynamicDetail(@Path("id") int id);

    /** {dynamic_id}. */
    @POST("api/dynamics/like")
    Observable<BaseResponse<Object>> like(@Body Map<String, Object> map);

    /**
     * Dynamics likes and their cancels are separate POST paths, each with a Map body.
     */
    @POST("api/dynamics/unlike")
    Observable<BaseResponse<Object>> cancelLike(@Body Map<String, Object> map);

    /** {dynamic_id, offset: id cursor, limit} or the replies {p_comment_id, offset, limit}. */
    @GET("api/dynamics/comments")
    Observable<BaseResponse<List<com.cy8.android.myapplication.message.data.DynamicCommentBean>>> comments(@QueryMap Map<String, Object> map);

    /** {dynamic_id, content} or a reply {comment_id, target_user_id, content}. */
    @POST("api/dynamics/comments")
    Observable<BaseResponse<com.cy8.android.myapplication.message.data.DynamicCommentBean>> dynamicComment(@Body Map<String, Object> map);

    /** {comment_id}. */
    @POST("api/dynamics/comments/like")
    Observable<BaseResponse<Object>> likeComment(@Body Map<String, Object> map);

    /**
     * Mirrors likeComment on its own unlike path.
     */
    @POST("api/dynamics/comments/unlike")
    Observable<BaseResponse<Object>> cancelLikeComment(@Body Map<String, Object> map);

    /** {types?: follow,like,comment,reward,system, offset, limit}: notices newest first. */
    @GET("api/notices")
    Observable<BaseResponse<List<com.cy8.android.myapplication.bean.MessageNoticeItem.NewestBean>>> getMes(@QueryMap Map<String, Object> map);

    /**
     * No arguments; unread state decodes to MessageNotice, while getMes pages the notices.
     */
    @GET("api/notices/unread")
    Observable<BaseResponse<com.cy8.android.myapplication.bean.MessageNotice>> getNotice();
}
