package com.sellerex.onecardpassable.bean;

/**
 * One category (classArray entry): id, name and icon.
 */
public class ClassBean {
    private int classId;
    private String classname;
    private String classimg;

    public int getClassId() {
        return classId;
    }

    public String getClassname() {
        return classname;
    }

    public String getClassimg() {
        return classimg;
    }
}
