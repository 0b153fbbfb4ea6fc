/*
 * Setter-only holder for one emoticon's id, tag, file name and name, filled field by field as the
 * XML is read.
 */
package com.sellerex.onecardpassable.chat;

/**
 * One emoticon read from the emoji XML.
 */
public class EmojiBean {
    private String id;
    private String tag;
    private String fileName;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
