package com.zalverix.store.h;

/**
 * 所有用到 Model 的基类，在此统一添加需要通用的属性
 */
public class BaseModel {
}
