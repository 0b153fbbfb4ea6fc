package com.sellerex.onecardpassable.base.mvp;

/**
 * 基类视图接口
 *
 */
public interface BaseView {
}
