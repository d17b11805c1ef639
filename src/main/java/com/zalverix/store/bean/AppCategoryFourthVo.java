/*
 * Category node with an id, a name, a sort order, a selection flag and a list of child entries of
 * the same shape. The child class is a non-static inner class, so each child holds a reference to
 * an enclosing instance.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class AppCategoryFourthVo {
    public String fourthId;
    public String fourthName;
    public Integer sort;
    public ArrayList<AppCategoryFifthVo> appCategoryFifthVo;
    public boolean isSelect=false;

    public class AppCategoryFifthVo {
        public String fifthId;
        public String name;
        public Integer sort;
        public boolean isSelect=false;
    }
}
