/*
 * Generic response envelope with a code, a description and a payload of type T. toString leaves
 * out the payload part when it is null instead of throwing.
 */
package com.zalverix.store.bean;

public class BaseResponse<T> {
    public int code;
    public String desc;
    public T data;

    @Override
    public String toString() {
        if(data == null){
            return "code: " + code + " desc: " + desc;
        }
        return "code: " + code + " desc: " + desc+ "data:"+ data.toString();
    }
}
