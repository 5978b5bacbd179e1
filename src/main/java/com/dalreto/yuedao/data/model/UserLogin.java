/*
 * Keeps the signed-in user's profile in one shared in-memory instance and mirrors it to two
 * preference files. Login fields go to the user_login file, while the first-use flag, current city
 * and last location go to the app_info file. Callers fill the instance from storage with
 * readLoginInfo, change it through chainable setters that touch memory only, then persist it with
 * saveLoginInfo or its background wrapper saveInfo. setCity and setFirstUse instead write at once,
 * and clear wipes the login fields and their file but leaves the app_info values alone.
 */
package com.dalreto.yuedao.data.model;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.dalreto.yuedao.common.listener.Callback3;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.PreferenceUtils;
import com.dalreto.yuedao.data.utils.MyAMapLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

/**
 * 单例,存储用户登陆相关信息
 */
public class UserLogin implements Serializable {

    public static final String TAG = "UserLogin";

    /**
     * The one shared instance, created on the first get() call and never reassigned afterwards.
     */
    private static UserLogin curUser;

    /**
     * Lazily creates the shared instance; because the method itself is synchronized, concurrent
     * first calls still produce only one instance.
     */
    public static synchronized UserLogin get() {
        if (curUser == null) {
            synchronized (UserLogin.class) {
                if (curUser == null) {
                    curUser = new UserLogin();
                }
            }
        }
        return curUser;
    }

    /**
     * Loads every field from storage, overwriting what is in memory; before this or a setter runs,
     * the fields hold Java defaults (null, 0, false).
     */
    public void readLoginInfo() {
        PreferenceUtils userInfo = PreferenceUtils.from(PREFERENCE_LOGIN_FILE_NAME);
        phone = userInfo.getString(PREFERENCE_LOGIN_PHONE);
        token = userInfo.getString(PREFERENCE_TOKEN);
        nickName = userInfo.getString(PREFERENCE_LOGIN_NICK_NAME);
        avatar = userInfo.getString(PREFERENCE_LOGIN_AVATAR);
        sex = userInfo.getInt(PREFERENCE_USER_SEX);
        userId = userInfo.getString(PREFERENCE_USER_ID);
        id = userInfo.getString(PREFERENCE_ID);
        vip = userInfo.getInt(PREFERENCE_VIP);
        vipEnd = userInfo.getString(PREFERENCE_VIP_END);
        realName = userInfo.getString(PREFERENCE_REAL_NAME);
        birthday = userInfo.getString(PREFERENCE_USER_BIRTHDAY);
        serviceStatus = userInfo.getInt(PREFERENCE_SERVICE_STATUS);
        talent = userInfo.getBoolean(PREFERENCE_IS_TALENT, false);
        // These two come from the app_info file, which saveLoginInfo and clear never touch, so
        // they survive a logout.
        isFirstUse = PreferenceUtils.from(PREFERENCE_APP_FILE).getBoolean(PREFERENCE_IS_FIRST_USE, false);
        city = PreferenceUtils.from(PREFERENCE_APP_FILE).getString(PREFERENCE_CURRENT_CITY);
    }

    /**
     * Persists the current fields off the main thread: saveLoginInfo runs on the io scheduler,
     * then onSuccess or onError is delivered on the Android main thread, so the callback may touch
     * views. The callback must not be null, since both paths call it.
     */
    public void saveInfo(final Callback3 callback) {
        // The single dummy emission only carries the work through the schedulers; its value is
        // passed along unchanged.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String o) throws Exception {
                        saveLoginInfo();
                        return o;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LogUtils.d(TAG, "saveInfo : %s", UserLogin.this);
                        callback.onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown by saveLoginInfo arrives here instead of on the
                        // success path.
                        LogUtils.e(TAG, throwable);
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Writes the thirteen login fields to user_login in one batch; isFirstUse and city are not
     * included, as their own setters store them in app_info. Changes made through the other
     * setters live only in memory until this or saveInfo runs.
     */
    public void saveLoginInfo() {
        PreferenceUtils.from(PREFERENCE_LOGIN_FILE_NAME)
                .putString(PREFERENCE_TOKEN, token)
                .putString(PREFERENCE_LOGIN_PHONE, phone)
                .putString(PREFERENCE_LOGIN_NICK_NAME, nickName)
                .putString(PREFERENCE_LOGIN_AVATAR, avatar)
                .putInt(PREFERENCE_USER_SEX, sex)
                .putString(PREFERENCE_USER_ID, userId)
                .putString(PREFERENCE_VIP_END, vipEnd)
                .putInt(PREFERENCE_VIP, vip)
                .putString(PREFERENCE_REAL_NAME, realName)
                .putInt(PREFERENCE_SERVICE_STATUS, serviceStatus)
                .putString(PREFERENCE_ID, id)
                .putString(PREFERENCE_USER_BIRTHDAY, birthday)
                .putBoolean(PREFERENCE_IS_TALENT, talent)
                .apply();
    }

    /**
     * Signing out does nothing beyond clear().
     */
    public void logout() {
        clear();
    }

    /**
     * Resets the login fields in memory and empties the user_login file. sex is reset to 1,
     * whereas a null passed to setSex would give 0.
     */
    public void clear() {
        LogUtils.d(TAG, "clear : %s ", this);
        this
                .setPhone(null)
                .setToken(null)
                .setNickName(null)
                .setAvatar(null)
                .setSex(1)
                .setUserId(null)
                .setVip(0)
                .setVipEnd(null)
                .setServiceStatus(0)
                .setId(null)
                .setBirthday(null)
                .setRealName(null)
                .setTalent(false);
        // Empties the stored copy too, so it matches the reset fields.
        PreferenceUtils.from(PREFERENCE_LOGIN_FILE_NAME).clear();
    }

    private String phone; //手机号
    private String token; //登陆token
    private String nickName;
    private String avatar;
    /**
     * Kept as a primitive, so getSex never returns null even though it is typed Integer.
     */
    private int sex;
    private String id;
    private String userId;
    private int vip; //会员状态
    private String vipEnd; //会员到期时间
    private String birthday; //出生日期
    private boolean talent; //是否是达人
    private String realName; //真实姓名
    private int serviceStatus;
    private boolean isFirstUse; //是否是第一次使用app
    private String city; //当前城市

    /**
     * Keys must stay identical between readLoginInfo and saveLoginInfo; renaming one loses the
     * value already stored under the old name.
     */
    private static final String PREFERENCE_LOGIN_FILE_NAME = "user_login";
    private static final String PREFERENCE_TOKEN = "token";
    private static final String PREFERENCE_LOGIN_PHONE = "phone";
    private static final String PREFERENCE_LOGIN_AVATAR = "avatar_url";
    private static final String PREFERENCE_LOGIN_NICK_NAME = "nick_name";
    private static final String PREFERENCE_USER_SEX = "user_sex";
    private static final String PREFERENCE_USER_ID = "user_id";
    private static final String PREFERENCE_ID = "id";
    private static final String PREFERENCE_VIP = "user_vip";
    private static final String PREFERENCE_VIP_END = "user_vip_end";
    private static final String PREFERENCE_REAL_NAME = "real_name";
    private static final String PREFERENCE_USER_BIRTHDAY = "user_birthday";
    private static final String PREFERENCE_IS_TALENT = "user_is_talent";
    private static final String PREFERENCE_SERVICE_STATUS = "service_status";

    /**
     * Second file, holding values that clear leaves in place.
     */
    private static final String PREFERENCE_APP_FILE = "app_info";
    private static final String PREFERENCE_IS_FIRST_USE = "is_first_use";
    private static final String PREFERENCE_CURRENT_CITY = "current_city";

    public String getPhone() {
        return phone;
    }

    /**
     * Like most setters here it changes memory only and returns this, which lets clear chain every
     * reset in one expression.
     */
    public UserLogin setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getCity() {
        return city;
    }

    /**
     * Unlike the chainable setters, this one writes to app_info immediately and returns nothing,
     * so it cannot appear in a chain.
     */
    public void setCity(String city) {
        this.city = city;
        PreferenceUtils.from(PREFERENCE_APP_FILE).putString(PREFERENCE_CURRENT_CITY, city).apply();
    }

    public String getToken() {
        return token;
    }

    public UserLogin setToken(String token) {
        this.token = token;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public UserLogin setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * Counts as logged in only when both token and userId are non-empty; for example token "abc"
     * with userId null or "" gives false.
     */
    public boolean getLoginState(){
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            return false;
        } else {
            return  true;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public UserLogin setAvatar(String headUrl) {
        this.avatar = headUrl;
        return this;
    }

    public String getId() {
        return id;
    }

    public UserLogin setId(String id) {
        this.id = id;
        return this;
    }


    public String getBirthday() {
        return birthday;
    }

    public UserLogin setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getServiceStatus() {
        return serviceStatus;
    }

    /**
     * The Integer argument is unboxed into an int field, so null throws NullPointerException;
     * setVip and setTalent behave the same way, unlike setSex.
     */
    public UserLogin setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
        return this;
    }

    public Integer getVip() {
        return vip;
    }

    public UserLogin setVip(Integer vip) {
        this.vip = vip;
        return this;
    }

    public String getVipEnd() {
        return vipEnd;
    }

    public UserLogin setVipEnd(String vipEnd) {
        this.vipEnd = vipEnd;
        return this;
    }

    public boolean isTalent() {
        return talent;
    }

    public UserLogin setTalent(Boolean talent) {
        this.talent = talent;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public UserLogin setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isFirstUse() {
        return isFirstUse;
    }

    /**
     * Writes through to app_info at once, like setCity.
     */
    public void setFirstUse(boolean firstUse) {
        isFirstUse = firstUse;
        PreferenceUtils.from(PREFERENCE_APP_FILE).putBoolean(PREFERENCE_IS_FIRST_USE, isFirstUse).apply();
    }

    public Integer getSex() {
        return sex;
    }

    /**
     * Maps null to 0 instead of failing on unboxing; any other value is stored as given.
     */
    public UserLogin setSex(Integer sex) {
        if (sex != null) {
            this.sex = sex;
        } else {
            this.sex = 0;
        }
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public UserLogin setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    /**
     * Lists every field, including isFirstUse and city; the token shows as null when absent.
     */
    @Override
    public String toString() {
        // the token is masked since this text ends up in the log
        return "UserLogin{" +
                "phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", vip=" + vip +
                ", vipEnd='" + vipEnd + '\'' +
                ", birthday='" + birthday + '\'' +
                ", talent=" + talent +
                ", realName='" + realName + '\'' +
                ", serviceStatus=" + serviceStatus +
                ", isFirstUse=" + isFirstUse +
                ", city='" + city + '\'' +
                '}';
    }

    // 存储本人定位的信息
    public static void setLocation(AMapLocation location) {
        // Copies seven fields from the location into a MyAMapLocation; location must not be null,
        // since every getter is called on it.
        MyAMapLocation amapLocation = new MyAMapLocation();
        amapLocation.setLatitude(location.getLatitude());
        amapLocation.setLongitude(location.getLongitude());
        amapLocation.setProvince(location.getProvince());
        amapLocation.setCity(location.getCity());
        amapLocation.setDistrict(location.getDistrict());
        amapLocation.setStreet(location.getStreet());
        amapLocation.setStreetNum(location.getStreetNum());
        PreferenceUtils prefs = PreferenceUtils.from(PREFERENCE_APP_FILE);
        // Also updates the in-memory city and its current_city key, so getCity agrees with the
        // stored location.
        UserLogin.get().setCity(location.getCity());
        // The copy is stored as JSON under the location key, which getLocation reads back.
        prefs.putString("location", new Gson().toJson(amapLocation))
                .apply();
    }

    //读取本人定位信息
    public static MyAMapLocation getLocation() {
        // Returns null when nothing is stored under location; otherwise the JSON is parsed back
        // into a MyAMapLocation. The key is read twice, once for the check and once for parsing.
        if (!TextUtils.isEmpty(PreferenceUtils
                .from(PREFERENCE_APP_FILE)
                .getString("location"))) {
            String json = PreferenceUtils
                    .from(PREFERENCE_APP_FILE)
                    .getString("location");
            Gson gson = new Gson();
            // Gson builds a new object on each call, so callers get a fresh copy rather than a
            // shared one.
            MyAMapLocation location = gson.fromJson(json, MyAMapLocation.class);
            return location;
        } else {
            return null;
        }
    }
}
