/*
 * Offers two ways to turn search conditions into JSON. The value object writes a fixed set of
 * keys, while its Builder writes only the fields given a non-empty or non-zero value and returns
 * the text. Neither path throws on a JSONException: the exception is printed and whatever was put
 * so far is returned.
 */
package com.zalverix.store.bean.threetimes;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

public class YouPinSearchConditionVo {
    private static final String TAG = "YouPinSearchConditionVo";
    public String categoryId;
    public int pageNum;
    public String sort;
    public int sortRule;
    public String title;

    /**
     * Defaults are written first and then replaced by the arguments, so only sort keeps its
     * default empty string.
     */
    public YouPinSearchConditionVo(String categoryId, int pageNum, int sortRule, String title) {
        this.categoryId = "";
        this.pageNum = 1;
        this.sort = "";
        this.sortRule = 1;
        this.title = "";
        this.categoryId = categoryId;
        this.pageNum = pageNum;
        this.sortRule = sortRule;
        this.title = title;
    }

    public JSONObject getInitJson(){
        return new JSONObject();
    }

    /**
     * Emits categoryId, pageNum, sortRule and title but never sort; a null string leaves its key
     * out, because JSONObject.put with a null value removes the key.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("categoryId",categoryId);
            json.put("pageNum",pageNum);
            json.put("sortRule",sortRule);
            json.put("title",title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static class Builder{

        /**
         * String constants that callers can hand to addSort.
         */
        public static final String UP = "asc";
        public static final String DOWN = "desc";
        public String categoryId;
        public int pageNum;
        public String sort;
        public int sortRule;
        public String title;

        public Builder() {
            this.categoryId = "";
            this.pageNum = 0;
            this.sort = "";
            this.sortRule = 0;
            this.title = "";
        }

        public Builder addCategoryId(String categoryId){
            this.categoryId = categoryId;
            return this;
        }

        public Builder addPageNum(int pageNum){
            this.pageNum = pageNum;
            return this;
        }
        public Builder addSort(String sort){
            this.sort = sort;
            return this;
        }
        public Builder addSortRule(int sortRule){
            this.sortRule = sortRule;
            return this;
        }
        public Builder addTitle(String title){
            this.title = title;
            return this;
        }

        /**
         * Empty strings and zero ints count as unset and are skipped, so a zero pageNum or
         * sortRule can never be sent. The string fields must not be null, because isEmpty is
         * called on them. Example: addTitle("phone").addPageNum(2).build() gives
         * {"title":"phone","pageNum":2}, and key order may vary.
         */
        public String build(){
            JSONObject json = new JSONObject();
            try {
                if(!title.isEmpty()){
                    json.put("title", title);
                }
                if(!sort.isEmpty()){
                    json.put("sort", sort);
                }
                if(pageNum != 0){
                    json.put("pageNum", pageNum);
                }
                if(sortRule != 0){
                    json.put("sortRule", sortRule);
                }
                if (!categoryId.isEmpty()){
                    json.put("categoryId", categoryId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "build: " + json.toString());
            return json.toString();
        }
    }
}
