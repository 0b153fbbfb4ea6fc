package com.sellerex.sellerex.base;

/**
 * SharedPreferences类基类
 */
public class BaseSharedPreferences {
}
