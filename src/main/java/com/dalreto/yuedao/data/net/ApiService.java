package com.dalreto.yuedao.data.net;

import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.InviteInfoModel;
import com.dalreto.yuedao.data.model.SeeFriendsCircleEntity;
import com.dalreto.yuedao.data.model.SystemConfigEntity;
import com.dalreto.yuedao.data.model.SystemPhoneEntity;
import com.dalreto.yuedao.data.model.TalentDetailEntity;
import com.dalreto.yuedao.data.model.TalentEnterModel;
import com.dalreto.yuedao.data.model.UploadImageEntity;
import com.dalreto.yuedao.data.model.UserManagerPayEntity;
import com.dalreto.yuedao.data.model.home.BannerEntity;
import com.dalreto.yuedao.data.model.home.HomeClassifyEntity;
import com.dalreto.yuedao.data.model.home.HomeClassifyItemEntity;
import com.dalreto.yuedao.data.model.home.LocationVerifyCodeEntity;
import com.dalreto.yuedao.data.model.home.NoticeEntity;
import com.dalreto.yuedao.data.model.home.TalentLeaveListEntity;
import com.dalreto.yuedao.data.model.home.TalentListEntity;
import com.dalreto.yuedao.data.model.home.UnreadNoticeCheckEntity;
import com.dalreto.yuedao.data.model.order.AliPayEntity;
import com.dalreto.yuedao.data.model.order.CreateOrderEntity;
import com.dalreto.yuedao.data.model.order.OrderListEntity;
import com.dalreto.yuedao.data.model.order.TalentOrderDetailEntity;
import com.dalreto.yuedao.data.model.order.TalentOrderListEntity;
import com.dalreto.yuedao.data.model.order.UserOrderDetailEntity;
import com.dalreto.yuedao.data.model.order.WechatPayEntity;
import com.dalreto.yuedao.data.model.order.WithdrawEntity;
import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;
import com.dalreto.yuedao.data.model.request.AddOrderRequest;
import com.dalreto.yuedao.data.model.request.EvaluationOrderRequest;
import com.dalreto.yuedao.data.model.request.JoinTalentRequest;
import com.dalreto.yuedao.data.model.request.PushFriendCircleRequest;
import com.dalreto.yuedao.data.model.request.ReportCircleRequest;
import com.dalreto.yuedao.data.model.request.TalentBindAccountRequest;
import com.dalreto.yuedao.data.model.request.TalentReplyRequest;
import com.dalreto.yuedao.data.model.request.UpdateLocationRequest;
import com.dalreto.yuedao.data.model.request.UpdateTagsRequest;
import com.dalreto.yuedao.data.model.request.UpdateTalentRequest;
import com.dalreto.yuedao.data.model.request.UserCertificateDealEntity;
import com.dalreto.yuedao.data.model.request.UserLeaveRequest;
import com.dalreto.yuedao.data.model.talent.AllTalentAccountEntity;
import com.dalreto.yuedao.data.model.talent.OwenFriendCircleEntity;
import com.dalreto.yuedao.data.model.talent.PushFriendCircleEntity;
import com.dalreto.yuedao.data.model.talent.TalentIncomeRecordEntity;
import com.dalreto.yuedao.data.model.talent.TalentPicturesEntity;
import com.dalreto.yuedao.data.model.talent.TalentTagEntity;
import com.dalreto.yuedao.data.model.talent.TalentVideoEntity;
import com.dalreto.yuedao.data.model.talent.UpdatePictureEntity;
import com.dalreto.yuedao.data.model.user.CheckEnterStateEntity;
import com.dalreto.yuedao.data.model.user.CustomAddressListEntity;
import com.dalreto.yuedao.data.model.user.QualificationResultEntity;
import com.dalreto.yuedao.data.model.user.QualificationSettingEntity;
import com.dalreto.yuedao.data.model.user.TalentAppraiseEntity;
import com.dalreto.yuedao.data.model.user.UpdateVideoEntity;
import com.dalreto.yuedao.data.model.user.UserLoginEntity;
import com.dalreto.yuedao.data.model.user.VipInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取首页分类
     *
     * @return HomeClassifyEntity
     */
    @GET("app/home/classify")
    Observable<HomeClassifyEntity> getHomeClassify();

    /**
     * 获取顶部banner
     *
     * @return BannerEntity
     */
    @GET("app/home/banner")
    Observable<BannerEntity> getBanner();

    /**
     * 获取通知
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @return NoticeEntity
     */
    @GET("app/notice/page")
    Observable<NoticeEntity> getNoticeList(@Query("pageNum") Integer pageNum,
                                           @Query("pageSize") Integer pageSize);

    /**
     * 搜索达人列表
     *
     * @param city          city
     * @param classifyId    classifyId
     * @param latitude      latitude
     * @param longitude     longitude
     * @param newRecommend  newRecommend
     * @param orderType     排序类型
     * @param pageNum       pageNum
     * @param pageSize      pageSize
     * @return TalentListEntity
     */
    @GET("app/home/talent/page")
    Observable<TalentListEntity> searchTalentList(@Query("city") String city,
                                                  @Query("classifyId") String classifyId,
                                                  @Query("latitude") Double latitude,
                                                  @Query("longitude") Double longitude,
                                                  @Query("newRecommend") Boolean newRecommend,
                                                  @Query("orderType") Integer orderType,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);

    /**
     * 根据类型id获取当前类型细则
     *
     * @param classifyId classifyId
     * @return HomeClassifyItemEntity
     */
    @GET("app/home/serviceItem")
    Observable<HomeClassifyItemEntity> getServiceItem(@Query("classifyId") String classifyId);

    /**
     * 达人概况
     *
     * @param talent talent
     * @return TalentDetailEntity
     */
    @GET("app/home/talent/info")
    Observable<TalentDetailEntity> getTalentDetailInfo(@Query("talent") String talent);

    /**
     * 获取发现页好友的动态
     *
     * @param city     city
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @param talentId talentId
     * @return SeeFriendsCircleEntity
     */
    @GET("app/home/circle/page")
    Observable<SeeFriendsCircleEntity> seeFriendsCircle(@Query("city") String city,
                                                        @Query("pageNum") Integer pageNum,
                                                        @Query("pageSize") Integer pageSize,
                                                        @Query("talentId") String talentId);

    /**
     * 检查是否有未读消息
     *
     * @return UnreadNoticeCheckEntity
     */
    @GET("app/notice/check")
    Observable<UnreadNoticeCheckEntity> checkUnread();

    /**
     * 获取达人评价管理列表
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @param goodStatus goodStatus
     * @return TalentAppraiseEntity
     */
    @GET("app/talent/evaluation/my")
    Observable<TalentAppraiseEntity> getMyAppraiseList(@Query("pageNum") Integer pageNum,
                                                       @Query("pageSize") Integer pageSize,
                                                       @Query("goodStatus") Integer goodStatus);

    /**
     * 搜索达人评价列表
     *
     * @param talentId   talentId
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @param goodStatus  评价类型
     * @return TalentAppraiseEntity
     */
    @GET("app/home/evaluation/page")
    Observable<TalentAppraiseEntity> searchTalentAppraise(@Query("talentId") String talentId,
                                                          @Query("pageNum") Integer pageNum,
                                                          @Query("pageSize") Integer pageSize,
                                                          @Query("goodStatus") Integer goodStatus);

    /**
     * 回复达人评价
     *
     * @param reply  reply
     * @return CommonEntity
     */
    @POST("app/user/leave/talent/reply")
    Observable<CommonEntity> replyLeave(@Body TalentReplyRequest reply);

    /**
     * 获取用户评价列表
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @return TalentLeaveListEntity
     */
    @GET("app/user/leave/page")
    Observable<TalentLeaveListEntity> getLeaveList(@Query("pageNum") Integer pageNum,
                                                   @Query("pageSize") Integer pageSize);

    /**
     * 获取达人留言列表
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @return TalentLeaveListEntity
     */
    @GET("app/user/leave/talent/page")
    Observable<TalentLeaveListEntity> getUserLeaveList(@Query("pageNum") Integer pageNum,
                                                       @Query("pageSize") Integer pageSize);


    /**
     * 发送评价
     *
     * @param reply  reply
     * @return CommonEntity
     */
    @POST("app/user/leave/notion")
    Observable<CommonEntity> sendLeave(@Body UserLeaveRequest reply);

    /**
     * 成为达人接口
     *
     * @param talentRequest talentRequest
     * @return TalentEnterModel
     */
    @POST("app/talent/joinTalent")
    Observable<TalentEnterModel> joinTalent(@Body JoinTalentRequest talentRequest);

    /**
     * 成为达人接口v2
     *
     * @param talentRequest talentRequest
     * @return TalentEnterModel
     */
    @POST("app/talent/v2/joinTalent")
    Observable<TalentEnterModel> joinTalent2(@Body JoinTalentRequest talentRequest);

    /**
     * 获取系统配置
     *
     * @param key key
     * @return SystemConfigEntity
     */
    @GET("app/home/getAgreementConfig/one")
    Observable<SystemConfigEntity> getSystemConfig(@Query("key") String key);

    /**
     * 获取邀请信息
     *
     * @return InviteInfoModel
     */
    @GET("app/user/inviteUrl")
    Observable<InviteInfoModel> getInviteInfo();

    /**
     * 是否提交或加入达人
     *
     * @return CheckEnterStateEntity
     */
    @GET("app/user/checkJoin")
    Observable<CheckEnterStateEntity> checkJoinState();

    /**
     * 获取达人图片
     *
     * @return TalentPicturesEntity
     */
    @GET("app/talent/picture")
    Observable<TalentPicturesEntity> getTalentPictures();

    /**
     * 获取达人视频
     *
     * @return TalentVideoEntity
     */
    @GET("app/talent/video")
    Observable<TalentVideoEntity> getTalentVideo();

    /**
     * 根据达人id获取标签
     * @return TalentTagEntity
     */
    @GET("app/talent/classifyTagByTalentId")
    Observable<TalentTagEntity> getTalentTags();

    /**
     * 获取所有达人标签
     * @return TalentTagEntity
     */
    @GET("app/talent/tag/all")
    Observable<TalentTagEntity> getAllTalentTags();

    /**
     * 新增达人图片
     *
     * @param pictureUrl pictureUrl
     * @return UpdatePictureEntity
     */
    @GET("app/talent/addPicture")
    Observable<UpdatePictureEntity> addTalentPicture(@Query("pictureUrl") String pictureUrl);

    /**
     * 更新达人基本信息
     *
     * @return CommonEntity
     */
    @POST("app/talent/update")
    Observable<CommonEntity> updateTalent(@Body UpdateTalentRequest request);

    /**
     * 删除达人图片
     *
     * @param id id
     * @return CommonEntity
     */
    @GET("app/talent/removePicture")
    Observable<CommonEntity> deletePicture(@Query("id") String id);

    /**
     * 获取收益记录
     *
     * @param pageNum  pageNum
     * @param pageSize pageSize
     * @return TalentIncomeRecordEntity
     */
    @GET("app/talent/income/logs/page")
    Observable<TalentIncomeRecordEntity> getTalentIncome(@Query("pageNum") Integer pageNum,
                                                         @Query("pageSize") Integer pageSize);

    /**
     * 达人收益提现
     *
     * @param withdrawPrice withdrawPrice
     * @param type   账户类型
     * @param aliAccount 支付宝账号
     * @param aliRealName 支付宝实名
     * @return WithdrawEntity
     */
    @GET("app/talent/withdraw")
    Observable<WithdrawEntity> withdraw(@Query("withdrawPrice") Long withdrawPrice,
                                        @Query("type") Integer type,
                                        @Query("aliAccount") String aliAccount,
                                        @Query("aliRealName") String aliRealName);

    /**
     * 新增达人视频
     *
     * @return TalentVideoEntity
     */
    @GET("app/talent/addVideo")
    Observable<TalentVideoEntity> addTalentVideo(@Query("videoUrl") String videoUrl,@Query("videoCover") String videoCover);

    /**
     * 删除达人视频
     *
     * @param id id
     * @return CommonEntity
     */
    @GET("app/talent/removeVideo")
    Observable<CommonEntity> deleteVideo(@Query("id") String id);

    /**
     * 新增达人语音
     *
     * @return TalentVideoEntity
     */
    @GET("app/talent/addVoice")
    Observable<TalentVideoEntity> addTalentVoice(@Query("videoUrl") String videoUrl);

    /**
     * 获取达人语音
     *
     * @return TalentVideoEntity
     */
    @GET("app/talent/voice")
    Observable<TalentVideoEntity> getTalentVoice();

    /**
     * 删除达人语音
     *
     * @param id id
     * @return CommonEntity
     */
    @GET("app/talent/removeVoice")
    Observable<CommonEntity> deleteVoice(@Query("id") String id);

    /**
     * 获取用户订单列表
     *
     * @param serviceStatus 订单状态
     * @return OrderListEntity
     */
    @GET("app/user/order/page")
    Observable<OrderListEntity> getOrderList(@Query("pageNum") Integer pageNum,
                                             @Query("pageSize") Integer pageSize,
                                             @Query("serviceStatus") Integer serviceStatus);
    /**
     * 获取达人订单列表
     *
     * @param serviceStatus 订单状态
     * @return TalentOrderListEntity
     */
    @GET("app/talent/order/page")
    Observable<TalentOrderListEntity> getTalentOrder(@Query("pageNum") Integer pageNum,
                                                     @Query("pageSize") Integer pageSize,
                                                     @Query("serviceStatus") Integer serviceStatus );

    /**
     * 上传图片
     *
     * @param file file
     * @return UploadImageEntity
     */
    @Multipart
    @POST("v2/common/upload")
    Observable<CommonEntity<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);


    /**
     * 获取系统手机配置
     *
     * @param key key
     * @return SystemPhoneEntity
     */
    @GET("app/home/getSystemConfig/one")
    Observable<SystemPhoneEntity> getSystemPhoneConfig(@Query("key") String key);


    /**
     * 用户取消订单
     *
     * @param orderId orderId
     * @return CommonEntity
     */
    @GET("app/order/cancel")
    Observable<CommonEntity> cancelOrder(@Query("orderId") String orderId);

    /**
     * 获取用户订单详情
     *
     * @param orderId orderId
     * @return UserOrderDetailEntity
     */
    @GET("app/user/order/info")
    Observable<UserOrderDetailEntity> getUserOrderDetail(@Query("orderId") String orderId);

    /**
     * 获取达人订单详情
     *
     * @param orderId orderId
     * @return TalentOrderDetailEntity
     */
    @GET("app/talent/order/info")
    Observable<TalentOrderDetailEntity> getTalentOrderDetail(@Query("orderId") String orderId);


    /**
     * 达人确认订单
     *
     * @param orderId orderId
     * @return CommonEntity
     */
    @GET("app/order/receive")
    Observable<CommonEntity> receiveOrder(@Query("orderId") String orderId);

    /**
     * 达人拒绝订单
     *
     * @param orderId orderId
     * @param refuseReason refuseReason
     * @return CommonEntity
     */
    @GET("app/order/refuse")
    Observable<CommonEntity> refuseOrder(@Query("orderId") String orderId,
                                         @Query("refundFailMessage") String refuseReason);

    /**
     * 提交订单
     *
     * @param orderId orderId
     * @return CommonEntity
     */
    @GET("app/order/commit")
    Observable<CommonEntity>commitOrder(@Query("orderId") String orderId);

    /**
     * 达人确认退款
     *
     * @param orderId orderId
     * @return CommonEntity
     */
    @GET("app/order/refunding")
    Observable<CommonEntity>refundingOrder(@Query("orderId") String orderId);

    /**
     * 达人退款
     *
     * @param orderId orderId
     * @return CommonEntity
     */
    @GET("app/order/refund")
    Observable<CommonEntity>refundOrder(@Query("orderId") String orderId);

    /**
     * 删除订单
     *
     * @param id orderId
     * @return CommonEntity
     */
    @GET("app/user/order/remove")
    Observable<CommonEntity>deleteOrder(@Query("id") String id);

    /**
     * 评价订单
     *
     * @param evaluationOrderRequest evaluationOrderRequest
     * @return CommonEntity
     */
    @POST("app/order/evaluation")
    Observable<CommonEntity>evaluationOrder(@Body EvaluationOrderRequest evaluationOrderRequest);


    /**
     * 发送手机验证码
     *
     * @param phone    phone
     * @param ticket   ticket
     * @param userIp   userIp
     * @param randStr  randStr
     * @return CommonEntity
     */
    @GET("app/home/sms/login")
    Observable<CommonEntity>sendPhoneCode(@Query("phone") String phone,
                                          @Query("ticket") String ticket,
                                          @Query("userIp") String userIp,
                                          @Query("randStr") String randStr);

    /**
     * 绑定微信账户
     * @param authorizationCode authorizationCode
     * @return CommonEntity
     */
    @GET("app/talent/account/bind/wx")
    Observable<CommonEntity>bindWx(@Query("authorizationCode") String authorizationCode);


    /**
     * 绑定个人账户（支付宝、银行卡）
     *
     * @param talentBindAccountRequest talentBindAccountRequest
     * @return CommonEntity
     */
    @POST("app/talent/account/bind")
    Observable<CommonEntity>bindAccount(@Body TalentBindAccountRequest talentBindAccountRequest);

    /**
     * 获取所有账户（微信，支付宝，银行卡）
     *
     * @return AllTalentAccountEntity
     */
    @GET("app/talent/account/query")
    Observable<AllTalentAccountEntity>getAllTalentAccount();

    /**
     * 删除绑定的账户
     *
     * @return CommonEntity
     */
    @GET("app/talent/account/remove")
    Observable<CommonEntity>deleteBindAccount(@Query("id") String id);

    /**
     * 推动发现页
     *
     * @return PushFriendCircleEntity
     */
    @POST("app/talent/circle/push")
    Observable<PushFriendCircleEntity>pushFriendCircle(@Body PushFriendCircleRequest pushFriendCircleRequest);

    /**
     * 创建地址
     *
     * @return CommonEntity
     */
    @POST("app/user/address")
    Observable<CommonEntity>addNewAddress(@Body AddNewAddressRequest addNewAddressRequest);

    /**
     * 更新地址
     *
     * @return CommonEntity
     */
    @PUT("app/user/address")
    Observable<CommonEntity>updateAddress(@Body AddNewAddressRequest addNewAddressRequest);

    /**
     * 获取地址详情
     *
     * @return AddNewAddressRequest
     */
    @GET("app/user/address/{id}")
    Observable<CommonEntity<AddNewAddressRequest>>getCustomAddressDetail(@Path("id") String id);

    /**
     * 获取地址列表
     *
     * @return CustomAddressListEntity
     */
    @GET("app/user/address/list")
    Observable<CustomAddressListEntity>getAddressList();

    /**
     * 删除地址
     *
     * @return CommonEntity
     */
    @DELETE("app/user/address/{id}")
    Observable<CommonEntity>deleteCustomAddress(@Path("id") String id);

    /**
     * 更新用户信息
     *
     * @return CommonEntity
     */
    @GET("app/user/update")
    Observable<CommonEntity>updateUser(@Query("avatar") String avatar,
                                       @Query("birthday") String birthday,
                                       @Query("gender") Integer gender,
                                       @Query("nickName") String nickName);

    /**
     * 添加订单
     *
     * @return CreateOrderEntity
     */
    @POST("app/order/create")
    Observable<CreateOrderEntity>addOrder(@Body AddOrderRequest addOrderRequest);

    /**
     * 达人更新地址
     *
     * @return CommonEntity
     */
    @POST("app/talent/update/location")
    Observable<CommonEntity>updateLocation(@Body UpdateLocationRequest updateLocationRequest);

    /**
     * 获得微信支付信息
     *
     * @return WechatPayEntity
     */
    @GET("app/pay/wxPay")
    Observable<WechatPayEntity>wxPay(@Query("tradeNo") String tradeNo);

    /**
     * 获得阿里支付信息
     *
     * @return AliPayEntity
     */
    @GET("app/pay/aliPay")
    Observable<AliPayEntity> aliPay(@Query("tradeNo") String tradeNo);

    /**
     * 获得申请结果
     *
     * @return QualificationResultEntity
     */
    @POST("app/user/qualification/apply")
    Observable<QualificationResultEntity> applyCertificate(@Body UserCertificateDealEntity.DataBean data);

    /**
     * 获得申请文案
     *
     * @return QualificationSettingEntity
     */
    @GET("app/user/qualification/setting")
    Observable<QualificationSettingEntity> getQualificationSetting();

    /**
     * 升级为达人
     *
     * @return UserManagerPayEntity
     */
    @POST("app/talent/createManagerOrder")
    Observable<UserManagerPayEntity> createManagerOrder();

    /**
     * 注销用户
     *
     * @return CommonEntity
     */
    @GET("app/user/close/amount")
    Observable<CommonEntity> unregisterAccount();

    /**
     * 用户登录
     *
     * @param mobile 手机号
     * @param mobileCode 手机验证码
     * @return UserLoginEntity
     */
    @POST("sms/login")
    Observable<UserLoginEntity>userLogin(@Query("mobile") String mobile,
                                         @Query("mobileCode") String mobileCode);

    /**
     * 获取用户信息
     *
     * @return UserLoginEntity
     */
    @GET("app/user/info")
    Observable<UserLoginEntity>getUserInfo();

    /**
     * 获取瞬时验证码
     *
     * @return LocationVerifyCodeEntity
     */
    @GET("app/home/create/captcha")
    Observable<LocationVerifyCodeEntity>getLocationCode();

    /**
     * 获取vip信息
     *
     * @return VipInfoEntity
     */
    @GET("app/user/join/vip")
    Observable<VipInfoEntity> joinVip(@Query("vipType") String vipType);

    /**
     * 达人更新标签
     *
     * @return CommonEntity
     */
    @POST("app/talent/updateTag")
    Observable<CommonEntity> updateTags(@Body List<UpdateTagsRequest> tags);

    /**
     * 获取达人发布的朋友圈列表
     *
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @return OwenFriendCircleEntity
     */
    @GET("app/talent/circle/my")
    Observable<OwenFriendCircleEntity> getOwenFriendCircle(@Query("pageNum") Integer pageNum,
                                                           @Query("pageSize") Integer pageSize);

    /**
     * 朋友圈置顶
     *
     * @param circleId circleId
     *
     * @return CommonEntity
     */
    @GET("app/user/circle/start")
    Observable<CommonEntity> startFriendCircle(@Query("circleId") String circleId);

    /**
     * 朋友圈屏蔽
     *
     * @param circleId circleId
     *
     * @return CommonEntity
     */
    @GET("app/user/circle/shield")
    Observable<CommonEntity> shieldFriendCircle(@Query("circleId") String circleId);

    /**
     * 删除朋友圈
     *
     * @param id id
     *
     * @return PushFriendCircleEntity
     */
    @GET("app/talent/circle/remove")
    Observable<PushFriendCircleEntity> deleteFriendCircle(@Query("id") String id);

    /**
     * 更新上传视频
     *
     * @param videoUrl videoUrl
     * @param videoCover videoCover
     *
     * @return UpdateVideoEntity
     */
    @GET("app/user/updateVideo")
    Observable<UpdateVideoEntity> updateVideo(@Query("videoUrl") String videoUrl,
                                              @Query("videoCover") String videoCover);

    /**
     * 举报朋友圈
     *
     * @param reportCircleRequest reportCircleRequest
     *
     * @return CommonEntity
     */
    @POST("app/user/circle/report")
    Observable<CommonEntity> reportFriendCircle(@Body ReportCircleRequest reportCircleRequest);

    /**
     * 查看公告
     *
     * @param noticeId noticeId
     *
     * @return CommonEntity
     */
    @GET("app/notice/read")
    Observable<CommonEntity> upNoticeState(@Query("noticeId") String noticeId);
}
