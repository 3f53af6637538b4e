package com.gpw.takephoto.model;

import java.lang.reflect.Method;

/** Stand-in for TakePhoto's InvokeParam (photo library): a TakePhoto call held back until permissions come. */
public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
