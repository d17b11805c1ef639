/*
 * Holds the RequestMap built from a method path and payload; instances come only from Builder, and
 * toMap yields the string map that gets posted.
 */
package app.pay.request;

import requestmap.RequestMap;

import java.util.HashMap;

/**
 * 请求数据
 */
public class RequestData {

    private RequestData(){}

    public RequestMap params = null;

    public HashMap<String, String> toMap(){
        // Works only if RequestMap.getParams returns a HashMap; any other map type fails the cast.
        return (HashMap<String, String>) params.getParams();
    }

    /**
     * 构造器
     */
    public static class Builder{

        RequestMap params;

        public Builder(){
            params = new RequestMap();
        }

        public Builder withMethod(ApiMethod method){
            params.setMethod(method.getMethod());
            return this;
        }

        public Builder withData(Object data){
            params.setData(data);
            return this;
        }

        public RequestData build(){
            RequestData requestData = new RequestData();
            fillInto(requestData);
            return requestData;
        }

        /**
         * Shares the builder's RequestMap rather than copying it, so later calls on the builder
         * also change instances already built.
         */
        public void fillInto(RequestData requestData) {
            requestData.params = params;
        }

    }

}
