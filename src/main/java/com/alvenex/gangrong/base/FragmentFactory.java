/*
 * Process-wide static registry from tag strings to BaseFragment instances. addFragmentByTag
 * ignores null tags, null fragments and tags already present, so the first registration wins.
 * getFragmentInstance returns null for unknown tags.
 */
package com.alvenex.gangrong.base;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    public static Map<String, BaseFragment> map = new HashMap<String, BaseFragment>();

    public static BaseFragment getFragmentInstance(String tagId) {
        return map.get(tagId);
    }
    public static void addFragmentByTag(BaseFragment fragment, String tagId) {
        if (tagId==null||map.containsKey(tagId)||fragment == null) {
            return;
        }
        map.put(tagId, fragment);
    }

}
