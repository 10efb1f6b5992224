/*
 * Turns an OkHttp response into a value of type T for the OkGo request library, parsing JSON
 * through the shared Gson in Convert. convertResponse first picks the target type, then routes to
 * parseClass, parseParameterizedType or parseType. For a parameterized BaseResponse it also checks
 * the code field. Accepted codes return the envelope. Token-expiry codes post logout events to
 * RxBus on the main thread. Every other code throws IllegalStateException with the best message
 * available.
 */
package com.mirenor.librarys.base.http;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.mirenor.librarys.base.bean.em.LoginStateEnum;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.lzy.okgo.convert.Converter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * Together with 1, 22203 and 22204, these codes let a BaseResponse through without an
     * exception, so the caller must tell success from 22203 or 22204 itself.
     */
    public static final int STE_OK = 200;
    public static final int ACCT_OK = 1;
    /**
     * Either of these codes, or 401, takes the expired-login path in parseParameterizedType.
     */
    public static final int ACCT_TOKEN_EXPIRE_1 = 30405;
    public static final int ACCT_TOKEN_EXPIRE_2 = 30419;
    /**
     * Posts a checkup event and then falls through to the default branch, so the request still
     * fails with an exception.
     */
    public static final int APP_NEEDUP = 205;
    public static final int PSW_FORMAT = 22203;
    public static final int WECHAT_NOBIND = 22204;
    public static final int STE_TOKEN_EXPIRE = 401;

    /**
     * The resolved target type. When neither constructor argument is given, it is filled in from
     * the subclass's type argument on the first conversion and reused afterwards.
     */
    private Type type; //解析类
    private Class<T> clazz;//解析泛型类

    /**
     * Only usable through a subclass such as new JsonConvert<Foo>(){}. A plain instance has Object
     * as its superclass, so the ParameterizedType cast in convertResponse throws
     * ClassCastException.
     */
    public JsonConvert() {

    }
    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        // Resolution order: the explicit Type first, then the explicit Class (parsed directly),
        // then the first generic argument of the direct superclass.
        if (type == null) {
            if (clazz == null) {
                //取父类的泛型参数作为解析类型
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        // A raw BaseResponse class goes to parseClass instead of here, so its code is never
        // checked; only BaseResponse<X> reaches the code switch.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }

    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader wraps the body stream before the type checks. The String, JSONObject and
        // JSONArray branches do not use it; they read the body with string(), which reads it fully
        // and closes it.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) return (T) body.string(); //如果接收的数据是字符串,则直接返回源数据
        else if (rawType == JSONObject.class) return (T) new JSONObject(body.string());
        else if (rawType == JSONArray.class) return (T) new JSONArray(body.string());//如果是数组类型,则直接返回一个数组
        else {
            // Any other class is bound by Gson straight from the stream, and the response is
            // closed afterwards.
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    /**
     * Handles types that are neither classes nor parameterized, such as generic array types, and
     * passes them to Gson unchanged.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    /**
     * 解析带泛型参数的类型，BaseResponse 时按 code 判断是否成功
     */
    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {

        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();                     //基类类型
        // Only the first type argument is taken; for BaseResponse<List<Foo>> this is List<Foo>.
        Type typeArgument = type.getActualTypeArguments()[0]; //泛型类型
        if (rawType != BaseResponse.class) {
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {
            T t;
            // BaseResponse<Void> is read as SimpleResponse, which has no data field. Any data in
            // the payload is skipped, and the result carries null data.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                t = (T) simpleResponse.toBaseResponse();
            } else {
                t = Convert.fromJson(jsonReader, type);
                response.close();
            }
            BaseResponse baseResponse = (BaseResponse) t;
            // Example: a body with code 200 is returned as is. With code 401 the expiry branch
            // throws. With code 205, checkup is posted and then the default branch throws; for
            // instance, msg "x" becomes the exception message.
            switch (baseResponse.code) {
                case STE_OK:
                case ACCT_OK:
                case PSW_FORMAT:
                case WECHAT_NOBIND:
                    return (T) baseResponse;
                case ACCT_TOKEN_EXPIRE_1:
                case ACCT_TOKEN_EXPIRE_2:
                case STE_TOKEN_EXPIRE:
                    // The RxBus posts are scheduled on the Android main thread, while the
                    // exception below is thrown at once on the calling thread, so the request can
                    // fail before the posts run.
                    Observable.just(true)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    RxBus.getInstance().post("LoginState", LoginStateEnum.掉线.ordinal());//登录状态切换为掉线
                                    RxBus.getInstance().post("goLoginPage", 1);//去登录界面
                                }
                            });
                    throw new IllegalStateException("登录已过期");
                case APP_NEEDUP:
                    RxBus.getInstance().post("checkup", 0);
                // Message priority is msg, then message, then data.toString(), then a fixed
                // fallback. TextUtils.isEmpty treats both null and "" as absent.
                default:
                    if (!TextUtils.isEmpty(baseResponse.msg)) {
                        throw new IllegalStateException(baseResponse.msg);
                    } else if (!TextUtils.isEmpty(baseResponse.message)) {
                        throw new IllegalStateException(baseResponse.message);
                    } else if (baseResponse.data != null) {
                        throw new IllegalStateException(baseResponse.data.toString());
                    } else {
                        throw new IllegalStateException("服务器异常");
                    }
            }
        }
    }
}
