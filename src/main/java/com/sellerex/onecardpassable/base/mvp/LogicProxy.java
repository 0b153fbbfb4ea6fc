/*
 * Process-wide singleton that maps each interface class to one object built from the class named
 * in that interface's @Implement. bind creates the object on first use, attaches the view when the
 * object is a Presenter, and returns it with an unchecked cast to the caller's type.
 */
package com.sellerex.onecardpassable.base.mvp;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据接口上的@Implement创建逻辑实现，并绑定视图
 */
public class LogicProxy {

    private static final LogicProxy instance = new LogicProxy();
    /**
     * Key is the interface class passed in; a later init for the same class replaces the stored
     * object.
     */
    private final Map<Class, Object> mObjects = new HashMap<>();

    private LogicProxy() {
    }

    public static LogicProxy getInstance() {
        return instance;
    }

    /**
     * 每次调用都为接口创建新的实现
     */
    public void init(Class... clss) {
        for (Class cls : clss) {
            Implement implement = (Implement) cls.getAnnotation(Implement.class);
            if (implement == null) {
                throw new IllegalArgumentException(cls.getName() + " has no @Implement");
            }
            try {
                // newInstance needs an accessible no-argument constructor; its checked failures
                // are rethrown as an unchecked RuntimeException.
                mObjects.put(cls, implement.value().newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T bind(Class cls, BaseView view) {
        // Creation happens only when the class is absent, so repeated binds return the same object
        // and the most recently attached view replaces the earlier one.
        if (!mObjects.containsKey(cls)) {
            init(cls);
        }
        Object obj = mObjects.get(cls);
        // Objects that are not a Presenter are returned without any view attached.
        if (obj instanceof Presenter) {
            ((Presenter) obj).attachView(view);
        }
        return (T) obj;
    }
}
