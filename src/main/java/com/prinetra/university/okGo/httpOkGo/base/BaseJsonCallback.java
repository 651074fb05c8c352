package com.prinetra.university.okGo.httpOkGo.base;

import com.lzy.okgo.convert.Converter;
import com.prinetra.baselibrary.bean.BaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a JSON answer into T (the type argument of the subclass, or the given type). A BaseBean
 * whose code is not "200" becomes a {@link BaseException}.
 */
public class BaseJsonCallback<T> implements Converter<T> {
    private final Type type;

    public BaseJsonCallback() {
        type = typeArgument(getClass());
    }

    public BaseJsonCallback(Type type) {
        this.type = type;
    }

    /** The first type argument of the nearest generic superclass of cls (Object if unknown). */
    static Type typeArgument(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType) && superType instanceof Class) {
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(arg instanceof java.lang.reflect.TypeVariable)) return arg;
        }
        return Object.class;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        String json = body.string();
        response.close();
        if (type == String.class) {
            @SuppressWarnings("unchecked") T text = (T) json;
            return text;
        }
        T data = JsonUtils.fromJson(json, type);
        if (data instanceof BaseBean) {
            BaseBean<?> bean = (BaseBean<?>) data;
            if (!"200".equals(bean.getCode())) {
                throw new BaseException(bean.getCode(), bean.getMessage());
            }
        }
        return data;
    }
}
