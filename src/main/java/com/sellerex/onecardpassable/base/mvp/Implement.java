/*
 * Runtime-retained type annotation whose value names a class, so reflection can read it from an
 * annotated type.
 */
package com.sellerex.onecardpassable.base.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注释切入部分逻辑实现
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Implement {
    Class value(); //得到注释@Implement上面的value的值  值是接口
}
