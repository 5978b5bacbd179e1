/*
 * Each remote call in this class is wrapped as a pair of same-named methods on one shared
 * instance. The private overload gets an Observable from NetWorkManager's API service and sets its
 * threading. The public overload composes the caller's lifecycle transformer onto that Observable
 * and passes it, with the caller's callback, to Utils.addSubscribe. Request work is subscribed on
 * the RxJava IO scheduler and emissions are observed on the Android main thread. No request state
 * is kept here; the only field is the singleton reference, and paging calls insert fixed counts of
 * 10, 15 or 20.
 */
package com.dalreto.yuedao.data.net;

import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.utils.Utils;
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
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Holds no per-request state. Every public method returns void, so results reach the caller only
 * through the Callback it passes in, never as a return value.
 */
public class NetWorkClient {
    /**
     * Created lazily by get() and never reassigned after that, so all callers in the process share
     * this one instance.
     */
    private static NetWorkClient client;

    /**
     * The constructor is private, so get() is the only way to obtain an instance and a second
     * client cannot be built by accident.
     */
    private NetWorkClient() {

    }

    /**
     * Returns the shared instance, creating it on the first call. The check and the assignment
     * both run while holding the class lock, so two threads racing on the first call still end up
     * with a single instance.
     */
    public static NetWorkClient get() {
        synchronized (NetWorkClient.class) {
            if (client == null) {
                synchronized (NetWorkClient.class) {
                    if (client == null) {
                        client = new NetWorkClient();
                    }
                }
            }
            // The reference is returned while the lock is still held, so the caller sees the
            // assigned object and not a null left from before creation.
            return client;
        }
    }

    /**
     * Starts the login request. The result or error is routed to callback through
     * Utils.addSubscribe. The rxlifecycle transformer ends the stream when the caller's bound
     * lifecycle event fires, so a screen that closes mid-request is not called back afterwards.
     */
    public void userLogin(String mobile, String code, LifecycleTransformer<UserLoginEntity> transformer, Callback<UserLoginEntity> callback) {
        // compose runs after the scheduler operators, so the transformer wraps the
        // already-threaded chain. Its type parameter must be UserLoginEntity to match the
        // Observable that the private overload returns.
        Utils.addSubscribe(userLogin(mobile, code).compose(transformer), callback);
    }

    /**
     * Java picks between the overloads by parameter count. This two-argument version only
     * assembles the Observable, and the public version adds the lifecycle binding and the
     * subscription.
     */
    private Observable<UserLoginEntity> userLogin(String mobile, String code) {
        // subscribeOn(Schedulers.io()) moves the upstream work started on subscription off the
        // calling thread. observeOn(mainThread) switches emissions back to the UI thread. Removing
        // the first would run that work on the caller's thread; removing the second would deliver
        // results on an IO thread.
        return NetWorkManager.getInstance().getApiService().userLogin(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no arguments from this layer. The UnreadNoticeCheckEntity that the service emits is
     * passed on unchanged.
     */
    public void checkUnread(LifecycleTransformer<UnreadNoticeCheckEntity> transformer, Callback<UnreadNoticeCheckEntity> callback) {
        Utils.addSubscribe(checkUnread().compose(transformer), callback);
    }

    private Observable<UnreadNoticeCheckEntity> checkUnread() {
        return NetWorkManager.getInstance().getApiService().checkUnread()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNum is forwarded as given, so a null Integer is not rejected here and reaches the
     * service call as null.
     */
    public void getNoticeList(Integer pageNum, LifecycleTransformer<NoticeEntity> transformer, Callback<NoticeEntity> callback) {
        Utils.addSubscribe(getNoticeList(pageNum).compose(transformer), callback);
    }

    private Observable<NoticeEntity> getNoticeList(Integer pageNum) {
        // The count 10 is fixed here. Asking for page 2 sends (2, 10), and callers cannot request
        // a different count without changing this line.
        return NetWorkManager.getInstance().getApiService().getNoticeList(pageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * noticeId goes through untouched. The reply is the raw CommonEntity, so the callback gets no
     * typed payload.
     */
    public void upNoticeState(String noticeId, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(upNoticeState(noticeId).compose(transformer), callback);
    }

    /**
     * Like the other CommonEntity calls, this uses the raw type. The transformer passed to the
     * public overload must therefore also be typed as raw CommonEntity.
     */
    private Observable<CommonEntity> upNoticeState(String noticeId) {
        return NetWorkManager.getInstance().getApiService().upNoticeState(noticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The public name differs from the service method it reaches, getBanner, which matters when
     * searching for where a banner call goes.
     */
    public void getHomeBanner(LifecycleTransformer<BannerEntity> transformer, Callback<BannerEntity> callback) {
        Utils.addSubscribe(getHomeBanner().compose(transformer), callback);
    }

    private Observable<BannerEntity> getHomeBanner() {
        return NetWorkManager.getInstance().getApiService().getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * city, pagerNum and talentId are forwarded; the fixed count is not a parameter here.
     */
    public void seeFriendsCircle(String city, Integer pagerNum, String talentId, LifecycleTransformer<SeeFriendsCircleEntity> transformer, Callback<SeeFriendsCircleEntity> callback) {
        Utils.addSubscribe(seeFriendsCircle(city, pagerNum, talentId).compose(transformer), callback);
    }

    private Observable<SeeFriendsCircleEntity> seeFriendsCircle(String city, Integer pagerNum, String talentId) {
        // The fixed 10 is inserted between pagerNum and talentId. For example,
        // seeFriendsCircle("x", 3, "t") becomes the service call seeFriendsCircle("x", 3, 10,
        // "t"), so the argument order here differs from the service's.
        return NetWorkManager.getInstance().getApiService().seeFriendsCircle(city, pagerNum, 10, talentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No arguments. The HomeClassifyEntity from getHomeClassify on the service is passed through
     * as is.
     */
    public void getHomeClassify(LifecycleTransformer<HomeClassifyEntity> transformer, Callback<HomeClassifyEntity> callback) {
        Utils.addSubscribe(getHomeClassify().compose(transformer), callback);
    }

    private Observable<HomeClassifyEntity> getHomeClassify() {
        return NetWorkManager.getInstance().getApiService().getHomeClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * classifyId is forwarded unchanged to getServiceItem. The result is a HomeClassifyItemEntity
     * rather than the HomeClassifyEntity returned by getHomeClassify.
     */
    public void getServiceItem(String classifyId, LifecycleTransformer<HomeClassifyItemEntity> transformer, Callback<HomeClassifyItemEntity> callback) {
        Utils.addSubscribe(getServiceItem(classifyId).compose(transformer), callback);
    }

    private Observable<HomeClassifyItemEntity> getServiceItem(String classifyId) {
        return NetWorkManager.getInstance().getApiService().getServiceItem(classifyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no input and returns a LocationVerifyCodeEntity; nothing from the caller shapes the
     * request here.
     */
    public void getLocationCode(LifecycleTransformer<LocationVerifyCodeEntity> transformer, Callback<LocationVerifyCodeEntity> callback) {
        Utils.addSubscribe(getLocationCode().compose(transformer), callback);
    }

    private Observable<LocationVerifyCodeEntity> getLocationCode() {
        return NetWorkManager.getInstance().getApiService().getLocationCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * goodStatus is a boxed Integer and may be null; it is forwarded without a check.
     */
    public void searchTalentAppraise(String talentId, Integer pagerNum, Integer goodStatus, LifecycleTransformer<TalentAppraiseEntity> transformer, Callback<TalentAppraiseEntity> callback) {
        Utils.addSubscribe(searchTalentAppraise(talentId, pagerNum, goodStatus).compose(transformer), callback);
    }

    private Observable<TalentAppraiseEntity> searchTalentAppraise(String talentId, Integer pagerNum, Integer goodStatus) {
        // The fixed 15 is placed between pagerNum and goodStatus. For example, (id, 1, 0) becomes
        // searchTalentAppraise(id, 1, 15, 0) on the service.
        return NetWorkManager.getInstance().getApiService().searchTalentAppraise(talentId, pagerNum, 15, goodStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four strings go to the service in the same order they are received. Nothing here checks
     * them for null or empty values.
     */
    public void sendPhoneCode(String phone, String ticket, String userIp, String randStr, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(sendPhoneCode(phone, ticket, userIp, randStr).compose(transformer), callback);
    }

    private Observable<CommonEntity> sendPhoneCode(String phone, String ticket, String userIp, String randStr) {
        return NetWorkManager.getInstance().getApiService().sendPhoneCode(phone, ticket, userIp, randStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * talentId is forwarded unchanged. The detail arrives as a TalentDetailEntity on the main
     * thread.
     */
    public void getTalentDetailInfo(String talentId, LifecycleTransformer<TalentDetailEntity> transformer, Callback<TalentDetailEntity> callback) {
        Utils.addSubscribe(getTalentDetailInfo(talentId).compose(transformer), callback);
    }

    private Observable<TalentDetailEntity> getTalentDetailInfo(String talentId) {
        return NetWorkManager.getInstance().getApiService().getTalentDetailInfo(talentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the only paged call here where the caller chooses the page size. pageNum and
     * pageSize are primitive int, so passing a null Integer throws NullPointerException on
     * unboxing at the call site, before any request is built. The other filters are boxed and may
     * be null.
     */
    public void searchTalentList(String city, String classifyId, Double latitude, Double longitude, Boolean newRecommend, Integer orderType, int pageNum, int pageSize, LifecycleTransformer<TalentListEntity> transformer, Callback<TalentListEntity> callback) {
        Utils.addSubscribe(searchTalentList(city, classifyId, latitude, longitude, newRecommend, orderType, pageNum, pageSize).compose(transformer), callback);
    }

    private Observable<TalentListEntity> searchTalentList(String city, String classifyId, Double latitude, Double longitude, Boolean newRecommend, Integer orderType, int pageNum, int pageSize) {
        // All eight values are forwarded in the order received, and no fixed count is inserted,
        // unlike the other list calls.
        return NetWorkManager.getInstance().getApiService().searchTalentList(city, classifyId, latitude, longitude, newRecommend, orderType, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The whole UserLeaveRequest object is forwarded; this layer neither reads nor validates its
     * fields.
     */
    public void sendLeave(UserLeaveRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(sendLeave(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> sendLeave(UserLeaveRequest request) {
        return NetWorkManager.getInstance().getApiService().sendLeave(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages the list from getLeaveList on the service, with a fixed count of 10 after pageNum.
     */
    public void getLeaveList(Integer pageNum, LifecycleTransformer<TalentLeaveListEntity> transformer, Callback<TalentLeaveListEntity> callback) {
        Utils.addSubscribe(getLeaveList(pageNum).compose(transformer), callback);
    }

    private Observable<TalentLeaveListEntity> getLeaveList(Integer pageNum) {
        return NetWorkManager.getInstance().getApiService().getLeaveList(pageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shares TalentLeaveListEntity and the fixed 10 with getLeaveList but calls getUserLeaveList
     * on the service. Callers choose between the two by method, not by an argument.
     */
    public void getUserLeaveList(Integer pageNum, LifecycleTransformer<TalentLeaveListEntity> transformer, Callback<TalentLeaveListEntity> callback) {
        Utils.addSubscribe(getUserLeaveList(pageNum).compose(transformer), callback);
    }

    private Observable<TalentLeaveListEntity> getUserLeaveList(Integer pageNum) {
        return NetWorkManager.getInstance().getApiService().getUserLeaveList(pageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards a TalentReplyRequest and reports only the generic CommonEntity outcome.
     */
    public void replyLeave(TalentReplyRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(replyLeave(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> replyLeave(TalentReplyRequest request) {
        return NetWorkManager.getInstance().getApiService().replyLeave(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The public name is checkJoin, but the service method called is checkJoinState.
     */
    public void checkJoin(LifecycleTransformer<CheckEnterStateEntity> transformer, Callback<CheckEnterStateEntity> callback) {
        Utils.addSubscribe(checkJoin().compose(transformer), callback);
    }

    private Observable<CheckEnterStateEntity> checkJoin() {
        return NetWorkManager.getInstance().getApiService().checkJoinState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The ReportCircleRequest object is passed through whole.
     */
    public void reportFriendCircle(ReportCircleRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(reportFriendCircle(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> reportFriendCircle(ReportCircleRequest request) {
        return NetWorkManager.getInstance().getApiService().reportFriendCircle(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a bare id and calls shieldFriendCircle on the service. The outcome is a raw
     * CommonEntity.
     */
    public void shieldFriendCircle(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(shieldFriendCircle(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> shieldFriendCircle(String id) {
        return NetWorkManager.getInstance().getApiService().shieldFriendCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as shieldFriendCircle: an id in, a raw CommonEntity out, but it calls
     * startFriendCircle on the service.
     */
    public void startFriendCircle(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(startFriendCircle(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> startFriendCircle(String id) {
        return NetWorkManager.getInstance().getApiService().startFriendCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments. The unregisterAccount request carries nothing from this layer, and the
     * callback learns the outcome only from the CommonEntity.
     */
    public void unregisterAccount(LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(unregisterAccount().compose(transformer), callback);
    }

    private Observable<CommonEntity> unregisterAccount() {
        return NetWorkManager.getInstance().getApiService().unregisterAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an InviteInfoModel, one of the few result types here named Model rather than Entity.
     */
    public void getInviteInfo(LifecycleTransformer<InviteInfoModel> transformer, Callback<InviteInfoModel> callback) {
        Utils.addSubscribe(getInviteInfo().compose(transformer), callback);
    }

    private Observable<InviteInfoModel> getInviteInfo() {
        return NetWorkManager.getInstance().getApiService().getInviteInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the same UserLoginEntity type as userLogin, so one Callback<UserLoginEntity>
     * implementation can serve both calls.
     */
    public void getUserInfo(LifecycleTransformer<UserLoginEntity> transformer, Callback<UserLoginEntity> callback) {
        Utils.addSubscribe(getUserInfo().compose(transformer), callback);
    }

    private Observable<UserLoginEntity> getUserInfo() {
        return NetWorkManager.getInstance().getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vipType is a String forwarded unchanged. The result is a VipInfoEntity.
     */
    public void joinVip(String vipType, LifecycleTransformer<VipInfoEntity> transformer, Callback<VipInfoEntity> callback) {
        Utils.addSubscribe(joinVip(vipType).compose(transformer), callback);
    }

    private Observable<VipInfoEntity> joinVip(String vipType) {
        return NetWorkManager.getInstance().getApiService().joinVip(vipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderId is forwarded unchanged to getUserOrderDetail on the service.
     */
    public void getUserOrderDetail(String orderId, LifecycleTransformer<UserOrderDetailEntity> transformer, Callback<UserOrderDetailEntity> callback) {
        Utils.addSubscribe(getUserOrderDetail(orderId).compose(transformer), callback);
    }

    private Observable<UserOrderDetailEntity> getUserOrderDetail(String orderId) {
        return NetWorkManager.getInstance().getApiService().getUserOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * serviceStatus is a boxed Integer; a null is forwarded, not replaced.
     */
    public void getOrderList(Integer pageNum, Integer serviceStatus, LifecycleTransformer<OrderListEntity> transformer, Callback<OrderListEntity> callback) {
        Utils.addSubscribe(getOrderList(pageNum, serviceStatus).compose(transformer), callback);
    }

    private Observable<OrderListEntity> getOrderList(Integer pageNum, Integer serviceStatus) {
        // This list call uses a fixed count of 20, not 10 or 15. For example, (1, null) becomes
        // getOrderList(1, 20, null) on the service.
        return NetWorkManager.getInstance().getApiService().getOrderList(pageNum, 20, serviceStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderId is forwarded to deleteOrder on the service, and the outcome comes back as a raw
     * CommonEntity.
     */
    public void deleteOrder(String orderId, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(deleteOrder(orderId).compose(transformer), callback);
    }

    private Observable<CommonEntity> deleteOrder(String orderId) {
        return NetWorkManager.getInstance().getApiService().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns a QualificationSettingEntity.
     */
    public void getQualificationSetting(LifecycleTransformer<QualificationSettingEntity> transformer, Callback<QualificationSettingEntity> callback) {
        Utils.addSubscribe(getQualificationSetting().compose(transformer), callback);
    }

    private Observable<QualificationSettingEntity> getQualificationSetting() {
        return NetWorkManager.getInstance().getApiService().getQualificationSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the nested DataBean of UserCertificateDealEntity, not the outer entity. Callers must
     * extract that bean before calling.
     */
    public void applyCertificate(UserCertificateDealEntity.DataBean request, LifecycleTransformer<QualificationResultEntity> transformer, Callback<QualificationResultEntity> callback) {
        Utils.addSubscribe(applyCertificate(request).compose(transformer), callback);
    }

    private Observable<QualificationResultEntity> applyCertificate(UserCertificateDealEntity.DataBean request) {
        return NetWorkManager.getInstance().getApiService().applyCertificate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * videoUrl and videoCover go to the service in that order. The result is an UpdateVideoEntity.
     */
    public void updateVideo(String videoUrl, String videoCover, LifecycleTransformer<UpdateVideoEntity> transformer, Callback<UpdateVideoEntity> callback) {
        Utils.addSubscribe(updateVideo(videoUrl, videoCover).compose(transformer), callback);
    }

    private Observable<UpdateVideoEntity> updateVideo(String videoUrl, String videoCover) {
        return NetWorkManager.getInstance().getApiService().updateVideo(videoUrl, videoCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same single id as wxPay but emits an AliPayEntity. The caller chooses the payment
     * path by which method it calls.
     */
    public void aliPay(String id, LifecycleTransformer<AliPayEntity> transformer, Callback<AliPayEntity> callback) {
        Utils.addSubscribe(aliPay(id).compose(transformer), callback);
    }

    private Observable<AliPayEntity> aliPay(String id) {
        return NetWorkManager.getInstance().getApiService().aliPay(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The WeChat counterpart of aliPay: the same id argument, but the result is a WechatPayEntity.
     */
    public void wxPay(String id, LifecycleTransformer<WechatPayEntity> transformer, Callback<WechatPayEntity> callback) {
        Utils.addSubscribe(wxPay(id).compose(transformer), callback);
    }

    private Observable<WechatPayEntity> wxPay(String id) {
        return NetWorkManager.getInstance().getApiService().wxPay(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The AddOrderRequest is forwarded whole, and the created order comes back as a
     * CreateOrderEntity.
     */
    public void addOrder(AddOrderRequest request, LifecycleTransformer<CreateOrderEntity> transformer, Callback<CreateOrderEntity> callback) {
        Utils.addSubscribe(addOrder(request).compose(transformer), callback);
    }

    private Observable<CreateOrderEntity> addOrder(AddOrderRequest request) {
        return NetWorkManager.getInstance().getApiService().addOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * commitOrder takes an id and reports a raw CommonEntity. The following order-state calls, up
     * to refundingOrder, share this same shape.
     */
    public void commitOrder(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(commitOrder(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> commitOrder(String id) {
        return NetWorkManager.getInstance().getApiService().commitOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards only the id to cancelOrder on the service.
     */
    public void cancelOrder(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(cancelOrder(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> cancelOrder(String id) {
        return NetWorkManager.getInstance().getApiService().cancelOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike its neighbours, this takes a full EvaluationOrderRequest rather than a bare id.
     */
    public void evaluationOrder(EvaluationOrderRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(evaluationOrder(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> evaluationOrder(EvaluationOrderRequest request) {
        return NetWorkManager.getInstance().getApiService().evaluationOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id goes to receiveOrder on the service. The callback receives a raw CommonEntity.
     */
    public void receiveOrder(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(receiveOrder(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> receiveOrder(String id) {
        return NetWorkManager.getInstance().getApiService().receiveOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls refundOrder on the service with the id alone.
     */
    public void refundOrder(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(refundOrder(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> refundOrder(String id) {
        return NetWorkManager.getInstance().getApiService().refundOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A separate service method, refundingOrder, though its shape matches refundOrder.
     */
    public void refundingOrder(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(refundingOrder(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> refundingOrder(String id) {
        return NetWorkManager.getInstance().getApiService().refundingOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The only order-state call that carries a second string. refundFailMessage is forwarded after
     * the id, and a null value is not rejected here.
     */
    public void refuseOrder(String id, String refundFailMessage, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(refuseOrder(id, refundFailMessage).compose(transformer), callback);
    }

    private Observable<CommonEntity> refuseOrder(String id, String refundFailMessage) {
        return NetWorkManager.getInstance().getApiService().refuseOrder(id, refundFailMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses AddNewAddressRequest, the same request type as updateAddress. The two calls differ only
     * in the service method they reach.
     */
    public void addNewAddress(AddNewAddressRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(addNewAddress(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> addNewAddress(AddNewAddressRequest request) {
        return NetWorkManager.getInstance().getApiService().addNewAddress(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same AddNewAddressRequest type to updateAddress on the service.
     */
    public void updateAddress(AddNewAddressRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(updateAddress(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> updateAddress(AddNewAddressRequest request) {
        return NetWorkManager.getInstance().getApiService().updateAddress(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns a CustomAddressListEntity.
     */
    public void getAddressList(LifecycleTransformer<CustomAddressListEntity> transformer, Callback<CustomAddressListEntity> callback) {
        Utils.addSubscribe(getAddressList().compose(transformer), callback);
    }

    private Observable<CustomAddressListEntity> getAddressList() {
        return NetWorkManager.getInstance().getApiService().getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is parameterised as CommonEntity<AddNewAddressRequest>, so the detail is read back
     * in the same type used to create or update an address. The transformer and callback must
     * carry that exact type argument.
     */
    public void getCustomAddressDetail(String id, LifecycleTransformer<CommonEntity<AddNewAddressRequest>> transformer, Callback<CommonEntity<AddNewAddressRequest>> callback) {
        Utils.addSubscribe(getCustomAddressDetail(id).compose(transformer), callback);
    }

    /**
     * The generic type flows unchanged from the service call through the schedulers, which keeps
     * compose in the public overload type-correct.
     */
    private Observable<CommonEntity<AddNewAddressRequest>> getCustomAddressDetail(String id) {
        return NetWorkManager.getInstance().getApiService().getCustomAddressDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id is forwarded to deleteCustomAddress on the service. The outcome is a raw
     * CommonEntity.
     */
    public void deleteCustomAddress(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(deleteCustomAddress(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> deleteCustomAddress(String id) {
        return NetWorkManager.getInstance().getApiService().deleteCustomAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The TalentBindAccountRequest is forwarded whole to bindAccount on the service.
     */
    public void bindAccount(TalentBindAccountRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(bindAccount(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> bindAccount(TalentBindAccountRequest request) {
        return NetWorkManager.getInstance().getApiService().bindAccount(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code is passed unchanged to bindWx on the service, with no checks here.
     */
    public void bindWx(String code, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(bindWx(code).compose(transformer), callback);
    }

    private Observable<CommonEntity> bindWx(String code) {
        return NetWorkManager.getInstance().getApiService().bindWx(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns an AllTalentAccountEntity.
     */
    public void getAllTalentAccount(LifecycleTransformer<AllTalentAccountEntity> transformer, Callback<AllTalentAccountEntity> callback) {
        Utils.addSubscribe(getAllTalentAccount().compose(transformer), callback);
    }

    private Observable<AllTalentAccountEntity> getAllTalentAccount() {
        return NetWorkManager.getInstance().getApiService().getAllTalentAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id is forwarded to deleteBindAccount on the service.
     */
    public void deleteBindAccount(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(deleteBindAccount(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> deleteBindAccount(String id) {
        return NetWorkManager.getInstance().getApiService().deleteBindAccount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The url string goes to addTalentPicture on the service. The reply is an UpdatePictureEntity.
     */
    public void addTalentPicture(String url, LifecycleTransformer<UpdatePictureEntity> transformer, Callback<UpdatePictureEntity> callback) {
        Utils.addSubscribe(addTalentPicture(url).compose(transformer), callback);
    }

    private Observable<UpdatePictureEntity> addTalentPicture(String url) {
        return NetWorkManager.getInstance().getApiService().addTalentPicture(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * url and videoCover are forwarded in that order. The result is a TalentVideoEntity.
     */
    public void addTalentVideo(String url, String videoCover, LifecycleTransformer<TalentVideoEntity> transformer, Callback<TalentVideoEntity> callback) {
        Utils.addSubscribe(addTalentVideo(url, videoCover).compose(transformer), callback);
    }

    private Observable<TalentVideoEntity> addTalentVideo(String url, String videoCover) {
        return NetWorkManager.getInstance().getApiService().addTalentVideo(url, videoCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also emits TalentVideoEntity, the same type as addTalentVideo, but it takes only a url and
     * calls addTalentVoice.
     */
    public void addTalentVoice(String url, LifecycleTransformer<TalentVideoEntity> transformer, Callback<TalentVideoEntity> callback) {
        Utils.addSubscribe(addTalentVoice(url).compose(transformer), callback);
    }

    private Observable<TalentVideoEntity> addTalentVoice(String url) {
        return NetWorkManager.getInstance().getApiService().addTalentVoice(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages with a fixed count of 15, so page 2 sends (2, 15).
     */
    public void getOwenFriendCircle(Integer pageNum, LifecycleTransformer<OwenFriendCircleEntity> transformer, Callback<OwenFriendCircleEntity> callback) {
        Utils.addSubscribe(getOwenFriendCircle(pageNum).compose(transformer), callback);
    }

    private Observable<OwenFriendCircleEntity> getOwenFriendCircle(Integer pageNum) {
        return NetWorkManager.getInstance().getApiService().getOwenFriendCircle(pageNum, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The PushFriendCircleRequest is forwarded whole. The reply is a PushFriendCircleEntity.
     */
    public void pushFriendCircle(PushFriendCircleRequest request, LifecycleTransformer<PushFriendCircleEntity> transformer, Callback<PushFriendCircleEntity> callback) {
        Utils.addSubscribe(pushFriendCircle(request).compose(transformer), callback);
    }

    private Observable<PushFriendCircleEntity> pushFriendCircle(PushFriendCircleRequest request) {
        return NetWorkManager.getInstance().getApiService().pushFriendCircle(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits PushFriendCircleEntity, the same type as pushFriendCircle, though it takes only an id.
     */
    public void deleteFriendCircle(String id, LifecycleTransformer<PushFriendCircleEntity> transformer, Callback<PushFriendCircleEntity> callback) {
        Utils.addSubscribe(deleteFriendCircle(id).compose(transformer), callback);
    }

    private Observable<PushFriendCircleEntity> deleteFriendCircle(String id) {
        return NetWorkManager.getInstance().getApiService().deleteFriendCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike searchTalentAppraise, this sends no talentId. It uses the same fixed 15 between
     * pageNum and goodStatus.
     */
    public void getMyAppraiseList(Integer pageNum, Integer goodStatus, LifecycleTransformer<TalentAppraiseEntity> transformer, Callback<TalentAppraiseEntity> callback) {
        Utils.addSubscribe(getMyAppraiseList(pageNum, goodStatus).compose(transformer), callback);
    }

    private Observable<TalentAppraiseEntity> getMyAppraiseList(Integer pageNum, Integer goodStatus) {
        // For example, (1, 1) becomes getMyAppraiseList(1, 15, 1) on the service.
        return NetWorkManager.getInstance().getApiService().getMyAppraiseList(pageNum, 15, goodStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages the income records with a fixed count of 15 after pageNum.
     */
    public void getTalentIncome(Integer pageNum, LifecycleTransformer<TalentIncomeRecordEntity> transformer, Callback<TalentIncomeRecordEntity> callback) {
        Utils.addSubscribe(getTalentIncome(pageNum).compose(transformer), callback);
    }

    private Observable<TalentIncomeRecordEntity> getTalentIncome(Integer pageNum) {
        return NetWorkManager.getInstance().getApiService().getTalentIncome(pageNum, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * joinTalent and joinTalent2 take and return the same types and differ only in the service
     * method they call. Callers pick the endpoint by which one they invoke.
     */
    public void joinTalent(JoinTalentRequest request, LifecycleTransformer<TalentEnterModel> transformer, Callback<TalentEnterModel> callback) {
        Utils.addSubscribe(joinTalent(request).compose(transformer), callback);
    }

    private Observable<TalentEnterModel> joinTalent(JoinTalentRequest request) {
        return NetWorkManager.getInstance().getApiService().joinTalent(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the same JoinTalentRequest to joinTalent2 on the service.
     */
    public void joinTalent2(JoinTalentRequest request, LifecycleTransformer<TalentEnterModel> transformer, Callback<TalentEnterModel> callback) {
        Utils.addSubscribe(joinTalent2(request).compose(transformer), callback);
    }

    private Observable<TalentEnterModel> joinTalent2(JoinTalentRequest request) {
        return NetWorkManager.getInstance().getApiService().joinTalent2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns a UserManagerPayEntity.
     */
    public void createManagerOrder(LifecycleTransformer<UserManagerPayEntity> transformer, Callback<UserManagerPayEntity> callback) {
        Utils.addSubscribe(createManagerOrder().compose(transformer), callback);
    }

    private Observable<UserManagerPayEntity> createManagerOrder() {
        return NetWorkManager.getInstance().getApiService().createManagerOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Talent-side counterpart of getUserOrderDetail: the same orderId argument, but a different
     * service method and result type.
     */
    public void getTalentOrderDetail(String orderId, LifecycleTransformer<TalentOrderDetailEntity> transformer, Callback<TalentOrderDetailEntity> callback) {
        Utils.addSubscribe(getTalentOrderDetail(orderId).compose(transformer), callback);
    }

    private Observable<TalentOrderDetailEntity> getTalentOrderDetail(String orderId) {
        return NetWorkManager.getInstance().getApiService().getTalentOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors getOrderList but with a fixed count of 15 instead of 20. For example, (1, 2) becomes
     * getTalentOrder(1, 15, 2) on the service.
     */
    public void getTalentOrder(Integer pageNum, Integer serviceStatus, LifecycleTransformer<TalentOrderListEntity> transformer, Callback<TalentOrderListEntity> callback) {
        Utils.addSubscribe(getTalentOrder(pageNum, serviceStatus).compose(transformer), callback);
    }

    private Observable<TalentOrderListEntity> getTalentOrder(Integer pageNum, Integer serviceStatus) {
        return NetWorkManager.getInstance().getApiService().getTalentOrder(pageNum, 15, serviceStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns a TalentPicturesEntity.
     */
    public void getTalentPictures(LifecycleTransformer<TalentPicturesEntity> transformer, Callback<TalentPicturesEntity> callback) {
        Utils.addSubscribe(getTalentPictures().compose(transformer), callback);
    }

    private Observable<TalentPicturesEntity> getTalentPictures() {
        return NetWorkManager.getInstance().getApiService().getTalentPictures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id is forwarded to deletePicture on the service. The delete calls for video and voice
     * that follow share this shape.
     */
    public void deletePicture(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(deletePicture(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> deletePicture(String id) {
        return NetWorkManager.getInstance().getApiService().deletePicture(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls deleteVideo on the service with the id.
     */
    public void deleteVideo(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(deleteVideo(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> deleteVideo(String id) {
        return NetWorkManager.getInstance().getApiService().deleteVideo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls deleteVoice on the service. The result is a raw CommonEntity.
     */
    public void deleteVoice(String id, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(deleteVoice(id).compose(transformer), callback);
    }

    private Observable<CommonEntity> deleteVoice(String id) {
        return NetWorkManager.getInstance().getApiService().deleteVoice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The UpdateTalentRequest is forwarded whole, and the outcome is a raw CommonEntity.
     */
    public void updateTalent(UpdateTalentRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(updateTalent(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> updateTalent(UpdateTalentRequest request) {
        return NetWorkManager.getInstance().getApiService().updateTalent(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four profile values go to the service in the order avatar, birthday, gender, nickName.
     * birthday is sent as the caller's string with no formatting here, and gender is a boxed
     * Integer that may be null.
     */
    public void updateUser(String avatar, String birthday, Integer gender, String nickName, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(updateUser(avatar, birthday, gender, nickName).compose(transformer), callback);
    }

    private Observable<CommonEntity> updateUser(String avatar, String birthday, Integer gender, String nickName) {
        return NetWorkManager.getInstance().getApiService().updateUser(avatar, birthday, gender, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns a TalentVideoEntity.
     */
    public void getTalentVideo(LifecycleTransformer<TalentVideoEntity> transformer, Callback<TalentVideoEntity> callback) {
        Utils.addSubscribe(getTalentVideo().compose(transformer), callback);
    }

    private Observable<TalentVideoEntity> getTalentVideo() {
        return NetWorkManager.getInstance().getApiService().getTalentVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits TalentVideoEntity, the same type as getTalentVideo, but calls getTalentVoice on the
     * service.
     */
    public void getTalentVoice(LifecycleTransformer<TalentVideoEntity> transformer, Callback<TalentVideoEntity> callback) {
        Utils.addSubscribe(getTalentVoice().compose(transformer), callback);
    }

    private Observable<TalentVideoEntity> getTalentVoice() {
        return NetWorkManager.getInstance().getApiService().getTalentVoice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * withdrawPrice is a boxed Long and type a boxed Integer. Zero, negative or null values reach
     * the service call unchanged, because nothing here checks them.
     */
    public void withdraw(Long withdrawPrice, Integer type, String aliAccount, String aliRealName, LifecycleTransformer<WithdrawEntity> transformer, Callback<WithdrawEntity> callback) {
        Utils.addSubscribe(withdraw(withdrawPrice, type, aliAccount, aliRealName).compose(transformer), callback);
    }

    private Observable<WithdrawEntity> withdraw(Long withdrawPrice, Integer type, String aliAccount, String aliRealName) {
        // The four values are forwarded in the order received: amount, type, then the two account
        // strings.
        return NetWorkManager.getInstance().getApiService().withdraw(withdrawPrice, type, aliAccount, aliRealName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments. Shares the TalentTagEntity result type with getAllTalentTags but calls
     * getTalentTags on the service.
     */
    public void getTalentTags(LifecycleTransformer<TalentTagEntity> transformer, Callback<TalentTagEntity> callback) {
        Utils.addSubscribe(getTalentTags().compose(transformer), callback);
    }

    private Observable<TalentTagEntity> getTalentTags() {
        return NetWorkManager.getInstance().getApiService().getTalentTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls getAllTalentTags on the service. Callers tell the two tag lists apart only by which
     * method they call.
     */
    public void getAllTalentTags(LifecycleTransformer<TalentTagEntity> transformer, Callback<TalentTagEntity> callback) {
        Utils.addSubscribe(getAllTalentTags().compose(transformer), callback);
    }

    private Observable<TalentTagEntity> getAllTalentTags() {
        return NetWorkManager.getInstance().getApiService().getAllTalentTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The list is forwarded as the same reference, so an empty list is sent as empty. Changing the
     * list after calling may affect what is sent, depending on when the service reads it.
     */
    public void updateTags(List<UpdateTagsRequest> tags, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(updateTags(tags).compose(transformer), callback);
    }

    private Observable<CommonEntity> updateTags(List<UpdateTagsRequest> tags) {
        return NetWorkManager.getInstance().getApiService().updateTags(tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The UpdateLocationRequest is forwarded whole, and the outcome is a raw CommonEntity.
     */
    public void updateLocation(UpdateLocationRequest request, LifecycleTransformer<CommonEntity> transformer, Callback<CommonEntity> callback) {
        Utils.addSubscribe(updateLocation(request).compose(transformer), callback);
    }

    private Observable<CommonEntity> updateLocation(UpdateLocationRequest request) {
        return NetWorkManager.getInstance().getApiService().updateLocation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * key is forwarded to getSystemPhoneConfig on the service. The result is a SystemPhoneEntity
     * rather than the SystemConfigEntity of getSystemConfig.
     */
    public void getSystemPhoneConfig(String key, LifecycleTransformer<SystemPhoneEntity> transformer, Callback<SystemPhoneEntity> callback) {
        Utils.addSubscribe(getSystemPhoneConfig(key).compose(transformer), callback);
    }

    private Observable<SystemPhoneEntity> getSystemPhoneConfig(String key) {
        return NetWorkManager.getInstance().getApiService().getSystemPhoneConfig(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same kind of key as getSystemPhoneConfig but calls getSystemConfig and emits a
     * SystemConfigEntity.
     */
    public void getSystemConfig(String key, LifecycleTransformer<SystemConfigEntity> transformer, Callback<SystemConfigEntity> callback) {
        Utils.addSubscribe(getSystemConfig(key).compose(transformer), callback);
    }

    private Observable<SystemConfigEntity> getSystemConfig(String key) {
        return NetWorkManager.getInstance().getApiService().getSystemConfig(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller must build the MultipartBody.Part itself. The reply is
     * CommonEntity<UploadImageEntity>, so the transformer and callback must carry that exact type
     * argument.
     */
    public void uploadImage(MultipartBody.Part file, LifecycleTransformer<CommonEntity<UploadImageEntity>> transformer, Callback<CommonEntity<UploadImageEntity>> callback) {
        Utils.addSubscribe(uploadImage(file).compose(transformer), callback);
    }

    /**
     * The part goes to uploadImage on the service unchanged, with the same IO-then-main-thread
     * scheduling as every other call here.
     */
    private Observable<CommonEntity<UploadImageEntity>> uploadImage(MultipartBody.Part file) {
        return NetWorkManager.getInstance().getApiService().uploadImage(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
