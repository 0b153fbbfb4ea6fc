/*
 * Reads the R.xml.emoji resource with a pull parser and makes one EmojiBean for every Emoticon
 * element. Results are stored on MainApp twice: as a map keyed by id and as a list in document
 * order. Code that reads those MainApp fields needs this to have run first. Parse and I/O errors
 * propagate to the caller, and the parser is closed in every case.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlUtil {

    public static void parserXml(Context context) throws XmlPullParserException , IOException{
        // 从资源中获取表情xml的解析器
        XmlResourceParser parser = context.getResources().getXml(R.xml.emoji);
        try {
        int eventType = parser.getEventType();
        String tagName;
        MainApp mApp = (MainApp)context.getApplicationContext();
        EmojiBean bean;
        HashMap<String,EmojiBean> allEmojiMap = new HashMap<String,EmojiBean>();
        List<EmojiBean> emoList = new ArrayList<EmojiBean>();
        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    if ("Emoticon".equals(tagName)) {
                        // Attributes are read by position, not by name, so every Emoticon element
                        // must list id, tag and file name in that order.
                        String ID = parser.getAttributeValue(0);
                        String tag = parser.getAttributeValue(1);
                        String fileName = parser.getAttributeValue(2);
                        String name = fileName;
                        // The name is the text before the first dot. For example, "smile.png"
                        // gives "smile" and "a.b.png" gives "a", while a name with no dot is kept
                        // whole.
                        if (fileName.contains(".")){
                            String[] nameArray = fileName.split("\\.");
                            name = nameArray[0];
                        }

                        bean = new EmojiBean();
                        bean.setId(ID);
                        bean.setTag(tag);
                        bean.setFileName(fileName);
                        bean.setName(name);
                        // With a duplicate id, the map keeps the last bean while the list keeps
                        // both.
                        allEmojiMap.put(ID,bean);
                        emoList.add(bean);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            // Advances to the next event. The loop ends at END_DOCUMENT.
            eventType = parser.next();
        }

        mApp.setAllEmojiMap(allEmojiMap);
        mApp.setEmoList(emoList);
        } finally {
            parser.close();
        }
    }
}
