/*
 * Reads an XML stream with Android's pull parser and turns it into a list of SharedBoxBean. A
 * "string" start tag opens a new bean. While a bean is open, the child tags name, time, lon, lat
 * and address fill it from their text, and a "person" end tag appends the bean to the list and
 * clears it. The only state carried between parser events is the result list and the single open
 * bean.
 */
package com.alvenex.gangrong.bean;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullPersonService {

        private static final String TAG = "PullPersonService";

        /**
         * The stream is decoded as UTF-8 because that encoding is passed explicitly. Any parse or
         * I/O exception propagates to the caller. The returned list holds beans in the order their
         * closing tags appear.
         */
        public static List<SharedBoxBean> getPersons(InputStream inStream) throws Exception{
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");
            int eventType = parser.getEventType(); //获取事件类型

            // The list is created on START_DOCUMENT, the first event a fresh parser reports, so it
            // exists before any END_TAG tries to add to it.
            List<SharedBoxBean> sharedBoxes = null;
            SharedBoxBean sharedBox = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        sharedBoxes = new ArrayList<SharedBoxBean>(); //初始化sharedBox集合
                        break;

                    case XmlPullParser.START_TAG:
                        // Every start tag name is logged at error level, which can be noisy on
                        // large inputs.
                        Log.e(TAG, "getPersons: "+parser.getName() );
                        if("string".equals(parser.getName())){
                            Log.e(TAG, "getPersons:---- "+parser.getName() );
                            Log.e(TAG, "getPersons:name====== "+new String(parser.getAttributeValue(0)) );

                            // A new "string" tag replaces any bean not yet closed by a "person"
                            // end tag, and the values gathered so far are dropped.
                            sharedBox = new SharedBoxBean();
                        }
                        // Child tags count only while a bean is open. Outside one, sharedBox is null
                        // and these tags are skipped.
                        if(sharedBox!=null){
                            if("name".equals(parser.getName())){
                                // nextText consumes the element's text and leaves the parser on
                                // that element's END_TAG, so the later checks in this block see
                                // the same name and skip. For example, <lat>31.2</lat> leads only
                                // to setLat("31.2").
                                sharedBox.setName(parser.nextText());
                            }
                            if("time".equals(parser.getName())){
                                sharedBox.setTime(new String(parser.nextText()));
                            }
                            if("lon".equals(parser.getName())){
                                sharedBox.setLon(new String(parser.nextText()));
                            }
                            if("lat".equals(parser.getName())){
                                sharedBox.setLat(new String(parser.nextText()));
                            }
                            if("address".equals(parser.getName())){
                                sharedBox.setAddress(new String(parser.nextText()));
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if("person".equals(parser.getName())){
                            // After the bean is appended, sharedBox is set to null, so child tags
                            // are ignored until the next "string" tag opens a new bean.
                            sharedBoxes.add(sharedBox);
                            sharedBox = null;
                        }
                        break;
                }
                // Advancing at the bottom handles every event type, including ones the switch
                // ignores, such as text or comments.
                eventType = parser.next();
            }
            return sharedBoxes;
        }
    }
