package com.sellerex.photopicker;

/**
 * 选图模式：单选或多选。toString是放进Intent的数字（0单选，1多选）。
 */
public enum SelectModel {
    SINGLE(0), MULTI(1);

    private final int value;

    SelectModel(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
